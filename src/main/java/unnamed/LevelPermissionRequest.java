/*
 * Fetches the level permissions with a GET to level/permissions. The reply parses into a
 * RequestResult holding a list of LevelPermissionBean through its own type token.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.level.LevelPermissionBean;

import java.util.List;

public class LevelPermissionRequest extends JsonRequest<RequestResult<List<LevelPermissionBean>>> {

    @Override
    public String getInterfaceKey() {
        return "level/permissions";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<LevelPermissionBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<LevelPermissionBean>>>() {
        }.getType());
    }
}
