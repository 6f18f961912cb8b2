/*
 * Fetches the level-up records with a GET to level/upgrade-records. The reply parses into a
 * RequestResult of LevelUpRecordsBean via its own type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.level.LevelUpRecordsBean;

public class LevelUpRecordsRequest extends JsonRequest<RequestResult<LevelUpRecordsBean>> {

    @Override
    public String getInterfaceKey() {
        return "level/upgrade-records";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<LevelUpRecordsBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<LevelUpRecordsBean>>() {
        }.getType());
    }
}
