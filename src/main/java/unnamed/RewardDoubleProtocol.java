/*
 * Sends a reward id to sign/reward-double and parses the reply as a result whose payload has no
 * fixed type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public class RewardDoubleProtocol extends JsonRequest<RequestResult<Object>> {

    public String rewardId;

    public RewardDoubleProtocol(String rewardId) {
        this.rewardId = rewardId;
    }

    @Override
    public String getInterfaceKey() {
        return "sign/reward-double";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Sent as given; the constructor does not check it.
        params.put("reward_id", rewardId);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        // With an Object payload, only the result wrapper's own fields are typed.
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
