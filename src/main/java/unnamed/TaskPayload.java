package unnamed;

/**
 * The data a DownloadTask carries.
 */
public interface TaskPayload {
}
