/*
 * Fetches the gashapon rules and adds no parameters of its own. Gson parses the reply into a list
 * of strings.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.util.List;

public class RuleLoader extends JsonRequest<RequestResult<List<String>>> {

    @Override
    public String getInterfaceKey() {
        return "gashapon/rules";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<String>> parseJson(String json) {
        // Each rule arrives as one plain string.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<String>>>() {
        }.getType());
    }
}
