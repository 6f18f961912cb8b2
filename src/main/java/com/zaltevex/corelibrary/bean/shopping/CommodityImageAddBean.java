/*
 * Groups three lists of image strings for a commodity: carousel, cover and description.
 * objectFromData builds it from JSON. Implementing Serializable lets it be put into an Intent or
 * Bundle.
 */
package com.zaltevex.corelibrary.bean.shopping;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class CommodityImageAddBean implements Serializable {

    public List<String> carousel_image;//轮播图片

    public List<String> cover_image;//封面图

    public List<String> description_image;//描述图片
    /**
     * Creates a new Gson on each call. Keys absent from the JSON leave their list null, and
     * malformed JSON makes Gson throw instead of returning a partial object.
     */
    public static CommodityImageAddBean objectFromData(String str) {

        return new Gson().fromJson(str, CommodityImageAddBean.class);
    }
    public List<String> getCarousel_image() {
        return carousel_image;
    }

    public void setCarousel_image(List<String> carousel_image) {
        this.carousel_image = carousel_image;
    }

    public List<String> getCover_image() {
        return cover_image;
    }

    public void setCover_image(List<String> cover_image) {
        this.cover_image = cover_image;
    }

    public List<String> getDescription_image() {
        return description_image;
    }

    public void setDescription_image(List<String> description_image) {
        this.description_image = description_image;
    }

}
