/*
 * Requests the content channel list from "content/channels" with method code 0 and no parameters
 * of its own. Gson parses the reply into a RequestResult holding a list of ContentChannelBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentChannelBean;

import java.util.List;

public class ChannelListRequest extends JsonRequest<RequestResult<List<ContentChannelBean>>> {

    @Override
    public String getInterfaceKey() {
        return "content/channels";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<List<ContentChannelBean>> parseJson(String json) {
        // The TypeToken keeps the list's element type, so Gson builds ContentChannelBean objects
        // rather than maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<ContentChannelBean>>>() {
        }.getType());
    }
}
