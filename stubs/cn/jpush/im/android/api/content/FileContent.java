// Stand-in for the JMessage IM file content (not served by any registry): name and size of a local file.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public class FileContent extends MessageContent {
    public final String fileName;
    public final long fileSize;

    public FileContent(File file) {
        this.fileName = file.getName();
        this.fileSize = file.length();
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.file;
    }
}
