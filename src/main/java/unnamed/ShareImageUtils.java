/*
 * Wraps the Umeng ShareAction. The shareImage overloads turn a url or a bitmap into a UMImage and
 * open a share board limited to four platforms, where the user picks one. share skips the board,
 * posts straight to a given platform, and then reports a share action for the wallpaper or emoji
 * that the activity is showing.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiPacketListActivity2;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.EmojiViewPageActivity;
import com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity.WallpaperViewPageActivity;

/**
 * Shares an image to QQ, Qzone, WeChat and WeChat moments.
 */
public class ShareImageUtils {

    /**
     * Wraps the url in a UMImage and hands it to the board overload. The image is fetched by
     * Umeng, not here.
     */
    public static void shareImage(String url, Activity activity) {
        shareImage(activity, new UMImage(activity, url));
    }

    /**
     * Opens the share board for a bitmap, such as a level card. The flag is not used here.
     */
    public static void shareImage(Activity activity, Bitmap bitmap, boolean flag) {
        shareImage(activity, new UMImage(activity, bitmap));
    }

    public static void shareImage(Activity activity, UMImage image) {
        // setDisplayList limits the board to these four entries. open only shows the board, and
        // the user's choice does the sharing.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(image)
                .open();
    }

    /**
     * Shares the image to one platform and reports the share of the wallpaper or emoji shown.
     */
    public static void share(Activity activity, SHARE_MEDIA platform, UMImage image) {
        // A null activity returns before anything is shared or reported.
        if (activity == null) {
            return;
        }
        // No share callback is set, so the report below runs as soon as share() returns and does
        // not wait for the platform's result.
        new ShareAction(activity).setPlatform(platform).withMedia(image).share();
        // The checks run in order. Wallpapers report TYPE_CODE_26 and every emoji screen reports
        // TYPE_CODE_27. An activity of any other type shares without a report.
        if (activity instanceof WallpaperViewPageActivity) {
            ActionReporter.reportAction(WallpaperViewPageActivity.getCurrentBean((WallpaperViewPageActivity) activity).getId(), "share", ContentChannelRequest.TYPE_CODE_26);
        } else if (activity instanceof EmojiPacketListActivity) {
            ActionReporter.reportAction(((EmojiPacketListActivity) activity).summary.getId(), "share", ContentChannelRequest.TYPE_CODE_27);
        } else if (activity instanceof EmojiPacketListActivity2) {
            ActionReporter.reportAction(((EmojiPacketListActivity2) activity).summary.getId(), "share", ContentChannelRequest.TYPE_CODE_27);
        } else if (activity instanceof EmojiViewPageActivity) {
            ActionReporter.reportAction(((EmojiViewPageActivity) activity).currentImage.getId(), "share", ContentChannelRequest.TYPE_CODE_27);
        }
    }
}
