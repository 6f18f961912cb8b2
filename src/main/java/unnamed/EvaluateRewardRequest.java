/*
 * Sends a score to app/evaluate/reward, added on top of whatever parameters JsonRequest already
 * provides.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.EvaluateGiveCoinBean;

/**
 * Coin reward for rating the app; callers give the score.
 */
public class EvaluateRewardRequest extends JsonRequest<RequestResult<EvaluateGiveCoinBean>> {

    /**
     * Subclasses override this; it is read each time getParams runs.
     */
    public int getScore() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "app/evaluate/reward";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestParams getParams() {
        // Starts from the parent's parameters so any they set are kept, then adds the score as
        // text, so 5 becomes "5".
        RequestParams params = super.getParams();
        params.put("score", String.valueOf(getScore()));
        return params;
    }
}
