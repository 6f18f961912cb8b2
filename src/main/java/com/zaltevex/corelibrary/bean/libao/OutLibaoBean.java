/*
 * Describes one gift pack item with ten String fields, each exposed directly and through a
 * pass-through getter and setter. Implementing Serializable lets an instance go wherever a
 * Serializable is required. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.zaltevex.corelibrary.bean.libao;

import java.io.Serializable;

/**
 * 库外礼包item
 */

public class OutLibaoBean implements Serializable {

    /**
     * libao_content":"礼包内容",
     * "libao_ico":"礼包游戏图标",
     * "libao_name":"礼包名称",
     * "overdue_time":"过期时间",
     * "pingtai_name":"平台名称",
     * "receive_source":"领取渠道",
     * "receive_type":"领取类型",
     * "receive_ways":"领取方式",
     * "remain_num":"剩余数量",
     * "ruku_time":"入库时间"
     */

    public String libao_content;
    public String libao_ico;
    public String libao_name;
    /**
     * Times, like every field here, are kept as raw Strings; their format is whatever the source
     * supplied, and callers must parse them.
     */
    public String overdue_time;
    public String pingtai_name;
    public String receive_source;
    public String receive_type;
    public String receive_ways;
    /**
     * A count held as a String, so comparisons must parse it first; string order would put "10"
     * before "9".
     */
    public String remain_num;
    public String ruku_time;

    public String getLibao_content() {
        return libao_content;
    }

    public void setLibao_content(String libao_content) {
        this.libao_content = libao_content;
    }

    public String getLibao_ico() {
        return libao_ico;
    }

    public void setLibao_ico(String libao_ico) {
        this.libao_ico = libao_ico;
    }

    public String getLibao_name() {
        return libao_name;
    }

    public void setLibao_name(String libao_name) {
        this.libao_name = libao_name;
    }

    public String getOverdue_time() {
        return overdue_time;
    }

    public void setOverdue_time(String overdue_time) {
        this.overdue_time = overdue_time;
    }

    public String getPingtai_name() {
        return pingtai_name;
    }

    public void setPingtai_name(String pingtai_name) {
        this.pingtai_name = pingtai_name;
    }

    public String getReceive_source() {
        return receive_source;
    }

    public void setReceive_source(String receive_source) {
        this.receive_source = receive_source;
    }

    public String getReceive_type() {
        return receive_type;
    }

    public void setReceive_type(String receive_type) {
        this.receive_type = receive_type;
    }

    public String getReceive_ways() {
        return receive_ways;
    }

    public void setReceive_ways(String receive_ways) {
        this.receive_ways = receive_ways;
    }

    public String getRemain_num() {
        return remain_num;
    }

    public void setRemain_num(String remain_num) {
        this.remain_num = remain_num;
    }

    public String getRuku_time() {
        return ruku_time;
    }

    public void setRuku_time(String ruku_time) {
        this.ruku_time = ruku_time;
    }
}
