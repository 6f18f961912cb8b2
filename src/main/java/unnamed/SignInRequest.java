/*
 * Sign-in request to sign/sign-in with method code 1 and no parameters of its own. The reply is
 * parsed with Gson into a RequestResult of GrantTotalSignBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.GrantTotalSignBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class SignInRequest extends JsonRequest<RequestResult<GrantTotalSignBean>> {

    @Override
    public String getInterfaceKey() {
        return "sign/sign-in";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<GrantTotalSignBean> parseJson(String json) {
        // The anonymous TypeToken keeps the generic argument, so Gson builds the inner bean
        // instead of a map.
        return new Gson().fromJson(json, new TypeToken<RequestResult<GrantTotalSignBean>>() {
        }.getType());
    }
}
