/*
 * Result of a content list request: a list of news items, whether more exist, the total count, a
 * login status code and an optional tips block.
 */
package com.zaltevex.corelibrary.bean.content;

import java.util.List;

/**
 * 描述：内容列表
 */
public class ContentListBean {

    /**
     * data		[]oject			内容
     * has_more		bool			是否有更多，false无
     * total_num		int			总的条数
     */
    public List<ContentNewsBean> data;

    /**
     * Per the field list, false means there is no further data. An unset value also reads false.
     */
    public boolean has_more;

    public int total_num;

    /**
     * login_status and tips are not in the field list above. login_status is a raw int whose
     * values are not defined here.
     */
    public int login_status;

    public TipsBean tips;

    public List<ContentNewsBean> getData() {
        return data;
    }

    public int getLogin_status() {
        return login_status;
    }

    public TipsBean getTips() {
        return tips;
    }

    public int getTotal_num() {
        return total_num;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setData(List<ContentNewsBean> data) {
        this.data = data;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    /**
     * Holds a template string and an info string as received. Nothing here combines them.
     */
    public static class TipsBean{
        public String display_template;
        public String display_info;

        public String getDisplay_info() {
            return display_info;
        }

        public String getDisplay_template() {
            return display_template;
        }

        public void setDisplay_info(String display_info) {
            this.display_info = display_info;
        }

        public void setDisplay_template(String display_template) {
            this.display_template = display_template;
        }
    }



}
