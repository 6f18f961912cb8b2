/*
 * Sends a login type and a parameters string to login/register-status and parses the reply into a
 * RegisterStatusBean result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.login.RegisterStatusBean;

public class RegisterStatusRequest extends JsonRequest<RequestResult<RegisterStatusBean>> {

    public String loginType;
    public String parameters;

    public RegisterStatusRequest(String loginType, String parameters) {
        this.loginType = loginType;
        this.parameters = parameters;
    }

    @Override
    public String getInterfaceKey() {
        return "login/register-status";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Both fields go into the map as given; a null field is stored as a null value, because
        // HashMap allows null values.
        params.put("login_type", loginType);
        params.put("parameters", parameters);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<RegisterStatusBean> parseJson(String json) {
        // The TypeToken keeps the generic RegisterStatusBean type for Gson.
        return new Gson().fromJson(json, new TypeToken<RequestResult<RegisterStatusBean>>() {
        }.getType());
    }
}
