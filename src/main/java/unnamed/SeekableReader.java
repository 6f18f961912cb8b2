package unnamed;

import java.io.IOException;

/**
 * 可跳转读取类
 */
public interface SeekableReader {
    /**
     * 读取数据方法。
     *
     * @param buf 数据缓冲区
     * @param offset 起始偏移量
     * @param length 数据长度
     * @return 读数据结果大小
     * @throws IOException 读数据出错
     */
    int read(byte[] buf, int offset, int length) throws IOException;

    /**
     * 获取数据大小。
     *
     * @return 数据大小
     * @throws IOException 读数据出错
     */
    long length() throws IOException;

    /**
     * 移动游标方法。
     *
     * @param position 移动位置
     * @param mode 移动模式
     * @throws IOException 读数据出错
     */
    void seek(long position, long mode) throws IOException;

    /**
     * 关闭方法。
     *
     * @throws IOException 读数据出错
     */
    void close() throws IOException;
}
