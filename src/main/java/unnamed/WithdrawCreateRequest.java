/*
 * Request whose JSON reply Gson parses into a RequestResult wrapping a BalanceWithdrawBean; it
 * reports method code 1 and returns a fixed encoded interface key.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.balance.BalanceWithdrawBean;

public class WithdrawCreateRequest extends JsonRequest<RequestResult<BalanceWithdrawBean>> {


    @Override
    public RequestResult<BalanceWithdrawBean> parseJson(String json) {

        Gson gson = new Gson();
        // The anonymous TypeToken preserves the nested generic type, so Gson builds the payload as
        // a BalanceWithdrawBean rather than a generic map.
        RequestResult<BalanceWithdrawBean> requestResult = gson.fromJson(json, new TypeToken<RequestResult<BalanceWithdrawBean>>() {
        }.getType());

        return requestResult;
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public String getInterfaceKey() {
        return "djIvdXNlci93aXRoZHJhdy9jcmVhdGU=";
    }
}
