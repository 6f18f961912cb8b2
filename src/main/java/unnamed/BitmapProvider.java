package unnamed;

/**
 * Gives the bitmap of a ReportTask.
 */
public interface BitmapProvider {
}
