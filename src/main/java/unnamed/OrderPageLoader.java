/*
 * Requests one page of the user's commodity orders from order/list, sending page number, page size
 * and a type filter. Gson parses the reply into a result holding a list of order beans.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;

import java.util.List;

public class OrderPageLoader extends JsonRequest<RequestResult<List<MyCommodityOrderBean>>> {

    /**
     * 1 进行中，2 已完成，3 其它；0 不限。
     */
    public int getType() {
        // Always 0 here, so no filter is applied; an override changes only the type parameter
        // sent.
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "order/list";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        params.put("type", String.valueOf(getType()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MyCommodityOrderBean>> parseJson(String json) {
        // The anonymous TypeToken keeps the generic list type, so Gson builds MyCommodityOrderBean
        // elements rather than maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MyCommodityOrderBean>>>() {
        }.getType());
    }
}
