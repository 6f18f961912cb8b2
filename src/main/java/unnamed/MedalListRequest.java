/*
 * Requests "medal/list" with method code 0. Gson parses the reply into a RequestResult holding a
 * list of MedalBean, and the TypeToken keeps the generic element type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MedalBean;

import java.util.List;

public class MedalListRequest extends JsonRequest<RequestResult<List<MedalBean>>> {

    @Override
    public String getInterfaceKey() {
        return "medal/list";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MedalBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MedalBean>>>() {
        }.getType());
    }
}
