/*
 * Requests "app/mini-programs" with method code 0. Gson parses the reply into a RequestResult
 * holding a list of MiniProgramRecommendBean, and the anonymous TypeToken keeps that generic list
 * type.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.MiniProgramRecommendBean;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.util.List;

public class MiniProgramListLoader extends JsonRequest<RequestResult<List<MiniProgramRecommendBean>>> {

    @Override
    public String getInterfaceKey() {
        return "app/mini-programs";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MiniProgramRecommendBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MiniProgramRecommendBean>>>() {
        }.getType());
    }
}
