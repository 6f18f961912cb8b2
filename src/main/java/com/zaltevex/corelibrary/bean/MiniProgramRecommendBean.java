/*
 * Holds a cover, a redirect URL and a target id, all as strings; unlike BannerBean's int
 * target_id, this id stays text.
 */
package com.zaltevex.corelibrary.bean;

public class MiniProgramRecommendBean {
    public String cover;
    public String redirect_url;
    public String target_id;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
}
