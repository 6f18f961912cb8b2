/*
 * Describes one medal entry: a group name, a time string, an int class and a nested
 * BadgeSnapshotBean with the badge's own fields. Both classes are Serializable, which Java
 * serialization needs because MedalBean holds a BadgeSnapshotBean; a non-serializable nested type
 * would make writing a MedalBean fail.
 */
package com.zaltevex.corelibrary.bean.my;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedalBean implements Serializable {

    public String badge_group_name;
    public BadgeSnapshotBean badge_snapshot;
    public String time;
    /**
     * Because class is a Java keyword and cannot name a field, the field is classX and this
     * annotation maps the JSON key class onto it. Without the annotation, classX would stay 0.
     */
    @SerializedName("class")
    public int classX;

    public String getBadge_group_name() {
        return badge_group_name;
    }

    public BadgeSnapshotBean getBadge_snapshot() {
        return badge_snapshot;
    }

    public String getTime() {
        return time;
    }

    public int getClassX() {
        return classX;
    }

    public void setBadge_group_name(String badge_group_name) {
        this.badge_group_name = badge_group_name;
    }

    public void setBadge_snapshot(BadgeSnapshotBean badge_snapshot) {
        this.badge_snapshot = badge_snapshot;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setClassX(int classX) {
        this.classX = classX;
    }

    /**
     * Snapshot of a badge stored inside a medal. Its ints default to 0 and its strings to null
     * when their keys are absent, and id is a String even though badge_group is an int.
     */
    public static class BadgeSnapshotBean implements Serializable {

        public int badge_condition;
        public String badge_detail;
        public int badge_group;
        public String badge_name;
        public String badge_pic;
        public int badge_share;
        public String badge_thumbnail_pic;
        public String id;

        public int getBadge_condition() {
            return badge_condition;
        }

        public String getBadge_detail() {
            return badge_detail;
        }

        public int getBadge_group() {
            return badge_group;
        }

        public String getBadge_name() {
            return badge_name;
        }

        public String getBadge_pic() {
            return badge_pic;
        }

        public int getBadge_share() {
            return badge_share;
        }

        public String getBadge_thumbnail_pic() {
            return badge_thumbnail_pic;
        }

        public String getId() {
            return id;
        }

        public void setBadge_condition(int badge_condition) {
            this.badge_condition = badge_condition;
        }

        public void setBadge_detail(String badge_detail) {
            this.badge_detail = badge_detail;
        }

        public void setBadge_group(int badge_group) {
            this.badge_group = badge_group;
        }

        public void setBadge_name(String badge_name) {
            this.badge_name = badge_name;
        }

        public void setBadge_pic(String badge_pic) {
            this.badge_pic = badge_pic;
        }

        public void setBadge_share(int badge_share) {
            this.badge_share = badge_share;
        }

        public void setBadge_thumbnail_pic(String badge_thumbnail_pic) {
            this.badge_thumbnail_pic = badge_thumbnail_pic;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
