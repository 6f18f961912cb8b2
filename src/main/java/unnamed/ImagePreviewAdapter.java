/*
 * Preview pager whose pages are BigImageViews: strings starting with a slash load as local files,
 * anything else is parsed as a URI, and a tap on a picture calls the shared back-click listener in
 * PopupManager.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.adapter.pager.preview.CommonPicPreviewPagerAdapter;

import java.io.File;
import java.util.List;

/**
 * Full-screen preview of images picked into the answer editor (local paths or URLs); a tap on a
 * page closes the preview.
 */
public class ImagePreviewAdapter extends CommonPicPreviewPagerAdapter {

    public Activity activity;

    public ImagePreviewAdapter(Activity activity, Context context, List<String> items) {
        super(context, items);
        this.activity = activity;
        setOnPicClickListener(v -> PopupManager.dismissListener.onBackClick());
    }

    @Override
    public void bindView(ViewGroup container, int position, View convertView) {
        String path = getItem(position);
        // A path such as /sdcard/a.jpg becomes a file URI; a content or http string is parsed as
        // is.
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        ((BigImageView) convertView).showImage(uri);
        container.addView(convertView);
    }
}
