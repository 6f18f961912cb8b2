/*
 * Holds a download's app size, expiry timestamp, package name and installed flag, filled in from a
 * builder. Callers chain the builder setters and call build, and the constructor copies each
 * builder field once. Later changes to the builder do not reach an instance that is already built.
 */
package unnamed;

public class DownloadInfo2 {

    public long appSize;
    public long expireTimestamp;
    public String packageName;
    public boolean installed;


    /**
     * A chainable builder: every setter returns the builder itself. Any field that is not set
     * stays at its Java default: 0 for the numbers, null for the package name and false for
     * installed.
     */
    public static class DownloadInfoBuilder {

        public long appSize;
        public long expireTimestamp;
        public String packageName;
        public boolean installed;

        public DownloadInfoBuilder setAppSize(long appSize) {
            this.appSize = appSize;
            return this;
        }

        public DownloadInfoBuilder setExpireTimestamp(long expireTimestamp) {
            this.expireTimestamp = expireTimestamp;
            return this;
        }

        public DownloadInfoBuilder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public DownloadInfoBuilder setInstalled(boolean installed) {
            this.installed = installed;
            return this;
        }

        public DownloadInfo2 build() {
            return new DownloadInfo2(this);
        }

    }

    /**
     * The constructor reads the builder's fields directly, so it can also be called without
     * build().
     */
    public DownloadInfo2(DownloadInfoBuilder builder) {
        this.appSize = builder.appSize;
        this.expireTimestamp = builder.expireTimestamp;
        this.packageName = builder.packageName;
        this.installed = builder.installed;
    }

    public long getAppSize() {
        return appSize;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public String getPackageName() {
        return packageName;
    }


    public boolean isInstalled() {
        return installed;
    }

}
