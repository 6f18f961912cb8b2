/*
 * Sends a paged balance-record request with method code 0 and parses the JSON reply into a
 * RequestResult holding a list of BalanceRecordBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.balance.BalanceRecordBean;

import java.util.List;

/**
 * 余额记录，分页；type 由子类加入。
 */
public class BalanceRecordRequest extends JsonRequest<RequestResult<List<BalanceRecordBean>>> {

    @Override
    public String getInterfaceKey() {
        return "balance/records";
    }

    @Override
    public RequestParams getParams() {
        // Starts from a new RequestParams rather than super.getParams(), so only page and size are
        // set here; a subclass adds type to the object this returns.
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<BalanceRecordBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<BalanceRecordBean>>>() {
        }.getType());
    }
}
