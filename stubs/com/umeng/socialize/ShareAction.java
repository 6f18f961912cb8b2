// Stand-in for the Umeng share action (not served by any registry): share() reports start, then the result for the platform asked; open() shows the share board.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoard;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareAction {
    public final Activity activity;
    public final Map<SnsPlatform, SHARE_MEDIA> boardEntries = new LinkedHashMap<>();
    public SHARE_MEDIA platform;
    public UMShareListener listener;
    public ShareBoardlistener boardListener;
    public Object media;
    public String text;
    /** The board open() shows (the code reads it by this name). */
    private ShareBoard l;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA media : platforms) {
            boardEntries.put(new SnsPlatform(media.keyword, media.showWord), media);
        }
        return this;
    }

    /**
     * Ignores both icons, which Umeng's share board shows.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        boardEntries.put(new SnsPlatform(keyword, showWord), null);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        SHARE_MEDIA media = platform;
        // Reports success without sharing anything; Umeng's share() hands the content to the
        // chosen platform's app.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(media);
            if (media == null) {
                listener.onError(null, new IllegalArgumentException("no platform"));
            } else {
                listener.onResult(media);
            }
        });
    }

    public void open() {
        l = new ShareBoard(activity, boardEntries, (snsPlatform, media) -> {
            if (boardListener != null) {
                boardListener.onclick(snsPlatform, media);
            } else if (media != null) {
                setPlatform(media).share();
            }
        });
        l.show(activity);
    }
}
