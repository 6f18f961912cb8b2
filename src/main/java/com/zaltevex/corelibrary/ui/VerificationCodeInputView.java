/*
 * Code entry built from a row of CODE_LENGTH boxes with a full-size EditText laid over them. The
 * EditText has transparent text, no cursor and no background, so it takes the keyboard input while
 * the boxes show it. afterTextChanged copies each character into its box and calls the listener
 * once the length reaches CODE_LENGTH. The row is added first, so the later EditText sits on top
 * and receives taps anywhere over the view.
 */
package com.zaltevex.corelibrary.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: one box per digit over a hidden edit field; the listener hears when every box
 * is filled.
 */
public class VerificationCodeInputView extends FrameLayout {

    public static final int CODE_LENGTH = 4;

    public interface InputCompleteListener {
        void onInputComplete();
    }

    public EditText editText;
    public TextView[] boxes = new TextView[CODE_LENGTH];
    public InputCompleteListener inputCompleteListener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22);
            boxes[i] = box;
            // 48 dp in pixels, e.g. density 3 gives 144 px; every box is square.
            int size = (int) (48 * getResources().getDisplayMetrics().density);
            row.addView(box, new LinearLayout.LayoutParams(size, size));
        }
        addView(row);
        editText = new EditText(context);
        // Number input brings up a numeric keyboard.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH characters, which keeps the box loop in afterTextChanged
        // within the array.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setCursorVisible(false);
        editText.setBackground(null);
        // Colour 0 is fully transparent, so only the boxes show the digits.
        editText.setTextColor(0);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blanks boxes past the current length, e.g. "12" fills "1","2","","", so deleting
                // a digit empties its box.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires on every change that leaves four characters, not just the first, e.g. when
                // one full code is replaced by another.
                if (s.length() == CODE_LENGTH && inputCompleteListener != null) {
                    inputCompleteListener.onInputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * May be shorter than CODE_LENGTH if called before the input is complete.
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public void setEditTextFocusable(boolean focusable) {
        // Both flags change together, so focus behaves the same for keys and touch.
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    public void requestInputFocus() {
        editText.requestFocus();
    }
}
