/*
 * Names the award confirm-dialog endpoint with method code 0, keeps the base class's params, and
 * parses the JSON reply into a RequestResult of MyAwardConfirmDialogBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyAwardConfirmDialogBean;

public class AwardConfirmDialogRequest extends JsonRequest<RequestResult<MyAwardConfirmDialogBean>> {

    @Override
    public String getInterfaceKey() {
        return "draw/award/confirm-dialog";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<MyAwardConfirmDialogBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MyAwardConfirmDialogBean>>() {
        }.getType());
    }
}
