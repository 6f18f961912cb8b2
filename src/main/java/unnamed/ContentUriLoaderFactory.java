package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ContentUriLoaderFactory extends UriLoaderFactory {

    public static final String CONTENT_URI_PREFIX = "content://";

    @NonNull
    @Override
    public DataFetcher createFetcher(@NonNull Context context, @NonNull final String uri, FetchOptions option) {
        return new ContentDataFetcher(context, Uri.parse(uri));
    }

    @Override
    public boolean canHandle(@NonNull String uri) {
        // Null or empty input is rejected, and the prefix check is case-sensitive.
        return !TextUtils.isEmpty(uri) && uri.startsWith(CONTENT_URI_PREFIX);
    }
}
