/*
 * Callbacks for a challenge screen, one for each reply bean (answer, props, current challenge,
 * finish, match start, stamina, prop use), plus error and reward-cancel notices and one mode
 * query.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.qachallenge.QACAnswerBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACCurrentChallengeBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACFinishBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACPropsUseBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStartMatchBean;

/**
 * Challenge screen as ChallengePresenter drives it.
 */
public interface ChallengeView {

    /**
     * A query the caller asks, not a reply callback.
     */
    boolean isSimulationMode();

    /**
     * Receives a numeric result code together with the message text.
     */
    void onError(int msgResult, String message);

    void onAnswerResult(QACAnswerBean answerBean);

    void onGetProps(QACGetPropsBean getPropsBean);

    void onCurrentChallenge(QACCurrentChallengeBean currentChallengeBean);

    void onChallengeFinish(QACFinishBean finishBean);

    void onMatchStarted(QACStartMatchBean startMatchBean);

    void onStaminaResult(QACStaminaBean staminaBean);

    /**
     * Gets only an int code rather than a reply bean.
     */
    void onRewardCancelled(int callbackCode);

    void onPropUsed(QACPropsUseBean propsUseBean);
}
