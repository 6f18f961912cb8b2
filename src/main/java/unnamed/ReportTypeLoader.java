/*
 * Fetches the user report types and adds no parameters of its own. Gson parses the reply into a
 * result holding a list of UserReportTypeBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.user.UserReportTypeBean;

import java.util.List;

public class ReportTypeLoader extends JsonRequest<RequestResult<List<UserReportTypeBean>>> {

    @Override
    public String getInterfaceKey() {
        return "user/report-types";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<UserReportTypeBean>> parseJson(String json) {
        // A new Gson is made on each call; the TypeToken keeps the list element type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<UserReportTypeBean>>>() {
        }.getType());
    }
}
