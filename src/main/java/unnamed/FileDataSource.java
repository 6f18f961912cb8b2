/*
 * Adapts a read-only RandomAccessFile to SeekableReader, passing length, read, seek and close
 * straight through to the file, which is opened in the constructor and stays open until close.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource implements SeekableReader {
    public final RandomAccessFile file;

    public FileDataSource(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
    }

    @Override
    public long length() throws IOException {
        return this.file.length();
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    @Override
    public int read(byte[] bytes, int offset, int bytesToRead) throws IOException {
        return this.file.read(bytes, offset, bytesToRead);
    }

    @Override
    public void seek(long position, long totalLength) throws IOException {
        // totalLength is ignored; position alone sets the file pointer.
        this.file.seek(position);
    }
}
