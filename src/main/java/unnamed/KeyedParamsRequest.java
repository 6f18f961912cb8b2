/*
 * Sends a content like or unlike as a form POST, with subclasses giving key and params. The
 * default parseJson resolves RequestResult<ContentSupportBean> from this declaration.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;

/**
 * Like/unlike of a content item; callers give the key and params.
 */
public abstract class KeyedParamsRequest extends JsonRequest<RequestResult<ContentSupportBean>> {

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
