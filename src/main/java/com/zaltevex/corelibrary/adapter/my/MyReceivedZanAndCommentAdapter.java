/*
 * Shows, one RecyclerView row each, actions such as likes, comments, evaluations and replies on
 * moments, commodities, answers and news content. For each row the holder reads type_2 to pick an
 * icon and label, parses the row's JSON attach string with Gson into the bean matching that type,
 * and fills a FrameLayout with a preview whose click opens the related detail screen. type_1
 * decides whether a reply button shows. Its dialog sends the typed reply through RequestManager
 * with a request and callback chosen by type_2, and the callbacks close the dialog and re-enable
 * the confirm button.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentAvatarDetailActivity;
import com.zaltevex.corelibrary.activities.content.ContentVideoDetailActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.moment.MomentDetailActivity;
import com.zaltevex.corelibrary.activities.qa.AnswerDetailActivity;
import com.zaltevex.corelibrary.activities.shopping.CommodityDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionAnswerAttitudeBean;
import com.zaltevex.corelibrary.bean.my.action.ActionAnswerBean;
import com.zaltevex.corelibrary.bean.my.action.ActionAnswerCommentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionCommodityBean;
import com.zaltevex.corelibrary.bean.my.action.ActionCommodityEvaluateBean;
import com.zaltevex.corelibrary.bean.my.action.ActionCommodityLikeBean;
import com.zaltevex.corelibrary.bean.my.action.ActionContentAttitudeBean;
import com.zaltevex.corelibrary.bean.my.action.ActionContentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionContentCommentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionMomentAttitudeBean;
import com.zaltevex.corelibrary.bean.my.action.ActionMomentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionMomentCommentBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.UserSession;
import unnamed.AnswerCommentReplyRequest;
import unnamed.AnswerCommentReplyCallback;
import unnamed.ContentCommentReplyRequest;
import unnamed.ContentCommentReplyCallback;
import unnamed.MomentCommentProtocol;
import unnamed.CommodityEvaluateReplyRequest;

/**
 * Items come from BaseListAdapter's list; every row uses one layout, so viewType is never read.
 */
public class MyReceivedZanAndCommentAdapter extends BaseListAdapter<MyReceivedZanAndCommentBean.ActionBean> {

