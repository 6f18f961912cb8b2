/*
 * Request carrying a type and a timestamp; Gson parses its JSON reply into a RequestResult
 * wrapping a QACStaminaBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACStaminaBean;

public class QacStaminaRequest extends JsonRequest<RequestResult<QACStaminaBean>> {

    public String type;
    public String  timestamp;


    public QacStaminaRequest(String type,String timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // String.valueOf turns a null field into the text "null" rather than leaving the parameter
        // out.
        params.put("type",String.valueOf(type));
        params.put("timestamp",String.valueOf(timestamp));
        return params;
    }

    @Override
    public RequestResult<QACStaminaBean> parseJson(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic type, so Gson builds a QACStaminaBean inside
        // the result instead of a map.
        RequestResult<QACStaminaBean> ret = gson.fromJson(json, new TypeToken<RequestResult<QACStaminaBean>>() {
        }.getType());
        return ret;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL3FhZ2FtZS9wb3dlci9hZGQ=";
    }

}
