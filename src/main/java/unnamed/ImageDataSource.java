/*
 * Where a loaded image came from: network, disk cache, local storage, memory cache or memory.
 */
package unnamed;

/**
 * <pre>
 *     desc  :  数据来源
 * </pre>
 */
public enum ImageDataSource {
    /**
     * Reordering these constants changes their ordinal() and compareTo results.
     */
    NETWORK,     //! 网络
    DISK_CACHE,  //! 磁盘缓存
    LOCAL,       //! 本地
    MEMORY_CACHE,//! 内存缓存
    MEMORY       //! 内存
}
