/*
 * Fetches the coin instruction list with a GET to coin/instructions. It parses the reply into a
 * RequestResult holding a list of CoinInstructionBean.InstructionBeans, using its own type token
 * instead of JsonRequest.getResultType.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.CoinInstructionBean;

import java.util.List;

public class InstructionListLoader extends JsonRequest<RequestResult<List<CoinInstructionBean.InstructionBeans>>> {

    @Override
    public String getInterfaceKey() {
        return "coin/instructions";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<CoinInstructionBean.InstructionBeans>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, so Gson builds
        // each element as an InstructionBeans rather than a map.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<CoinInstructionBean.InstructionBeans>>>() {
        }.getType());
    }
}
