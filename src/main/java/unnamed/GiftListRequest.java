/*
 * Requests one page of gift package entries for a game and parses the JSON reply with Gson into a
 * result holding a list of those beans.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.AllLiBaoBean;

import java.util.List;

public class GiftListRequest extends JsonRequest<RequestResult<List<AllLiBaoBean>>> {
    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The game id comes from getGameId, which a subclass can override to choose the game.
        params.put("game_id", getGameId());
        // The page number and page size are sent as strings, taken from the current page counter
        // and the inherited page size field.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(mPageSize));
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvZ2FtZWluZm8vZ2xvYmFsbGliYW9saXN0";
    }

    @Override
    public RequestResult<List<AllLiBaoBean>> parseJson(String data) {
        return new Gson().fromJson(data, new TypeToken<RequestResult<List<AllLiBaoBean>>>() {
        }.getType());
    }

    public String getGameId() {
        return "";
    }
}
