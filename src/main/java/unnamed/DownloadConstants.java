/*
 * Holds fixed build and download settings, with NO_VALUE as a -1 marker and debug output switched
 * off.
 */
package unnamed;

public final class DownloadConstants {
    public static final boolean DEBUG=false;
    public static final int NO_VALUE=-1;
    public static final String PACKAGE_NAME="com.ss.android.downloadad";
    public static final String EMPTY="";
    public static final String BUILD_TYPE="release";
    public static final String MODE="normal";
}
