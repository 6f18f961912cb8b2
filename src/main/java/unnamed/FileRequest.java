/*
 * Posts to "content/report" with method code 1, leaving params, files and parsing to the base
 * class.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;

/**
 * Content report; callers give the params and the picture files.
 */
public class FileRequest extends JsonRequest<RequestResult<Object>> {

    @Override
    public String getInterfaceKey() {
        return "content/report";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }
}
