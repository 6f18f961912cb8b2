/*
 * Carries a type, a position and a content string set by the constructor. It implements
 * Serializable without a serialVersionUID, so Java derives one from the class shape.
 */
package com.zaltevex.corelibrary.bean;

import java.io.Serializable;

public class PurposeChooseDataBean implements Serializable {

    public int type;
    public int position;
    public String content;

    public PurposeChooseDataBean(int type, int position, String content) {
        this.type = type;
        this.position = position;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
