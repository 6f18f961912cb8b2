/*
 * Shows one comment: its author's avatar, name and level, the time, the text, and a count of
 * further replies, all read from the SubCommentDataBean wrapper. createView supplies the inflated
 * layout, and bindData copies the values into the bound views.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.content.SubCommentDataBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import unnamed.ContentHolder;
import unnamed.ResourceUtils;

public class ContentSubCommentHolder extends ContentHolder<SubCommentDataBean> {
    @BindView(R2.id.ic_user_icon)
    public UserIconView icUserIcon;
    @BindView(R2.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R2.id.tv_user_level)
    public TextView tvUserLevel;
    @BindView(R2.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R2.id.tv_comment_content)
    public TextView tvCommentContent;
    @BindView(R2.id.tv_more_sub_comment)
    public TextView tvMoreSubComment;

    public ContentSubCommentHolder(Context context) {
        super(context);
        // Binds against the inherited view field, so that field must already hold the inflated
        // layout when the super constructor returns.
        ButterKnife.bind(this, view);
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.item_content_sub_comment, null);
    }

    @Override
    public void bindData(SubCommentDataBean bean) {
        // None of the getters in these chains is checked for null, so a comment without user_info
        // or level throws NullPointerException.
        icUserIcon.setUserId(bean.getContentCommentBean().getUser_info().getUid());
        icUserIcon.setImageURI(Uri.parse(bean.getContentCommentBean().getUser_info().getImage_url()));
        tvUserName.setText(bean.getContentCommentBean().getUser_info().getNickname());
        tvUserLevel.setText(ResourceUtils.getString(R.string.lv, bean.getContentCommentBean().getLevel().getLv()));
        tvCreateTime.setText(bean.getContentCommentBean().getCreate_time());
        tvCommentContent.setText(bean.getContentCommentBean().getContent());
        // The reply count fills the more_sub_comment format string.
        tvMoreSubComment.setText(ResourceUtils.getString(R.string.more_sub_comment, bean.getReply_count()));
    }
}
