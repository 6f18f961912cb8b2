/*
 * Contract for download file storage: finding root and default directories, resolving, renaming
 * and completing files, and copying a stream to a path.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;


public interface DownloadStorage {
    File getCompletedFile(File apkPath);

    File getRootDir(Context context);

    File getFile(String path);

    boolean renameFile(String oldPath, String newPath);

    @Deprecated
    String getDownloadPath(Context context, String url, String fileName);


    String getDefaultDir(Context context);

    void saveFile(Context context, String url, String fileName);

    void writeStream(InputStream input, String path) throws IOException;


    /**
     * Interface fields are implicitly public static final, so this path is a constant even without
     * the final modifier.
     */
    static  String DEFAULT_SDCARD_PATH = "/mnt/sdcard";

    static final String DOWNLOAD_DIR = "/bddownload/";

    static final int BUFFER_SIZE = 1024;


}
