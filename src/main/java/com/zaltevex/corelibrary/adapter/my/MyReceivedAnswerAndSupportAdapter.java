/*
 * Lists answers and supports that other users gave to the current user. Each row shows who acted,
 * when, what they did and a preview of the answer concerned. The adapter inflates a single row
 * layout and passes the item at the bound position to the holder's bindData, which fills the user
 * section, then the action text, then the answer preview. Tapping the preview opens the answer
 * detail. When the answer has neither image nor text, the preview instead reads as deleted and
 * ignores taps.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.MyReceivedAnswerAndSupportBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.StringFormatter;

public class MyReceivedAnswerAndSupportAdapter extends BaseListAdapter<MyReceivedAnswerAndSupportBean> {

    public MyReceivedAnswerAndSupportAdapter(Context context, List<MyReceivedAnswerAndSupportBean> mItems) {
        super(context, mItems);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyReceivedAnswerAndSupportHolder) holder).bindData(getContext(), getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyReceivedAnswerAndSupportHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_my_received_answer_and_support, parent, false));
    }

    public static class MyReceivedAnswerAndSupportHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_user_icon)
        public UserIconView ivUserIcon;
        @BindView(R2.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R2.id.tv_create_time)
        public TextView tvCreateTime;
        @BindView(R2.id.tv_action_type)
        public TextView tvActionType;
        @BindView(R2.id.tv_question_title)
        public TextView tvQuestionTitle;
        @BindView(R2.id.iv_cover_image)
        public SimpleDraweeView ivCoverImage;
        @BindView(R2.id.tv_target_content)
        public TextView tvTargetContent;
        @BindView(R2.id.view_answer_content)
        public View viewAnswerContent;

        public MyReceivedAnswerAndSupportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, MyReceivedAnswerAndSupportBean bean) {
            // The icon view gets the uid as well as the image. getUser_message() must be non-null
            // for this line and the next.
            ivUserIcon.setUserId(bean.getUid());
            ivUserIcon.setImageURI(Uri.parse(bean.getUser_message().getImage_url()));
            tvUserName.setText(bean.getUser_message().getNickname());
            tvCreateTime.setText(bean.getTime());

            // Type 1 shows the answered-my-question text with the question title, and type 2 shows
            // the supported-my-answer text with the title hidden. Other types leave both as an
            // earlier bind set them.
            if (bean.getType() == 1) {
                tvActionType.setText(R.string.answered_my_question);
                tvQuestionTitle.setVisibility(View.VISIBLE);
                tvQuestionTitle.setText(bean.getTitle());
            } else if (bean.getType() == 2) {
                tvActionType.setText(R.string.supported_my_answer);
                tvQuestionTitle.setVisibility(View.GONE);
            }

            // An answer counts as missing only when both image_url and section are blank or null;
            // getAnswer() itself must be non-null.
            if (StringFormatter.isBlankOrNull(bean.getAnswer().getImage_url())
                    && StringFormatter.isBlankOrNull(bean.getAnswer().getSection())) {
                // 回答不存在
                ivCoverImage.setVisibility(View.GONE);
                tvTargetContent.setVisibility(View.VISIBLE);
                tvTargetContent.setText("该回答已被删除或不存在");
                // The preview is made unclickable here, and the early return skips installing a
                // new listener, so tapping it does nothing.
                viewAnswerContent.setClickable(false);

                return;
            }

            // With at least one of the two present, each part shows only when non-blank. Example:
            // an image with a blank section shows just the cover.
            if (!StringFormatter.isBlankOrNull(bean.getAnswer().getImage_url())) {
                ivCoverImage.setVisibility(View.VISIBLE);
                ivCoverImage.setImageURI(Uri.parse(bean.getAnswer().getImage_url()));
            } else {
                ivCoverImage.setVisibility(View.GONE);
            }

            if (!StringFormatter.isBlankOrNull(bean.getAnswer().getSection())) {
                tvTargetContent.setVisibility(View.VISIBLE);
                tvTargetContent.setText(bean.getAnswer().getSection());
            } else {
                tvTargetContent.setVisibility(View.GONE);
            }

            // Clickability is restored on every normal bind because a recycled row may have been
            // disabled by the missing-answer branch. The listener opens the answer detail by the
            // answer's id with the flag true.
            viewAnswerContent.setClickable(true);
            viewAnswerContent.setOnClickListener(view -> AnswerDetailActivity.start(context, bean.getAnswer().getAnswer_id(), true));
        }
    }
}
