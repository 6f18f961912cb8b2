/*
 * Opens share boards and bottom popups on the current activity. Most entry points resolve
 * BaseActivity.getCurrentActivity() and return silently when it is null. Share content is built as
 * a UMWeb or UMImage and passed to a ShareAction limited to the same four platforms. Shares that
 * pay a reward attach a RewardListener; on success it sends the given reward request for a
 * logged-in user, may store the returned coin count and shows the server's message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.share.ShareGetCoinBean;
import com.zaltevex.corelibrary.http.share.ContentShareGetCoinProtocol;
import com.zaltevex.corelibrary.http.share.ShareGetCoinProtocol;

/**
 * 分享面板：底部弹窗，以及经 QQ、QQ空间、微信、朋友圈分享网页、图片和文字；分享成功后领取分享奖励。
 */
public class PopupUtil {

    /**
     * Puts the popup's views into the container it is given.
     */
    public interface ContentFiller {
        void fill(ViewGroup container);
    }

    public static void showPopup(ContentFiller filler) {
        // Uses the current activity, which may be null; the overload below then shows nothing.
        showPopup(filler, BaseActivity.getCurrentActivity());
    }

    /**
     * Shows the filled content at the bottom of the activity; a tap outside closes it.
     */
    public static void showPopup(ContentFiller filler, Activity activity) {
        // A null or finishing activity has no live window to attach to, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout container = new FrameLayout(activity);
        container.setBackgroundColor(ResourceUtils.getColor(R.color.bg_white));
        // The filler adds its views to the white container before the popup is built around it.
        filler.fill(container);
        // Full width and content height; the last argument makes the popup focusable, so it takes
        // touches and the back key.
        PopupWindow popup = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable lets outside touches and back dismiss the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the share board for a web page; description and image may be null.
     */
    public static void share(String url, String title, String imageUrl, String description) {
        // No listener is passed, so this share pays no reward.
        openBoard(createWeb(url, title, imageUrl, description), null);
    }

    /**
     * Share asked by a web page: title and text, no image.
     */
    public static void share(String title, String content, String url) {
        // The argument order differs from the four-argument overload: url comes last here, and
        // content becomes the description.
        share(url, title, null, content);
    }

    public static void showImage(String url) {
        // Delegates to ShareImageUtils with the current activity, which may be null.
        ShareImageUtils.shareImage(url, BaseActivity.getCurrentActivity());
    }

    public static void shareToQq(Activity activity, String text) {
        // Shares plain text straight to QQ without opening the board.
        new ShareAction(activity).withText(text).setPlatform(SHARE_MEDIA.QQ).share();
    }

    /**
     * Shares a content; a logged-in user gets the content's share reward.
     */
    public static void showSharePopup(ContentDetailBean detail) {
        ContentDetailBean.NewsBean news = detail.getNews();
        // A missing cover leaves the share without a thumbnail, because createWeb skips a null
        // image URL.
        String cover = news.getCover() == null ? null : news.getCover().getUrl();
        // The reward request sends type "news" with the news id; updateCoin is true, so the stored
        // coin count is replaced.
        openBoard(createWeb(news.getShare_url(), news.getTitle(), cover, news.getSlug()), new RewardListener(new ContentShareGetCoinProtocol() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("type", "news");
                params.put("item_id", news.getId());
                return params;
            }
        }, true));
    }

    /**
     * 分享得金币：分享应用，成功后领取金币。
     */
    public static void showSharePopup() {
        Activity activity = BaseActivity.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Shares only the app's name as text; the reward request is ShareGetCoinProtocol with its
        // own params.
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(ResourceUtils.getString(R.string.app_name))
                .setCallback(new RewardListener(new ShareGetCoinProtocol(), true))
                .open();
    }

    /**
     * Shares a lucky gift's picture. The first share pays coins; later shares pay keys, so the coin
     * count is kept when shared is true.
     */
    public static void shareContent(Context context, String picUrl, String libaoId, boolean shared) {
        // Falls back to the current activity when the context is not an Activity, for example an
        // application context.
        Activity activity = context instanceof Activity ? (Activity) context : BaseActivity.getCurrentActivity();
        if (activity == null) {
            return;
        }
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(new UMImage(activity, picUrl))
                .setCallback(new RewardListener(new ContentShareGetCoinProtocol() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        // Type "libao" with the gift id selects the reward for this particular
                        // gift.
                        params.put("type", "libao");
                        params.put("item_id", libaoId);
                        return params;
                    }
                }, !shared))
                .open();
    }

    public static UMWeb createWeb(String url, String title, String imageUrl, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A blank or null image URL gets no thumbnail; the description is set even when it is
        // null.
        if (!StringFormatter.isBlankOrNull(imageUrl)) {
            web.setThumb(new UMImage(ResourceUtils.getAppContext(), imageUrl));
        }
        return web;
    }

    public static void openBoard(UMWeb web, UMShareListener listener) {
        // Returns silently without a current activity, so the listener is never called.
        Activity activity = BaseActivity.getCurrentActivity();
        if (activity == null) {
            return;
        }
        new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(listener)
                .open();
    }

    /**
     * After a successful share, a logged-in user asks for the reward; the coin count in the answer
     * replaces the stored one when updateCoin is set.
     */
    public static class RewardListener implements UMShareListener {
        /**
         * The same request object is sent each time a share through this listener succeeds.
         */
        public final JsonRequest<RequestResult<ShareGetCoinBean>> request;
        public final boolean updateCoin;

        public RewardListener(JsonRequest<RequestResult<ShareGetCoinBean>> request, boolean updateCoin) {
            this.request = request;
            this.updateCoin = updateCoin;
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
            // When no user is logged in, the share still counts but no reward is requested.
            if (!UserSession.isLoggedIn(ResourceUtils.getAppContext())) {
                return;
            }
            RequestManager.getInstance().execute(new RequestTask<>(request, new RequestResultCallback<ShareGetCoinBean>() {
                @Override
                public void handleData(RequestResult<ShareGetCoinBean> result) {
                    // The coin is written only when updateCoin is set and both the data and its
                    // currency are present.
                    if (updateCoin && result.getD() != null && result.getD().getCurrency() != null) {
                        UserSession.setCoin(ResourceUtils.getAppContext(), result.getD().getCurrency().getCoin());
                    }
                    // The server's message is shown for every handled reply, whether or not coins
                    // were stored.
                    ToastUtils.showMessage(result.getM());
                }
            }));
        }

        /**
         * Start, error and cancel are ignored; only a successful share leads to a reward request.
         */
        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
        }
    }
}
