/*
 * Sends each challenge request to the server and routes the reply to the ChallengeView. Every
 * public method builds one request object, wraps it with a RequestResultCallback in a RequestTask,
 * and hands it to RequestManager.getSender(). Data replies go to a matching view callback, and
 * failures go to view.onError with a code chosen by the method. The isVip flag, read from the view
 * once at construction, is passed into the requests that accept it. The requesting flag stops a
 * new use-props request from being sent while an earlier one has not reached onFinish, and
 * reportEvent can chain into reportTiming when a granted prop qualifies.
 */
package unnamed;

import com.zaltevex.corelibrary.QAChallenge.QAChallengePage.QAChallengeActivity;
import com.zaltevex.corelibrary.application.BaseApplication;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACAnswerBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACFinishBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACGetPropsBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACMatchStateBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACPropsUseBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;
import com.zaltevex.corelibrary.bean.qachallenge.QACStartMatchBean;

public class ChallengePresenter implements AnalyticsTracker {
    private static final String TAG = "z12";


    private ChallengeView view;
    /**
     * True from the moment reportTiming sends until its callback's onFinish runs; while true,
     * further reportTiming calls send nothing.
     */
    private boolean requesting;
    /**
     * Copied once from view.isSimulationMode(); later changes in the view are not picked up.
     */
    private boolean isVip;

    public ChallengePresenter(ChallengeView view) {
        this.view = view;
        this.isVip = view.isSimulationMode();
    }

    @Override
    public void logScreen(String uid) {
        // Sends the finish request for uid; a successful reply goes to view.onChallengeFinish and
        // a failure is reported with code -2.
        ChallengeFinishRequest request = new ChallengeFinishRequest(uid, isVip);
        RequestTask<RequestResult<QACFinishBean>> requestTask = new RequestTask<>(request, new RequestResultCallback<QACFinishBean>() {

            @Override
            public void onData(QACFinishBean data) {
                String log = "onDataOK: " + data.toString();
                view.onChallengeFinish(data);
            }

            @Override
            public void showError(String error) {
                String log = "onBadRequest: " + error;
                super.showError(error);
                view.onError(-2, "哎呦，出错了，请稍后继续");
            }

        });

        RequestManager.getSender().send(requestTask);
    }

    @Override
    public void flush() {
        // Starts a match; a failure reports code -1 with an empty message, unlike the -2 used by
        // most other calls.
        StartMatchRequest startMatchRequest = new StartMatchRequest(isVip);
        RequestTask<RequestResult<QACStartMatchBean>> requestTask = new RequestTask<>(startMatchRequest, new RequestResultCallback<QACStartMatchBean>() {
            @Override
            public void onData(QACStartMatchBean data) {
                String log = "onDataOK: " + data.toString();
                view.onMatchStarted(data);
            }

            @Override
            public void showError(String error) {
                String log = "onBadRequest: 开始对局失败" + error;
                super.showError(error);
                view.onError(-1, "");
            }
        });

        RequestManager.getSender().send(requestTask);
    }

    @Override
    public void setUserProperty(String userId, String gameTaskId) {
        String requestLog = "requestGetStamina: " + userId + "  " + gameTaskId;
        // Like the props and match-state requests, this one takes no isVip flag.
        QacStaminaRequest request = new QacStaminaRequest(userId, gameTaskId);
        RequestTask<RequestResult<QACStaminaBean>> requestTask = new RequestTask<>(request, new RequestResultCallback<QACStaminaBean>() {

            @Override
            public void onData(QACStaminaBean data) {
                String log = "onDataOK: " + data.toString();
                view.onStaminaResult(data);
            }

            @Override
            public void showError(String error) {
                super.showError(error);
                view.onError(-3, "获取体力失败，稍后重试");
            }

            @Override
            public void onFinish() {
                // The view's onRewardCancelled is called from onFinish, after the base handling,
                // with QAChallengeActivity.requestCode.
                super.onFinish();
                view.onRewardCancelled(QAChallengeActivity.requestCode);
            }
        });

        RequestManager.getSender().send(requestTask);
    }

