/*
 * Holds the image URL string returned after an avatar upload.
 */
package com.zaltevex.corelibrary.bean.user;

public class UserAvatarUploadBean {

    public String image_url;

    public String getImage_url() {
        return image_url;
    }
}
