/*
 * Holds one evaluation: buyer, time, rating text, images and nested comments. comment is a list of
 * the same type, so replies form a tree of any depth.
 */
package com.zaltevex.corelibrary.bean.shopping;

import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import java.util.List;

public class CommodityEvaluationBean {

    public MyCommodityOrderBean.MerchantBean buyer;
    /**
     * Recursive field: code walking replies must stop at null or empty lists, because each level
     * may hold another list.
     */
    public List<CommodityEvaluationBean> comment;
    public String create_time;
    public List<ImagesBean> images;
    /**
     * The rating is held as text here, with no numeric field alongside it.
     */
    public String rate_desc;

    public MyCommodityOrderBean.MerchantBean getBuyer() {
        return buyer;
    }

    public List<CommodityEvaluationBean> getComment() {
        return comment;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public String getRate_desc() {
        return rate_desc;
    }

    public static class ImagesBean {

        public String url;

        public String getUrl() {
            return url;
        }
    }
}
