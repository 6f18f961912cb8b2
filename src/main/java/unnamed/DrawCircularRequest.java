/*
 * Describes a request whose JSON reply is parsed with Gson into a result wrapping a list of draw
 * beans. The anonymous TypeToken keeps the full generic type, so list elements are built as beans
 * rather than as plain maps.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.draw.DrawCircularBean;

import java.util.List;

public class DrawCircularRequest extends JsonRequest<RequestResult<List<DrawCircularBean>>> {
    @Override
    public RequestResult<List<DrawCircularBean>> parseJson(String data) {
        return new Gson().fromJson(data, new TypeToken<RequestResult<List<DrawCircularBean>>>() {
        }.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public String getInterfaceKey() {
        return "Y29pbmRyYXcvY2lyY3VsYXI=";
    }
}
