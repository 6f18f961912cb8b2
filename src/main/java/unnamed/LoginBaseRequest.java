package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.login.LoginBean;

/**
 * Base of the login requests; each names its own key and method. The reply carries the LoginBean.
 */
public abstract class LoginBaseRequest extends JsonRequest<RequestResult<LoginBean>> {
}
