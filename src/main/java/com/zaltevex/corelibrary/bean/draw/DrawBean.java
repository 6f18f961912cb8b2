/*
 * Models a draw response in two parts: an InfoBean with balance figures, draw counts, monthly
 * figures and two result lists, and a PopupBean with hint and tip text. Every class here has a
 * static objectFromData that feeds a JSON string to a new Gson instance, so a whole response or
 * any single fragment can be parsed on its own. Gson fills fields by their exact names and leaves
 * absent keys at 0, false or null. InfoBean and the two list element types are Serializable;
 * DrawBean and PopupBean are not.
 */
package com.zaltevex.corelibrary.bean.draw;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, so only the info part can be written with Java serialization. Serializing a
 * DrawBean itself throws NotSerializableException.
 */
public class DrawBean {

    /**
     * Null when the JSON has no info key, so check it before reading nested counts.
     */
    public InfoBean info;
    public PopupBean popup;

    /**
     * Parses the full response. Malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static DrawBean objectFromData(String str) {

        return new Gson().fromJson(str, DrawBean.class);
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public PopupBean getPopup() {
        return popup;
    }

    public void setPopup(PopupBean popup) {
        this.popup = popup;
    }

    /**
     * A plain text holder with no Serializable marker.
     */
    public static class PopupBean {

        /**
         * Both strings stay null when the popup JSON omits them.
         */
        public String hint;
        public String tip;

        /**
         * Parses only a popup object. For example, {"hint":"a","tip":"b"} gives hint "a" and tip
         * "b".
         */
        public static PopupBean objectFromData(String str) {

            return new Gson().fromJson(str, PopupBean.class);
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }
    }

    /**
     * Java serialization works here because every field is a primitive, a String or a List of
     * Serializable elements, and Gson fills List fields with an ArrayList, which is also
     * Serializable.
     */
    public static class InfoBean implements Serializable {
        /**
         * balance, unavailable_balance and available_balance are text, while coin is an int.
         * Nothing here relates the three balances to each other.
         */
        public String balance;
        public int coin;
        /**
         * draw_num and can_draw_num are separate counts read from the input; nothing here derives
         * one from the other.
         */
        public int draw_num;
        public int can_draw_num;
        public String unavailable_balance;
        public String available_balance;
        /**
         * False when absent from the JSON, like every boolean here.
         */
        public boolean has_win;
        /**
         * month_rank is held as text even though month_draw_num beside it is an int.
         */
        public int month_draw_num;
        public String month_rank;
        /**
         * A text id, null when absent.
         */
        public String win_id;
        /**
         * Null rather than empty when the key is missing; an empty JSON array gives an empty list.
         */
        public List<DrawResultBean> draw_result;
        /**
         * Follows the same null-versus-empty rule as draw_result.
         */
        public List<WinAwardsBean> win_awards;

