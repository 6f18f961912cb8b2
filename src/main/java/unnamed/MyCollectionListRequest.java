/*
 * Describes a paged request for the collection list. The current page and the page size, both
 * taken from the inherited getters, are sent as strings, and the JSON reply is parsed into a
 * RequestResult holding a list of MyContentCollectionBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyContentCollectionBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 我的收藏列表请求
 */

public class MyCollectionListRequest extends JsonRequest<RequestResult<List<MyContentCollectionBean>>> {
    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both values are sent as decimal strings, e.g. page 2 with size 20 sends page=2 and
        // pagesize=20.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvdXNlci9uZXdzL2NvbGxlY3Rpb24=";
    }

    @Override
    public RequestResult<List<MyContentCollectionBean>> parseJson(String json) {
        Gson gson = new Gson();

        // The anonymous TypeToken keeps the nested generic type, so Gson creates
        // MyContentCollectionBean elements inside the list.
        Type type = new TypeToken<RequestResult<List<MyContentCollectionBean>>>() {
        }.getType();
        RequestResult<List<MyContentCollectionBean>> result = gson.fromJson(json, type);
        return result;
    }
}
