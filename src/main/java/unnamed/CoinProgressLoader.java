/*
 * Requests "coin/progress" with method code 0 and no parameters of its own. Gson parses the reply
 * into a RequestResult holding a PersonCoinProgressBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.PersonCoinProgressBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class CoinProgressLoader extends JsonRequest<RequestResult<PersonCoinProgressBean>> {

    @Override
    public String getInterfaceKey() {
        return "coin/progress";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<PersonCoinProgressBean> parseJson(String json) {
        // The TypeToken keeps the generic type so Gson fills the wrapped bean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<PersonCoinProgressBean>>() {
        }.getType());
    }
}
