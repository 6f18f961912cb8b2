/*
 * Asks "content/egg/question" for the question of one content egg, adding egg_id to the base
 * params; method code and parsing are left to the base class.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentEggFetchQuestionBean;

/**
 * Fetches the question of a content egg.
 */
public class FetchQuestionParams extends JsonRequest<RequestResult<ContentEggFetchQuestionBean>> {

    @Override
    public String getInterfaceKey() {
        return "content/egg/question";
    }

    /**
     * Fixed at construction, so one instance always asks about the same egg.
     */
    public final String eggId;

    public FetchQuestionParams(String eggId) {
        this.eggId = eggId;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("egg_id", eggId);
        return params;
    }
}
