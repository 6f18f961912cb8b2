/*
 * KeyedParamsRequest for a wallpaper or emoji item. It picks its interface key from the bean's
 * like state and sends the bean id as index_id, the same way the content list request does.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Like or unlike of a wallpaper or emoji, chosen by its current state.
 */
public class SupportRequestTask extends KeyedParamsRequest {
    public final RecyclerView.Adapter<?> adapter;
    public final ContentAllTypeListBean.DataBean bean;

    public SupportRequestTask(RecyclerView.Adapter<?> adapter, ContentAllTypeListBean.DataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public String getInterfaceKey() {
        // The key depends on the state when the request is built: 0 selects the first key and
        // anything else selects the second.
        return bean.getIs_support() == 0 ? "YXBpL25ld3MvbGlzdC9zdXBwb3J0" : "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=";
    }

    @Override
    public RequestParams getParams() {
        // Builds on the parent's parameters and adds only index_id.
        RequestParams params = super.getParams();
        params.put("index_id", bean.getId());
        return params;
    }
}
