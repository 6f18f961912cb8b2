/*
 * Declares the request for one moment comment: its interface key, method code 0, and Gson parsing
 * of the reply into a RequestResult that holds one CommentsBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

public class CommentDetailRequest extends JsonRequest<RequestResult<MomentBean.CommentsBean>> {

    @Override
    public String getInterfaceKey() {
        return "moment/comment/detail";
    }

    @Override
    public int getHttpRequestMethod() {
        return 0;
    }

    @Override
    public RequestResult<MomentBean.CommentsBean> parseJson(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // bean rather than plain maps.
        return new Gson().fromJson(json, new TypeToken<RequestResult<MomentBean.CommentsBean>>() {
        }.getType());
    }
}
