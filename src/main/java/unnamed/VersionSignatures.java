/*
 * Produces a Glide cache signature from the app's version code and caches one per package name in
 * a concurrent map. On a miss, getSignature builds a candidate and keeps whichever key putIfAbsent
 * stored first, so concurrent callers share one key. If the package info can't be read, a random
 * UUID is used instead; it stays cached until clearCache runs or the process ends.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Helper class to get version signatures, cached per package.
 */
public final class VersionSignatures {
  public static final String KEY = "AppVersionSignature";
  public static final ConcurrentMap<String, Key> SIGNATURE_CACHE =
      new ConcurrentHashMap<>();

  @Nullable
  public static PackageInfo getPackageInfo(@NonNull Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      StringBuilder message = new StringBuilder("Cannot resolve info for");
      message.append(context.getPackageName());
      message.toString();
      return null;
    }
  }

  @NonNull
  public static String getVersionString(@Nullable PackageInfo packageInfo) {
    // Version code 42 gives the string "42"; with no package info, each call gives a new UUID
    // string.
    return packageInfo != null ? String.valueOf(packageInfo.versionCode)
        : UUID.randomUUID().toString();
  }

  @NonNull
  public static Key getSignature(@NonNull Context context) {
    String packageName = context.getPackageName();
    Key result = SIGNATURE_CACHE.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // If another thread stored a key first, that key is returned and the local one is discarded.
      Key currentResult = SIGNATURE_CACHE.putIfAbsent(packageName, result);
      result = currentResult != null ? currentResult : result;
    }
    return result;
  }

  @NonNull
  public static Key createSignature(@NonNull Context context) {
    final PackageInfo packageInfo = getPackageInfo(context);
    final String versionCode = getVersionString(packageInfo);
    return new ObjectKey(versionCode);
  }

  /** Clears the cached signatures for each package. */
  @VisibleForTesting
  public static void clearCache() {
    SIGNATURE_CACHE.clear();
  }
}
