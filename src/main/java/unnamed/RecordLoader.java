/*
 * Fetches one page of gashapon draw records for a key that each subclass supplies. The page number
 * and page size come from the inherited paging state. Gson parses the reply into a result that
 * wraps the record list.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.gashapon.UserRecordBean;

import java.util.List;

public abstract class RecordLoader extends JsonRequest<RequestResult<List<UserRecordBean>>> {

    /**
     * Sent as the key parameter on every page request.
     */
    public abstract String getKey();

    @Override
    public String getInterfaceKey() {
        return "gashapon/records";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        params.put("key", getKey());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<UserRecordBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // UserRecordBean elements rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<UserRecordBean>>>() {
        }.getType());
    }
}
