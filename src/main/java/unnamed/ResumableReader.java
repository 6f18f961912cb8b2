package unnamed;

/**
 * 可复位类
 */
public interface ResumableReader {
    /**
     * 读数据方法。
     *
     * @param buf 数据缓冲区
     * @return 读到的数据大小
     * @throws ReaderException 读数据出错
     */
    int read(byte[] buf) throws ReaderException;

    /**
     * 打开方法（跳转数据）。
     *
     * @param position 移动位置
     * @throws ReaderException 读数据出错
     */
    void open(long position) throws ReaderException;

    /**
     * 获取数据大小。
     *
     * @return 数据大小
     * @throws ReaderException 读数据出错
     */
    long length() throws ReaderException;

    /**
     * 关闭方法。
     *
     * @throws ReaderException 读数据出错
     */
    void close() throws ReaderException;
}
