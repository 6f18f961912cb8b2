/*
 * Describes the hero list request. It sends the chosen type id as the type_id parameter to the
 * hero/herolist interface and turns the JSON reply into a RequestResult holding a list of
 * HeroBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.HeroBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 英雄列表请求
 */

public class HeroListRequest extends JsonRequest<RequestResult<List<HeroBean>>> {

    /**
     * Defaults to 0 when setTypeId is never called, and is sent as its decimal string, e.g. 3
     * becomes "3".
     */
    public int typeId = 0;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public RequestParams getParams() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("type_id", typeId + "");
        return requestParams;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "hero/herolist";
    }

    @Override
    public RequestResult<List<HeroBean>> parseJson(String json) {
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the full nested generic type, so Gson builds the
        // list elements as HeroBean objects rather than plain maps.
        Type type = new TypeToken<RequestResult<List<HeroBean>>>() {
        }.getType();
        RequestResult<List<HeroBean>> result = gson.fromJson(json, type);
        return result;
    }
}
