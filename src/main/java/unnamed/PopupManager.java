/*
 * Builds and shows the app's popups and dialogs from static methods. These cover the full-screen
 * picture pager, the first-run guidance with its follow-up bubble, the dislike menus on list
 * items, the reward-coin selector and dialog, and the permission-denied prompt. Each popup is
 * created with the CommentSortPopup builder and stored in a static field. Its dismiss listener
 * sets that field back to null, so other code can ask whether a popup of that kind is open.
 * Several flows chain together: guidance leads to the bubble and then a delayed dialog, and the
 * quick dislike menu opens the reason popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;

import java.lang.reflect.Field;
import java.util.List;

public class PopupManager {

    /**
     * Set by showPagerWithListener before the full-screen popup is shown, and cleared when that
     * popup is dismissed.
     */
    public static ImagePreviewController pagerPopup;
    /**
     * Each field refers to the most recent popup of its kind and is nulled by that popup's dismiss
     * listener, so the getters may return null.
     */
    public static CommentSortPopup bubblePopup, guidancePopup;
    public static CommentSortPopup fullScreenPicPopup;
    public static CommentSortPopup dislikeReasonPopup;
    public static CommentSortPopup dislikeSelectPopup;

    /**
     * Replaced on every showGuidance call and never cleared when the guidance is dismissed.
     */
    public static GuidanceView guidanceView;


    public static CommentSortPopup getBubblePopup() {
        return bubblePopup;
    }


    public static ImagePreviewController getPagerPopup() {
        return pagerPopup;
    }


    /**
     * True only while a full-screen picture popup exists and PopupWindow reports that it is
     * showing.
     */
    public static boolean isFullScreenPicShowing() {
        return fullScreenPicPopup != null && fullScreenPicPopup.isShowing();
    }

    public static CommentSortPopup dislikeQaPopup;

    public static CommentSortPopup getDislikeReasonPopup() {
        return dislikeReasonPopup;
    }

    /**
     * This back handler is shared by every ImagePreviewController. Dismissing the full-screen
     * popup fires that popup's own listener, which clears pagerPopup and runs the caller's
     * callback.
     */
    public static ImagePreviewController.BackClickListener dismissListener = new ImagePreviewController.BackClickListener() {
        @Override
        public void onBackClick() {
            if (getFullScreenPicPopup() != null) {
                getFullScreenPicPopup().dismiss();
            }
        }
    };

    public static CommentSortPopup getFullScreenPicPopup() {
        return fullScreenPicPopup;
    }

    /**
     * Shows the dislike-reason selector centred over the anchor's window with a dimmed background.
     * On confirmation it removes the list item at the position given here.
     */
    public static void showDislikeSelect(final Context context, View anchorView, List<String> reasons, String itemId, int contentType, final BaseListAdapter adapter, final int position) {
        dislikeSelectPopup = new CommentSortPopup.Builder(context)
                .setLayout(R.layout.window_dislike_select)
                .setAnimStyle(R.style.AnimFade)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setContent(new DislikeReasonBinder(context, reasons, itemId, contentType, () -> {
                    // The popup is dismissed first. Then the item at the position captured when
                    // the popup opened is removed, and the whole list is refreshed.
                    dislikeSelectPopup.dismiss();
                    adapter.getItems().remove(position);
                    adapter.notifyDataSetChanged();
                }))
                .setBackgroundAlpha(0.7f)
                .build();
        // The reference is cleared on every kind of dismissal, including outside touches and back
        // presses as well as the content callback.
        dislikeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dislikeSelectPopup = null;
            }
        });
        dislikeSelectPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * On API 21 and above, this writes PopupWindow's private mLayoutInScreen field by reflection
     * so the popup is placed relative to the whole screen. If the field is missing or cannot be
     * accessed, the error is only logged and the popup keeps its default layout.
     */
    public static void setLayoutInScreen(PopupWindow popupWindow, boolean enable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(enable);
                mLayoutInScreen.set(popupWindow, enable);
            } catch (NoSuchFieldException e) {
                LogUtils.e(e.getMessage());
            } catch (IllegalAccessException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * Shows a full-height guidance overlay on the root view. When it closes, it shows a coin
     * bubble under the anchor, hides that bubble after three seconds, and opens the newcomer gift
     * dialog after five seconds.
     */
    public static void showGuidance(final Activity activity, View rootView, View anchorView) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // The real metrics include the system bars, so the overlay's height matches the full
        // physical screen and not just the app's area.
        display.getRealMetrics(dm);
        guidanceView = new GuidanceView();
        guidancePopup = new CommentSortPopup.Builder(activity)
                .setLayout(R.layout.window_full_screen_guidance)
                .setFocusable(false)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, dm.heightPixels)
                .setContent(guidanceView)
                .build();

        // Everything that follows runs only after the guidance is dismissed. The chain starts from
        // this listener, whatever caused the dismissal.
        guidancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                guidancePopup = null;
                // The negative offsets move the bubble left by x135 and up by x6 from the anchor's
                // bottom-left corner.
                int xOff = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x135);
                int yOff = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x6);
                BubbleContent bubbleContent = new BubbleContent(ResourceUtils.getString(R.string.bubble_see_coin_details), 1);
                bubblePopup = new CommentSortPopup.Builder(activity)
                        .setLayout(R.layout.window_coid_bubble)
                        .setFocusable(false)
                        .setBubbleContent(bubbleContent)
                        .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .build();
                bubblePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        bubblePopup = null;
                    }
                });
                bubblePopup.showAsDropDown(anchorView, xOff, yOff);
                // The auto-dismiss fires after 3000 ms and the gift dialog after 5000 ms, so the
                // bubble is already gone when the dialog appears.
                dismissAfterDelay(activity, bubblePopup);
                ResourceUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LuckyLibaoDialogs.showNewerLibaoDialog(activity);
                    }
                }, 5000);
            }
        });
        // With clipping disabled, the overlay may extend over the status and navigation bar areas
        // that its real-metrics height includes.
        guidancePopup.setClippingEnabled(false);
        // Showing a window on a finishing activity fails, so the overlay is skipped in that case;
        // the follow-up chain then never starts.
        if (!activity.isFinishing()) {
            guidancePopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public static void showPermissionDenied(Context context, String permission) {
        showPermissionDeniedDialog(context, ResourceUtils.getString(R.string.app_name), permission);
    }

    /**
     * Opens a two-button dialog that explains the missing permission. The confirm button opens
     * this app's system settings page; the cancel button closes the dialog.
     */
    public static void showPermissionDeniedDialog(final Context context, String appName, String permission) {
        DialogHelper.TwoButtonCallback listener = new DialogHelper.TwoButtonCallback() {
            @Override
            public void fillContent(FrameLayout flContent) {
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, flContent, false);
                TextView hint = (TextView) view.findViewById(R.id.tv_hint);
                hint.setText(ResourceUtils.formatString(R.string.permission_features, appName, permission));
                flContent.addView(view);
            }

            @Override
            public void bindConfirmButton(Button btnRight, FrameLayout flContent, final AlertDialog dialog) {
                btnRight.setText("去设置");
                // The settings screen opens in a new task that is kept out of history and recents,
                // so that returning leaves the app's own back stack as it was. The dialog stays
                // open.
                btnRight.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + ResourceUtils.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                });
            }

            @Override
            public void bindCancelButton(Button btnLeft, FrameLayout flContent, final AlertDialog dialog) {
                btnLeft.setOnClickListener(view -> dialog.dismiss());
            }
        };
        DialogHelper.showTwoButtonDialog(context, "权限被拒绝", listener);
    }

    public static void showPager(Activity activity, View rootView, PagerAdapter pagerAdapter, ImagePreviewController.PreviewConfig previewConfig) {
        showPagerWithListener(activity, rootView, pagerAdapter, previewConfig, null, null);
    }

    /**
     * The ImagePreviewController is both stored as pagerPopup and used as the popup content. Both
     * listeners are optional and may be null.
     */
    public static void showPagerWithListener(Activity activity, View rootView, PagerAdapter pagerAdapter, ImagePreviewController.PreviewConfig previewConfig, ViewPager.OnPageChangeListener onPageChangeListener, final DismissCallback dismissCallback) {
        ImagePreviewController popupWindow = new ImagePreviewController(activity, pagerAdapter, previewConfig, onPageChangeListener, dismissListener);
        pagerPopup = popupWindow;
        showFullScreenPic(activity, rootView, dismissCallback, popupWindow);
    }

    public static int defaultRewardCoin = 18;

    /**
     * Shows content in a full-screen popup from the bottom edge. The popup's height comes from the
     * decor view's current height.
     */
    public static void showFullScreenPic(final Activity activity, View rootView, final DismissCallback dismissCallback, CommentSortPopup.PopupCallback content) {
        // A new popup is built only when none is showing. An open popup is kept, but it still gets
        // the new dismiss listener below.
        if (fullScreenPicPopup == null || !fullScreenPicPopup.isShowing()) {
            fullScreenPicPopup = new CommentSortPopup.Builder(activity)
                    .setLayout(R.layout.activity_full_screen_pic)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, activity.getWindow().getDecorView().getHeight())
                    .setAnimStyle(R.style.AnimFade)
                    .setContent(content)
                    .build();
        }
        // Dismissal clears both full-screen references before and after notifying the caller, so
        // the next call builds a fresh popup.
        fullScreenPicPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                fullScreenPicPopup = null;
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                if (pagerPopup != null) {
                    pagerPopup = null;
                }
            }
        });
        // The popup is laid out relative to the whole screen with clipping off, so it can cover
        // the system bars.
        setLayoutInScreen(fullScreenPicPopup, true);
        fullScreenPicPopup.setClippingEnabled(false);
        if (!activity.isFinishing()) {
            fullScreenPicPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows the not-interested panel centred with a half-dimmed background. The answer is logged,
     * and on not-interested the list item at the given position is removed.
     */
    public static void showDislikeReason(final Context context, View anchorView, List<String> reasons, String itemId, int contentType, final BaseListAdapter adapter, final int position) {
        dislikeReasonPopup = new CommentSortPopup.Builder(context)
                .setLayout(R.layout.popup_window_dislike_reason)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setContent(new DislikeReasonContent(context, reasons, itemId, contentType, new DislikeReasonContent.DislikeReasonListener() {
                    @Override
                    public void onNotInterested() {
                        // The static getter is used here because the field is assigned only after
                        // build returns, once the listener object already exists.
                        getDislikeReasonPopup().dismiss();
                        adapter.getItems().remove(position);
                        adapter.notifyDataSetChanged();
                        EventLogger.logEvent(context, "question_list_notinterested", "问题列表页-不感兴趣按钮");
                    }

                    @Override
                    public void onCancel() {
                        EventLogger.logEvent(context, "question_list_tagclose", "问题列表页-关闭不感兴趣弹窗按钮");
                        getDislikeReasonPopup().dismiss();
                    }
                }))
                .setBackgroundAlpha(0.5f)
                .build();
        dislikeReasonPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dislikeReasonPopup = null;
            }
        });
        dislikeReasonPopup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * Shows a small square quick menu near the anchor. Tapping its button logs the event, closes
     * the menu and opens the reason popup with the same arguments.
     */
    public static void showDislikeQa(final Context context, View anchorView, final List<String> reasons, final String itemId, final int contentType, final BaseListAdapter adapter, final int position) {
        int size = ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x76);
        dislikeQaPopup = new CommentSortPopup.Builder(context)
                .setLayout(R.layout.popup_window_dislike_q_and_a)
                .setSize(size, size)
                .setFocusable(true)
                .setContent(new DislikeQaContent(new DislikeQaContent.BtnCallback() {
                    @Override
                    public void onClick() {
                        EventLogger.logEvent(context, "question_list_dislike", "问题列表页-更多-不喜欢按钮");
                        dislikeQaPopup.dismiss();
                        showDislikeReason(context, anchorView, reasons, itemId, contentType, adapter, position);
                    }
                }))
                .build();
        dislikeQaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dislikeQaPopup = null;
            }
        });
        // The offsets align the menu to the anchor's right edge and raise it by x75. For example,
        // with x75 at 150 px and an anchor 40 px wide, diffX is 110, so the menu's left edge sits
        // 110 px left of the anchor.
        int diffX = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x75) - anchorView.getWidth();
        int diffY = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x75);
        dislikeQaPopup.showAsDropDown(anchorView, -diffX, -diffY);
    }

    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Builds and shows the bottom sheet in one chain without storing it, so nothing here can query
     * it or dismiss it later.
     */
    public static void showRewardCoinSelect(Context context, View anchorView, String coin, RewardCoinSelectPopup.RewardCoinSelectListener listener) {
        new CommentSortPopup.Builder(context)
                .setLayout(R.layout.input_question_reward_coin_select)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x281))
                .setContent(new RewardCoinSelectPopup(context, coin, listener))
                .setAnimStyle(R.style.BottomDialog_Animation)
                .build()
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows a one-button coin dialog with the amount formatted into the text. The last argument
     * passed is defaultRewardCoin, not size.
     */
    public static void showRewardCoinDialog(final Context context, final int size) {
        DialogHelper.showOneButtonDialogWithOffset(context, "获得金币", new DialogHelper.OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout flContent) {

                View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_add_coin_libao, flContent, false);
                TextView addRewardCoin = (TextView) view.findViewById(R.id.addition_reward_coin);
                SpannableString text = new SpannableString(ResourceUtils.formatString(R.string.additional_rewards_coin, size));
                // The colour span skips the first 4 and the last 2 characters of the formatted
                // text. For example, a 12-character text has indices 4 to 10 coloured. A formatted
                // text shorter than 6 characters would give an invalid span range.
                text.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFEEA8)), 4, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                addRewardCoin.setText(text);
                flContent.addView(view);
            }

            @Override
            public void bindConfirmButton(Button btnConfirm, final AlertDialog dialog) {
                btnConfirm.setText(R.string.person_info_dialog_win_know);
                btnConfirm.setVisibility(View.VISIBLE);
                btnConfirm.setOnClickListener(view -> {
                    EventLogger.logEvent(context,"ewaijiangli_zhidao","额外奖励弹窗-我知道了按钮");
                    dialog.dismiss();
                });
            }
        }, defaultRewardCoin);
    }

    /**
     * After 3000 ms, the given popup is dismissed unless the activity is finishing. A popup
     * already dismissed by then is dismissed again.
     */
    public static void dismissAfterDelay(final Activity activity, final CommentSortPopup popup) {
        ResourceUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popup != null && !activity.isFinishing()) {
                    popup.dismiss();
                }
            }
        }, 3000);
    }
}
