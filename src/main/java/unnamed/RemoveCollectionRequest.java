/*
 * Sends a favorite removal for the commodity the detail activity was opened with. The reply is
 * parsed as a result whose payload has no fixed type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.bean.RequestResult;

public class RemoveCollectionRequest extends JsonRequest<RequestResult<Object>> {

    public CommodityDetailActivity activity;

    public RemoveCollectionRequest(CommodityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getInterfaceKey() {
        return "commodity/favorite/remove";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The id is read from the launching intent's commodityId extra when params are built; a
        // missing extra gives a null id.
        params.put("commodity_id", activity.getIntent().getStringExtra("commodityId"));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        // With an Object payload, Gson leaves the returned data as maps, lists or primitives.
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
