/*
 * A Serializable holder of an id, a name, a surplus, a coin value, a percent, a begin time and a
 * status, all kept as strings, plus an int receive_type and a can_free flag. Values that look
 * numeric stay as text, so any arithmetic needs the caller to parse them first.
 */
package com.zaltevex.corelibrary.bean.content.attach;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes previously serialized copies fail to read back.
 */
public class AttachLibaoBean implements Serializable {
    public  String  libao_id;
    public  String  libaoname;
    public String surplus ;
    public String  coin ;
    public String  percent;
    public String  begin_time;
    public   String  status;
    /**
     * Defaults to 0 when never set, which is outside the two listed values.
     */
    public  int receive_type; // (1：已领取 2:免费领取)
    public  boolean   can_free;  //使用全民彩金免费领取


    public boolean isCan_free() {
        return can_free;
    }

    public void setCan_free(boolean can_free) {
        this.can_free = can_free;
    }

    public String getLibao_id() {
        return libao_id;
    }

    public void setLibao_id(String libao_id) {
        this.libao_id = libao_id;
    }

    public String getLibaoname() {
        return libaoname;
    }

    public void setLibaoname(String libaoname) {
        this.libaoname = libaoname;
    }

    public String getSurplus() {
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public int getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(int receive_type) {
        this.receive_type = receive_type;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



}
