/*
 * Fetches the exit dialog's content from app/exit-dialog with no parameters and maps the reply
 * through Gson into a RequestResult of ExitDialogBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.ExitDialogBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class ExitDialogProtocol extends JsonRequest<RequestResult<ExitDialogBean>> {

    @Override
    public String getInterfaceKey() {
        return "app/exit-dialog";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<ExitDialogBean> parseJson(String json) {
        // The TypeToken keeps ExitDialogBean as the data type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<ExitDialogBean>>() {
        }.getType());
    }
}
