/*
 * Every method builds a request object, wraps it with a RequestResultCallback in a RequestTask,
 * and sends it through RequestManager.getSender(). Most callbacks override only onData, so their
 * failures fall through to the base callback's handling. The view is the only shared state, and it
 * must stay usable for as long as answers can arrive. loadData fires its two requests together
 * without waiting, so the winners marquee and the main data may arrive in either order.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGoalBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACMatchStateBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStartChallengeBean;
import com.zaltevex.corelibrary.bean.qachallenge.QAChallengeMainBean;

/**
 * Sends the entry screen's requests and passes each result to the view. Creating it registers the
 * view for the reward events.
 */
public class QAChallengePresenterImpl implements QAChallengePresenter {

    private final QAChallengeView view;

    public QAChallengePresenterImpl(QAChallengeView view) {
        this.view = view;
        view.registerEventBus();
    }

    /**
     * Main data, then the winners list for the marquee. A failed main request shows the error page.
     */
    @Override
    public void loadData() {
        RequestManager.getSender().send(new RequestTask<>(new QAChallengeMainRequest(), new RequestResultCallback<QAChallengeMainBean>() {
            @Override
            public void onData(QAChallengeMainBean data) {
                view.onMainDataLoaded(data);
            }

            // Shows the error page without calling super, so the base class's own server-error
            // handling is skipped here.
            @Override
            public void handleServerError(RequestResult<QAChallengeMainBean> data) {
                view.showErrorPage();
            }

            @Override
            public void handleMessageError(RequestResult<QAChallengeMainBean> data) {
                // super runs first, so the base message-error handling still happens before the
                // error page appears.
                super.handleMessageError(data);
                view.showErrorPage();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // On a network failure the error page appears only after delayMillis, the
                // callback's own delay field, rather than at once.
                ResourceUtils.runDelayed(view::showErrorPage, delayMillis);
            }
        }));
        // The winners read needs no request class of its own: an anonymous InterfaceKeyProvider
        // supplies only the key, and the body reaches onData as a String.
        RequestManager.getSender().send(new RequestTask<>(new InterfaceKeyProvider() {
            @Override
            public String getInterfaceKey() {
                return "qagame/winners";
            }
        }, new RequestResultCallback<String>() {
            @Override
            public void onData(String data) {
                view.showWinnersMarquee(data);
            }

            // Left empty, so a failed winners read shows no error and the marquee stays as it was.
            @Override
            public void showError(String msg) {
            }
        }));
    }

    @Override
    public void refreshCurrentChallenge() {
        RequestManager.getSender().send(new RequestTask<>(new MatchStateRequest(), new RequestResultCallback<QACMatchStateBean>() {
            @Override
            public void onData(QACMatchStateBean data) {
                // Only the current_challenge part of the match state is passed to the view.
                view.updateCurrentChallenge(data.getCurrent_challenge());
            }
        }));
    }

    @Override
    public void startChallenge(QACGoalBean goal) {
        // Only goal.getGoal() is sent. A null goal throws here, before any request goes out.
        RequestManager.getSender().send(new RequestTask<>(new StartChallengeRequest(goal.getGoal()), new RequestResultCallback<QACStartChallengeBean>() {
            @Override
            public void onData(QACStartChallengeBean data) {
                view.successStartChallenge(data.getCurrentChallenge());
            }
        }));
    }

    @Override
    public void requestStamina(String type, String timestamp) {
        // type and timestamp go into the request unchanged, and the view receives the whole
        // QACStaminaBean.
        RequestManager.getSender().send(new RequestTask<>(new QacStaminaRequest(type, timestamp), new RequestResultCallback<QACStaminaBean>() {
            @Override
            public void onData(QACStaminaBean data) {
                view.onStaminaGained(data);
            }
        }));
    }

    @Override
    public void requestProps(String type, String timestamp, String propsType, String challengeId) {
        // The four strings pass through QacPropsRequest, which sends them as type, timestamp,
        // props_type and challenge_id.
        RequestManager.getSender().send(new RequestTask<>(new QacPropsRequest(type, timestamp, propsType, challengeId), new RequestResultCallback<QACGetPropsBean>() {
            @Override
            public void onData(QACGetPropsBean data) {
                view.onPropsGained(data);
            }
        }));
    }
}
