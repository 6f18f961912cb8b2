// Stand-in for the Pangle download library ad download model (not served by any registry); used only by code nothing in the app reaches.
package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.model.QuickAppModel;
import org.json.JSONObject;
import java.util.List;

public class AdDownloadModel implements DownloadModel {
    public long id;
    public boolean isAd;
    public String logExtra;
    public String downloadUrl;
    public List<String> backupUrls;
    public String packageName;
    public String appName;
    public String appIcon;
    public long expectFileLength;
    public String md5;
    public boolean needWifi;
    public DeepLink deepLink;
    public String startToast;
    public String sdkMonitorScene;
    public JSONObject extra;
    public int funnelType;

    public void setId(long id) {
        this.id = id;
    }

    public void setIsAd(boolean isAd) {
        this.isAd = isAd;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setBackupUrls(List<String> backupUrls) {
        this.backupUrls = backupUrls;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setExpectFileLength(long expectFileLength) {
        this.expectFileLength = expectFileLength;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setNeedWifi(boolean needWifi) {
        this.needWifi = needWifi;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public void setStartToast(String startToast) {
        this.startToast = startToast;
    }

    public void setSdkMonitorScene(String sdkMonitorScene) {
        this.sdkMonitorScene = sdkMonitorScene;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setFunnelType(int funnelType) {
        this.funnelType = funnelType;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    @Override
    public boolean isAd() {
        return isAd;
    }

    @Override
    public String getLogExtra() {
        return logExtra;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public DeepLink getDeepLink() {
        return deepLink;
    }

    @Override
    public JSONObject getExtra() {
        return extra;
    }

    @Override
    public int getFunnelType() {
        return funnelType;
    }

    /**
     * Here and below these give fixed 0 or null, where Pangle's model returns values set on it.
     */
    @Override
    public long getExtraValue() {
        return 0;
    }

    @Override
    public List<String> getClickTrackUrl() {
        return null;
    }

    @Override
    public JSONObject getDownloadSettings() {
        return null;
    }

    @Override
    public QuickAppModel getQuickAppModel() {
        return null;
    }

    /**
     * This builder has no setters and build gives an empty model, unlike Pangle's builder, which
     * sets each field.
     */
    public static class Builder {
        public AdDownloadModel build() {
            return new AdDownloadModel();
        }
    }
}
