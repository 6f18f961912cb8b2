/*
 * Data model for an outside libao's detail: gift list, app store entries, pickup guide pictures, a
 * web link, the app package and an icon. The lists are null when never assigned, so iterate only
 * after a null check.
 */
package com.zaltevex.corelibrary.bean.libao;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OutSideLiBaoDetailBean {

    public List<GiftListBean> gift_list;
    public List<AppStoreListBean> app_store_list;
    public List<GuideImgBean> pickup_pics;
    public String web_link;
    public String app_package;
    public String icon;

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public List<AppStoreListBean> getApp_store_list() {
        return app_store_list;
    }

    public List<GuideImgBean> getPickup_pics() {
        return pickup_pics;
    }

    public String getWeb_link() {
        return web_link;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getIcon() {
        return icon;
    }

    public static class AppStoreListBean {

        /**
         * package is a Java keyword, so the field is named packageX and SerializedName maps it to
         * the JSON key "package" for Gson when reading and writing.
         */
        @SerializedName("package")
        public String packageX;

        public String getPackageX() {
            return packageX;
        }
    }

    public static class GiftListBean {

        public String detail;
        public String name;

        public String getDetail() {
            return detail;
        }

        public String getName() {
            return name;
        }
    }

    public static class GuideImgBean {

        public String url;

        public String getUrl() {
            return url;
        }
    }
}
