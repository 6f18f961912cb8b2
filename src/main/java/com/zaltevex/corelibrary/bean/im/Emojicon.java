/*
 * Pairs an int icon with its message text, both set by the only constructor; the public fields can
 * still be reassigned afterwards.
 */
package com.zaltevex.corelibrary.bean.im;

/**
 * One emoji of the chat keyboard: its picture and the text it stands for in a message.
 */
public class Emojicon {

    public int icon;
    public String emojiText;

    public Emojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }
}
