/*
 * Sends a reply to the answer named in a received-comment action, with method code 1. The target
 * id is parsed from the action's attach JSON. The reply text is read from the EditText only when
 * getParams runs, so text typed after construction is still sent.
 */
package unnamed;

import android.widget.EditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.adapter.my.MyReceivedZanAndCommentAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionAnswerCommentBean;

public class AnswerCommentReplyRequest extends JsonRequest<RequestResult<Object>> {

    public MyReceivedZanAndCommentBean.ActionBean actionBean;
    public EditText replyEdit;

    public AnswerCommentReplyRequest(MyReceivedZanAndCommentAdapter.ZanAndCommentHolder holder, MyReceivedZanAndCommentBean.ActionBean actionBean, EditText replyEdit) {
        this.actionBean = actionBean;
        this.replyEdit = replyEdit;
    }

    @Override
    public RequestParams getParams() {
        // attach must be JSON of an ActionAnswerCommentBean whose answer is set. The id of that
        // answer becomes target_id.
        ActionAnswerCommentBean attach = new Gson().fromJson(actionBean.getAttach(), ActionAnswerCommentBean.class);
        RequestParams params = new RequestParams();
        params.put("target_id", attach.getAnswer().getId());
        params.put("content", replyEdit.getText().toString());
        return params;
    }

    @Override
    public String getInterfaceKey() {
        return "qa/answer/comment/reply";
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
