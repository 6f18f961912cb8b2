/*
 * Targets order/appeal with method code 1; it overrides neither getParams nor parseJson, so both
 * come from JsonRequest.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Commodity order appeal; callers give the params and the evidence files.
 */
public class UploadParamsProvider extends JsonRequest<RequestResult<Object>> {

    @Override
    public String getInterfaceKey() {
        return "order/appeal";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
