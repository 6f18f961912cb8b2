/*
 * Fixes method code 1 and the reply type for all subclasses; endpoint key and params stay with
 * each subclass.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.CommentSupportBean;
import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Like/unlike of a comment; subclasses give the key and add their params.
 */
public abstract class BaseParamsRequest extends JsonRequest<RequestResult<CommentSupportBean>> {

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
