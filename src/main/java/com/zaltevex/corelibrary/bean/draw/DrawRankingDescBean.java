/*
 * A titled description made of MainBean sections, each a sub_title with a list of content lines;
 * either list may be null when not set.
 */
package com.zaltevex.corelibrary.bean.draw;

import java.util.List;

public class DrawRankingDescBean {

    public List<MainBean> main;
    public String title;

    public List<MainBean> getMain() {
        return main;
    }

    public String getTitle() {
        return title;
    }

    public static class MainBean {

        public List<String> content;
        public String sub_title;

        public List<String> getContent() {
            return content;
        }

        public String getSub_title() {
            return sub_title;
        }
    }
}
