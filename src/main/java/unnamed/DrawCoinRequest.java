/*
 * Starts a coin draw at draw/coin/start, sending the given token as its only parameter, and reads
 * the reply as a RequestResult with untyped data.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public class DrawCoinRequest extends JsonRequest<RequestResult<Object>> {

    public String token;

    public DrawCoinRequest(String token) {
        this.token = token;
    }

    @Override
    public String getInterfaceKey() {
        return "draw/coin/start";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // The token is put as given; a null token goes to RequestParams unchanged.
        params.put("token", token);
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
