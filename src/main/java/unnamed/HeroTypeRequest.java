/*
 * Request for hero/types with method code 0 and no parameters of its own; Gson parses the reply
 * into a RequestResult holding a list of HeroTypeBean, the TypeToken keeping the element type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.HeroTypeBean;

import java.util.List;

public class HeroTypeRequest extends JsonRequest<RequestResult<List<HeroTypeBean>>> {

    @Override
    public String getInterfaceKey() {
        return "hero/types";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<HeroTypeBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<HeroTypeBean>>>() {
        }.getType());
    }
}
