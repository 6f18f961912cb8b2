/*
 * JsonRequest for the "user/cancel" interface; parseJson uses a Gson TypeToken subclass so the
 * generic RequestResult<Object> type survives erasure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * 注销账号
 */
public class AccountCancelRequest extends JsonRequest<RequestResult<Object>> {

    @Override
    public String getInterfaceKey() {
        return "user/cancel";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
