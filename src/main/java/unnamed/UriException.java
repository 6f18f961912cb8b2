/*
 * ParserException that also carries the Uri given by the thrower.
 */
package unnamed;

import android.net.Uri;
import com.google.android.exoplayer2.ParserException;

public class UriException extends ParserException {
    public final Uri uri;

    public UriException(String message, Uri uri) {
        super(message);
        this.uri = uri;
    }
}