        /**
         * Parses an info object by itself, with the same Gson defaults as the outer class.
         */
        public static InfoBean objectFromData(String str) {

            return new Gson().fromJson(str, InfoBean.class);
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getDraw_num() {
            return draw_num;
        }

        public void setDraw_num(int draw_num) {
            this.draw_num = draw_num;
        }

        public int getCan_draw_num() {
            return can_draw_num;
        }

        public void setCan_draw_num(int can_draw_num) {
            this.can_draw_num = can_draw_num;
        }

        public String getUnavailable_balance() {
            return unavailable_balance;
        }

        public void setUnavailable_balance(String unavailable_balance) {
            this.unavailable_balance = unavailable_balance;
        }

        public String getAvailable_balance() {
            return available_balance;
        }

        public void setAvailable_balance(String available_balance) {
            this.available_balance = available_balance;
        }

        public boolean isHas_win() {
            return has_win;
        }

        public void setHas_win(boolean has_win) {
            this.has_win = has_win;
        }

        public int getMonth_draw_num() {
            return month_draw_num;
        }

        public void setMonth_draw_num(int month_draw_num) {
            this.month_draw_num = month_draw_num;
        }

        public String getMonth_rank() {
            return month_rank;
        }

        public void setMonth_rank(String month_rank) {
            this.month_rank = month_rank;
        }

        public String getWin_id() {
            return win_id;
        }

        public void setWin_id(String win_id) {
            this.win_id = win_id;
        }

        public List<DrawResultBean> getDraw_result() {
            return draw_result;
        }

        public void setDraw_result(List<DrawResultBean> draw_result) {
            this.draw_result = draw_result;
        }

        public List<WinAwardsBean> getWin_awards() {
            return win_awards;
        }

        public void setWin_awards(List<WinAwardsBean> win_awards) {
            this.win_awards = win_awards;
        }

        /**
         * Has the same fields as WinAwardsBean except quantity. Field order does not matter to
         * Gson, which matches fields by name.
         */
        public static class DrawResultBean implements Serializable {
            public int position;
            public String draw_award_id;
            public String name;
            public String cover_image;
            /**
             * Win rate kept as text, so the caller must parse it before any arithmetic.
             */
            public String win_rate;
            public int is_win_show;//0不显示  1显示
            public int award_type;//1爆率展示奖品 2非爆率展示奖品
            public boolean is_auto_send;//是否自动发放
            public String price;//金币数量,award_type为2时才有值，用于乐票奖品价格展示

            /**
             * Parses one result element; keys missing from the element keep 0, false or null.
             */
            public static DrawResultBean objectFromData(String str) {

                return new Gson().fromJson(str, DrawResultBean.class);
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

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

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getWin_rate() {
                return win_rate;
            }

            public void setWin_rate(String win_rate) {
                this.win_rate = win_rate;
            }

            public int getIs_win_show() {
                return is_win_show;
            }

            public void setIs_win_show(int is_win_show) {
                this.is_win_show = is_win_show;
            }

            public int getAward_type() {
                return award_type;
            }

            public void setAward_type(int award_type) {
                this.award_type = award_type;
            }

            /**
             * The getter name adds the JavaBean "is" prefix to a boolean field that is already
             * named is_auto_send.
             */
            public boolean isIs_auto_send() {
                return is_auto_send;
            }

            public void setIs_auto_send(boolean is_auto_send) {
                this.is_auto_send = is_auto_send;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * Serializable like its sibling, so InfoBean's win_awards list serializes along with it.
         */
        public static class WinAwardsBean implements Serializable {
            public String draw_award_id;
            public int position;
            public String name;
            public String cover_image;
            public String win_rate;
            public int is_win_show;//0不显示  1显示
            /**
             * The only field that DrawResultBean lacks; 0 when the JSON omits it.
             */
            public int quantity;
            public int award_type;//1爆率展示奖品 2非爆率展示奖品
            public boolean is_auto_send;//是否自动发放
            public String price;//金币数量,award_type为2时才有值，用于乐票奖品价格展示

            /**
             * Parses one awarded element through a new Gson instance.
             */
            public static WinAwardsBean objectFromData(String str) {

                return new Gson().fromJson(str, WinAwardsBean.class);
            }

            public String getDraw_award_id() {
                return draw_award_id;
            }

            public void setDraw_award_id(String draw_award_id) {
                this.draw_award_id = draw_award_id;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCover_image() {
                return cover_image;
            }

            public void setCover_image(String cover_image) {
                this.cover_image = cover_image;
            }

            public String getWin_rate() {
                return win_rate;
            }

            public void setWin_rate(String win_rate) {
                this.win_rate = win_rate;
            }

            public int getIs_win_show() {
                return is_win_show;
            }

            public void setIs_win_show(int is_win_show) {
                this.is_win_show = is_win_show;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getAward_type() {
                return award_type;
            }

            public void setAward_type(int award_type) {
                this.award_type = award_type;
            }

            public boolean isIs_auto_send() {
                return is_auto_send;
            }

            public void setIs_auto_send(boolean is_auto_send) {
                this.is_auto_send = is_auto_send;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
