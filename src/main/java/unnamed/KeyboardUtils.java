/*
 * Static helpers that show and hide the soft keyboard through InputMethodManager and guess whether
 * it is open from window heights. The many same-behaving names delegate to isKeyboardShown,
 * hideKeyboard(Activity) and showKeyboard(View). removeKeyboardListener detaches a global layout
 * listener stored on the content view under TAG_KEYBOARD_LISTENER.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard: show, hide, and whether it is open (the visible window is more than 200 dp
 * shorter than the screen).
 */
public class KeyboardUtils {

    public static final int TAG_KEYBOARD_LISTENER = -8;

    public static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static boolean isKeyboardShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // The keyboard counts as shown when the visible frame is over 200 dp shorter than the root
        // view. At density 3, root 2000 px and visible 1200 px: 800 > 600, so shown.
        return decor.getRootView().getHeight() - visible.height() > ResourceUtils.dpToPx(200);
    }

    public static boolean isKeyboardShowing(Activity activity) {
        return isKeyboardShown(activity);
    }

    public static boolean isSoftInputShown(Activity activity) {
        return isKeyboardShown(activity);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return isKeyboardShown(activity);
    }

    public static void hideKeyboard(Activity activity, View view) {
        if (view != null) {
            imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view) {
        // Unlike the two-argument form, a null view here throws.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Falling back to the decor view always gives a window token, even when nothing has focus.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void closeKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            // Focus is requested first because the input method serves the focused view;
            // SHOW_IMPLICIT makes it a soft request.
            view.requestFocus();
            imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Activity activity, View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(Activity activity, View view) {
        showKeyboard(view);
    }

    /**
     * Removes a keyboard layout listener kept on the content view, so it does not outlive the
     * activity.
     */
    public static void removeKeyboardListener(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // Absent tag or content view leaves this a no-op, and the tag is cleared so a second call
        // does nothing.
        Object listener = content.getTag(TAG_KEYBOARD_LISTENER);
        if (listener instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) listener);
            content.setTag(TAG_KEYBOARD_LISTENER, null);
        }
    }
}
