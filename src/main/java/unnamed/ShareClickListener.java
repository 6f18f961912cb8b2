/*
 * On click, shares the stored image to the WEIXIN platform through the share library, then reports
 * a "share" action for the activity's current bean with ContentChannelRequest.TYPE_CODE_26.
 */
package unnamed;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.WallpaperViewPageActivity;

public class ShareClickListener implements View.OnClickListener{

    public final WallpaperViewPageActivity activity;
    public final UMImage image;

    public ShareClickListener(WallpaperViewPageActivity activity, UMImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View view) {

        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入分享平台
                .withMedia(image)//传入分享内容-图片
                .share();

        // The report is sent once share() returns, and no share callback is set here, so it does
        // not depend on the share's outcome.
        ActionReporter.reportAction(WallpaperViewPageActivity.getCurrentBean(activity).getId(), "share", ContentChannelRequest.TYPE_CODE_26);
    }
}
