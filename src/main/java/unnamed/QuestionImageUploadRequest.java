/*
 * Uploads the images picked in a QuestionPublishActivity to qa/image/upload as files, with the
 * reply parsed into a list of QAUploadBean. Both file methods read activity.snplImages.getData()
 * when they are called. The name array and the file list therefore line up by index only if the
 * picked images do not change between the two calls.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QAUploadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QuestionImageUploadRequest extends JsonRequest<RequestResult<List<QAUploadBean>>> {

    public QuestionPublishActivity activity;

    public QuestionImageUploadRequest(QuestionPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public String[] getFileParamsName() {
        String[] names = new String[activity.snplImages.getData().size()];
        for (int i = 0; i < names.length; i++) {
            // Names run images[0], images[1] and so on, so three picked images give three indexed
            // fields.
            names[i] = "images[" + i + "]";
        }
        return names;
    }

    @Override
    public List<File> getFiles() {
        List<File> files = new ArrayList<>();
        for (String path : activity.snplImages.getData()) {
            // Each entry is used as a local file path, and no check that the file exists is made
            // here.
            files.add(new File(path));
        }
        return files;
    }

    @Override
    public String getInterfaceKey() {
        return "qa/image/upload";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<List<QAUploadBean>> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<List<QAUploadBean>>>() {
        }.getType());
    }
}
