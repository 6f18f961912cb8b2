/*
 * Extends MyCommodityBean with seller info, image lists, weekly sales figures and several price
 * and rating values. The nested classes only hold data. A loaded object is reached top-down:
 * user_info, commodity_image and its three lists, and week_statistics. No constructor sets
 * anything, so object fields and lists stay null and ints stay 0 until assigned. Getters return
 * the stored list references as they are, so changing a returned list changes the bean.
 */
package com.zaltevex.corelibrary.bean.shopping;

import com.zaltevex.corelibrary.bean.my.MyCommodityBean;
import java.util.List;

public class CommodityBean extends MyCommodityBean {

    public UserInfoBean user_info;
    public CommodityImageBean commodity_image;
    public WeekStatisticsBean week_statistics;
    /**
     * rate, coin, now_price and rate_num are Strings, so nothing here checks that they hold
     * numbers; callers parse them before doing arithmetic.
     */
    public String rate;
    public String coin;
    public String description;
    public String now_price;
    public String rate_num;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public CommodityImageBean getCommodity_image() {
        return commodity_image;
    }

    public WeekStatisticsBean getWeek_statistics() {
        return week_statistics;
    }

    public String getRate() {
        return rate;
    }

    public String getCoin() {
        return coin;
    }

    public String getDescription() {
        return description;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getRate_num() {
        return rate_num;
    }

    /**
     * Both sales figures are kept as Strings, so any percentage formatting is left to the caller.
     */
    public static class WeekStatisticsBean {

        public String sale_num;
        public String sale_percent;

        public String getSale_num() {
            return sale_num;
        }

        public String getSale_percent() {
            return sale_percent;
        }
    }

    /**
     * Inside this file the simple name UserInfoBean resolves to this nested class, not to the
     * top-level bean of the same name in the user package.
     */
    public static class UserInfoBean {

        public String image_url;
        public int uid;
        public String nickname;
        public int is_verify_identity;

        public String getImage_url() {
            return image_url;
        }

        public int getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Plain int with no range check; it reads 0 when the source left it out.
         */
        public int getIs_verify_identity() {
            return is_verify_identity;
        }
    }

    /**
     * Carousel and cover images share CarouselImageBean, so both lists hold elements of the same
     * shape, and code written for one list works on the other.
     */
    public static class CommodityImageBean {

        public List<CarouselImageBean> carousel_image;
        public List<CarouselImageBean> cover_image;
        public List<DescriptionImageBean> description_image;

        public List<CarouselImageBean> getCarousel_image() {
            return carousel_image;
        }

        public List<CarouselImageBean> getCover_image() {
            return cover_image;
        }

        public List<DescriptionImageBean> getDescription_image() {
            return description_image;
        }

        public static class CarouselImageBean {

            /**
             * Sizes are Strings, so laying images out by them needs parsing first.
             */
            public String height;
            public String picture;
            public String width;

            public String getHeight() {
                return height;
            }

            public String getPicture() {
                return picture;
            }

            public String getWidth() {
                return width;
            }
        }

        public static class DescriptionImageBean {

            public String height;
            public String width;
            public String picture;

            public String getHeight() {
                return height;
            }

            public String getWidth() {
                return width;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
