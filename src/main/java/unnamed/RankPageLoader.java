/*
 * Describes a paged read of level/ranking with method code 0, parsed into a RequestResult holding
 * a list of RankBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RankBean;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.util.List;

public class RankPageLoader extends JsonRequest<RequestResult<List<RankBean>>> {

    @Override
    public String getInterfaceKey() {
        return "level/ranking";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // page and pagesize are read from the inherited getCurrent and getPageSize at build time,
        // so each send asks for the page current at that moment.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<RankBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<RankBean>>>() {
        }.getType());
    }
}
