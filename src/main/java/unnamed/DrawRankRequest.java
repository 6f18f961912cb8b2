/*
 * Describes a paged leaderboard request for a JSON request base class. It supplies a fixed encoded
 * interface key, the current page with a fixed page size of 10 as parameters, and method code 0.
 * Gson turns the response text into a RequestResult holding a DrawRankBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawRankBean;

public class DrawRankRequest extends JsonRequest<RequestResult<DrawRankBean>>{

    @Override
    public String getInterfaceKey() {
        return "YXBpL2xvdHRlcnkvbHVja3kvbGVhZGVyYm9hcmQ=";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The page number is sent as text, so page 3 becomes "3".
        params.put("page", getCurrent() + "");
        params.put("pagesize", "10");
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<DrawRankBean> parseJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can build the
        // nested bean instead of plain maps.
        return gson.fromJson(json,
                new TypeToken<RequestResult<DrawRankBean>>() {
                }.getType());
    }

}
