/*
 * Builds the question submit to qa/question/publish from the editor's current inputs and the
 * uploaded media, with method code 1 and an untyped RequestResult reply. The activity's fields are
 * read when params are built, so whatever the inputs hold at send time is what goes out.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.UploadMediaBean;

public class QuestionPublishRequest extends JsonRequest<RequestResult<Object>> {

    public QuestionPublishActivity activity;
    public UploadMediaBean media;

    public QuestionPublishRequest(QuestionPublishActivity activity, UploadMediaBean media) {
        this.activity = activity;
        this.media = media;
    }

    @Override
    public String getInterfaceKey() {
        return "qa/question/publish";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        params.put("title", activity.etInputQuestion.getText().toString());
        params.put("content", activity.etInputQuestionDescription.getText().toString());
        // The reward label must contain a colon. The text between the first and second colon
        // becomes the coin value, so "x:20" gives "20", and a label with no colon throws at index
        // 1.
        params.put("coin", activity.tvRewardNum.getText().toString().split(":")[1]);
        // media is sent as a single JSON string made by Gson, not as separate fields.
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
