/*
 * Sends a paid draw to draw/draw with the draw type and a count, and parses the reply into a
 * single DrawBean result. Unlike the list requests, it extends BaseRequest and returns 1 from
 * getHttpRequestMethod.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawBean;

public class PaidDrawRequest extends BaseRequest<RequestResult<DrawBean>> {

    public String drawType;
    /**
     * Kept as a string and sent unchanged as the num parameter.
     */
    public String times;

    public PaidDrawRequest(String drawType, String times) {
        this.drawType = drawType;
        this.times = times;
    }

    @Override
    public String getInterfaceKey() {
        return "draw/draw";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("draw_type", drawType);
        params.put("num", times);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<DrawBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<DrawBean>>() {
        }.getType());
    }
}
