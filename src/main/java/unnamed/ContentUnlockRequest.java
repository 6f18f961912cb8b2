/*
 * Sends the item id as "item_id" to "news/unlock" with method code 1. The reply is parsed with
 * Gson into a RequestResult of ContentUnlockBean. The id is fixed at construction, so unlocking
 * another item needs a new request.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentUnlockBean;

/**
 * Unlocks a news item with coins or diamonds; the reply carries the new currency and the unlocked
 * news.
 */
public class ContentUnlockRequest extends JsonRequest<RequestResult<ContentUnlockBean>> {

    public String itemId;

    public ContentUnlockRequest(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getInterfaceKey() {
        return "news/unlock";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("item_id", itemId);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<ContentUnlockBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<ContentUnlockBean>>() {
        }.getType());
    }
}
