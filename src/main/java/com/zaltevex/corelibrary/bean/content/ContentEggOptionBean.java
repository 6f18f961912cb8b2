/*
 * Pairs an option tag with its option text. Both are set at construction and can change later
 * through the setters, and nothing checks either one for null.
 */
package com.zaltevex.corelibrary.bean.content;

/**
 * Description：彩蛋选项
 */
public class ContentEggOptionBean {

    public String optionTag;
    public String option;

    public ContentEggOptionBean(String optionTag, String option) {
        this.optionTag = optionTag;
        this.option = option;
    }

    public String getOption() {
        return option;
    }

    public String getOptionTag() {
        return optionTag;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionTag(String optionTag) {
        this.optionTag = optionTag;
    }

}
