/*
 * JsonRequest for "ad/reward" that sends the state given to its constructor as the only parameter
 * it adds.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.GDTRewardVideoAdGetRewardBean;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Credits the coins for a reward video ad: state 1 for watching it, another value for clicking it.
 */
public class AdRewardRequest extends JsonRequest<RequestResult<GDTRewardVideoAdGetRewardBean>> {

    /**
     * Stored as given, with no check, and read only by getParams.
     */
    public String state;

    public AdRewardRequest(String state) {
        this.state = state;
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
        params.put("state", state);
        return params;
    }
}
