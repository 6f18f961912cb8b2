/*
 * Event carrying one AnswerOperationBean; the getter returns the same object the constructor
 * stored.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.qa.AnswerOperationBean;

public class RemnantChangedEvent {

    public AnswerOperationBean data;

    public RemnantChangedEvent(AnswerOperationBean data) {
        this.data = data;
    }

    public AnswerOperationBean getData() {
        return data;
    }
}
