/*
 * Declares a request with a fixed interface key and method code 1. It adds no parameters of its
 * own, leaving getParams to the base class, and parses the reply with Gson into a result holding a
 * list of homepage picture beans.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserInfoDetailBean;

import java.util.List;

public class HomepagePicsRequest extends JsonRequest<RequestResult<List<UserInfoDetailBean.HomepagePicsBean>>> {

    @Override
    public String getInterfaceKey() {
        return "djMvYWNjb3VudC9kZXN0cm95LWhvbWVwYWdlLXBpYw==";
    }

    @Override
    public RequestResult<List<UserInfoDetailBean.HomepagePicsBean>> parseJson(String jsonString) {
        return new Gson().fromJson(jsonString,
                new TypeToken<RequestResult<List<UserInfoDetailBean.HomepagePicsBean>>>() {}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
