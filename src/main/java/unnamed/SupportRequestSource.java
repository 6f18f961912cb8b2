/*
 * KeyedParamsRequest for a content list item. It picks one of two interface keys from the item's
 * current like state and sends the item id as index_id.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;

/**
 * Like or unlike of a content list item, chosen by its current state.
 */
public class SupportRequestSource extends KeyedParamsRequest {
    public final BaseContentListHolder holder;
    public final ContentAllTypeListBean.DataBean item;

    public SupportRequestSource(BaseContentListHolder holder, ContentAllTypeListBean.DataBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public String getInterfaceKey() {
        // is_support 0 selects the first key. Any other value, including one above 1, selects the
        // second.
        return item.getIs_support() == 0 ? "YXBpL25ld3MvbGlzdC9zdXBwb3J0" : "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=";
    }

    @Override
    public RequestParams getParams() {
        // Adds index_id to the parent's parameters instead of replacing them, so any shared values
        // are kept.
        RequestParams params = super.getParams();
        params.put("index_id", item.getId());
        return params;
    }
}
