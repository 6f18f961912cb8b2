package unnamed;

/**
 * What DownloadConfig.createDownloader makes a Downloader with.
 */
public class DownloadOptions {
}
