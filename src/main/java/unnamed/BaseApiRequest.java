/*
 * Sets only the endpoint key and method code 1; the reply type is an untyped RequestResult of
 * Object.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Dislike feedback on list items; callers give the params.
 */
public class BaseApiRequest extends JsonRequest<RequestResult<Object>> {

    @Override
    public String getInterfaceKey() {
        return "content/dislike";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
