/*
 * Posts to content/egg/answer with method value 1. It overrides neither getParams nor parseJson,
 * so both come from JsonRequest.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentEggAnswerBean;

/**
 * Submits the answer to a content egg question; callers give the params.
 */
public class ParamsSupplier extends JsonRequest<RequestResult<ContentEggAnswerBean>> {

    @Override
    public String getInterfaceKey() {
        return "content/egg/answer";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
