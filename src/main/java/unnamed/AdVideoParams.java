package unnamed;

/**
 * What DownloadConfig.createRequest makes an AdVideoView from.
 */
public class AdVideoParams {
}
