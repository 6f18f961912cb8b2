/*
 * Stores a picture URL with its original width and height exactly as passed to the constructor.
 * The sizes are strings, so any scaling math must parse them first.
 */
package com.zaltevex.corelibrary.bean;

public class NetworkPictureBean {

    public String url;
    public String originalWidth;
    public String originalHeight;

    public NetworkPictureBean(String url, String originalWidth, String originalHeight) {
        this.url = url;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalWidth() {
        return originalWidth;
    }

    public String getOriginalHeight() {
        return originalHeight;
    }
}
