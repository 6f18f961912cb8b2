/*
 * Declares a request with a fixed interface key and method code 1. It adds no parameters of its
 * own and parses the reply with Gson into a result holding one SignBeforeBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SignBeforeBean;

public class SignBeforeRequest extends JsonRequest<RequestResult<SignBeforeBean>> {

    @Override
    public String getInterfaceKey() {
        return "YXBpL3NpZ24vc2lnbi1iZWZvcmU=";
    }

    @Override
    public RequestResult<SignBeforeBean> parseJson(String jsonString) {
        return new Gson().fromJson(jsonString,
                new TypeToken<RequestResult<SignBeforeBean>>() {}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
