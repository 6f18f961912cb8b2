/*
 * Publishes a moment to "moment/publish" with method code 1. It attaches one file per path that
 * getSelectedPaths returns. getFileParamsName and getFiles each call getSelectedPaths, so it must
 * return the same paths in the same order each time; otherwise names and files would not pair up.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.moment.MomentBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MomentCommitRequest extends JsonRequest<RequestResult<MomentBean>> {

    public abstract ArrayList<String> getSelectedPaths();

    @Override
    public String[] getFileParamsName() {
        String[] names = new String[getSelectedPaths().size()];
        for (int i = 0; i < names.length; i++) {
            // Names are images[0], images[1] and so on; an empty selection gives no file parts.
            names[i] = "images[" + i + "]";
        }
        return names;
    }

    @Override
    public List<File> getFiles() {
        List<File> files = new ArrayList<>();
        // Files keep the order of the paths, so the file at index i goes under images[i].
        for (String path : getSelectedPaths()) {
            files.add(new File(path));
        }
        return files;
    }

    @Override
    public String getInterfaceKey() {
        return "moment/publish";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<MomentBean> parseJson(String json) {
        return new Gson().fromJson(json, new TypeToken<RequestResult<MomentBean>>() {
        }.getType());
    }
}
