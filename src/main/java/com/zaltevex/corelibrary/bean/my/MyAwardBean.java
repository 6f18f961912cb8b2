/*
 * Models one prize record: timing strings, delivery status and description, a type with its
 * explanation, several int flags, and a nested WinAwardsBean that splits won items into coin
 * entries and other entries. objectFromData at each level parses JSON with a fresh Gson, mapping
 * keys to the field names as written. Parsing a MyAwardBean fills the whole tree in one call,
 * while the nested objectFromData methods parse a fragment's JSON on its own. Absent keys leave
 * ints at 0, booleans false, and objects or lists null.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.Gson;

import java.util.List;

public class MyAwardBean {

    /**
     * end_timestamp and create_time are strings, so no date parsing or time zone is applied here;
     * any countdown arithmetic needs the string converted first.
     */
    public String end_timestamp;
    public String create_time;
    /**
     * delivery_status and type are raw ints with no constants defined here; 0 is both a possible
     * value and the default for a missing key.
     */
    public int delivery_status;
    public String win_id;
    public String delivery_description;
    public int type;
    public String type_explain;
    public WinAwardsBean win_awards;
    /**
     * These is_* fields are ints rather than booleans, so they are compared as numbers; a missing
     * key gives 0, the same as an explicit 0.
     */
    public int is_receive_surplus;
    public int is_need_countdown;
    public int is_receive_coin;
    public int is_need_contact_service;

    //是否展示交易进度组件
    public boolean show_progress;

    /**
     * Uses a fresh Gson on each call. The nested win_awards object and its lists are built in the
     * same pass, and malformed JSON throws JsonSyntaxException.
     */
    public static MyAwardBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAwardBean.class);
    }

    public String getEnd_timestamp() {
        return end_timestamp;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public String getWin_id() {
        return win_id;
    }

    public String getDelivery_description() {
        return delivery_description;
    }

    public int getType() {
        return type;
    }

    public String getType_explain() {
        return type_explain;
    }

    /**
     * Returns the held WinAwardsBean itself, so changes made through it show up in this record.
     */
    public WinAwardsBean getWin_awards() {
        return win_awards;
    }

    public void setEnd_timestamp(String end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public void setWin_id(String win_id) {
        this.win_id = win_id;
    }

    public void setDelivery_description(String delivery_description) {
        this.delivery_description = delivery_description;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_explain(String type_explain) {
        this.type_explain = type_explain;
    }

    public void setWin_awards(WinAwardsBean win_awards) {
        this.win_awards = win_awards;
    }

    public int getIs_receive_surplus() {
        return is_receive_surplus;
    }

    public void setIs_receive_surplus(int is_receive_surplus) {
        this.is_receive_surplus = is_receive_surplus;
    }

    public int getIs_need_countdown() {
        return is_need_countdown;
    }

    public void setIs_need_countdown(int is_need_countdown) {
        this.is_need_countdown = is_need_countdown;
    }

    public int getIs_receive_coin() {
        return is_receive_coin;
    }

    public void setIs_receive_coin(int is_receive_coin) {
        this.is_receive_coin = is_receive_coin;
    }

    public boolean getShow_progress() {
        return show_progress;
    }

    public void setShow_progress(boolean show_progress) {
        this.show_progress = show_progress;
    }

    public int getIs_need_contact_service() {
        return is_need_contact_service;
    }

    public void setIs_need_contact_service(int is_need_contact_service) {
        this.is_need_contact_service = is_need_contact_service;
    }

    /**
     * Groups won items into two lists, win_coin and win_other, each with its own int count.
     * Nothing here ties win_coin_num to the size of win_coin, so both are taken as sent.
     */
    public static class WinAwardsBean {

        /**
         * The counts arrive as their own JSON keys and default to 0. An absent list stays null
         * rather than empty, so a count above 0 does not guarantee a non-null list.
         */
        public int win_coin_num;
        public int win_other_num;
        public List<WinCoinBean> win_coin;
        public List<WinOtherBean> win_other;

        /**
         * Parses a standalone win_awards fragment. List element types come from the declared
         * generics, so each element becomes a WinCoinBean or a WinOtherBean.
         */
        public static WinAwardsBean objectFromData(String str) {

            return new Gson().fromJson(str, WinAwardsBean.class);
        }

        public int getWin_coin_num() {
            return win_coin_num;
        }

        public int getWin_other_num() {
            return win_other_num;
        }

        /**
         * Returns the held list, not a copy, so adding or removing items changes this bean; it is
         * null when the key was absent.
         */
        public List<WinCoinBean> getWin_coin() {
            return win_coin;
        }

        public List<WinOtherBean> getWin_other() {
            return win_other;
        }

        public void setWin_coin_num(int win_coin_num) {
            this.win_coin_num = win_coin_num;
        }

        public void setWin_other_num(int win_other_num) {
            this.win_other_num = win_other_num;
        }

        public void setWin_coin(List<WinCoinBean> win_coin) {
            this.win_coin = win_coin;
        }

        public void setWin_other(List<WinOtherBean> win_other) {
            this.win_other = win_other;
        }


        /**
         * One coin entry. win_rate and price are strings, so a rate such as "0.5" or a price is
         * kept as text and must be parsed before any arithmetic. Note that is_auto_send is a
         * boolean while is_win_show is an int.
         */
        public static class WinCoinBean {

            public String name;
            public int position;
            public String win_rate;
            public String price;
            public int quantity;
            public String cover_image;
            public int is_win_show;
            public String draw_award_id;
            public boolean is_auto_send;
            public int award_type;

            /**
             * Parses one coin entry on its own. Its fields match WinOtherBean's, so the same JSON
             * would parse into either type.
             */
            public static WinCoinBean objectFromData(String str) {

                return new Gson().fromJson(str, WinCoinBean.class);
            }


            public String getName() {
                return name;
            }

            public int getPosition() {
                return position;
            }

            public String getWin_rate() {
                return win_rate;
            }

            public String getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }

            public String getCover_image() {
                return cover_image;
            }

            public int getIs_win_show() {
                return is_win_show;
            }

            public String getDraw_award_id() {
                return draw_award_id;
            }

            /**
             * Gson sets is_auto_send through the field, so this accessor name plays no part in
             * parsing.
             */
            public boolean isIs_auto_send() {
                return is_auto_send;
            }

            public int getAward_type() {
                return award_type;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public void setWin_rate(String win_rate) {
                this.win_rate = win_rate;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public void setIs_win_show(int is_win_show) {
                this.is_win_show = is_win_show;
            }

            public void setDraw_award_id(String draw_award_id) {
                this.draw_award_id = draw_award_id;
            }

            public void setIs_auto_send(boolean is_auto_send) {
                this.is_auto_send = is_auto_send;
            }

            public void setAward_type(int award_type) {
                this.award_type = award_type;
            }
        }

        /**
         * Mirrors WinCoinBean field for field, with draw_award_id declared first. Having two
         * classes keeps the two lists separately typed, so a change to one entry type must be
         * repeated in the other if both are to stay alike.
         */
        public static class  WinOtherBean {

            public String draw_award_id;
            public String name;
            public int position;
            public String win_rate;
            public String price;
            public int quantity;
            public String cover_image;
            public int is_win_show;
            public boolean is_auto_send;
            public int award_type;

            public String getDraw_award_id() {
                return draw_award_id;
            }

            public void setDraw_award_id(String draw_award_id) {
                this.draw_award_id = draw_award_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getWin_rate() {
                return win_rate;
            }

            public void setWin_rate(String win_rate) {
                this.win_rate = win_rate;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public int getIs_win_show() {
                return is_win_show;
            }

            public void setIs_win_show(int is_win_show) {
                this.is_win_show = is_win_show;
            }

            public boolean isIs_auto_send() {
                return is_auto_send;
            }

            public void setIs_auto_send(boolean is_auto_send) {
                this.is_auto_send = is_auto_send;
            }

            public int getAward_type() {
                return award_type;
            }

            public void setAward_type(int award_type) {
                this.award_type = award_type;
            }

            /**
             * Parses one non-coin entry with a fresh Gson; as in WinCoinBean, absent keys leave 0,
             * false or null.
             */
            public static WinOtherBean objectFromData(String str) {

                return new Gson().fromJson(str, WinOtherBean.class);
            }
        }
    }
}
