/*
 * Data model for a libao's detail: id, name, icon, game, content, steps, remaining stock, time,
 * coin price and receiving options. status is the only field with a setter, so it is the one value
 * replaced after loading besides direct field writes.
 */
package com.zaltevex.corelibrary.bean.libao;

public class LiBaoDetailBean {

    public String status;
    public String libao_id;
    /**
     * coin and receive_type are ints, 0 when never assigned, and can_free is then false; surplus
     * stays a String, so compare it only after parsing.
     */
    public int coin;
    public String attach;
    public String dedicated;
    public String icon;
    public String name;
    public String type_id;
    public boolean can_free;
    public String content;
    public String game_name;
    public int receive_type;
    public String step;
    public String surplus;
    public String time;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLibao_id() {
        return libao_id;
    }

    public int getCoin() {
        return coin;
    }

    public String getAttach() {
        return attach;
    }

    public String getDedicated() {
        return dedicated;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getType_id() {
        return type_id;
    }

    public boolean isCan_free() {
        return can_free;
    }

    public String getContent() {
        return content;
    }

    public String getGame_name() {
        return game_name;
    }

    public int getReceive_type() {
        return receive_type;
    }

    public String getStep() {
        return step;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getTime() {
        return time;
    }
}
