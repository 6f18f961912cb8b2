/*
 * Runs after a wallpaper or emoji like toggle succeeds. It updates the bean in place and then asks
 * the collection adapter to rebind the captured row.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;
import com.zaltevex.corelibrary.fragment.mycollection.adapter.WallpaperAndEmojiItemListForCollectionAdapter;

/**
 * Flips the item's like state, takes the count from the reply and redraws the row.
 */
public class SupportResultCallback extends RequestResultCallback<ContentSupportBean> {
    public final WallpaperAndEmojiItemListForCollectionAdapter adapter;
    public final ContentAllTypeListBean.DataBean bean;
    public final int position;

    public SupportResultCallback(WallpaperAndEmojiItemListForCollectionAdapter adapter, ContentAllTypeListBean.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onData(ContentSupportBean data) {
        // (x + 1) % 2 maps 0 to 1 and 1 to 0, so the state is flipped without reading the reply.
        // An out-of-range 2 would become 1.
        bean.setIs_support((bean.getIs_support() + 1) % 2);
        bean.setSupport_count(data.getSupport_count());
        // position is the index captured when the callback was built. If the list changed in the
        // meantime, a different row is redrawn.
        adapter.notifyItemChanged(position);
    }
}
