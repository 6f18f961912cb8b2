/*
 * Sends the surplus claim for one award to draw/award/receive-surplus with method code 1, passing
 * the award's win_id, and parses the reply as an untyped RequestResult.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.adapter.my.PersonInfoMyDrawAwardAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyAwardBean;

public class ReceiveSurplusRequest extends JsonRequest<RequestResult<Object>> {

    public MyAwardBean award;

    /**
     * Only the award is kept.
     */
    public ReceiveSurplusRequest(PersonInfoMyDrawAwardAdapter.AwardViewHolder holder, MyAwardBean award) {
        this.award = award;
    }

    @Override
    public String getInterfaceKey() {
        return "draw/award/receive-surplus";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // win_id is read from the award when params are built, so the award must be set, and carry
        // its id, by then.
        params.put("win_id", award.getWin_id());
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
