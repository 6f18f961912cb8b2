/*
 * Shows one reply under an answer as a list item. createView inflates the item layout, the
 * constructor binds its six views, and bindData fills them from the nested comment bean and the
 * reply count. ButterKnife.bind searches the inherited view field, so that field must already hold
 * the inflated layout when super(context) returns.
 */
package com.zaltevex.corelibrary.holder.qa;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.bean.qa.AnswerSubCommentBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import unnamed.ContentHolder;
import unnamed.ResourceUtils;

public class AnswerSubCommentHolder extends ContentHolder<AnswerSubCommentBean> {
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
	
	public AnswerSubCommentHolder(Context context)
	{
		super(context);
		ButterKnife.bind(this, view);
	}
	
	@Override
	public View createView()
	{
		return View.inflate(getContext(), R.layout.item_answer_subcomment, null);
	}
	
	/**
	 * Every line reads data.getAnswerCommentBean(), so a bean whose comment, user info or level is
	 * null throws a NullPointerException here.
	 */
	@Override
	public void bindData(final AnswerSubCommentBean data)
	{
		// The icon gets the user's id and the circular image URL, which is parsed into a Uri.
		icUserIcon.setUserId(data.getAnswerCommentBean().getUser_info().getUid());
		icUserIcon.setImageURI(Uri.parse(data.getAnswerCommentBean().getUser_info().getImage_url_circle()));
		tvUserName.setText(data.getAnswerCommentBean().getUser_info().getNickname());
		// The level number and the reply count below are each inserted into a string resource as
		// its format argument.
		tvUserLevel.setText(ResourceUtils.getString(R.string.lv, data.getAnswerCommentBean().getLevel().getLv()));
		tvCreateTime.setText(data.getAnswerCommentBean().getCreate_time());
		tvCommentContent.setText(data.getAnswerCommentBean().getContent());
		tvMoreSubComment.setText(ResourceUtils.getString(R.string.more_sub_comment, data.getReply_count()));
	}
}
