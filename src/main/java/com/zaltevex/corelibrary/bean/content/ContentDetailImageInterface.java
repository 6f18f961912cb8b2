/*
 * openImage is marked as a JavascriptInterface method so that page script can call it once this
 * object is added to the WebView. It switches to the Activity's UI thread and builds a preview
 * adapter from the URLs it is given. Then it finds the index of the tapped image and asks
 * PopupManager to show a full-screen pager, unless a picture popup is already showing. The context
 * must be an Activity, because the code casts it for both the thread switch and the popup.
 */
package com.zaltevex.corelibrary.bean.content;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.zaltevex.corelibrary.adapter.pager.preview.BaseImagesPreviewPagerAdapter;
import com.zaltevex.corelibrary.adapter.pager.preview.CommonPicPreviewPagerAdapter;

import java.util.Arrays;

import unnamed.ImagePreviewController;
import unnamed.PopupManager;

/**
 * 描述：点击图片监听事件
 */
public class ContentDetailImageInterface {

    public Context context;
    public WebView wv;
    public BaseImagesPreviewPagerAdapter  picPreviewAdapter; //图片预览适配器
    public String[] imageUrls;

    public ContentDetailImageInterface(Context context, String[] imageUrls, WebView wv) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.wv = wv;
    }

    /**
     * Leaves imageUrls null. openImage uses only its own imgUrls argument.
     */
    public ContentDetailImageInterface(Context context,  WebView wv) {
        this.context = context;
        this.wv = wv;
    }

    /**
     *
     * @param url 当前点击的url
     * @param imgUrls 集合url
     */
    @JavascriptInterface
    public void openImage(String url,String [] imgUrls){
        ((Activity)context).runOnUiThread(() -> {
                    // Builds a new adapter from the passed array on every call.
                    picPreviewAdapter = new CommonPicPreviewPagerAdapter(context, Arrays.asList(imgUrls));
                    // 取最后一个与当前 url 相同的位置，找不到时为 0
                    int position = 0;
                    // For imgUrls [a, b, a] and url a, position is set at index 0 and again at
                    // index 2, so it ends at 2.
                    for (int index = 0; index < imgUrls.length; index++) {
                        if(imgUrls[index].equals(url)){
                            position = index;
                        }
                    }

                    // Skips showing when a full-screen picture popup is already up, so repeated
                    // taps do not stack previews.
                    if (!PopupManager.isFullScreenPicShowing()) {

                        ImagePreviewController.PreviewConfig previewConfig = new ImagePreviewController.PreviewConfig()
                                .setCurrentPosition(position);

                        PopupManager.showPagerWithListener((Activity) context, wv, picPreviewAdapter, previewConfig, null, new PopupManager.DismissCallback() {
                            @Override
                            public void onDismiss() {

                                // Drops the adapter reference once the pager closes. A later tap
                                // builds a fresh one.
                                picPreviewAdapter = null;
                            }
                        });
                    }

                }
        );
    }
}
