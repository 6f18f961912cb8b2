/*
 * Builds and recognises android.resource URIs, and opens a model string that has that prefix as a
 * content data source by parsing it as a Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceUriLoader extends UriModel {

    public static final String RESOURCE_SCHEME = "android.resource://";

    @NonNull
    public static String resourceUri(@NonNull String packageName, int resourceId) {
        return RESOURCE_SCHEME + packageName + "/" + String.valueOf(resourceId);
    }

    @NonNull
    public static String resourceUriWithPath(@NonNull String packageName, @NonNull String className, @NonNull String resourceName) {
        return RESOURCE_SCHEME + packageName + "/" + className + "/" + resourceName;
    }

    @NonNull
    @Override
    public DataSource getDataSource(@NonNull Context context, @NonNull String model, @Nullable DownloadResult downloadResult) {
        return new ContentDataSource(context, Uri.parse(model));
    }

    @Override
    public boolean match(@NonNull String model) {
        // A plain prefix test; a null or empty model returns false without throwing.
        return !TextUtils.isEmpty(model) && model.startsWith(RESOURCE_SCHEME);
    }
}
