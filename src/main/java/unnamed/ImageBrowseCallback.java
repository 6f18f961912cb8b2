/*
 * Preview pager over a photo collection's ImageListBean items; each page's key is the item's id
 * and its image the item's url, both read through the base adapter's getItem.
 */
package unnamed;

import android.content.Context;

import com.zaltevex.corelibrary.adapter.content.ContentPhotoCollectionDetailAdapter;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.util.List;

/**
 * Full-screen pages of a photo collection's images, keyed by image id.
 */
public class ImageBrowseCallback extends BaseImagesPreviewPagerAdapter<ImageListBean> {
    public final ContentPhotoCollectionDetailAdapter listAdapter;

    public ImageBrowseCallback(ContentPhotoCollectionDetailAdapter listAdapter, Context context, List<ImageListBean> items) {
        super(context, items);
        this.listAdapter = listAdapter;
    }

    @Override
    public String getItemKey(int position) {
        // Items sharing an id get the same key.
        return getItem(position).getId();
    }

    @Override
    public String getImageUrl(int position) {
        return getItem(position).getUrl();
    }
}
