/*
 * Shows a gift pack's summary card by reusing the feed's item_libao layout and LiBaoItemHolder.
 * createView must run before bindData, since it creates the item holder that bindData uses.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;

/**
 * Summary card of an off-site gift pack on its detail screen: the feed's gift row, without the
 * dislike button since there is no list to remove it from.
 */
public class LiBaoDetailHolder extends ContentHolder<ContentAllTypeListBean.DataBean> {

    public LiBaoItemHolder itemHolder;

    public LiBaoDetailHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.item_libao, null);
        itemHolder = new LiBaoItemHolder(view);
        return view;
    }

    @Override
    public void bindData(ContentAllTypeListBean.DataBean data) {
        itemHolder.bindOutSideLibao(data, getContext(), null, 0);
        // Hidden after the bind call, so nothing that call sets can leave the dislike button
        // shown.
        itemHolder.dislikeIcon.setVisibility(View.GONE);
    }
}
