/*
 * Keeps process-wide static strings named imei, uid and auth, plus two danmaku switches. The plain
 * setters only change the in-memory value. The two setAndSave methods also pass the value to
 * DataCache.put, each under its own fixed key.
 */
package com.zaltevex.corelibrary.bean.content;

import unnamed.DataCache;

public class StaticParams {
    public static String imei;
    public static String uid;
    public static String auth;
    public static String danmakuSwitch;//弹幕开关
    public static String answerDanmakuSwitch;//回贴弹幕开关

    public static String getAnswerDanmakuSwitch() {
        return answerDanmakuSwitch;
    }

    public static void setAnswerDanmakuSwitch(String answerDanmakuSwitch) {
        StaticParams.answerDanmakuSwitch = answerDanmakuSwitch;
    }

    /**
     * Sets the field first, then stores the same value under the key "answerDanmaku". Renaming the
     * key would leave values stored earlier under the old one.
     */
    public static void setAndSaveAnswerDanmakuSwitch(String answerDanmakuSwitch){
        setAnswerDanmakuSwitch(answerDanmakuSwitch);
        //存入本地
        DataCache.put("answerDanmaku",answerDanmakuSwitch);
    }

    public static String getDanmakuSwitch() {
        return danmakuSwitch;
    }

    public static void setDanmakuSwitch(String danmakuSwitch) {
        StaticParams.danmakuSwitch = danmakuSwitch;
    }

    /**
     * Takes the same two steps as the answer switch, but stores under the key "DanmakuSwitchKey".
     */
    public static void setAndSaveDanmakuSwitch(String danmakuSwitch){
        setDanmakuSwitch(danmakuSwitch);
        //存入本地
        DataCache.put("DanmakuSwitchKey",danmakuSwitch);
    }

    public static String getAuth() {
        return auth;
    }

    public static void setAuth(String auth) {
        StaticParams.auth = auth;
    }

    public static String getImei() {
        return imei;
    }

    public static void setImei(String imei) {
        StaticParams.imei = imei;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        StaticParams.uid = uid;
    }
}
