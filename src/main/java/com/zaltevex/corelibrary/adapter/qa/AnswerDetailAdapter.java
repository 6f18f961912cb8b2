/*
 * Feeds a RecyclerView of answers to one question, where each row repeats the question header and
 * an item whose id is "-1" becomes a no-more-answers page instead of an answer. getItemViewType
 * picks the type from the item id, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the shared questionBean, the outer recyclerView and the check-more
 * listener to the holder. BaseAnswerDetailViewHolder draws the header and decides, per gesture,
 * whether the inner scroll view or the outer list gets the touches. AnswerDetailViewHolder adds
 * author, follow, content and support controls, while AnswerDetailNoMoreAnswerHolder adds an
 * empty-state picture with a tappable hint.
 */
package com.zaltevex.corelibrary.adapter.qa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.qa.AnswerPublishActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;
import com.zaltevex.corelibrary.ui.AnswerDetailCustomNestedScrollView;
import com.zaltevex.corelibrary.ui.UserIconView;
import com.zaltevex.corelibrary.ui.richtext.RichTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareUtils;
import unnamed.PopupUtil;
import unnamed.PopupManager;
import unnamed.DialogHelper;
import unnamed.RequestTask;
import unnamed.ZoomDisablingImageListener;
import unnamed.ImagePreviewController;
import unnamed.RichTextHelper;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.CoinIconSpan;
import unnamed.FollowTask;
import unnamed.FavoriteCallback;
import unnamed.UserSession;
import unnamed.ImageListCallback;
import unnamed.EventLogger;

/**
 * 问题答案详情适配器
 */
public class AnswerDetailAdapter extends BaseListAdapter<AnswerBean> {
    /**
     * The two ids only need to differ from each other. onCreateViewHolder treats every type other
     * than TYPE_ANSWER as the no-more-answers layout.
     */
    public static final int TYPE_ANSWER = 33;//答案
    public static final int TYPE_NO_MORE_ANSWER = 34;//无更多答案了

    /**
     * One question object is shared by every row; each bind redraws the header from it, so changes
     * to it show up on the next bind.
     */
    public QuestionDetailBean.QuestionBean questionBean;
    public View.OnClickListener onCheckMoreClickListener;

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The outer list. Every row's touch listener calls requestDisallowInterceptTouchEvent on it,
     * so setRecyclerView must run before the first row is touched.
     */
    public RecyclerView recyclerView;

    public AnswerDetailAdapter(Context context, List<AnswerBean> items, QuestionDetailBean.QuestionBean questionBean) {
        super(context, items);
        this.questionBean = questionBean;
    }

