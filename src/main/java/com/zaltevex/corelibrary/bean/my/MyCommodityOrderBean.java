/*
 * Models one purchase order: a delivery AddressBean, the CommodityBean bought, the merchant and
 * buyer as two MerchantBean instances, and also a coin amount, status fields, timing strings and
 * int flags. objectFromData parses the whole tree with a fresh Gson, using the field names as
 * keys. Every nested type implements Serializable, which Java serialization of the order requires
 * because they are held as fields; a non-serializable nested type would make writing the order
 * throw NotSerializableException.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

import java.io.Serializable;

public class MyCommodityOrderBean implements Serializable {

    public AddressBean address;
    public CommodityBean commodity;
    /**
     * is_sell and is_can_evaluate are ints rather than booleans, and a value of 0 comes from
     * either an explicit 0 or a missing key.
     */
    public int is_sell;
    public String end_timestamp;
    /**
     * coin is an int, while the CommodityBean prices are strings, so the two cannot be compared
     * without parsing.
     */
    public int coin;
    public String create_time;
    public String purchase_id;
    /**
     * purchase_status holds the code and purchase_status_name holds its text; both come from the
     * JSON, and nothing here keeps them in step.
     */
    public int purchase_status;
    /**
     * merchant and buyer share the MerchantBean type, so the same three fields describe either
     * side; either may be null when its key is absent.
     */
    public MerchantBean merchant;
    public MerchantBean buyer;
    public String purchase_status_name;
    public int is_can_evaluate;

    /**
     * Uses a fresh Gson on each call. All three nested beans are built in the same pass, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static MyCommodityOrderBean objectFromData(String str) {

        return new Gson().fromJson(str, MyCommodityOrderBean.class);
    }

    public AddressBean getAddress() {
        return address;
    }

    public CommodityBean getCommodity() {
        return commodity;
    }


    public int getIs_sell() {
        return is_sell;
    }

    public String getEnd_timestamp() {
        return end_timestamp;
    }

    public int getCoin() {
        return coin;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPurchase_id() {
        return purchase_id;
    }

    public int getPurchase_status() {
        return purchase_status;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    public MerchantBean getBuyer() {
        return buyer;
    }

    public String getPurchase_status_name() {
        return purchase_status_name;
    }

    public int getIs_can_evaluate() {
        return is_can_evaluate;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setCommodity(CommodityBean commodity) {
        this.commodity = commodity;
    }


    public void setIs_sell(int is_sell) {
        this.is_sell = is_sell;
    }

    public void setEnd_timestamp(String end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
    }

    public void setPurchase_status(int purchase_status) {
        this.purchase_status = purchase_status;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public void setBuyer(MerchantBean buyer) {
        this.buyer = buyer;
    }

    public void setPurchase_status_name(String purchase_status_name) {
        this.purchase_status_name = purchase_status_name;
    }

    public void setIs_can_evaluate(int is_can_evaluate) {
        this.is_can_evaluate = is_can_evaluate;
    }

    /**
     * Delivery details for the order. It repeats DeliveryAddressBean's game_area, role_name,
     * social_number and social_type and adds user_comment, but has no phone_type, so the two types
     * do not map field for field.
     */
    public static class AddressBean implements Serializable {

        public String game_area;
        public String role_name;
        public String social_number;
        public String social_type;
        public String user_comment;

        public static AddressBean objectFromData(String str) {

            return new Gson().fromJson(str, AddressBean.class);
        }


        public String getGame_area() {
            return game_area;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getSocial_number() {
            return social_number;
        }

        public String getSocial_type() {
            return social_type;
        }

        public String getUser_comment() {
            return user_comment;
        }

        public void setGame_area(String game_area) {
            this.game_area = game_area;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public void setSocial_number(String social_number) {
            this.social_number = social_number;
        }

        public void setSocial_type(String social_type) {
            this.social_type = social_type;
        }

        public void setUser_comment(String user_comment) {
            this.user_comment = user_comment;
        }
    }

    /**
     * The item as ordered. now_price, original_price and total_price are strings, so any
     * difference or sum, such as original minus now, needs parsing, and a null price must be
     * handled.
     */
    public static class CommodityBean implements Serializable {

        public String id;
        public String name;
        public String cover_image;
        public String now_price;
        public String original_price;
        public String total_price;

        public static CommodityBean objectFromData(String str) {

            return new Gson().fromJson(str, CommodityBean.class);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getNow_price() {
            return now_price;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }

    /**
     * A user on either side of the order. uid is an int, so a value beyond the int range fails to
     * parse, and image_url and nickname stay null when absent.
     */
    public static class MerchantBean implements Serializable {

        public String image_url;
        public String nickname;
        public int uid;

        public static MerchantBean objectFromData(String str) {

            return new Gson().fromJson(str, MerchantBean.class);
        }

        public String getImage_url() {
            return image_url;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
