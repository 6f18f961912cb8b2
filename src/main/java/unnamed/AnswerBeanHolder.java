package unnamed;

import com.zaltevex.corelibrary.bean.qa.AnswerBean;

/**
 * Wraps a single AnswerBean. The field is public and may be replaced after construction.
 */
public class AnswerBeanHolder {

    public AnswerBean answer;

    public AnswerBeanHolder(AnswerBean answerBean) {
        this.answer = answerBean;
    }

    public AnswerBean getAnswer() {
        return answer;
    }
}
