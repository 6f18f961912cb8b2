/*
 * Implemented by QAChallengePresenterImpl, which turns each call into one server request and
 * passes the answer to a QAChallengeView.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.qachallenge.QACGoalBean;

/**
 * Requests of the quiz challenge entry screen.
 */
public interface QAChallengePresenter {

    void loadData();

    void refreshCurrentChallenge();

    void startChallenge(QACGoalBean goal);

    void requestStamina(String type, String timestamp);

    void requestProps(String type, String timestamp, String propsType, String challengeId);
}
