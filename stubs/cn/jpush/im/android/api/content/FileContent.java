// Stand-in for the JMessage IM file content (not served by any registry): name and size of a local file; a download hands back that file.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;

public class FileContent extends MessageContent {
    public final File file;
    public final String fileName;
    public final long fileSize;

    public FileContent(File file) {
        this.file = file;
        this.fileName = file.getName();
        this.fileSize = file.length();
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Nothing is fetched in this stub: progress goes straight to 1.0 and the local file is handed
     * back.
     */
    public void downloadFile(Message message, DownloadCompletionCallback callback) {
        if (message.downloadProgressCallback != null) {
            message.downloadProgressCallback.onProgressUpdate(1.0);
        }
        if (file.exists()) {
            callback.onComplete(0, "Success", file);
        } else {
            callback.onComplete(-1, "File not found", null);
        }
    }

    @Override
    public ContentType getContentType() {
        return ContentType.file;
    }
}
