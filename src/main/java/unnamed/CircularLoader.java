/*
 * Requests "gashapon/circular" with method code 0 and no parameters of its own. Gson parses the
 * reply into a list of DrawCircularBean, the same reply type CircularRequest uses under a
 * different key.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawCircularBean;

import java.util.List;

public class CircularLoader extends JsonRequest<RequestResult<List<DrawCircularBean>>> {

    @Override
    public String getInterfaceKey() {
        return "gashapon/circular";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<DrawCircularBean>> parseJson(String json) {
        // The TypeToken keeps the list's element type for Gson, so each entry becomes a
        // DrawCircularBean.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<DrawCircularBean>>>() {
        }.getType());
    }
}
