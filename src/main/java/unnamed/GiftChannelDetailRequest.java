/*
 * Describes a detail request for one gift channel, identified by the id given to the constructor.
 * The JSON request base class takes a fixed encoded interface key, a single channel_id parameter
 * and method code 0 from it. The response text is parsed with Gson into a RequestResult holding an
 * OutSideLiBaoDetailBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoDetailBean;

public class GiftChannelDetailRequest extends JsonRequest<RequestResult<OutSideLiBaoDetailBean>>{

    public String channelId;

    public GiftChannelDetailRequest(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL2dpZnQvb3V0c2lkZS9jaGFubmVsL2RldGFpbA==";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The id is passed on exactly as it was given to the constructor; no check is made here
        // for null or empty values.
        params.put("channel_id", channelId);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<OutSideLiBaoDetailBean> parseJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson fills the nested detail
        // bean.
        return gson.fromJson(json,
                new TypeToken<RequestResult<OutSideLiBaoDetailBean>>() {
                }.getType());
    }
}