    @Override
    public void reportPurchase(String answerNum, String sum, String answers, String right, String challengeId) {
        // Submits the detailed answer record; the reply reaches view.onAnswerResult, the same
        // callback used for reportError's reply, so the view cannot tell the two apart by callback
        // alone.
        SubmitAnswerDetailRequest answerRequest = new SubmitAnswerDetailRequest(answerNum, sum, answers, right, challengeId, isVip);
        RequestTask<RequestResult<QACAnswerBean>> answerRequestTask = new RequestTask<>(answerRequest, new RequestResultCallback<QACAnswerBean>() {
            @Override
            public void onData(QACAnswerBean data) {
                String log = "onDataOK: " + data.toString();
                view.onAnswerResult(data);
            }

            @Override
            public void showError(String error) {
                String log = "onBadRequest: 答题出错了--" + error;
                super.showError(error);
                view.onError(-2, "哎呦，出错了，请稍后继续");
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });

        RequestManager.getSender().send(answerRequestTask);
    }

    @Override
    public void startSession() {
        // Queries the match state and passes only its current challenge on to the view.
        MatchStateRequest matchStateRequest = new MatchStateRequest();
        RequestTask<RequestResult<QACMatchStateBean>> requestTask = new RequestTask<>(matchStateRequest, new RequestResultCallback<QACMatchStateBean>() {

            @Override
            public void showError(String error) {
                String log = "onBadRequest: " + error;
                super.showError(error);
                view.onError(-2, "哎呦，出错了，请稍后继续");
            }

            @Override
            public void onData(QACMatchStateBean data) {
                String log = "onDataOK: " + data.toString();
                view.onCurrentChallenge(data.getCurrent_challenge());

            }
        });

        RequestManager.getSender().send(requestTask);
    }

    @Override
    public void reportEvent(String type, String challengeId, String questionNum, String propsNum) {
        String requestLog = "requestGetProps: " + type + " " + challengeId + " " + questionNum + " " + propsNum;
        GetPropsRequest request = new GetPropsRequest(type, challengeId, questionNum, propsNum);
        RequestTask<RequestResult<QACGetPropsBean>> requestTask = new RequestTask<>(request, new RequestResultCallback<QACGetPropsBean>() {
            @Override
            public void onData(QACGetPropsBean data) {
                String log = "onDataOK: " + data.toString();
                // The coin balance is stored in UserSession whenever the reply carries currency,
                // before any prop handling.
                if (data.getCurrency() != null) {
                    UserSession.setCoin(BaseApplication.getInstance(), data.getCurrency().getCoin());
                }
                // Goes further only for a resurrection grant whose user props show a resurrection
                // coin count above zero; any other reply ends after the coin update.
                if (data.getAddProps().equals("resurrection")
                        && data.getUserGameProps() != null && data.getUserGameProps().getResurrection().getCoin() > 0) {
                    // With type "1", propsNum, "0" and "resurrection" fill reportTiming's type,
                    // challengeId and isFromMy slots, and that call sends nothing if another
                    // use-props request is still pending. Other types hand the data to
                    // view.onGetProps instead.
                    if (type.equals("1")) {
                        // Use the resurrection right away.
                        ChallengePresenter.this.reportTiming(propsNum, "0", "resurrection");
                        // Uses the currency from this props reply, not from the use-props reply.
                        if (data.getCurrency() != null) {
                            UserSession.setCoin(BaseApplication.getInstance(), data.getCurrency().getCoin());
                        }
                    } else {
                        view.onGetProps(data);
                    }
                }
            }

            @Override
            public void showError(String error) {
                super.showError(error);
                view.onError(-2, "哎呦，出错了，请稍后继续");
            }
        });

        RequestManager.getSender().send(requestTask);
    }

    @Override
    public void reportTiming(String type, String challengeId, String isFromMy) {
        // Drops the call while an earlier use-props request has not reached onFinish; a dropped
        // call gets no callback at all.
        if (requesting) {
            return;
        }
        requesting = true;
        UsePropsRequest request = new UsePropsRequest(type, challengeId, isFromMy, isVip);
        RequestTask<RequestResult<QACPropsUseBean>> requestTask = new RequestTask<>(request, new RequestResultCallback<QACPropsUseBean>() {
            @Override
            public void onData(QACPropsUseBean data) {
                String log = "onDataOK: " + data.toString();
                view.onPropUsed(data);
            }

            @Override
            public void showError(String error) {
                String log = "onBadRequest: " + error;
                super.showError(error);
                // Code 0 with an empty message marks a failed prop use.
                view.onError(0, "");
            }

            @Override
            public void onFinish() {
                // Cleared before calling the base onFinish, so the flag is already free by the
                // time that runs.
                requesting = false;
                super.onFinish();
            }
        });

        RequestManager.getSender().send(requestTask);
    }

    @Override
    public void reportError(String challengeId, String answerId) {
        // Submits a single chosen answer; its reply shares view.onAnswerResult and error code -2
        // with reportPurchase.
        SubmitAnswerRequest answerRequest = new SubmitAnswerRequest(challengeId, answerId, isVip);
        RequestTask<RequestResult<QACAnswerBean>> answerRequestTask = new RequestTask<>(answerRequest, new RequestResultCallback<QACAnswerBean>() {

            @Override
            public void onData(QACAnswerBean data) {
                String log = "onDataOK: " + data.toString();
                view.onAnswerResult(data);
            }

            @Override
            public void showError(String error) {
                String log = "onBadRequest: " + error;
                super.showError(error);
                view.onError(-2, "哎呦，出错了，请稍后继续");
            }

        });

        RequestManager.getSender().send(answerRequestTask);
    }

}
