/*
 * Implemented by the quiz challenge entry screen. QAChallengePresenterImpl calls registerEventBus
 * in its constructor, then calls one of the other methods for each server answer, with
 * showErrorPage when the main load fails.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.qachallenge.QACCurrentChallengeBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;
import com.zaltevex.corelibrary.bean.qachallenge.QAChallengeMainBean;

/**
 * Entry screen of the quiz challenge.
 */
public interface QAChallengeView {

    void registerEventBus();

    void unregisterEventBus();

    void onMainDataLoaded(QAChallengeMainBean data);

    void updateCurrentChallenge(QACCurrentChallengeBean bean);

    void successStartChallenge(QACCurrentChallengeBean bean);

    void onStaminaGained(QACStaminaBean bean);

    void onPropsGained(QACGetPropsBean bean);

    void showErrorPage();

    void showWinnersMarquee(String list);
}
