/*
 * Requests a list of game areas with no parameters or extra headers, and parses the reply with
 * Gson into a RequestResult wrapping a List of GameAreasBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.GameAreasBean;

import java.lang.reflect.Type;
import java.util.List;

public class GameAreasRequest extends JsonRequest<RequestResult<List<GameAreasBean>>>{

    @Override
    public String getInterfaceKey() {
        return "djMvdXNlci9hZGRyZXNzL2dhbWVyZWdpb24=";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }


    @Override
    public RequestResult<List<GameAreasBean>> parseJson(String json) {

        Gson gson = new Gson();
        // The TypeToken captures List<GameAreasBean>, so each element becomes a GameAreasBean.
        Type type  =  new TypeToken<RequestResult<List<GameAreasBean>>>(){}.getType();

        RequestResult<List<GameAreasBean>> result  = gson.fromJson(json,type);
        return result;

    }


}