    /**
     * 返回项目的视图类型
     */
    @Override
    public int getItemViewType(int position) {
        // Every item must have a non-null id, because equals is called on it. The sentinel "-1"
        // marks the no-more-answers page.
        if (getItems().get(position).getId().equals("-1")) {//id为-1的项表示无更多答案
            return TYPE_NO_MORE_ANSWER;
        } else {
            return TYPE_ANSWER;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_ANSWER) {
            return new AnswerDetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_detail, viewGroup, false));
        } else {
            return new AnswerDetailNoMoreAnswerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_answer_no_more_answer, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own type decides the cast. A type matching neither constant is left
        // unbound.
        if (holder.getItemViewType() == TYPE_ANSWER) {
            ((AnswerDetailViewHolder) holder).bindAnswer(getContext(), recyclerView, questionBean, getItems().get(position), onCheckMoreClickListener);
        } else if (holder.getItemViewType() == TYPE_NO_MORE_ANSWER) {
            ((AnswerDetailNoMoreAnswerHolder) holder).bind(getContext(), recyclerView, questionBean, onCheckMoreClickListener);
        }
    }

    /**
     * 有payload时只更新剩余悬赏金币
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // With no payload this falls back to a full bind. Otherwise only the first payload is
        // used, turned into text by String.valueOf; for example, notifyItemChanged(pos, 80)
        // redraws just the reward line with "80". The cast holds for both row types because both
        // extend BaseAnswerDetailViewHolder.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ((BaseAnswerDetailViewHolder) holder).setLeftRewardCoin(getContext(), String.valueOf(payloads.get(0)));
        }
    }

    public void setOnCheckMoreAnswerClickListener(View.OnClickListener onCheckMoreClickListener) {
        this.onCheckMoreClickListener = onCheckMoreClickListener;
    }

    /**
     * Holds and draws the question header that every row shows above its own content.
     */
    public static class BaseAnswerDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nsv)
        public AnswerDetailCustomNestedScrollView nsv;//整体双可滚动
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.tv_question_title)
        public TextView tvQuestionTitle;
        @BindView(R.id.tv_question_attention_num)
        public TextView tvQuestionAttentionNum;
        @BindView(R.id.tv_question_answer_num)
        public TextView tvQuestionAnswerNum;
        @BindView(R.id.iv_check_more)
        public ImageView ivCheckMore;
        @BindView(R.id.tv_check_more)
        public TextView tvCheckMore;
        @BindView(R.id.tv_left_reward_coin)
        public TextView tvLeftRewardCoin;
        @BindView(R.id.btn_invite)
        public ImageView btnInvite;
        @BindView(R.id.btn_me_answer)
        public ImageView btnMeAnswer;

        public BaseAnswerDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife picks the binding by the runtime class of this. For the no-more-answers
            // holder, this single call fills both its own fields and the header fields.
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定基本视图
         */
        @SuppressLint("ClickableViewAccessibility")
        public void bind(Context context, RecyclerView recyclerView, QuestionDetailBean.QuestionBean questionBean, View.OnClickListener onClickListener) {
            nsv.setNestedScrollingEnabled(true);
            //双滚动条滑动处理
            nsv.setOnTouchListener(new View.OnTouchListener() {
                //是否由内部滚动视图处理事件
                private boolean intercept = true;
                //起始坐标
                private float downY;

                // The listener keeps intercept and downY across the events of one gesture. Each
                // bind installs a fresh listener, so a recycled row starts with intercept true.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            downY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //当前滚动距离
                            int scrollY = nsv.getScrollY();
                            //判断是否拦截事件
                            boolean canSlideDown = false;//已到顶部且向下拖动
                            boolean canSlideUp = false;//已到底部且向上拖动
                            // Moves of 15 px or less never hand off, so small jitters stay inside
                            // the inner scroll view.
                            if (Math.abs(event.getY() - downY) > 15.0F) {
                                // The hand-off happens at the top when dragging down, or at the
                                // bottom when dragging up. Example: the view is 800 tall, its
                                // child is 2000 tall and scrollY is 1200, so 2000 <= 1200 + 800
                                // counts as the bottom; a finger moving from y=500 to y=480 (20 px
                                // upward) sets canSlideUp.
                                if (scrollY == 0 && downY < event.getY()) {
                                    canSlideDown = true;
                                } else if (nsv.getChildAt(0).getMeasuredHeight() <= scrollY + nsv.getHeight() && downY > event.getY()) {
                                    canSlideUp = true;
                                }
                            }
                            // Once cleared, intercept stays false for the rest of the gesture;
                            // only UP or CANCEL sets it back.
                            if (canSlideDown || canSlideUp) {//继续传递给上一层
                                intercept = false;
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            intercept = true;
                            break;
                        case MotionEvent.ACTION_UP:
                            intercept = true;
                            break;
                    }
                    // While intercepting, the outer list is told not to steal the gesture, and the
                    // event is fed to the scroll view directly, returning its result. Otherwise
                    // the outer list may intercept, and returning false lets the event pass on.
                    if (intercept) {
                        recyclerView.requestDisallowInterceptTouchEvent(true);
                        return nsv.onTouchEvent(event);
                    } else {
                        recyclerView.requestDisallowInterceptTouchEvent(false);
                        return false;
                    }
                }
            });
            tvQuestionTitle.setText(questionBean.getTitle());
            tvQuestionAttentionNum.setText(ResourceUtils.formatString(R.string.question_attention_num, questionBean.getFollow_cnt()));
            tvQuestionAnswerNum.setText(ResourceUtils.formatString(R.string.question_answer_num, questionBean.getAnswer_cnt()));
            ivCheckMore.setOnClickListener(onClickListener);
            tvCheckMore.setOnClickListener(onClickListener);
            // This uses the same routine as the payload-only update, so a full bind and a partial
            // bind draw the reward line identically.
            setLeftRewardCoin(context, String.valueOf(questionBean.getRemnant()));
            //邀请回答
            btnInvite.setOnClickListener(view -> {
                EventLogger.logEvent(context, "answer_detail_invite", "答案详情页-邀请回答按钮");
                //邀请分享
                if (null != questionBean.getSharing()) {
                    // The share popup opens only when sharing data is present; otherwise the tap
                    // is just logged.
                    PopupUtil.share(questionBean.getSharing().getUrl(), "邀请你回答问题", questionBean.getSharing().getPoster(), questionBean.getDescription());
                }
            });
            // An answered question gets a non-clickable button with the answered image. Otherwise
            // the button is made clickable, gets a listener, and sends users who are not logged in
            // to login instead of the publish page.
            if (questionBean.isIs_answered()) {//是否已回答
                btnMeAnswer.setClickable(false);
                btnMeAnswer.setImageResource(R.drawable.bg_btn_have_answered);
            } else {
                btnMeAnswer.setClickable(true);
                btnMeAnswer.setOnClickListener(view -> {
                    EventLogger.logEvent(context, "answer_detail_answer", "答案详情页-我来答按钮");
                    //去到问题答案发布页
                    if (UserSession.isLoggedIn(context)) {
                        AnswerPublishActivity.start(context, questionBean.getId(), questionBean.getTitle());
                    } else {
                        LoginActivity.start(context);
                    }
                });
                btnMeAnswer.setImageResource(R.drawable.bg_btn_answer_question);
            }
        }

        /**
         * The text is built as label + icon placeholder + one space + number. Example: with a
         * 6-character label, a 4-character placeholder and num "120", the length is 6+4+1+3 = 14;
         * the icon spans 6..10 and the color spans 11..14.
         */
        public void setLeftRewardCoin(Context context, String num) {
            String iconTag = ResourceUtils.getString(R.string.icon_tag);
            String leftRewardCoinStr = ResourceUtils.getString(R.string.left_reward_coin);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(leftRewardCoinStr)
                    .append(iconTag)//占位，后面替换为金币图标
                    .append(" ") //补一个字符位置
                    .append(String.valueOf(num));
            // The color covers only the trailing num characters, measured back from the end, so
            // the label's length does not matter here.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FFEEA8)), spannableStringBuilder.length() - String.valueOf(num).length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The coin image replaces exactly the placeholder characters that follow the label.
            spannableStringBuilder.setSpan(new CoinIconSpan(context, R.drawable.ic_coin_small), leftRewardCoinStr.length(), leftRewardCoinStr.length() + iconTag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLeftRewardCoin.setText(spannableStringBuilder);
        }
    }

    /**
     * Adds the answer's author, follow button, rich content and support section below the shared
     * header.
     */
    public static class AnswerDetailViewHolder extends BaseAnswerDetailViewHolder {
        @BindView(R.id.ic_user_icon)
        public UserIconView icUserIcon;
        @BindView(R.id.tv_favorite)
        public TextView tvFavorite;
        @BindView(R.id.tv_user_name)
        public TextView tvUserName;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.rtv_content)
        public RichTextView rtvContent;
        @BindView(R.id.ic_support_user_icon)
        public UserIconView icSupportUserIcon;
        @BindView(R.id.tv_support_user_name)
        public TextView tvSupportUserName;
        @BindView(R.id.btn_support)
        public ImageView btnSupport;
        @BindView(R.id.tv_support_cnt)
        public TextView tvSupportCnt;
        @BindView(R.id.rv_support_icon_list)
        public RecyclerView rvSupportIconList;

        /**
         * Created on the first bindAnswer and reused on later binds of the same holder; only its
         * items change.
         */
        public AnswerSupportListAdapter supportAdapter;

        public AnswerDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 绑定答案
         */
        public void bindAnswer(Context context, RecyclerView recyclerView, QuestionDetailBean.QuestionBean questionBean, AnswerBean answerBean, View.OnClickListener onClickListener) {
            // The header is drawn first, so a recycled holder gets its header and touch handling
            // refreshed before the answer views.
            super.bind(context, recyclerView, questionBean, onClickListener);
            //答案基本信息
            //头像
            icUserIcon.setUserId(answerBean.getUid());
            icUserIcon.setImageURI(Uri.parse(answerBean.getUser_message().getImage_url()));
            //用户名
            tvUserName.setText(answerBean.getUser_message().getNickname());
            //关注按钮
            if (UserSession.isLoggedIn(context) && UserSession.getUserId(context).equals(String.valueOf(answerBean.getUid()))) {//是本人
                // The follow button is hidden on the logged-in user's own answer. The session id
                // string is compared with the answer's uid turned into text.
                tvFavorite.setVisibility(View.GONE);
            } else {
                tvFavorite.setVisibility(View.VISIBLE);
                setFavoriteState(answerBean.isIs_followed());
                tvFavorite.setOnClickListener(view -> {
                    if (UserSession.isLoggedIn(context)) {
                        if (answerBean.isIs_followed()) {
                            EventLogger.logEvent(context, "answer_detail_dislikeuser", "答案详情页-不喜欢用户按钮");
                        } else {
                            EventLogger.logEvent(context, "answer_detail_likeuser", "答案详情页-喜欢用户按钮");
                        }
                        //喜欢用户
                        view.setClickable(false);
                        // The view is made non-clickable before the request is sent, so further
                        // taps start no duplicate request. The task and callback receive the
                        // holder and the tapped view.
                        RequestManager.getInstance().execute(new RequestTask<>(new FollowTask(AnswerDetailViewHolder.this, answerBean), new FavoriteCallback(AnswerDetailViewHolder.this, answerBean, context, view)));
                    } else {
                        LoginActivity.start(context);
                    }
                });
            }
            //回答时间
            tvTime.setText(answerBean.getTime());
            //答案内容
            RichTextHelper.fillView(answerBean.getContent(), rtvContent);
            //设置回答图片点击监听
            rtvContent.setOnRtImageClickListener((view, imgUrl) -> {
                // The preview gets a one-image list holding only the tapped image, not every image
                // in the answer.
                List<String> data = new ArrayList<>();
                data.add(imgUrl);
                // Casting context to Activity requires the adapter to be created with an Activity
                // context.
                PopupManager.showPager(((Activity) context), rtvContent, new ImageListCallback(AnswerDetailViewHolder.this, context, data), new ImagePreviewController.PreviewConfig().setDownloadEnabled(false));
            });
            //是否支持答案
            icSupportUserIcon.setUserId(answerBean.getUid());
            icSupportUserIcon.setImageURI(Uri.parse(answerBean.getUser_message().getImage_url()));
            tvSupportUserName.setText(answerBean.getUser_message().getNickname());
            // Only an answer the user has not yet supported gets a clickable support button; a
            // supported one gets the supported image and no clicks.
            if (!answerBean.isIs_supported()) {//未支持答案
                btnSupport.setBackgroundResource(R.drawable.bg_btn_support_answer);
                btnSupport.setClickable(true);
                btnSupport.setOnClickListener(view -> {
                    EventLogger.logEvent(context, "answer_detail_support", "答案详情页-支持按钮");
                    //去支持答案
                    if (UserSession.isLoggedIn(context)) {
                        // On a successful support, the model is updated first: the flag, the count
                        // from the server result, and the local list. Then the button and the list
                        // are redrawn from that model.
                        DialogHelper.showSupportAnswerDialog((Activity) view.getContext(), answerBean, supportedResult -> {
                            answerBean.setIs_supported(true);
                            answerBean.setSupport_cnt(supportedResult.getSupport_cnt());
                            // The list may arrive as null, so it is created before the current
                            // user's entry is added.
                            if (null == answerBean.getSupport_list()) {
                                answerBean.setSupport_list(new ArrayList<>());
                            }
                            // Integer.valueOf needs the session user id to be numeric; any other
                            // value throws NumberFormatException inside this callback.
                            answerBean.getSupport_list().add(new AnswerBean.SupportListBean(Integer.valueOf(UserSession.getUserId(context)), UserSession.getAvatar(context)));
                            //更新视图
                            btnSupport.setBackgroundResource(R.drawable.bg_btn_have_supported);
                            btnSupport.setClickable(false);
                            // The count and icon strip are redrawn without rebinding the whole
                            // row.
                            setupSupportList(answerBean, context);
                        });
                    } else {
                        LoginActivity.start(context);
                    }
                });
            } else {
                btnSupport.setBackgroundResource(R.drawable.bg_btn_have_supported);
                btnSupport.setClickable(false);
            }
            //支持答案列表
            if (null == supportAdapter) {
                // supportAdapter must exist before setupSupportList, which calls it without a null
                // check.
                supportAdapter = new AnswerSupportListAdapter(context, new ArrayList<>());
            }
            setupSupportList(answerBean, context);
        }

        /**
         * 更新收藏状态
         */
        public static void updateFavorite(AnswerDetailViewHolder holder, boolean isFavorite) {
            // Lets code outside the holder, which holds only a holder reference, switch the follow
            // label through the private setFavoriteState.
            holder.setFavoriteState(isFavorite);
        }

        private void setupSupportList(AnswerBean answerBean, Context context) {
            // The count comes from support_cnt, not from the list size, so it can exceed the
            // number of icons shown.
            tvSupportCnt.setText(ResourceUtils.formatString(R.string.support_cnt, answerBean.getSupport_cnt()));
            if (null != answerBean.getSupport_list() && answerBean.getSupport_list().size() > 0) {
                rvSupportIconList.setVisibility(View.VISIBLE);
                rvSupportIconList.setNestedScrollingEnabled(false);
                rvSupportIconList.setHasFixedSize(true);
                rvSupportIconList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                // At most 9 icons are shown, as a subList view of the first nine. For example,
                // with 12 supporters, entries 0..8 are shown while the count text still reads 12.
                supportAdapter.setContextAndItems(context, answerBean.getSupport_list().size() > 9 ? answerBean.getSupport_list().subList(0, 9) : answerBean.getSupport_list()); //取最多前9个
                rvSupportIconList.setAdapter(supportAdapter);
            } else {
                // A null or empty supporter list hides the strip entirely.
                rvSupportIconList.setVisibility(View.GONE);
            }
        }

        /**
         * The label and background always change together, so the two follow states cannot mix.
         */
        private void setFavoriteState(boolean isFavorite) {
            if (isFavorite) {
                tvFavorite.setText(R.string.already_favorite);
                tvFavorite.setBackgroundResource(R.drawable.gray_problem_button);
            } else {
                tvFavorite.setText(R.string.favorite);
                tvFavorite.setBackgroundResource(R.drawable.yellow_problem_button);
            }
        }
    }

    /**
     * Shown for the "-1" sentinel item: the shared header, then an empty-state picture and a hint
     * with a tappable part that starts answering.
     */
    public static class AnswerDetailNoMoreAnswerHolder extends BaseAnswerDetailViewHolder {
        @BindView(R.id.biv_empty_pic)
        public BigImageView bivEmptyPic;
        @BindView(R.id.tv_empty_hint)
        public TextView tvEmptyHint;

        public AnswerDetailNoMoreAnswerHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Context context, RecyclerView recyclerView, QuestionDetailBean.QuestionBean questionBean, View.OnClickListener onClickListener) {
            super.bind(context, recyclerView, questionBean, onClickListener);
            // The picture is loaded from a local drawable, and the listener set right after stops
            // it from being zoomed.
            bivEmptyPic.showImage(ShareUtils.getDrawableUri(context, R.drawable.no_answer_pic));
            bivEmptyPic.setImageLoaderCallback(new ZoomDisablingImageListener(bivEmptyPic));
            // The span is built from the hint's current text each bind, so the layout's hint must
            // stay in place.
            SpannableString spannableString = new SpannableString(tvEmptyHint.getText());
            // Characters 8 to 11 of the hint become the tappable part. The hint must be at least
            // 11 characters long, or setSpan throws. Tapping sends users who are not logged in to
            // login instead of the publish page.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (UserSession.isLoggedIn(context)) {
                        AnswerPublishActivity.start(context, questionBean.getId(), questionBean.getTitle());
                    } else {
                        LoginActivity.start(context);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The tappable part is drawn in the link color with no underline, overriding
                    // the default link style.
                    ds.setColor(ResourceUtils.getColor(R.color.color_219cf1));
                    ds.setUnderlineText(false);
                }
            }, 8, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without a link movement method, a TextView does not send taps to its ClickableSpan.
            tvEmptyHint.setMovementMethod(LinkMovementMethod.getInstance());
            tvEmptyHint.setText(spannableString);
        }
    }
}
