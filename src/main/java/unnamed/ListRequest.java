/*
 * Requests one page of the content list with a GET to content/list. It sends page and pagesize on
 * top of the base params.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

/**
 * Paged content list; callers add the channel params to these.
 */
public class ListRequest extends JsonRequest<RequestResult<ContentAllTypeListBean>> {

    @Override
    public String getInterfaceKey() {
        return "content/list";
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = super.getParams();
        // loadData sets mCurrent before getParams runs, so loadData(3, …) with the default size
        // sends page=3&pagesize=10.
        params.put("page", String.valueOf(getCurrent()));
        params.put("pagesize", String.valueOf(mPageSize));
        return params;
    }
}
