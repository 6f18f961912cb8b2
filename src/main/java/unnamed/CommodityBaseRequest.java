/*
 * Sets only the key and method code 1; params and parsing fall back to JsonRequest's own versions.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Submits a new commodity; callers give the params.
 */
public class CommodityBaseRequest extends JsonRequest<RequestResult<Object>> {

    @Override
    public String getInterfaceKey() {
        return "commodity/commit";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
