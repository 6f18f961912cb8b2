/*
 * Horizontal bar built in code: an EditText taking the free width and a send button after it.
 * Getters expose both, so the chat screen can read the text and set the click.
 */
package com.zaltevex.corelibrary.ui.im.jmessage.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input bar under the chat list: a text field and a send button.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    public EditText etChat;
    public Button btnSend;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etChat = new EditText(context);
        // Zero width with weight 1 makes the field take whatever width the button leaves.
        addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSend = new Button(context);
        btnSend.setText("发送");
        addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
