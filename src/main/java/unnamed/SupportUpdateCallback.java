/*
 * Applies a successful support request to one list item: it flips the item's support flag, takes
 * the support count from the response and redraws that row. The position is fixed when the
 * callback is created.
 */
package unnamed;

import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.adapter.WallpaperAndEmojiItemListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;

public class SupportUpdateCallback extends RequestResultCallback<ContentSupportBean> {
    public final WallpaperAndEmojiItemListAdapter adapter;

    public final ContentAllTypeListBean.DataBean bean;
    public final int position;


    public SupportUpdateCallback(WallpaperAndEmojiItemListAdapter adapter, ContentAllTypeListBean.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }


    @Override
    public void onData(ContentSupportBean data) {
        // Toggle the support state between 0 and 1
        bean.setIs_support((bean.getIs_support() + 1) % 2);
        // The count comes from the server response rather than being adjusted locally, so it
        // matches the server's value.
        bean.setSupport_count(data.getSupport_count());
        adapter.notifyItemChanged(position);
    }
}
