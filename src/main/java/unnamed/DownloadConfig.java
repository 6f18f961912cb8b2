/*
 * Declares a download configuration contract: numeric tuning values, an enabled flag and channel,
 * builders for ad views and downloaders, scoring of a value by key, and a URI filter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public interface DownloadConfig {
   double getThreshold();

   Boolean getEnabledFlag();

   double getTimeout();

   String getChannel();

   void setEnabledFlag(Boolean enabled);

   AdVideoView createRequest(AdVideoParams params, HashMap<String, String> extras);

   AdInfo getSettings();

   Downloader createDownloader(Context context, DownloadOptions options);

   double computeScore(double value, String key);

   boolean accepts(Uri uri);
}
