/*
 * Describes one downloadable ad record. It exposes JSON serialization, the download id, URL and
 * local path, the package name, app name and size, and an expiry timestamp. It also tracks a
 * downloaded flag and when the ad was last shown.
 */
package unnamed;

import org.json.JSONObject;

public interface AdInfo {

    JSONObject toJson();

    long getDownloadId();

    String getPackageName();

    String getDownloadUrl();

    long getExpireTimestamp();

    long getAppSize();

    void setLastShowTime(long lastShowTime);

    void setAppName(String appName);

    void setAppSize(long appSize);

    void setPackageName(String packageName);

    String getAdId();

    void setAdId(String mAdId);

    void setDownloadPath(String downloadPath);

    String getDownloadPath();

    boolean isDownloaded();

    void setDownloaded(boolean downloaded);

    boolean isExpired();

}
