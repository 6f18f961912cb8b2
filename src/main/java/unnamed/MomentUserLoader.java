/*
 * Request for the moment/favour/users interface, sent with method code 0 and without overriding
 * getParams. parseJson uses Gson to turn the reply into a RequestResult holding a list of
 * MomentUserBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentUserBean;

import java.util.List;

public class MomentUserLoader extends JsonRequest<RequestResult<List<MomentUserBean>>> {

    @Override
    public String getInterfaceKey() {
        return "moment/favour/users";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MomentUserBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the list
        // elements as MomentUserBean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MomentUserBean>>>() {
        }.getType());
    }
}
