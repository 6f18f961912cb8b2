/*
 * Sends an evaluation to order/evaluate and reads the reply through Gson as a RequestResult of
 * MyCurrencyBean. It adds no parameters of its own.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

public class EvaluateFileRequest extends JsonRequest<RequestResult<MyCurrencyBean>> {

    @Override
    public String getInterfaceKey() {
        return "order/evaluate";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MyCurrencyBean> parseJson(String json) {
        // The TypeToken keeps MyCurrencyBean as the data type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<MyCurrencyBean>>() {
        }.getType());
    }
}
