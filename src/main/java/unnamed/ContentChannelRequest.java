/*
 * Builds a request for content channels under a given parent id, which is sent as parent_id. The
 * JSON reply is parsed by Gson into a RequestResult wrapping a list of ContentChannelBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;

import java.util.List;

public class ContentChannelRequest extends JsonRequest<RequestResult<List<ContentChannelBean>>> {
    public static String TYPE_CODE_26 = "26";
    public static String TYPE_CODE_27 = "27";
    public static String TYPE_CODE_7 = "7";
    public String parentId;

    public ContentChannelRequest(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public RequestParams getParams() {
        // Adds parent_id on top of the base class parameters, so the shared fields are kept.
        RequestParams params = super.getParams();
        params.put("parent_id", parentId);
        return params;
    }

    @Override
    public RequestResult<List<ContentChannelBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // ContentChannelBean elements rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<ContentChannelBean>>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL25ld3MvY2hhbm5lbC9zdWI=";
    }
}
