/*
 * Describes one gift pack entry, which objectFromData can build from JSON. Gson matches JSON keys
 * to field names directly because no field carries a naming annotation, so renaming a field leaves
 * it unset after parsing without any error. The DEDICATED_ID constants are ints, the same type as
 * dedicated_id. Every getter and setter passes its value through unchanged, with no validation.
 */
package com.zaltevex.corelibrary.bean.libao;

import com.google.gson.Gson;

public class AllLiBaoBean {

    /**
     * libao_id" : "礼包id",
     * "libaoname" : "礼包名称",
     * "gamename" : "游戏名称",
     * "icon" : "游戏icon",
     * "begin_time" : "开服时间",
     * "coin" : "购买该礼包所需要的币值",
     * "status" : "抽奖次数",
     * "dedicated" : "是否是专属礼包（公共礼包，初级、小学、中学、本科、硕士、博士"
     * "dedicated_id": "专属礼包id"
     * "lottery_count_down": "立即抽奖倒计时",
     * "percent": "0-100" 公共礼包的促销百分比,
     * "share_url": "抽奖礼包详情页面链接",
     */

    //专属礼包id：幼儿阶段，小学阶段，初中阶段，高中阶段，大学阶段，研究生阶段，博士阶段
    public static final int DEDICATED_ID_KINDERGARTEN = 21001;
    /**
     * The seven IDs run consecutively from 21001 to 21007, in the stage order of the comment
     * above.
     */
    public static final int DEDICATED_ID_PUPIL = 21002;
    public static final int DEDICATED_ID_JUNIOR = 21003;
    public static final int DEDICATED_ID_SENIOR = 21004;
    public static final int DEDICATED_ID_UNDERGRADUATE = 21005;
    public static final int DEDICATED_ID_MASTER = 21006;
    public static final int DEDICATED_ID_DOCTOR = 21007;

    public String libao_id;
    public String libaoname;
    public String gamename;
    public String icon;
    public String begin_time;
    public String coin;
    public String status;
    public String dedicated;
    /**
     * The only int among the parsed fields; Gson fills it from a JSON number and it stays 0 when
     * the key is absent.
     */
    public int dedicated_id;
    /**
     * Stored as a String; per the key list above it holds 0-100, so callers parse it before use.
     */
    public String percent;//促销百分比
    public String lottery_count_down;//抽奖倒计时
    public String share_url;//礼包分享的链接

    /**
     * Builds a new Gson on each call and returns its result directly: a null str gives null, and
     * malformed JSON throws JsonSyntaxException.
     */
    public static AllLiBaoBean objectFromData(String str) {
        return new Gson().fromJson(str, AllLiBaoBean.class);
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

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getLottery_count_down() {
        return lottery_count_down;
    }

    public void setLottery_count_down(String lottery_count_down) {
        this.lottery_count_down = lottery_count_down;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDedicated() {
        return dedicated;
    }

    public void setDedicated(String dedicated) {
        this.dedicated = dedicated;
    }

    public int getDedicated_id() {
        return dedicated_id;
    }

    public void setDedicated_id(int dedicated_id) {
        this.dedicated_id = dedicated_id;
    }
}
