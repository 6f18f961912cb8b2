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

public final class AppVersionSignatures {
  public static final String SIGNATURE_KEY = "AppVersionSignature";

  public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

  /**
   * Returns the {@link PackageInfo} of the package of the given {@link android.content.Context},
   * or null if it cannot be resolved.
   *
   * @param context The {@link android.content.Context} in which to look for the package.
   */
  @Nullable
  public static PackageInfo getPackageInfo2(@NonNull Context context) {
    try {
      // Flags of 0 ask for no optional package details.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
    } catch (PackageManager.NameNotFoundException e) {
      String message = "Cannot resolve info for" + context.getPackageName();
    }
    return null;
  }

  /**
   * Returns the {@link android.content.pm.PackageInfo#versionCode} of the given {@link android.content.pm.PackageInfo}
   * if not null
   * or a random version to invalidate cache if the current version could not be determined.
   */
  @NonNull
  public static String versionOf(@Nullable PackageInfo packageInfo) {
    // A random value means a failed lookup never matches a previously cached version.
    return packageInfo != null
        ? String.valueOf(packageInfo.versionCode)
        : UUID.randomUUID().toString();
  }

  /**
   * Extracts the appropriate {@link Key} for the current
   * package name and version and returns it.
   */
  @NonNull
  public static Key getSignature(@NonNull Context context) {
    String packageName = context.getPackageName();
    // Cached per package name, so the version is read once until clearCache runs.
    Key result = signatureCache.get(packageName);
    if (result == null) {
      result = createSignature(context);
      // putIfAbsent settles a race: if another thread stored a key first, that key wins, so all
      // callers share one signature per package.
      Key alreadyInCache = signatureCache.putIfAbsent(packageName, result);
      if (alreadyInCache != null) {
        result = alreadyInCache;
      }
    }
    return result;
  }

  @NonNull
  public static Key createSignature(@NonNull Context context) {
    PackageInfo packageInfo = getPackageInfo2(context);
    String versionName = versionOf(packageInfo);
    return new ObjectKey(versionName);
  }

  @VisibleForTesting
  public static void clearCache() {
    signatureCache.clear();
  }
}
