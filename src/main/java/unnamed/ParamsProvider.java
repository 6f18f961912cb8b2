/*
 * Posts to moment/comment/submit with method value 1. It overrides neither getParams nor
 * parseJson, so both come from JsonRequest.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

/**
 * Posts a comment on a moment; callers give the params.
 */
public class ParamsProvider extends JsonRequest<RequestResult<MomentBean.CommentsBean>> {

    @Override
    public String getInterfaceKey() {
        return "moment/comment/submit";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
