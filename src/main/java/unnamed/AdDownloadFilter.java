/*
 * Lets a caller decide, for an ad model at a given list position, whether its download is
 * intercepted.
 */
package unnamed;

public interface AdDownloadFilter {

    boolean shouldInterceptDownload(com.ss.android.downloadad.api.a.b downloadModel, int position, DownloadAdModel downloadAdModel);
}
