// Stand-in for the Yilan video SDK video list (not served by any registry).
package com.yilan.sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class MediaList {
    public List<MediaInfo> data = new ArrayList<>();

    public List<MediaInfo> getData() {
        return data;
    }
}
