/*
 * Extends the base class's params instead of replacing them, adding page and page size, so any
 * params JsonRequest already sets are sent as well.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.QuestionListBean;

import java.util.List;

/**
 * Paged question list; subclasses name the key.
 */
public abstract class BaseInterfaceRequest extends JsonRequest<RequestResult<List<QuestionListBean>>> {

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(mPageSize));
        return params;
    }
}
