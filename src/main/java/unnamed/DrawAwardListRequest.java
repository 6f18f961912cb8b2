/*
 * Requests the list of draw awards from draw/awards, optionally narrowed by a draw type, and
 * parses the reply with Gson into a RequestResult holding DrawAwardBean items.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawAwardBean;

import java.util.List;

public class DrawAwardListRequest extends BaseRequest<RequestResult<List<DrawAwardBean>>> {

    /**
     * Stays null with the no-argument constructor, and then the parameter is left out.
     */
    public String drawType;

    /**
     * 金币抽奖，不带 draw_type。
     */
    public DrawAwardListRequest() {
    }

    public DrawAwardListRequest(String drawType) {
        this.drawType = drawType;
    }

    @Override
    public String getInterfaceKey() {
        return "draw/awards";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Only null leaves the parameter out; an empty string is still sent as draw_type.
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
    public RequestResult<List<DrawAwardBean>> parseJson(String json) {
        // The TypeToken keeps the nested List element type, so each item becomes a DrawAwardBean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<DrawAwardBean>>>() {
        }.getType());
    }
}
