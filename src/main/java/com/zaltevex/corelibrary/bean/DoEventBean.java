/*
 * Holds an image, a link, an is_popup flag and a nested PopupsBean. Only PopupsBean implements
 * Serializable, so DoEventBean itself cannot be written by Java serialization.
 */
package com.zaltevex.corelibrary.bean;

import java.io.Serializable;
import java.util.List;

public class DoEventBean {

    public PopupsBean popups;
    public String image;
    public String link;
    public boolean is_popup;

    public PopupsBean getPopups() {
        return popups;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public boolean isIs_popup() {
        return is_popup;
    }

    /**
     * getContent returns the stored list itself, so changes made through it alter this bean.
     */
    public static class PopupsBean implements Serializable {

        public List<String> content;
        public String extra_id;
        public String target_id;

        public List<String> getContent() {
            return content;
        }

        public String getExtra_id() {
            return extra_id;
        }

        public String getTarget_id() {
            return target_id;
        }
    }
}
