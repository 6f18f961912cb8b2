/*
 * Edit text whose input connection turns a soft keyboard's single-character backward delete into
 * DEL key down and up events. Keyboards that erase text through deleteSurroundingText then reach
 * the same key handling as a hardware backspace.
 */
package com.zaltevex.corelibrary.ui.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 可监听退格的EditText
 *
 */
public class DeletableEditText extends AppCompatEditText {


    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeletableEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection built by the superclass. The mutable flag true lets the wrapped
        // target be replaced through InputConnectionWrapper.
        return new DeleteKeyConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public class DeleteKeyConnection extends InputConnectionWrapper {
        /**
         * 事件监听入口，在此入口监听退格按钮
         */
        public DeleteKeyConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Only a delete of exactly one character before the cursor and none after is
            // converted; every other length goes through unchanged.
            if (beforeLength == 1 && afterLength == 0) {
                // With the short-circuit, the UP event is sent only if the DOWN event returned
                // true, and the result is true only when both succeed.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }
    }
}
