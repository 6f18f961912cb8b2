/*
 * Holds a parsed search response: a root data object whose ten fixed fields each carry one titled
 * group of result items, and each item has a uuid, two int codes and an extra string. Gson fills
 * the public fields by name through reflection, so the getters and setters serve only callers, and
 * nothing here checks or links the groups. A group absent from the JSON stays null, and so does a
 * missing list inside a group. Callers must null-check at every level before iterating.
 */
package com.zaltevex.corelibrary.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultBean {

    /**
     * Gson writes this field directly, and setData replaces the whole tree at once; a response
     * without a data key leaves it null.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        // 字段名即接口返回的分组 key，由 Gson 按名称解析
        public DataListBean AdXzKOQn;
        public DataListBean BnXrkOqz;
        public DataListBean GgD4LDn4;
        public DataListBean VZDWR529;
        public DataListBean np5AM5PG;
        public DataListBean x7Dj8O64;
        public DataListBean xmO6PDgo;
        public DataListBean yp5BwDaL;
        @SerializedName("6ZOl2Dxy")
        public DataListBean sectionNine;
        @SerializedName("7ADaWOo1")
        public DataListBean sectionTen;

        public DataListBean getAdXzKOQn() {
            return AdXzKOQn;
        }

        public DataListBean getBnXrkOqz() {
            return BnXrkOqz;
        }

        public DataListBean getGgD4LDn4() {
            return GgD4LDn4;
        }

        public DataListBean getNp5AM5PG() {
            return np5AM5PG;
        }

        public DataListBean getVZDWR529() {
            return VZDWR529;
        }

        public DataListBean getX7Dj8O64() {
            return x7Dj8O64;
        }

        public DataListBean getXmO6PDgo() {
            return xmO6PDgo;
        }

        public DataListBean getYp5BwDaL() {
            return yp5BwDaL;
        }

        public DataListBean getSectionNine() {
            return sectionNine;
        }

        public DataListBean getSectionTen() {
            return sectionTen;
        }

        public void setAdXzKOQn(DataListBean AdXzKOQn) {
            this.AdXzKOQn = AdXzKOQn;
        }

        public void setBnXrkOqz(DataListBean BnXrkOqz) {
            this.BnXrkOqz = BnXrkOqz;
        }

        public void setGgD4LDn4(DataListBean GgD4LDn4) {
            this.GgD4LDn4 = GgD4LDn4;
        }

        public void setNp5AM5PG(DataListBean np5AM5PG) {
            this.np5AM5PG = np5AM5PG;
        }

        public void setVZDWR529(DataListBean VZDWR529) {
            this.VZDWR529 = VZDWR529;
        }

        public void setX7Dj8O64(DataListBean x7Dj8O64) {
            this.x7Dj8O64 = x7Dj8O64;
        }

        public void setXmO6PDgo(DataListBean xmO6PDgo) {
            this.xmO6PDgo = xmO6PDgo;
        }

        public void setYp5BwDaL(DataListBean yp5BwDaL) {
            this.yp5BwDaL = yp5BwDaL;
        }

        public void setSectionNine(DataListBean sectionNine) {
            this.sectionNine = sectionNine;
        }

        public void setSectionTen(DataListBean sectionTen) {
            this.sectionTen = sectionTen;
        }
    }

    /**
     * One group of results: id and title describe the group, and list holds its items in the order
     * Gson reads them. An empty JSON array gives an empty list, and a missing key gives null.
     */
    public static class DataListBean
    {
        public String id;
        public List<ListBean> list;
        public String title;

        public String getId() {
            return id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * type and search_type default to 0 when their keys are missing, so a 0 cannot be told
         * apart from an absent value. uuid and search_extra default to null.
         */
        public static class ListBean {
            public String uuid;
            public int type;
            public int search_type;
            public String search_extra;

            public String getUuid() {
                return uuid;
            }

            public int getType() {
                return type;
            }

            public int getSearch_type() {
                return search_type;
            }

            public String getSearch_extra() {
                return search_extra;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setSearch_type(int search_type) {
                this.search_type = search_type;
            }

            public void setSearch_extra(String search_extra) {
                this.search_extra = search_extra;
            }
        }
     }
}
