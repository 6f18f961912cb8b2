/*
 * Fetches the moment tag list from moment/tags with request method code 0, parsing the reply with
 * Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentTagsBean;

import java.util.List;

public class TagsRequest extends JsonRequest<RequestResult<List<MomentTagsBean>>> {

    @Override
    public String getInterfaceKey() {
        return "moment/tags";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<MomentTagsBean>> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // MomentTagsBean items rather than maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<MomentTagsBean>>>() {
        }.getType());
    }
}
