package unnamed;

import android.net.Uri;

/**
 * Input parse error that keeps the Uri it concerns for callers.
 */
public class UriException extends InputParseException {
    public final Uri uri;

    public UriException(String message, Uri uri) {
        super(message);
        this.uri = uri;
    }
}
