/*
 * Sets only the endpoint and method code 1 for unlocking a contact; subclasses supply what is
 * sent.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.CheckContactBean;

/**
 * Unlocks a user's contact; subclasses add the user.
 */
public class ContactRequestBase extends JsonRequest<RequestResult<CheckContactBean>> {

    @Override
    public String getInterfaceKey() {
        return "user/contact/unlock";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
