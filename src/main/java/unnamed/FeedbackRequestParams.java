/*
 * Sends user feedback to "app/feedback" with method code 1: the text fields go into the base
 * params and each picture becomes a file part. Subclasses give the image paths twice, as a list
 * for the files and as an array for the part names, so both must hold the same paths in the same
 * order.
 */
package unnamed;

import android.content.Context;

import com.zaltevex.corelibrary.bean.RequestResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * User feedback with optional pictures; callers supply the fields.
 */
public abstract class FeedbackRequestParams extends JsonRequest<RequestResult<Object>> {

    public abstract String getContact();

    public abstract String getContent();

    public abstract Context getContext();

    public abstract String getFeedbackType();

    public abstract ArrayList<String> getImagePaths();

    public abstract String[] getImagePathArray();

    @Override
    public String getInterfaceKey() {
        return "app/feedback";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("contact", getContact());
        params.put("content", getContent());
        params.put("type", getFeedbackType());
        return params;
    }

    @Override
    public String[] getFileParamsName() {
        // Names are counted from the array, e.g. two pictures give pics[0] and pics[1], matched by
        // position to the files.
        String[] names = new String[getImagePathArray().length];
        for (int i = 0; i < names.length; i++) {
            names[i] = "pics[" + i + "]";
        }
        return names;
    }

    @Override
    public List<File> getFiles() {
        return FileUtils.toFiles(getImagePaths());
    }
}
