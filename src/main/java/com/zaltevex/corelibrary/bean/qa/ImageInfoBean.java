/*
 * Pairs an image url with an ImgInfoBean that holds int width and height. Both are zero when not
 * supplied, so a caller computing width / height for an aspect ratio must guard against dividing
 * by zero.
 */
package com.zaltevex.corelibrary.bean.qa;

import java.io.Serializable;

public class ImageInfoBean implements Serializable {

    public String url;
    public ImgInfoBean img_info;

    public String getUrl() {
        return url;
    }

    public ImgInfoBean getImg_info() {
        return img_info;
    }

    public static class ImgInfoBean implements Serializable {

        public int width;
        public int height;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
