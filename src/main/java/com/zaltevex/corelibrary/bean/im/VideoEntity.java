/*
 * Mutable video record with public fields only; the int size and duration default to 0.
 */
package com.zaltevex.corelibrary.bean.im;

public class VideoEntity {
    /**
     * 标题
     */
    public String title;
    /**
     * 文件大小
     */
    public int size;
    /**
     * 播放时间
     */
    public int duration;
    /**
     * 文件路径
     */
    public String filePath;

    public int id;
}
