/*
 * Marks level-up records as read with a form POST to level/upgrade-records/read. The ids come from
 * get(), and the reply parses into RequestResult<Boolean>.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Marks level-up records as read; get() gives their ids joined with commas.
 */
public abstract class LevelIdsProvider extends JsonRequest<RequestResult<Boolean>> {

    public abstract String get();

    @Override
    public String getInterfaceKey() {
        return "level/upgrade-records/read";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // get() goes out unchanged, so a return of "3,7" sends ids=3,7.
        params.put("ids", get());
        return params;
    }

    @Override
    public RequestResult<Boolean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<Boolean>>() {
        }.getType());
    }
}
