/*
 * Sets only the key order/buyer-evaluate and the method code; parameters and reply parsing come
 * from JsonRequest.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;

/**
 * Buyer's evaluation of an order; the reply carries the user's currency.
 */
public class EvaluateParamsRequest extends JsonRequest<RequestResult<MyCurrencyBean>> {

    @Override
    public String getInterfaceKey() {
        return "order/buyer-evaluate";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
