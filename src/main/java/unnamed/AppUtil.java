/*
 * Keyboard and login helpers: one focuses an EditText and opens the soft keyboard, the other
 * clears cached user pages.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AppUtil {

    /**
     * 获取焦点并弹出软键盘
     */
    public static void showSoftInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Posted so the keyboard request runs after the pending focus change; asked at once, the
        // input method may ignore a view that is not yet focused.
        editText.post(() -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    /**
     * Drops the pages cached for the previous user before a new login is saved.
     */
    public static void prepareLogin() {
        UserInfoFragmentCache.getInstance().clearFragments();
    }
}
