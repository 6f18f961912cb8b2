/*
 * Holds badge counts, one per category, plus a total and an app_message text. Every count is a
 * String rather than an int, so a caller that needs a number must parse it and handle null, empty
 * or non-numeric values itself. Each setter only assigns its own field, so one count can be
 * replaced without touching the others. The class has no logic of its own; every rule about how
 * the counts relate is left to the code that fills and reads them.
 */
package com.zaltevex.corelibrary.bean.push;

public class BadgeTargetBean {

    /**
     * app_message sits beside the counts but is the only field not named as a badge number.
     */
    public String app_message;
    /**
     * Each *_badge_num field holds one category's count as text. Zero, empty and null are all
     * possible here, and this class does not tell them apart.
     */
    public String catch_code_badge_num;
    public String collect_news_badge_num;
    public String comment_action_badge_num;
    /**
     * The four commodity order counts are stored independently. Nothing here ties them to each
     * other or to total.
     */
    public String commodity_finished_order_badge_num;
    public String commodity_order_badge_num;
    public String commodity_other_order_badge_num;
    public String commodity_proceed_order_badge_num;
    public String extra_reward_badge_num;
    public String game_download_badge_num;
    public String level_upgrade_badge_num;
    public String medals_badge_num;
    public String moment_action_badge_num;
    public String prize_badge_num;
    public String tao_code_badge_num;
    /**
     * total is a separate field, and no code in this class adds up the category counts. A caller
     * that changes one count must also update total if the two are to agree. For example, clearing
     * a count of "3" leaves total as it was.
     */
    public String total;
    public String viewed_contact_badge_num;
    public String win_awards_badge_num;
    public String zan_action_badge_num;

    public String getApp_message() {
        return app_message;
    }

    /**
     * Like the other setters, this assigns the value unchanged, with no parsing, range check or
     * null check, so an empty or negative count is stored exactly as given.
     */
    public void setApp_message(String app_message) {
        this.app_message = app_message;
    }

    public String getCatch_code_badge_num() {
        return catch_code_badge_num;
    }

    public void setCatch_code_badge_num(String catch_code_badge_num) {
        this.catch_code_badge_num = catch_code_badge_num;
    }

    public String getCollect_news_badge_num() {
        return collect_news_badge_num;
    }

    public void setCollect_news_badge_num(String collect_news_badge_num) {
        this.collect_news_badge_num = collect_news_badge_num;
    }

    public String getComment_action_badge_num() {
        return comment_action_badge_num;
    }

    public void setComment_action_badge_num(String comment_action_badge_num) {
        this.comment_action_badge_num = comment_action_badge_num;
    }

    public String getCommodity_finished_order_badge_num() {
        return commodity_finished_order_badge_num;
    }

    public void setCommodity_finished_order_badge_num(String commodity_finished_order_badge_num) {
        this.commodity_finished_order_badge_num = commodity_finished_order_badge_num;
    }

    public String getCommodity_order_badge_num() {
        return commodity_order_badge_num;
    }

    public void setCommodity_order_badge_num(String commodity_order_badge_num) {
        this.commodity_order_badge_num = commodity_order_badge_num;
    }

    public String getCommodity_other_order_badge_num() {
        return commodity_other_order_badge_num;
    }

    public void setCommodity_other_order_badge_num(String commodity_other_order_badge_num) {
        this.commodity_other_order_badge_num = commodity_other_order_badge_num;
    }

    public String getCommodity_proceed_order_badge_num() {
        return commodity_proceed_order_badge_num;
    }

    public void setCommodity_proceed_order_badge_num(String commodity_proceed_order_badge_num) {
        this.commodity_proceed_order_badge_num = commodity_proceed_order_badge_num;
    }

    public String getExtra_reward_badge_num() {
        return extra_reward_badge_num;
    }

    public void setExtra_reward_badge_num(String extra_reward_badge_num) {
        this.extra_reward_badge_num = extra_reward_badge_num;
    }

    public void setGame_download_badge_num(String game_download_badge_num) {
        this.game_download_badge_num = game_download_badge_num;
    }

    public String getLevel_upgrade_badge_num() {
        return level_upgrade_badge_num;
    }

    public void setLevel_upgrade_badge_num(String level_upgrade_badge_num) {
        this.level_upgrade_badge_num = level_upgrade_badge_num;
    }

    public void setMedals_badge_num(String medals_badge_num) {
        this.medals_badge_num = medals_badge_num;
    }

    public String getMoment_action_badge_num() {
        return moment_action_badge_num;
    }

    public void setMoment_action_badge_num(String moment_action_badge_num) {
        this.moment_action_badge_num = moment_action_badge_num;
    }

    public String getPrize_badge_num() {
        return prize_badge_num;
    }

    public void setPrize_badge_num(String prize_badge_num) {
        this.prize_badge_num = prize_badge_num;
    }

    public String getTao_code_badge_num() {
        return tao_code_badge_num;
    }

    public void setTao_code_badge_num(String tao_code_badge_num) {
        this.tao_code_badge_num = tao_code_badge_num;
    }

    /**
     * Returns total as stored, which is null if nothing assigned it.
     */
    public String getTotal() {
        return total;
    }

    /**
     * Setting total does not alter any category field, and setting a category does not recompute
     * total.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public String getViewed_contact_badge_num() {
        return viewed_contact_badge_num;
    }

    public void setViewed_contact_badge_num(String viewed_contact_badge_num) {
        this.viewed_contact_badge_num = viewed_contact_badge_num;
    }

    public String getWin_awards_badge_num() {
        return win_awards_badge_num;
    }

    public void setWin_awards_badge_num(String win_awards_badge_num) {
        this.win_awards_badge_num = win_awards_badge_num;
    }

    public String getZan_action_badge_num() {
        return zan_action_badge_num;
    }

    public void setZan_action_badge_num(String zan_action_badge_num) {
        this.zan_action_badge_num = zan_action_badge_num;
    }
}
