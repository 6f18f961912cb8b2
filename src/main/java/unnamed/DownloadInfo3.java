/*
 * Holds the state of one download (install status, task id, progress, package, URL and an extra
 * JSON object) in public fields, with setters that return this so calls can be chained. The two
 * status checks compare installStatus against the static codes, and toJson writes out a subset of
 * the fields.
 */
package unnamed;

import org.json.JSONObject;

/**
 * download
 */
public class DownloadInfo3 {

    /**
     * Read from STATUS_DEFAULT when each instance is created; that field has no initialiser, so it
     * is 0 unless changed.
     */
    public int installStatus = STATUS_DEFAULT;
    public static int STATUS_DEFAULT;
    public static int STATUS_INSTALLING = 0x1;
    public static int STATUS_INSTALLED = 0x2;


    public long downloadTaskId = 0;
    public JSONObject extraObject = null;
    public int progress = 0;
    public String packageName = "";
    public String downloadUrl = "";


    public DownloadInfo3 setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
        return this;
    }

    public DownloadInfo3 setDownloadTaskId(long downloadTaskId) {
        this.downloadTaskId = downloadTaskId;
        return this;
    }

    public DownloadInfo3 setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public DownloadInfo3 setExtraObject(JSONObject extraObject) {
        this.extraObject = extraObject;
        return this;
    }

    public DownloadInfo3 setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public DownloadInfo3 setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public boolean isInstalling() {
        return installStatus == STATUS_INSTALLING;
    }

    public boolean isInstalled() {
        return installStatus == STATUS_INSTALLED;
    }

    public long getDownloadTaskId() {
        return downloadTaskId;
    }

    public JSONObject getExtraObject() {
        return extraObject;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Only install status, task id and extra object are written, leaving out progress, package
     * name and URL; a null extraObject drops its key, because JSONObject.put removes a name mapped
     * to null.
     */
    public JSONObject toJson() {
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("mInstallStatus", installStatus);
            jObject.put("mDownloadTaskId", downloadTaskId);
            jObject.put("mDownloadExtraObject", extraObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
