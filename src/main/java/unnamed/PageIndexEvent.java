/*
 * Carries a list of content items together with the page index they belong to; the fields are
 * public, so the getters only mirror them.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import java.util.List;

public class PageIndexEvent {

    public List<ContentAllTypeListBean.DataBean> data;
    public int page;

    public PageIndexEvent(List<ContentAllTypeListBean.DataBean> data, int page) {
        this.data = data;
        this.page = page;
    }

    public List<ContentAllTypeListBean.DataBean> getData() {
        return data;
    }

    public int getPage() {
        return page;
    }
}
