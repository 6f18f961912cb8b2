/*
 * Paged request under the interface key "balance/withdraw/records". getParams sends the
 * JsonRequest base's current page and page size as page and pagesize. parseJson turns the reply
 * into a RequestResult holding a list of BalanceWithdrawRecordBean, and the method code 0 is
 * returned as it stands.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.balance.BalanceWithdrawRecordBean;

import java.util.List;

public class WithdrawRecordRequest extends JsonRequest<RequestResult<List<BalanceWithdrawRecordBean>>> {

    @Override
    public String getInterfaceKey() {
        return "balance/withdraw/records";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        // Both values are read from the base class's paging state each time the params are built.
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<BalanceWithdrawRecordBean>> parseJson(String json) {
        // The TypeToken subclass carries the full generic type, so each list item becomes a
        // BalanceWithdrawRecordBean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<BalanceWithdrawRecordBean>>>() {
        }.getType());
    }
}
