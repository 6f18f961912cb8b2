/*
 * Sends a reply to a received comment to "content/comment/reply" with method code 1. getParams
 * decodes the action's attach JSON into an ActionContentCommentBean to get the news id. It also
 * reads the reply text from the EditText at the moment getParams runs, not at construction, so the
 * text sent is whatever the field holds then.
 */
package unnamed;

import android.widget.EditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.adapter.my.MyReceivedZanAndCommentAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionContentCommentBean;

public class ContentCommentReplyRequest extends JsonRequest<RequestResult<Object>> {

    public MyReceivedZanAndCommentBean.ActionBean actionBean;
    public EditText replyEdit;

    public ContentCommentReplyRequest(MyReceivedZanAndCommentAdapter.ZanAndCommentHolder holder, MyReceivedZanAndCommentBean.ActionBean actionBean, EditText replyEdit) {
        this.actionBean = actionBean;
        this.replyEdit = replyEdit;
    }

    @Override
    public RequestParams getParams() {
        // attach must hold JSON with a news object. Malformed JSON makes Gson throw, and a null or
        // empty attach makes fromJson return null, so the getNews() call below fails.
        ActionContentCommentBean attach = new Gson().fromJson(actionBean.getAttach(), ActionContentCommentBean.class);
        RequestParams params = new RequestParams();
        params.put("news_id", attach.getNews().getId());
        // Sent as typed, without trimming; an empty field sends empty content.
        params.put("content", replyEdit.getText().toString());
        return params;
    }

    @Override
    public String getInterfaceKey() {
        return "content/comment/reply";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<Object> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<Object>>() {
        }.getType());
    }
}
