/*
 * Carries every editable field of one listing, including its image lists, prices, contact details
 * and two int category codes. The whole graph implements Serializable so one object can be handed
 * on in serialized form. Java serialization writes every reachable field, so each nested type must
 * be Serializable too, or writing the outer object throws NotSerializableException. Unset Strings
 * and lists stay null and the ints stay 0.
 */
package com.zaltevex.corelibrary.bean.shopping;

import java.io.Serializable;
import java.util.List;

public class CommodityEditDetailBean implements Serializable {

    public CommodityImageBean commodity_image;
    public String commodity_id;
    public String description;
    public String name;
    /**
     * All three prices are Strings, so comparing or adding them needs parsing and handling of a
     * malformed value.
     */
    public String now_price;
    public String original_price;
    public String phone;
    public String remark;
    public String social_number;
    public String total_price;
    /**
     * type_1 and type_2 are ints with no default beyond 0, so 0 cannot tell "unset" apart from a
     * real code of 0.
     */
    public int type_1;
    public int type_2;

    public CommodityImageBean getCommodity_image() {
        return commodity_image;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public String getSocial_number() {
        return social_number;
    }

    public String getTotal_price() {
        return total_price;
    }

    public int getType_1() {
        return type_1;
    }

    public int getType_2() {
        return type_2;
    }

    /**
     * Implements Serializable because the outer bean's serialization reaches it through
     * commodity_image.
     */
    public static class CommodityImageBean implements Serializable {

        /**
         * Carousel, cover and description images have the same id-and-picture shape but are
         * distinct types, so a list of one cannot be assigned to a field of another without
         * copying.
         */
        public List<CarouselImageBean> carousel_image;
        public List<CoverImageBean> cover_image;
        public List<DescriptionImageBean> description_image;

        public List<CarouselImageBean> getCarousel_image() {
            return carousel_image;
        }

        public List<CoverImageBean> getCover_image() {
            return cover_image;
        }

        public List<DescriptionImageBean> getDescription_image() {
            return description_image;
        }

        public static class CarouselImageBean implements Serializable {

            public int id;
            public String picture;

            public int getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }
        }

        public static class CoverImageBean implements Serializable {

            public int id;
            public String picture;

            public int getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }
        }

        public static class DescriptionImageBean implements Serializable {

            public int id;
            public String picture;

            public int getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }
        }
    }
}
