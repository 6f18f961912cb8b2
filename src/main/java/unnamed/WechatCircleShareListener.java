/*
 * Click listener that shares one UMImage to the WeChat Moments target through ShareImageUtils,
 * from the activity it was given. The constructor that takes an ImagePreviewController uses
 * whichever activity BaseActivity reports as current at construction time.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.activities.base.BaseActivity;

public class WechatCircleShareListener implements View.OnClickListener {

    public final Activity activity;
    public final UMImage image;

    public WechatCircleShareListener(Activity activity, UMImage image) {
        this.activity = activity;
        this.image = image;
    }

    /**
     * From the image preview, which is shown over the current activity.
     */
    public WechatCircleShareListener(ImagePreviewController controller, UMImage image) {
        // The activity is looked up once, when the listener is built, and not again at click time.
        this(BaseActivity.getCurrentActivity(), image);
    }

    @Override
    public void onClick(View view) {
        ShareImageUtils.share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, image);
    }
}
