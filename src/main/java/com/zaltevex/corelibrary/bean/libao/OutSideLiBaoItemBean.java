/*
 * Describes one gift pack item: public fields with plain getters and setters and no validation.
 * The boolean getters follow the JavaBean is-prefix rule, which yields the names isCan_free and
 * isIs_check.
 */
package com.zaltevex.corelibrary.bean.libao;

public class OutSideLiBaoItemBean {
    /**
     * "can_free": false,
     * "channel_icon":"渠道图",
     * "consume_coin": 0,
     * "game_icon":"游戏图标",
     * "game_name": "光遇",
     * "gift_quantity": "0/1000",
     * "id": "5d0f657e3f0bb73af9c4e395",
     * "is_check":false,
     * "name":"xxxx",
     * "summary":"简介"
     */

    public boolean can_free;
    public String channel_icon;
    /**
     * An int, so it defaults to 0 when unset, matching the sample value in the key list above.
     */
    public int consume_coin;
    public String game_icon;
    public String game_name;
    /**
     * Kept as one String such as "0/1000"; callers split on '/' and parse both sides to get
     * numbers.
     */
    public String gift_quantity;
    public String id;
    public String name;
    public String summary;
    /**
     * Defaults to false; setIs_check changes it without touching any other field.
     */
    public boolean is_check;

    public boolean isCan_free() {
        return can_free;
    }

    public void setCan_free(boolean can_free) {
        this.can_free = can_free;
    }

    public String getChannel_icon() {
        return channel_icon;
    }

    public void setChannel_icon(String channel_icon) {
        this.channel_icon = channel_icon;
    }

    public int getConsume_coin() {
        return consume_coin;
    }

    public void setConsume_coin(int consume_coin) {
        this.consume_coin = consume_coin;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGift_quantity() {
        return gift_quantity;
    }

    public void setGift_quantity(String gift_quantity) {
        this.gift_quantity = gift_quantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isIs_check() {
        return is_check;
    }

    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }
}
