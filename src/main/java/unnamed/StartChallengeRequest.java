/*
 * Declares a request that sends the goal given at construction as its only parameter. It uses
 * method code 1 and a fixed interface key, and parses the reply with Gson into a result holding a
 * challenge-start bean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qachallenge.QACStartChallengeBean;

public class StartChallengeRequest extends JsonRequest<RequestResult<QACStartChallengeBean>> {
    /**
     * Public and not final, so a change made before getParams runs alters what is sent.
     */
    public String goal;

    public StartChallengeRequest(String goal) {
        this.goal = goal;
    }

    @Override
    public String getInterfaceKey() {
        return "YXBpL3FhZ2FtZS9jaGFsbGVuZ2Uvc3RhcnQ=";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("goal", goal);
        return params;
    }

    @Override
    public RequestResult<QACStartChallengeBean> parseJson(String jsonString) {
        return new Gson().fromJson(jsonString,
                new TypeToken<RequestResult<QACStartChallengeBean>>() {}.getType());
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
