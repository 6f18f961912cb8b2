/*
 * Runs after a content list like toggle succeeds. It flips the item's state, stores the count from
 * the reply and redraws the captured row through the adapter.
 */
package unnamed;

import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;

/**
 * Flips the list item's like state, takes the count from the reply and redraws its row.
 */
public class SupportResultHandler extends RequestResultCallback<ContentSupportBean> {
    public final BaseContentListHolder holder;
    public final ContentAllTypeListBean.DataBean item;
    public final BaseListAdapter adapter;
    public final int index;

    public SupportResultHandler(BaseContentListHolder holder, ContentAllTypeListBean.DataBean item, BaseListAdapter adapter, int index) {
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onData(ContentSupportBean data) {
        // Flips between 0 and 1 in the same way as the collection callback: 0 becomes 1 and 1
        // becomes 0.
        item.setIs_support((item.getIs_support() + 1) % 2);
        item.setSupport_count(data.getSupport_count());
        // The captured index is rebound, so the row shows the new count from the bean.
        adapter.notifyItemChanged(index);
    }
}
