/*
 * Publishes an answer built from the live state of an AnswerPublishActivity. The key comes from
 * the activity, and getParams gathers the editor's text, the question id from the activity's
 * intent and the uploaded media as JSON, all at the moment params are built.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.activities.qa.AnswerPublishActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.UploadMediaBean;
import com.zaltevex.corelibrary.ui.richtext.RichTextEditor;

/**
 * 发布回答，接口 key 取自 AnswerPublishActivity。
 */
public class AnswerPublishRequest extends JsonRequest<RequestResult<Object>> {

    public AnswerPublishActivity activity;
    public UploadMediaBean media;

    public AnswerPublishRequest(AnswerPublishActivity activity, UploadMediaBean media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public String getInterfaceKey() {
        return AnswerPublishActivity.publishKeyOf(activity);
    }

    @Override
    public RequestParams getParams() {
        StringBuilder content = new StringBuilder();
        // Only items that have text count, and they are joined with no separator. Items "ab", one
        // without text and "cd" give "abcd".
        for (RichTextEditor.EditData item : activity.rtEditor.buildEditData()) {
            if (item.text != null) {
                content.append(item.text);
            }
        }
        RequestParams params = new RequestParams();
        params.put("content", content.toString());
        params.put("question_id", activity.getIntent().getStringExtra("questionId"));
        // If media is null, Gson writes it as the string null.
        params.put("media", new Gson().toJson(media));
        return params;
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
