/*
 * Builds a cache file name from the hash of the uri plus its short extension.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Generates file name according to src uri.
 */
public class ExtensionFileNameGenerator implements TokenGenerator {

  public static final int EXTENSION_LENGTH_LIMIT = 4;

  private String extractExtension(String uri) {
    final int i = uri.lastIndexOf('.');
    final int s = uri.lastIndexOf('/');
    final String ext;
    // Keeps an extension of at most 4 characters after the last slash. Example: "a/b.jpeg" has i=3
    // and length 8, and 3+6 > 8 gives "jpeg", while "a/b.webpx" gives "".
    if (i != -1 && i > s && (i + 2 + EXTENSION_LENGTH_LIMIT) > uri.length()) {
      ext = uri.substring(i + 1, uri.length());
    } else {
      ext = "";
    }

    return ext;
  }

  @Override public String generate(String uri) {
    final String ext = extractExtension(uri);
    final String token = UrlHashing.hash(uri);

    return TextUtils.isEmpty(ext) ? token : token + "." + ext;
  }
}
