// Stand-in for the Yilan video SDK feed listener (not served by any registry).
package com.yilan.sdk.ui.custom;

import android.view.View;

import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.MediaList;

public interface CustomListener {
    void onSuccess(int index, MediaList mediaList);

    void onError(int index, Throwable throwable);

    void noData(int index);

    void onShow(View view, MediaInfo mediaInfo);

    void onClick(View view, MediaInfo mediaInfo);
}
