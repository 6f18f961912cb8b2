/*
 * Shows two kinds of moment dialogs and auto-plays feed videos. The contact dialog highlights the
 * contact inside a formatted hint. Its confirm button dismisses the dialog, copies the contact to
 * the clipboard, then opens QQ for types 1 and 3 or WeChat for any other type. The sorry dialogs
 * leave layout and the single button to DialogHelper. The scroll listener records the visible
 * range on every scroll; once scrolling stops on Wi-Fi, it starts the first fully visible video or
 * releases all videos.
 */
package com.zaltevex.corelibrary.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zaltevex.corelibrary.R;

import unnamed.CustomerServiceDialog;
import unnamed.DialogHelper;
import unnamed.FileUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class MomentUtil {

    /**
     * The type picks both the app label placed in the hint and the app opened on confirm: 1 and 3
     * mean QQ, and any other value means WeChat.
     */
    public static void showContactDialog(final Context context, final String contact, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        View view = View.inflate(context, R.layout.small_dialog_one_button, null);
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        FrameLayout content_fl = view.findViewById(R.id.content_fl);
        Button submit = view.findViewById(R.id.btn_confirm);
        dialog_title.setText(R.string.moment_check_contact_dialog_title);
        // Inflating with attachToRoot true adds the contact layout into content_fl and returns
        // content_fl, so findViewById then searches it for the hint text.
        TextView dialog_hint = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_show_contact_num, content_fl, true).findViewById(R.id.tv_hint);

        SpannableStringBuilder shownSpan = new SpannableStringBuilder(ResourceUtils.getFormattedString(R.string.moment_contact_hint_new, (type == 1) || (type == 3) ? "QQ" : "微信", contact))
                .append("\n")
                .append("\n")
                .append(ResourceUtils.getString(R.string.moment_come_contact_me));

        // Colours the characters from index 6 up to 6 plus the contact length, so the formatted
        // hint must place the contact at index 6. For example, a 9-character contact colours
        // indexes 6 to 14. setSpan rejects an end past the text length.
        shownSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_3ab1ff)), 6, 6 + contact.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog_hint.setText(shownSpan);
        // Selectable text lets the user copy the contact by hand as well as through the confirm
        // button.
        dialog_hint.setTextIsSelectable(true);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        submit.setText(R.string.person_info_dialog_win_know);
        // The dialog is created before this listener is set so the lambda can capture it. The tap
        // dismisses first, then copies the contact, then leaves the app.
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            FileUtils.copyToClipboard(contact);
            ToastUtils.showToast(context, "联系方式已复制，快去加好友吧!");
            if ((type == 1) || (type == 3)) { //QQ
                CustomerServiceDialog.jumpToQq(context, contact);
            } else {
                // jumpToWeChat gets no contact, so this path depends on the clipboard copy made
                // above.
                CustomerServiceDialog.jumpToWeChat(context);
            }
        });
        dialog.show();
    }

    /**
     * Shows the sorry dialog with a dismiss listener that does nothing.
     */
    public static void showSorryDialog(final Context context, String message) {
        showSorryDialogWithListener(context, message, dialog -> {});
    }

    /**
     * The listener is attached inside bindConfirmButton, so it runs on every dismissal of the
     * dialog, not only on the confirm tap.
     */
    public static void showSorryDialogWithListener(final Context context, final String message, DialogInterface.OnDismissListener listener) {
        DialogHelper.showOneButtonDialog(context, ResourceUtils.getString(R.string.sorry), new DialogHelper.OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout frameLayout) {
                View view = View.inflate(context, R.layout.dialog_content_tv_hint, null);
                TextView tv_hint = view.findViewById(R.id.tv_hint);
                tv_hint.setText(message);
                frameLayout.addView(view);
            }

            @Override
            public void bindConfirmButton(Button btn_confirm, final AlertDialog dialog) {
                btn_confirm.setText(R.string.i_know);
                dialog.setOnDismissListener(listener);
                btn_confirm.setOnClickListener(v -> dialog.dismiss());
            }
        });
    }


    /**
     * Must be added to a RecyclerView that uses a LinearLayoutManager, because onScrolled casts to
     * it. The three public fields hold the range from the latest scroll callback and stay 0 until
     * the first one arrives.
     */
    static public class VideoAutoPlayScrollListener extends RecyclerView.OnScrollListener {

        public int firstVisiblePosition;
        public int lastVisiblePosition;
        public int visibleCount;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstVisiblePosition = manager.findFirstVisibleItemPosition();
            lastVisiblePosition = manager.findLastVisibleItemPosition();
            // Counts both ends: first 3 and last 5 give 3. With no visible item, both positions
            // are RecyclerView.NO_POSITION (-1), so the count becomes 1.
            visibleCount = lastVisiblePosition - firstVisiblePosition + 1;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_SETTLING://滑动中
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://拖动中
                    break;
                case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                    // Videos start only when the list has come to rest and the device is on Wi-Fi;
                    // settling and dragging do nothing.
                    if (FileUtils.isWifiConnected(ResourceUtils.getContext())) {
                        autoPlayVisibleVideo(recyclerView);
                    }
                    break;
            }
        }

        /**
         * visibleCount is used as a number of attached child views indexed from 0, not as adapter
         * positions. The loop stops at the first child whose player is visible with its whole
         * height on screen. If no child qualifies, every video is released. Before any scroll
         * visibleCount is 0, so the loop is skipped and all videos are released.
         */
        private void autoPlayVisibleVideo(RecyclerView recyclerView) {

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 0; i < visibleCount; i++) {
                if (layoutManager != null && layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.video_player_moment) != null) {
                    JzvdStd videoPlayer = layoutManager.getChildAt(i).findViewById(R.id.video_player_moment);
                    Rect r = new Rect();
                    videoPlayer.getLocalVisibleRect(r);
                    int height = videoPlayer.getHeight();//Vd高度
                    // getLocalVisibleRect reports the visible part in the player's own
                    // coordinates, so top 0 and bottom equal to the height mean no edge is
                    // clipped.
                    if (videoPlayer.getVisibility() == View.VISIBLE//可见
                            && r.top == 0 //完全可见
                            && r.bottom == height//完全可见
                    ) {//可见

                        // Only a player in one of the listed states is started; any other state is
                        // left alone. The method returns either way, so later players are not
                        // checked.
                        switch (videoPlayer.state) {
                            case 0:
                            case 7:
                            case 5:
                            case 6:
                                videoPlayer.startVideo();
                                break;
                            default: // do nothing
                        }
                        //找到一个需要播放的videoplayer
                        return;
                    }

                }
            }
            //没有找到需要播放的videplayer，暂停所有视频
            Jzvd.releaseAllVideos();
        }
    }
}
