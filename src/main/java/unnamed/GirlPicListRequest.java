/*
 * Builds a paged list request whose parameters are getCurrent as the page, a page size of 10 and
 * the subclass's level. It parses the reply with Gson into a result holding a list of beans.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.news.GirlPicBean;

import java.util.List;

public abstract class GirlPicListRequest extends JsonRequest<RequestResult<List<GirlPicBean>>> {


    public abstract int getLevel();

    @Override
    public String getInterfaceKey() {
        return "djIvZ2lybC9hbGw=";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("page", getCurrent() + "");
        params.put("pagesize", String.valueOf(10));
        params.put("level", String.valueOf(getLevel()));
        return params;
    }

    @Override
    public RequestResult<List<GirlPicBean>> parseJson(String jsonString) {
        // The anonymous TypeToken keeps the full generic type, so Gson builds the list elements as
        // GirlPicBean.
        return new Gson().fromJson(jsonString,
                new TypeToken<RequestResult<List<GirlPicBean>>>() {
                }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        // Returns 0, unlike the other requests here, which return 1.
        return 0;
    }

}
