/*
 * Wraps a single egg question, typed as ContentDetailBean.EggBean, with a toString for logging.
 */
package com.zaltevex.corelibrary.bean.content;

import androidx.annotation.NonNull;

/**
 * Description：推广类型领取问题
 */
public class ContentEggFetchQuestionBean {

    public ContentDetailBean.EggBean egg;

    public ContentDetailBean.EggBean getEgg() {
        return egg;
    }

    public void setEgg(ContentDetailBean.EggBean egg) {
        this.egg = egg;
    }

    @NonNull
    @Override
    public String toString() {
        // String concatenation prints egg through its own toString, or the word null when it is
        // unset.
        return "Response{" +
                "egg = '" + egg + '\'' +
                '}';
    }

}
