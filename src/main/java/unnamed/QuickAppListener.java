/*
 * Receives two boolean results, one from a download check and one from an open check.
 */
package unnamed;

public interface QuickAppListener {
    void onDownloadCheckResult(boolean result);

    void onOpenCheckResult(boolean result);
}
