/*
 * Sends the action type to ad/reward. It does not override parseJson, so turning the reply into a
 * GDTRewardVideoAdGetRewardBean result is left to the inherited JsonRequest code.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.GDTRewardVideoAdGetRewardBean;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Credits the coins for a reward video ad, by the type of the action (watch or click).
 */
public class RewardVideoGetRewardRequest extends JsonRequest<RequestResult<GDTRewardVideoAdGetRewardBean>> {

    /**
     * Sent unchanged as the type parameter.
     */
    public String type;

    public RewardVideoGetRewardRequest(String type) {
        this.type = type;
    }

    @Override
    public String getInterfaceKey() {
        return "ad/reward";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("type", type);
        return params;
    }
}
