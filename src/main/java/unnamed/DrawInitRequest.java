/*
 * Fetches a draw page's initial data from draw/init, adding draw_type only when a type was given,
 * and parses the reply with Gson into a RequestResult of DrawInitBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawInitBean;

public class DrawInitRequest extends BaseRequest<RequestResult<DrawInitBean>> {

    /**
     * Stays null with the no-argument constructor, and that is what drops the parameter.
     */
    public String drawType;

    /**
     * 金币抽奖，不带 draw_type。
     */
    public DrawInitRequest() {
    }

    public DrawInitRequest(String drawType) {
        this.drawType = drawType;
    }

    @Override
    public String getInterfaceKey() {
        return "draw/init";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // A non-null type is sent as is, even when it is empty.
        if (drawType != null) {
            params.put("draw_type", drawType);
        }
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<DrawInitBean> parseJson(String json) {
        // The TypeToken keeps DrawInitBean as the data type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<DrawInitBean>>() {
        }.getType());
    }
}
