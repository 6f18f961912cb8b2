/*
 * Pages through one commodity's evaluations. Each getParams call builds new params from the
 * current page, the page size and the subclass's commodity id, and Gson turns the reply into a
 * list of CommodityEvaluationBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityEvaluationBean;

import java.util.List;

public abstract class CommodityEvaluationRequest extends JsonRequest<RequestResult<List<CommodityEvaluationBean>>> {

    public abstract String getCommodityId();

    @Override
    public String getInterfaceKey() {
        return "commodity/evaluations";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // getCurrent and getPageSize become decimal strings; page 2 with size 20, for example,
        // sends "2" and "20".
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(getPageSize()));
        params.put("commodity_id", getCommodityId());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<CommodityEvaluationBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<CommodityEvaluationBean>>>() {
        }.getType());
    }
}
