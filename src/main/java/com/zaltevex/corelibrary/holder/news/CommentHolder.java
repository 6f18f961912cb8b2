/*
 * Fills one comment row with avatar, nickname, level text, time and content, and wires a tap on
 * the row to reply to that comment. A comment with a non-empty parent id is shown as a reply, with
 * the target user's nickname colored. A tap focuses the EditText shared with the page, sets its
 * hint and stores the reply parameters as that EditText's tag, then toggles the soft keyboard. The
 * static CommentListActivity.firstClick flag forces the reply target to be set on the first tap
 * even while the keyboard is already shown; the tap then clears the flag.
 */
package com.zaltevex.corelibrary.holder.news;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.news.CommentListActivity;
import com.zaltevex.corelibrary.bean.news.CommentBean;

import java.util.HashMap;

import unnamed.KeyboardUtils;
import unnamed.LevelUtils;
import unnamed.RequestParams;
import unnamed.ResourceUtils;

/**
 * 用户评论
 */

public class CommentHolder extends RecyclerView.ViewHolder {

    /**
     * Views are looked up once in the constructor so that binding a recycled row does no further
     * findViewById calls.
     */
    public RelativeLayout itemLayout;
    public SimpleDraweeView userIcon;
    public TextView userNameView;
    public TextView userLevelView;
    public TextView timeView;
    public TextView contentView;

    public CommentHolder(View itemView) {
        super(itemView);
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.comment_item_rl);
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.comment_user_icon);
        userNameView = (TextView) itemView.findViewById(R.id.comment_user_name);
        userLevelView = (TextView) itemView.findViewById(R.id.comment_user_level);
        timeView = (TextView) itemView.findViewById(R.id.comment_time);
        contentView = (TextView) itemView.findViewById(R.id.comment_content);
    }

    /**
     * Overwrites every view and the click listener, so a recycled holder keeps nothing from the
     * row it showed before; context must be an Activity because the click handler casts it.
     */
    public void bindComment(final Context context, final CommentBean comment, final EditText editText) {
        userIcon.setImageURI(Uri.parse(comment.getImage_url()));
        userNameView.setText(comment.getNickname());
        LevelUtils.getLevelIcon(comment.getLevel().getLv());
        // Levels are 1-based: level 3 reads LEVEL_NAMES[2], and level 0 or a level past the array
        // end throws.
        userLevelView.setText(String.format(ResourceUtils.getString(R.string.lv), comment.getLevel().getLv()) + LevelUtils.LEVEL_NAMES[comment.getLevel().getLv() - 1]);
        timeView.setText(comment.getCreate_time());
        // A non-empty parent id marks a reply; the getter must not return null, because equals is
        // called on it.
        if (!comment.getParent_id().equals("")) {
            String contentText = "回复" + comment.getTo_user_info().getNickname() + ":" + comment.getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(contentText);
            // The color span starts at index 2, just after the two-character reply prefix, and
            // covers the nickname; for nickname "Tom" it colors characters 2 to 5 and leaves the
            // colon and content plain.
            builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color)), 2, 2 + comment.getTo_user_info().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(builder);
        } else {
            String contentText = comment.getContent();
            contentView.setText(contentText);
        }
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                // With the keyboard open, a tap just toggles it shut and keeps the old reply
                // target, unless the one-shot firstClick flag is set.
                if (!KeyboardUtils.isKeyboardShown((Activity) context) || CommentListActivity.firstClick) {
                    editText.setHint("回复" + comment.getNickname() + ":");
                    //回复接口参数
                    HashMap<String, String> params = new RequestParams();
                    // A reply to a reply keeps its thread's root id, while a top-level comment has
                    // an empty root id and becomes the root itself; parent_id is this comment in
                    // both cases.
                    if (!comment.getRoot_id().equals("")) {
                        params.put("root_id", comment.getRoot_id());
                    } else {
                        params.put("root_id", comment.getComment_id());
                    }
                    params.put("parent_id", comment.getComment_id());
                    // The tag replaces any earlier reply target, so the last tapped comment wins.
                    editText.setTag(params);
                    if (CommentListActivity.firstClick) {
                        CommentListActivity.firstClick = false;
                    }
                }
                /**强制弹出或关闭系统软键盘**/
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput opens the keyboard when it is hidden and closes it when it is
                // shown, so a tap with the keyboard open dismisses it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

    }

}