    public MyReceivedZanAndCommentAdapter(Context context, List<MyReceivedZanAndCommentBean.ActionBean> items) {
        super(context, items);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attach false gives the row the RecyclerView's layout
        // params while leaving the adding to the RecyclerView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_zan_and_comment, parent, false);
        return new ZanAndCommentHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ZanAndCommentHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ZanAndCommentHolder) holder).bind(getContext(), getItems().get(position));
    }

    /**
     * Holds one row's views and rebinds them for whichever item it is given; because holders are
     * reused, each bind has to reset the visibility, text, preview and listeners it touches.
     */
    public static class ZanAndCommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type)
        public ImageView ivType;
        @BindView(R.id.ic_user_icon)
        public UserIconView icUserIcon;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_create_time)
        public TextView tvCreateTime;
        @BindView(R.id.tv_action_type)
        public TextView tvActionType;
        @BindView(R.id.tv_comment_content)
        public TextView tvCommentContent;
        @BindView(R.id.fl_content)
        public FrameLayout flContent;
        @BindView(R.id.btn_reply)
        public Button btnReply;

        public ZanAndCommentHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the companion ViewBinding class; they stay null
            // until this call.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binding runs in three stages: the icon by type_2, then label, comment text and preview
         * by type_2 with the attach JSON parsed inside each case, then the user, time and reply
         * parts shared by all types. A type_2 value that no case lists leaves that switch's views
         * as they were.
         */
        public void bind(Context context, MyReceivedZanAndCommentBean.ActionBean actionBean) {

            // Icon groups: 1 and 2 moment, 3, 6, 8, 9, 12 and 13 comment, 4 and 5 commodity, 7 and
            // 10 answer.
            switch (actionBean.getType_2()) {
                case 1:
                case 2:
                    ivType.setImageResource(R.drawable.ic_moment);
                    break;
                case 3:
                case 6:
                case 8:
                case 9:
                case 12:
                case 13:
                    ivType.setImageResource(R.drawable.ic_comment);
                    break;
                case 4:
                case 5:
                    ivType.setImageResource(R.drawable.ic_commodity);
                    break;
                case 7:
                case 10:
                    ivType.setImageResource(R.drawable.ic_answer);
                    break;
            }

            // Cases share a case body when their attach JSON has the same shape and differ only by
            // an inner type_2 test for the label; for example 2 and 3 both parse
            // ActionMomentCommentBean and get different labels.
            switch (actionBean.getType_2()) {
                case 1:
                    ActionMomentAttitudeBean actionMomentAttitudeBean = new Gson().fromJson(actionBean.getAttach(), ActionMomentAttitudeBean.class);
                    // The plain like label is shown whenever the loaded switch bean exists with
                    // zan_moment turned off; only if that bean is null or the switch is on does
                    // is_gain_coin choose the coin wording.
                    if (MainActivity.loadSwitchBean() != null && !MainActivity.loadSwitchBean().getFunction().getZan_moment().isStatus()) {
                        tvActionType.setText("给我点赞");
                    } else if (actionMomentAttitudeBean.isIs_gain_coin()) {
                        tvActionType.setText("点赞并赠送2金币给我");
                    } else {
                        tvActionType.setText("给我点赞");
                    }
                    // Likes carry no text, so the comment line is hidden; every commenting case
                    // sets it VISIBLE again because an earlier item may have hidden it in this
                    // reused row.
                    tvCommentContent.setVisibility(View.GONE);
                    bindMomentInfo(context, flContent, actionMomentAttitudeBean.getMoment());
                    break;
                case 2:
                case 3:
                    ActionMomentCommentBean actionMomentCommentBean = new Gson().fromJson(actionBean.getAttach(), ActionMomentCommentBean.class);
                    tvCommentContent.setVisibility(View.VISIBLE);
                    // The shown text is the body of the comment that triggered the action, taken
                    // from the parsed attach bean.
                    tvCommentContent.setText(actionMomentCommentBean.getComment().getContent());
                    if (actionBean.getType_2() == 2) {
                        tvActionType.setText("评论了您的帖子");
                    } else if (actionBean.getType_2() == 3) {
                        tvActionType.setText("回复了您的评论");
                    }

                    bindMomentInfo(context, flContent, actionMomentCommentBean.getMoment());
                    break;
                case 4:
                    ActionCommodityLikeBean actionCommodityLikeBean = new Gson().fromJson(actionBean.getAttach(), ActionCommodityLikeBean.class);
                    tvActionType.setText("喜欢了您的商品");
                    tvCommentContent.setVisibility(View.GONE);
                    bindCommodityInfo(context, flContent, actionCommodityLikeBean.getCommodity());
                    break;
                case 5:
                case 6:
                    ActionCommodityEvaluateBean actionCommodityEvaluateBean = new Gson().fromJson(actionBean.getAttach(), ActionCommodityEvaluateBean.class);
                    tvCommentContent.setVisibility(View.VISIBLE);
                    // For commodity evaluations the shown text is the evaluation's rate_desc
                    // rather than a comment body.
                    tvCommentContent.setText(actionCommodityEvaluateBean.getEvaluate().getRate_desc());
                    if (actionBean.getType_2() == 5) {
                        tvActionType.setText("评价了您的商品");
                    } else if (actionBean.getType_2() == 6) {
                        tvActionType.setText("回复了您的评论");
                    }

                    bindCommodityInfo(context, flContent, actionCommodityEvaluateBean.getCommodity());
                    break;
                case 7:
                case 8:
                    ActionAnswerCommentBean actionAnswerCommentBean = new Gson().fromJson(actionBean.getAttach(), ActionAnswerCommentBean.class);
                    if (actionBean.getType_2() == 7) {
                        tvActionType.setText("评论了您的回答");
                    } else if (actionBean.getType_2() == 8) {
                        tvActionType.setText("回复了您的评论");
                    }
                    tvCommentContent.setVisibility(View.VISIBLE);
                    tvCommentContent.setText(actionAnswerCommentBean.getComment().getContent());

                    // Both commenting and liking answer actions show the same answer preview; only
                    // the label and comment line differ.
                    bindAnswerInfo(context, flContent, actionAnswerCommentBean.getAnswer());
                    break;
                case 9:
                case 10:
                    ActionAnswerAttitudeBean actionAnswerAttitudeBean = new Gson().fromJson(actionBean.getAttach(), ActionAnswerAttitudeBean.class);
                    if (actionBean.getType_2() == 9) {
                        tvActionType.setText("赞了您的评论");
                    } else if (actionBean.getType_2() == 10) {
                        tvActionType.setText("赞了您的回答");
                    }
                    tvCommentContent.setVisibility(View.GONE);
                    bindAnswerInfo(context, flContent, actionAnswerAttitudeBean.getAnswer());

                    break;
                case 12:
                    ActionContentCommentBean actionContentCommentBean = new Gson().fromJson(actionBean.getAttach(), ActionContentCommentBean.class);
                    tvActionType.setText("回复了您的评论");
                    tvCommentContent.setVisibility(View.VISIBLE);
                    tvCommentContent.setText(actionContentCommentBean.getComment().getContent());
                    // The attach bean names the content item news, and its preview is built by
                    // bindContentInfo.
                    bindContentInfo(context, flContent, actionContentCommentBean.getNews());
                    break;
                case 13:
                    ActionContentAttitudeBean actionContentAttitudeBean = new Gson().fromJson(actionBean.getAttach(), ActionContentAttitudeBean.class);
                    tvActionType.setText("赞了您的评论");
                    tvCommentContent.setVisibility(View.GONE);
                    bindContentInfo(context, flContent, actionContentAttitudeBean.getNews());
                    break;
            }

            // The avatar is loaded from the action's image_url, and the view's tag carries the
            // action's uid.
            icUserIcon.setImageURI(Uri.parse(actionBean.getImage_url()));
            icUserIcon.setTag(actionBean.getUid());

            tvUserName.setText(actionBean.getNickname());
            tvCreateTime.setText(actionBean.getCreate_time());

            // type_1 equal to 2 hides the reply button; any other value shows it and sets the
            // listener again, so the lambda captures this bind's actionBean and not an earlier
            // row's.
            if (actionBean.getType_1() == 2) {
                btnReply.setVisibility(View.GONE);
            } else {
                btnReply.setVisibility(View.VISIBLE);
                btnReply.setOnClickListener(view -> showReplyDialog(context, actionBean));
            }
        }

        /**
         * Each bind*Info method inflates its own preview layout, swaps it into flContent and sets
         * flContent's click to open the matching detail screen, so the one call made per row
         * decides both what shows and where a tap leads.
         */
        private void bindCommodityInfo(Context context, FrameLayout flContent, ActionCommodityBean commodity) {

            View view = LayoutInflater.from(flContent.getContext()).inflate(R.layout.commodity_info, flContent, false);

            SimpleDraweeView commodityIcon = view.findViewById(R.id.commodity_icon);
            commodityIcon.setImageURI(Uri.parse(commodity.getCover_image()));
            TextView commodityName = view.findViewById(R.id.commodity_name);
            commodityName.setText(commodity.getName());
            TextView commodityTotalPrice = view.findViewById(R.id.commodity_total_price);
            // Both prices go through the same money_num string format with the commodity's own
            // value.
            commodityTotalPrice.setText(ResourceUtils.getString(R.string.money_num, commodity.getTotal_price()));
            TextView commodityOriginalPrice = view.findViewById(R.id.commodity_original_price);
            commodityOriginalPrice.setText(ResourceUtils.getString(R.string.money_num, commodity.getOriginal_price()));


            // removeAllViews keeps only one preview in the reused FrameLayout; without it,
            // previews from earlier rows would pile up.
            flContent.removeAllViews();
            flContent.addView(view);

            flContent.setOnClickListener(v -> {
                Intent intent = new Intent(context, CommodityDetailActivity.class);
                // The commodity is identified to the detail screen only through the commodityId
                // extra.
                intent.putExtra("commodityId", commodity.getCommodity_id());
                context.startActivity(intent);
            });

        }

        private void bindMomentInfo(Context context, FrameLayout flContent, ActionMomentBean moment) {

            // Same pattern as bindCommodityInfo with the moment layout: picture, author nickname
            // and content text, and a tap opens the moment under the momentId extra.
            View view = LayoutInflater.from(flContent.getContext()).inflate(R.layout.moment_info, flContent, false);

            SimpleDraweeView commodityIcon = view.findViewById(R.id.moment_pic);
            commodityIcon.setImageURI(Uri.parse(moment.getPicture()));
            TextView commodityName = view.findViewById(R.id.moment_user_name);
            commodityName.setText(moment.getNickname());
            TextView commodityTotalPrice = view.findViewById(R.id.moment_content);
            commodityTotalPrice.setText(moment.getContent());

            flContent.removeAllViews();
            flContent.addView(view);

            flContent.setOnClickListener(v -> {
                Intent intent = new Intent(context, MomentDetailActivity.class);
                intent.putExtra("momentId", moment.getMoment_id());
                context.startActivity(intent);
            });
        }

        private void bindAnswerInfo(Context context, FrameLayout flContent, ActionAnswerBean answer) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_answer_info, flContent, false);
            SimpleDraweeView icCoverImage = view.findViewById(R.id.ic_cover_image);
            // The cover comes from the first image URL, else the first video URL, else the cover
            // is hidden; a null list and an empty list are handled alike.
            if (answer.getImages_url() != null && answer.getImages_url().size() > 0) {
                icCoverImage.setVisibility(View.VISIBLE);
                icCoverImage.setImageURI(Uri.parse(answer.getImages_url().get(0)));
            } else if (answer.getVideos_url() != null && answer.getVideos_url().size() > 0) {
                icCoverImage.setVisibility(View.VISIBLE);
                icCoverImage.setImageURI(Uri.parse(answer.getVideos_url().get(0)));
            } else {
                icCoverImage.setVisibility(View.GONE);
            }
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(answer.getContent_section());

            flContent.removeAllViews();
            flContent.addView(view);
            flContent.setOnClickListener(v -> {
                AnswerDetailActivity.start(context, answer.getId(), true);
            });
        }

        /**
         * Reuses the answer preview layout to show a news item's cover and title.
         */
        private void bindContentInfo(Context context, FrameLayout flContent, ActionContentBean news) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_answer_info, flContent, false);
            SimpleDraweeView icCoverImage = view.findViewById(R.id.ic_cover_image);
            TextView tvContent = view.findViewById(R.id.tv_content);

            // is_deleted equal to 1 shows a not-available text without a cover and clears the
            // click listener, so a reused row cannot still open an earlier item's page; any other
            // value shows cover, title and a working click.
            if (news.getIs_deleted() != 1) {
                icCoverImage.setVisibility(View.VISIBLE);
                icCoverImage.setImageURI(Uri.parse(news.getCover_image()));

                tvContent.setText(news.getTitle());

                flContent.setOnClickListener(v -> {
                    // News type 1, 2 and 3 open the article, video and avatar detail screens with
                    // the same extra arguments; 4 only shows a toast; other values do nothing on
                    // tap.
                    switch (news.getType()) {
                        case 1:
                            BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentArticleDetailActivity.class, news.getId(), "individuation", "", String.valueOf(news.getChannel()));
                            break;
                        case 2:
                            BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentVideoDetailActivity.class, news.getId(), "individuation", "", String.valueOf(news.getChannel()));
                            break;
                        case 3:
                            BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentAvatarDetailActivity.class, news.getId(), "individuation", "", String.valueOf(news.getChannel()));
                            break;
                        case 4:
                            ToastUtils.show(context, "暂不支持跳转到小视频");
                            break;
                    }
                });
            } else {
                icCoverImage.setVisibility(View.GONE);
                tvContent.setText("该资讯不存在或已被下架");
                flContent.setOnClickListener(null);
            }

            // The preview is swapped in after the listener is set, which is harmless because the
            // listener sits on flContent itself, not on the inflated view.
            flContent.removeAllViews();
            flContent.addView(view);
        }

        /**
         * 评论/回复
         */
        private void showReplyDialog(Context context, MyReceivedZanAndCommentBean.ActionBean actionBean) {

            // A null root is used since the dialog, not a list, becomes the parent once setView is
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_reply, null);
            EditText edtReply = view.findViewById(R.id.edt_reply);
            Button btnCancel = view.findViewById(R.id.btn_cancel);
            Button btnConfirm = view.findViewById(R.id.btn_confirm);

            AlertDialog dialog = new AlertDialog.Builder(context, R.style.win_style_dialog)
                    .setView(view)
                    .create();

            // Cancel only dismisses; nothing is sent and the typed text is dropped with the
            // dialog.
            btnCancel.setOnClickListener(v -> dialog.dismiss());

            btnConfirm.setOnClickListener(v -> {
                // Turning the confirm button off before sending blocks a second request while one
                // is in flight; the moment and commodity callbacks' onFinish turn it back on.
                v.setClickable(false);
                // Only type_2 values 2, 3, 5, 6, 7, 8 and 12 send a reply.
                if (actionBean.getType_2() == 2 || actionBean.getType_2() == 3) {
                    replyToMomentComment(v, actionBean, edtReply, dialog);
                } else if (actionBean.getType_2() == 5 || actionBean.getType_2() == 6) {
                    replyToCommodityEvaluate(context, v, actionBean, edtReply, dialog);
                } else if (actionBean.getType_2() == 7 || actionBean.getType_2() == 8) {
                    // Answer and content replies use separate request and callback classes, given
                    // the holder, the item and the input field, and the holder, the dialog and the
                    // confirm button.
                    RequestManager.getInstance().execute(new RequestTask<>(new AnswerCommentReplyRequest(this, actionBean, edtReply), new AnswerCommentReplyCallback(this, dialog, v)));
                } else if (actionBean.getType_2() == 12) {
                    RequestManager.getInstance().execute(new RequestTask<>(new ContentCommentReplyRequest(this, actionBean, edtReply), new ContentCommentReplyCallback(this, dialog, v)));
                }
            });

            dialog.show();
        }

        /**
         * Sends the input as a moment comment reply; params start from the protocol's own
         * defaults, and the input text and attach JSON are read when getParams runs, not when the
         * dialog opens.
         */
        private void replyToMomentComment(View v, MyReceivedZanAndCommentBean.ActionBean actionBean, EditText edtReply, AlertDialog dialog) {
            RequestManager.getInstance().execute(new RequestTask<>(new MomentCommentProtocol() {

                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    params.put("content", edtReply.getText().toString());

                    Gson gson = new Gson();
                    ActionMomentCommentBean actionMomentCommentBean = gson.fromJson(actionBean.getAttach(), ActionMomentCommentBean.class);
                    params.put("target_id", actionMomentCommentBean.getMoment().getMoment_id());

                    // A reply joins the thread of the comment it answers: a comment whose root_id
                    // is null or empty is itself the root. Example: comment_id c5 with an empty
                    // root_id sends root_id c5 and parent_id c5; with root_id c1 it sends root_id
                    // c1 and parent_id c5.
                    if (actionMomentCommentBean.getComment().getRoot_id() == null || "".equals(actionMomentCommentBean.getComment().getRoot_id())) {
                        params.put("root_id", actionMomentCommentBean.getComment().getComment_id());
                    } else {
                        params.put("root_id", actionMomentCommentBean.getComment().getRoot_id());
                    }
                    params.put("parent_id", actionMomentCommentBean.getComment().getComment_id());
                    return params;
                }
            }, new RequestResultCallback<MomentBean.CommentsBean>() {
                @Override
                public void onData(MomentBean.CommentsBean momentBean) {
                    ToastUtils.showText("回复评论成功");
                    dialog.dismiss();
                }

                @Override
                public void onFinish() {
                    // Restores the confirm button disabled in showReplyDialog so the user can send
                    // again.
                    v.setClickable(true);
                }
            }));
        }

        private void replyToCommodityEvaluate(Context context, View v, MyReceivedZanAndCommentBean.ActionBean actionBean, EditText edtReply, AlertDialog dialog) {
            RequestManager.getInstance().execute(new RequestTask<>(new CommodityEvaluateReplyRequest() {

                @Override
                public RequestParams getParams() {
                    // Builds params from scratch rather than from protocol defaults, sending the
                    // evaluation id as text in parent_id, its purchase_id as order_id and the
                    // input as rate_desc.
                    RequestParams params = new RequestParams();
                    ActionCommodityEvaluateBean actionCommodityEvaluateBean = new Gson().fromJson(actionBean.getAttach(), ActionCommodityEvaluateBean.class);

                    params.put("parent_id", String.valueOf(actionCommodityEvaluateBean.getEvaluate().getId()));
                    params.put("order_id", actionCommodityEvaluateBean.getEvaluate().getPurchase_id());
                    params.put("rate_desc", edtReply.getText().toString());
                    return params;
                }
            }, new RequestResultCallback<MyCurrencyBean>() {
                @Override
                public void onData(MyCurrencyBean myCurrencyBean) {
                    ToastUtils.showText("回复评论成功");
                    // The reply response carries the user's coin balance, which is written into
                    // UserSession before the dialog closes.
                    UserSession.setCoin(context, myCurrencyBean.getCoin());
                    dialog.dismiss();
                }

                @Override
                public void onFinish() {
                    v.setClickable(true);
                }
            }));
        }
    }
}
