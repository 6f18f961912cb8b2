/*
 * Event carrying a QuestionListBean in a public field, which getQuestion returns as it is.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.qa.QuestionListBean;

public class NewQuestionEvent {

    public QuestionListBean question;

    public QuestionListBean getQuestion() {
        return question;
    }
}
