/*
 * Request for account/invitation with method code 0 and no params of its own. Gson parses the
 * reply into a RequestResult holding one MyInvitationBean, the data MyInvitationHolder displays.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyInvitationBean;

public class MyInvitationRequest extends JsonRequest<RequestResult<MyInvitationBean>> {

    @Override
    public String getInterfaceKey() {
        return "account/invitation";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<MyInvitationBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MyInvitationBean>>() {
        }.getType());
    }
}
