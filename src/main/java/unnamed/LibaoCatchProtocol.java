/*
 * Checks a gift pack catch with a form POST to libao/catch/check. The gift id and timestamp given
 * to the constructor are sent unchanged as libao_id and timestamp.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

public class LibaoCatchProtocol extends JsonRequest<RequestResult<Object>> {

    public String libaoId;
    public String timestamp;

    public LibaoCatchProtocol(String libaoId, String timestamp) {
        this.libaoId = libaoId;
        this.timestamp = timestamp;
    }

    @Override
    public String getInterfaceKey() {
        return "libao/catch/check";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("libao_id", libaoId);
        params.put("timestamp", timestamp);
        return params;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        // With Object as the payload type, Gson fills the data with its generic maps, lists,
        // strings, numbers or booleans.
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
