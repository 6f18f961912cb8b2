package unnamed;

/**
 * What DownloadConfig.createDownloader makes.
 */
public interface Downloader {
}
