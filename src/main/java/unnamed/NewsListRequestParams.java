/*
 * Overrides only getInterfaceKey, so the method code, params and parsing all come from JsonRequest
 * and its callers.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentNewsBean;

import java.util.List;

/**
 * Related news of a content item; callers give the params.
 */
public class NewsListRequestParams extends JsonRequest<RequestResult<List<ContentNewsBean>>> {

    @Override
    public String getInterfaceKey() {
        return "news/related";
    }
}
