/*
 * Lists the user's own comments as RecyclerView rows and sends a tap on a row to the screen of the
 * item that was commented on. onCreateViewHolder inflates item_my_comment into a MyCommentHolder,
 * and onBindViewHolder passes the item at the position to its bind. bind reads the comment's
 * nested content object. It builds a title from the comment type and a shortened nickname, and
 * shows the attached target, parsed from a JSON string, in an extra panel. It then installs a
 * click listener that picks the destination from the type and, for types 1 and 2, from the layout.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentAvatarDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentVideoDetailActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MyCommentAttachBean;
import com.zaltevex.corelibrary.bean.my.MyCommentBean;

import java.util.List;

import unnamed.ToastUtils;

public class MyCommentsAdapter extends BaseListAdapter<MyCommentBean> {

    public MyCommentsAdapter(Context context, List<MyCommentBean> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_comment, parent, false);
        MyCommentHolder holder = new MyCommentHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyCommentHolder) holder).bind(getContext(), getItems().get(position));
    }

    public static class MyCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_time)
        public TextView tvTime;
        @BindView(R2.id.tv_comment_title)
        public TextView tvCommentTitle;
        @BindView(R2.id.tv_comment_content)
        public TextView tvCommentContent;
        @BindView(R2.id.iv_cover_image)
        public SimpleDraweeView ivCoverImage;
        @BindView(R2.id.tv_target_content)
        public TextView tvTargetContent;
        @BindView(R2.id.view_extra_content)
        public View viewExtraContent;

        public MyCommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, MyCommentBean bean) {
            tvTime.setText(bean.getContent().getCreate_time());
            // Nicknames longer than seven characters are cut to their first six plus "...". For
            // example, an eight-character name becomes six characters and the ellipsis, while a
            // seven-character name is kept whole.
            String nickName;
            if ( bean.getContent().getNickname().length() > 7) {
                nickName = bean.getContent().getNickname().substring(0, 6) + "...";
            } else {
                nickName = bean.getContent().getNickname();
            }

            // Starts empty, so a type outside 1–6 shows a blank title. Types 2, 4 and 6 share one
            // wording, and type 1 is the only one that does not use the nickname.
            String title = "";
            switch (bean.getType()) {
                case 1:
                    title = "我评论了资讯";
                    break;
                case 2:
                    title = "我评论了" + nickName + " 的评论";
                    break;
                case 3:
                    title = "我评论了" + nickName + "的贴子";
                    break;
                case 4:
                    title = "我评论了" + nickName + " 的评论";
                    break;
                case 5:
                    title = "我评论了" + nickName + " 的回答";
                    break;
                case 6:
                    title = "我评论了" + nickName + " 的评论";
                    break;
            }

            tvCommentTitle.setText(title);
            tvCommentContent.setText(bean.getContent().getContent());

            // The panel appears only when attach holds non-empty text. That text is parsed as JSON
            // into MyCommentAttachBean, and text that is not valid JSON makes Gson throw during
            // bind.
            if (!TextUtils.isEmpty(bean.getContent().getAttach())) {
                viewExtraContent.setVisibility(View.VISIBLE);
                MyCommentAttachBean attachBean = new Gson().fromJson(bean.getContent().getAttach(), MyCommentAttachBean.class);

                // The cover is shown only for a non-null cover with a non-empty URL, and is hidden
                // otherwise, so a recycled holder does not keep the previous row's image.
                if (attachBean.getCover() != null && !TextUtils.isEmpty(attachBean.getCover().getUrl())) {
                    ivCoverImage.setVisibility(View.VISIBLE);
                    ivCoverImage.setImageURI(Uri.parse(attachBean.getCover().getUrl()));
                } else {
                    ivCoverImage.setVisibility(View.GONE);
                }
                tvTargetContent.setText(attachBean.getTitle());
            } else {
                // With no attachment only the panel is hidden; the cover and target text keep
                // whatever an earlier bind set.
                viewExtraContent.setVisibility(View.GONE);
            }

            // Types 1–2 open a content detail screen chosen by layout, 3–4 open
            // MomentDetailActivity and 5–6 open AnswerDetailActivity, each with the content's
            // target_id. Any other type makes the tap do nothing.
            itemView.setOnClickListener(view -> {
                switch (bean.getType()) {
                    case 1:
                    case 2:
                        // layout: 1 article, 2 video, 3 avatar, 4 small video
                        switch (bean.getLayout()){
                            case 1:
                                BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentArticleDetailActivity.class, bean.getContent().getTarget_id(), "", "", "");
                                break;
                            case 2:
                                BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentVideoDetailActivity.class, bean.getContent().getTarget_id(), "", "", "");
                                break;
                            case 3:
                                BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentAvatarDetailActivity.class, bean.getContent().getTarget_id(), "", "", "");
                                break;
                            case 4:
                                // Layout 4 only shows a toast, and a layout outside 1–4 does
                                // nothing.
                                ToastUtils.showToast(context, "暂不支持跳转到小视频");
                                break;

                        }
                        break;
                    case 3:
                    case 4:
                        Intent intent3 = new Intent(context, MomentDetailActivity.class);
                        // The id is sent under the "momentId" key. Unlike the other branches, this
                        // one builds the Intent here instead of calling a static start helper.
                        intent3.putExtra("momentId", bean.getContent().getTarget_id());
                        context.startActivity(intent3);
                        break;
                    case 5:
                    case 6:
                        AnswerDetailActivity.start(context, bean.getContent().getTarget_id(), true);
                        break;
                }
            });
        }
    }
}
