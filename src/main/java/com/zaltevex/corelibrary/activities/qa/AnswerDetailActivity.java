/*
 * Shows the answers to one question as a vertically paged list, one answer per screen, with a
 * bottom comment bar, a slide-up comment list and a danmaku overlay. getLoadingState fills
 * question, answers and the starting index, either from extras passed by startForResult or from a
 * blocking request keyed by answer or question id. createContentView then builds the pager,
 * holders and listeners from that state, so it must run after getLoadingState, and after onPreInit
 * has created danmakuHolder. Each page change goes through selectAnswer, which rebinds the bottom
 * bar, comment list and danmaku and fetches the next page once the last loaded answer is shown. A
 * placeholder answer with id "-1" marks the end of the list, and returnResult strips it before
 * handing the list back.
 */
package com.zaltevex.corelibrary.activities.qa;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.dingmouren.layoutmanagergroup.viewpager.ViewPagerLayoutManager;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.adapter.qa.AnswerDetailAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.AnswerCommentBean;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;
import com.zaltevex.corelibrary.holder.qa.AnswerDetailBottomBarHolder;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnswerBeanHolder;
import unnamed.AnswerDetailRequest;
import unnamed.AnswerCommentListHolder;
import unnamed.DanmakuContentHolder;
import unnamed.EventLogger;
import unnamed.InterfaceKeyProvider;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.QuestionDetailRequest;
import unnamed.QuestionRefreshEvent;
import unnamed.RemnantChangedEvent;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.ActivityUtils;
import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;

/**
 * Acts as its own click listener (for the back button only) and as the pager listener, so swipes
 * arrive through onPageSelected and onPageRelease.
 */
public class AnswerDetailActivity extends BaseTransparentStatusBarLoadingActivity implements View.OnClickListener , OnViewPagerListener {

    @BindView(R2.id.view_status_bar)
    View viewStatusBar;

    @BindView(R2.id.ll_topbar)
    LinearLayout llTopBar;
    @BindView(R2.id.page_back)
    LinearLayout pageBack;
    @BindView(R2.id.page_title)
    TextView pageTitle;
    @BindView(R2.id.page_extension_ll)
    LinearLayout pageExtensionLl;

    private AnswerDetailAdapter adapter;
    private AnswerCommentListHolder commentHolder;
    private DanmakuContentHolder danmakuHolder;
    /**
     * Holds the last value delivered by the danmaku request in loadDanmaku; it is written there
     * and not read in this class.
     */
    private String danmaku_url;
    private AnswerDetailBottomBarHolder bottomBarHolder;

    /**
     * Index into answers of the answer on screen; onKeyDown and the back button return it as
     * "position", and the comment count and danmaku reply check read it.
     */
    private int currentPosition;

    @BindView(R2.id.ivPrevious)
    ImageView ivPrevious;
    @BindView(R2.id.ivNext)
    ImageView ivNext;
    @BindView(R2.id.flDanmaku)
    FrameLayout flDanmaku;
    @BindView(R2.id.rvAnswerDetail)
    RecyclerView rvAnswerDetailList;
    @BindView(R2.id.view_cover)
    View viewCover;
    @BindView(R2.id.flCommentList)
    FrameLayout flCommentList;
    @BindView(R2.id.flBottomComment)
    FrameLayout flBottomComment;

    private QuestionDetailBean.QuestionBean question;
    /**
     * Index the pager scrolls to on creation; 0 after a network load, or the caller's
     * "initPosition" extra.
     */
    private int initPosition;

    private ArrayList<AnswerBean> answers;

    /**
     * Page number that the next loadMoreAnswers call requests; a network load sets it to 2, and
     * each non-empty page adds one.
     */
    private int currentPage = 1;
    /**
     * False once a page comes back empty or when opened by answer id; while false no further pages
     * are fetched and the next arrow can hide on the last item.
     */
    private boolean hasMore = true;
    private ViewPagerLayoutManager layoutManager;

    @Override
    public void setupData() {

    }

    /**
     * Relies on answers, question and initPosition already set by getLoadingState;
     * answers.get(initPosition) throws if the list is shorter than the start index.
     */
    @Override
    public View createContentView() throws Exception {
        ActivityUtils.setup(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_answer_detail, null);
        ButterKnife.bind(this, contentView);

        pageBack.setOnClickListener(this);
        rvAnswerDetailList.setHasFixedSize(true);
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        rvAnswerDetailList.setLayoutManager(layoutManager);
        adapter = new AnswerDetailAdapter(this, answers, question);
        adapter.setRecyclerView(rvAnswerDetailList);
        // When this screen was opened from the question detail screen, it returns its state and
        // closes instead of stacking another question screen on top.
        adapter.setOnCheckMoreAnswerClickListener(v1 -> {
            EventLogger.logEvent(this, "answer_detail_allanswer","答案详情页-查看全部回答按钮");
            if (getIntent().getBooleanExtra("isFromDetail", false)) {
                returnResult();
                finish();
            }else {
                QuestionDetailActivity.start(this,question.getId());
            }
        });
        rvAnswerDetailList.setAdapter(adapter);
        // Jumps without animation to the starting answer; the listener is attached afterwards, so
        // this jump does not trigger onPageSelected.
        layoutManager.scrollToPositionWithOffset(initPosition,0);
        layoutManager.setOnViewPagerListener(this);
        bottomBarHolder = new AnswerDetailBottomBarHolder(this, contentView);
        // Copies a reply or comment posted from the bottom bar into the open comment list so it
        // appears without reloading.
        bottomBarHolder.setReplyCallback(new AnswerDetailBottomBarHolder.ReplyCallback() {
            @Override
            public void onReply(AnswerCommentBean item, int position) {
                if (commentHolder != null) {
                    commentHolder.addReply(item, position);
                }
            }

            @Override
            public void onComment(AnswerCommentBean item) {
                if (commentHolder != null) {
                    commentHolder.addComment(item);
                }
            }
        });
        // The comment button in the bottom bar toggles the slide-up list; any state other than
        // GONE is treated as shown and hides it.
        bottomBarHolder.setOnContentCommentClickListener(v -> {
            if (flCommentList.getVisibility()==View.GONE){
                showCommentList();
            }else {
                hideCommentList();
            }
});
        flBottomComment.addView(bottomBarHolder.getRootView());
        // The bottom bar and comment list start on the answer at initPosition; afterwards
        // selectAnswer keeps them in step with paging.
        bottomBarHolder.setData(answers.get(initPosition));

        adjustListHeight();

        // The comment count is read from whichever answer currentPosition points at, so it follows
        // the pager rather than staying on the first answer.
        commentHolder = new AnswerCommentListHolder(this) {
            @Override
            public void onWriteCommentClick(View view) {
                bottomBarHolder.showInput();
            }

            @Override
            public String getCommentCount() {
                return String.valueOf(answers.get(currentPosition).getComment_cnt());
            }
        };
        flCommentList.addView(commentHolder.getRootView());
        commentHolder.setData(answers.get(initPosition).getId());
        // Tapping a comment switches the bottom bar to reply mode, with a hint built from the
        // commenter's nickname. It stores the position in the comment list so the reply is added
        // under that comment.
        commentHolder.setOnCommentItemClickListener((item, position) -> {
            bottomBarHolder.setCommentReplyState(item.getCommentId(), ResourceUtils.getFormattedString(R.string.hint_content_comment_reply, item.getUserNickName()), position);
            commentHolder.setReplyPosition(position);
            bottomBarHolder.showInput();

        });

        viewCover.setOnClickListener(v3 -> hideCommentList());
        // The arrow scrolls and also calls onPageSelected directly, so the bars update at once.
        // The pager's own callback later brings the same position, and selectAnswer ignores it
        // because currentPosition already matches.
        ivPrevious.setOnClickListener(v -> {
            EventLogger.logEvent(this, "answer_detail_previous","答案详情页-上一条按钮");
            if (currentPosition - 1 >= 0) {
                rvAnswerDetailList.smoothScrollToPosition(currentPosition - 1);
                onPageSelected((currentPosition - 1), false);
            }
        });
        ivNext.setOnClickListener(v -> {
            EventLogger.logEvent(this, "answer_detail_next","答案详情页-下一条按钮");
            if (currentPosition + 1 < answers.size()) {
                rvAnswerDetailList.smoothScrollToPosition(currentPosition + 1);
                onPageSelected((currentPosition + 1), false);
            }
        });

        // If the starting answer is already the last one loaded, for example initPosition 9 of 10,
        // the next page is requested right away.
        if (hasMore) {
            if (currentPosition == answers.size()-1) {
                loadMoreAnswers();
            }
        }
        updateNavButtons();
        addMoreButton();
        // danmakuHolder is built in onPreInit; it is first loaded with empty values, and the real
        // danmaku is fetched only when the starting answer carries a danmaku url.
        flDanmaku.addView(danmakuHolder.getRootView());
        danmakuHolder.loadDanmakuWithUser("","");
        if (answers.get(initPosition).getDanmaku_url() != null) {
            loadDanmaku(answers.get(initPosition).getId());
        }
        return contentView;
    }

    /**
     * Runs 200 ms later so the views have been laid out and getTop and getHeight return real
     * sizes. It sets the spacer view to the status bar height and shrinks the list to fit between
     * the top bar and the bottom bar.
     */
    private void adjustListHeight() {
        rvAnswerDetailList.postDelayed(() -> {
            ViewGroup.LayoutParams lp = viewStatusBar.getLayoutParams();
            lp.height = ResourceUtils.getStatusBarHeight();
            viewStatusBar.setLayoutParams(lp);

            ViewGroup.LayoutParams lp2 = rvAnswerDetailList.getLayoutParams();
            // Example: bottom bar top 1800 px, top bar 120 px, status bar 60 px gives a list
            // height of 1800 - 120 - 60 = 1620 px.
            lp2.height = flBottomComment.getTop() - llTopBar.getHeight() - ResourceUtils.getStatusBarHeight();
            rvAnswerDetailList.setLayoutParams(lp2);
        }, 200);
    }

    /**
     * 答案回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnswerBeanHolder bean) {
            // Only an answer posted to the question shown here is added; the new answer goes to
            // the front and is selected at once.
            if (question != null && bean.getAnswer().getQuestion_id().equals(question.getId())){
            if(question!=null&&answers!=null&&adapter!=null&&rvAnswerDetailList!=null) {
                question.setIs_answered(true);
                answers.add(0, bean.getAnswer());
                adapter.setContextAndItems(this, answers);
                adapter.notifyDataSetChanged();
                rvAnswerDetailList.smoothScrollToPosition(0);
               // ignoreCheck is true because position 0 now holds a different answer even if
               // currentPosition was already 0.
               selectAnswer(0, true);
            }
        }
    }

    /**
     * Called before createContentView to decide whether content, an empty page or an error page is
     * shown, and it fills the fields that the content view is built from.
     */
    @Override
    public LoadingPager.PageState getLoadingState() {
        LoadingPager.PageState loadingState = null;
        // Coming from the question detail screen, everything is taken from extras and no request
        // is made; currentPage continues from the caller's paging.
        if(getIntent().getBooleanExtra("isFromDetail", false)){
            question= (QuestionDetailBean.QuestionBean) getIntent().getSerializableExtra("questionData");
            initPosition = currentPosition =getIntent().getIntExtra("initPosition", 0);
            currentPage = getIntent().getIntExtra("currentPage",1);
            hasMore = true;
            answers= (ArrayList<AnswerBean>) getIntent().getSerializableExtra("answerList");
            loadingState = LoadingPager.PageState.SUCCESS;
        }else {
            String id;
            JsonRequest<RequestResult<QuestionDetailBean>> request;

            // The "isAnswerId" extra defaults to true, so a missing flag is treated as an answer
            // id.
            if(getIntent().getBooleanExtra("isAnswerId", true)){
                id=getIntent().getStringExtra("answerId");
                request = new AnswerDetailRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        params.put("answer_id", id);
                        return params;
                    }
                };
                // A lookup by answer id does not page further, so hasMore is false from the start.
                hasMore = false;
            }else {
                id=getIntent().getStringExtra("questionId");
                request = new QuestionDetailRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = super.getParams();
                        params.put("question_id", id);
                        params.put("type", String.valueOf(1));
                        return params;
                    }
                };
                hasMore = true;
            }

            currentPage = 1;

            try {
                // Blocking call for page 1; a result code of 0 is success, 400 or 404 shows the
                // empty page, any other code or an exception shows the error page.
                RequestResult<QuestionDetailBean> requestResult = request.loadData(1, false);
                if (requestResult.getC() == 0) {

                    QuestionDetailBean data = requestResult.getD();
                    question = data.getQuestion();
                    initPosition = currentPosition =0;
                    answers = (ArrayList<AnswerBean>) data.getAnswer();
                    // Page 1 has just been loaded, so the next page to fetch is 2.
                    currentPage++;
                    loadingState = resolveState(data, data.getQuestion(), data.getAnswer());
                } else if (requestResult.getC() == 400||requestResult.getC() == 404) {
                    loadingState = LoadingPager.PageState.EMPTY;
                } else {
                    loadingState = LoadingPager.PageState.ERROR;
                }
            } catch (Exception e) {
                LogUtils.logError(e.getMessage());
                loadingState = LoadingPager.PageState.ERROR;
            }
        }
        return loadingState;
    }

    /**
     * Puts the extras read by the "isFromDetail" branch of getLoadingState; the list and question
     * must be Serializable, and the result comes back through returnResult.
     */
    public static void startForResult(Activity activity, QuestionDetailBean.QuestionBean bean,
                                      ArrayList<AnswerBean> answerList, int initPosition,int currentPage,int requestCode){
        Intent intent = new Intent(activity, AnswerDetailActivity.class);

        intent.putExtra("initPosition", initPosition);
        intent.putExtra("questionData", bean);
        intent.putExtra("answerList", answerList);
        intent.putExtra("isFromDetail", true);
        intent.putExtra("currentPage", currentPage);

        activity.startActivityForResult(intent,requestCode);
    }

    /**
     *
     * @param context
     * @param id answer或者question的id
     * @param isAnswer boolean true->answerId false ->questionId
     */
    public static void start(Context context, String id, boolean isAnswer){
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("isFromDetail", false);
        intent.putExtra("isAnswerId", isAnswer);
        if(isAnswer){
            intent.putExtra("answerId", id);
        }else {
             intent.putExtra("questionId", id);
        }
        context.startActivity(intent);
    }

    /**
     * Adds a square icon, sized by the x22 dimension with an x11 left margin, to the title bar's
     * extension area; tapping it logs an event and shows a toast.
     */
    private void addMoreButton() {
        int imageButtonW = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.more_button);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(imageButtonW, imageButtonW);
        linearParams.setMargins(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x11),0,0,0);
        imageView.setLayoutParams(linearParams);
        imageView.setOnClickListener(v -> {
            EventLogger.logEvent(this, "ques_detail_more", "问题详情页-更多按钮");
            ToastUtils.show("敬请期待");
        });
        pageExtensionLl.addView(imageView);
    }

    /**
     * The request key is the current answer's danmaku url in Base64. The guard avoids reading past
     * the end of answers if the list changed between selection and the call.
     */
    private void loadDanmaku(String answerId) {
        if (!answers.isEmpty()&&currentPosition< answers.size()){
            RequestManager.getInstance().execute(new RequestTask<>(new InterfaceKeyProvider() {
                @Override
                public String getInterfaceKey() {
                    // Reads currentPosition when the key is built, not the answerId argument, so
                    // it uses whichever answer is current at that moment.
                    return new String(Base64.encode(answers.get(currentPosition).getDanmaku_url().getBytes(), Base64.DEFAULT));
                }
            }, new RequestResultCallback<String>() {
                @Override
                public void onData(String s) {
                    danmaku_url=s;

                    // The reply is shown only if the user is still on the answer it was fetched
                    // for; a late reply for a page already swiped away is stored but not
                    // displayed.
                    if (!answers.isEmpty()&&currentPosition<answers.size()&&answerId.equals(answers.get(currentPosition).getId())){
                    danmakuHolder.loadDanmakuWithUser(s,answerId);
                    }
                }
            }));
        }
    }
    /**
     * Requests page currentPage of the question's answers asynchronously; it is called whenever
     * the last loaded answer becomes current, and the shown code has no in-flight guard.
     */
    private void loadMoreAnswers() {
        if (currentPage != -1) {
            RequestManager.getInstance().execute(new RequestTask<>(new QuestionDetailRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    params.put("question_id", question.getId());
                    params.put("type", String.valueOf(1));
                    return params;
                }
            }, new RequestResultCallback<QuestionDetailBean>() {
                @Override
                public void onData(QuestionDetailBean data) {
                    if (answers != null) {
                        // A non-empty page is appended and advances currentPage; an empty page
                        // ends paging and appends the "-1" end marker instead.
                        if ((data.getAnswer() != null && data.getAnswer().size() > 0)) {
                            currentPage++;
                            answers.addAll(data.getAnswer());
                        } else {
                            hasMore = false;
                            AnswerBean lastBean = new AnswerBean();
                            lastBean.setId("-1");
                            answers.add(lastBean);
                        }
                        if (adapter != null) {
                            adapter.setContextAndItems(AnswerDetailActivity.this, answers);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }, currentPage));
        }
    }

    /**
     * Sets the text of the empty state that getLoadingState picks for a 400 or 404 reply.
     */
    @Override
    public void onPagerViewsBound(Button btnRetry, TextView tvEmptyDesc, ImageView ivEmpty) {
        tvEmptyDesc.setText(ResourceUtils.getString(R.string.answer_not_exist));
    }

    /**
     * Pairs with the two EventBus register(...) calls in onPreInit.
     */
    @Override
    public void releaseResources() {
        // Each unregister is guarded by isRegistered, so this runs even if a registration in
        // onPreInit was skipped or already undone.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(danmakuHolder != null&&EventBus.getDefault().isRegistered(danmakuHolder)){
            EventBus.getDefault().unregister(danmakuHolder);
        }

    }

    @Override
    public void onInitComplete() {

    }

    @Override
    public void onPreInit() {
        EventBus.getDefault().register(this);

        // Configures the danmaku overlay: x13 padding, its own layout, text size 14 and two lines.
        danmakuHolder = new DanmakuContentHolder(this) {
            @Override
            public int getDanmakuPadding() {
                return ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x13);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.holder_gashapon_danmaku;
            }

            @Override
            public int getTextSize() {
                return 14;
            }

            @Override
            public int getLineCount() {
                return 2;
            }
        };
        EventBus.getDefault().register(danmakuHolder);

    }

    @Override
    public void onInitTitleBar() {

    }

    /**
     * A playing video gets the back press first, for example to leave full screen, before the
     * activity handles it.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        selectAnswer(position, false);
    }

    /**
     * Central page-change step: it rebinds the bottom bar, comment list and danmaku for the answer
     * at position, fetches more when needed and refreshes the arrows. ignoreCheck forces this even
     * when position equals currentPosition.
     */
    private void selectAnswer(int position, boolean ignoreCheck) {
        if(!ignoreCheck&&currentPosition == position){
            return;
        }
        currentPosition = position;

        if (bottomBarHolder != null) {
            // The "-1" end marker has no answer behind it, so the bottom bar is cleared and the
            // comment list keeps showing the previous answer's comments.
            if (!answers.get(position).getId().equals("-1")) {
                bottomBarHolder.setData(answers.get(position));
            }else {
                bottomBarHolder.setData(null);
            }
        }
        if (commentHolder != null && !answers.get(position).getId().equals("-1")) {
            if (!answers.get(position).getId().equals("-1")) {
                commentHolder.setData(answers.get(position).getId());
            }else {
                commentHolder.setData("");
            }
        }



        // The danmaku is reset with empty values on every page change and refetched only when the
        // new answer has a danmaku url.
        if (danmakuHolder != null) {
            danmakuHolder.loadDanmakuWithUser("","");
            if(answers.get(position).getDanmaku_url() != null) {
                loadDanmaku(answers.get(position).getId());
            }
        }
        // Example: with 10 answers loaded, selecting index 9 triggers a fetch of the next page.
        if (hasMore) {
            if (currentPosition == answers.size()-1) {
                loadMoreAnswers();
            }
        }
        updateNavButtons();
    }

    private void updateNavButtons() {
        // Next is hidden only when paging has ended and the last item is shown. Example: hasMore
        // false, 5 answers, currentPosition 4 gives GONE; with hasMore true it stays VISIBLE.
        ivNext.setVisibility(!hasMore && currentPosition == answers.size() - 1 ? View.GONE : View.VISIBLE);
        ivPrevious.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Scrolls the page being left back to its top, so it starts at the beginning when revisited;
     * each page layout is expected to contain a view with id nsv.
     */
    @Override
    public void onPageRelease(boolean isBottom, int position) {
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null) {
            NestedScrollView nsv = itemView.findViewById(R.id.nsv);
            if (nsv.getScrollY() != 0) {
                nsv.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * The top-bar back button sends the current state back to the caller before closing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == pageBack.getId()) {
            EventLogger.logEvent(this, "answer_detail_back", "答案详情页-返回按钮");
            returnResult();
            finish();
        }
    }

    /**
     * Sends back the current position, the loaded answers without the "-1" end marker, and the
     * next page number, so the calling screen can continue from here. The result is set only when
     * answers is non-null.
     */
    private void returnResult() {
        Intent intent = new Intent();

        intent.putExtra("position",currentPosition);
        if(answers!=null) {
            // The end marker is removed from the shared list itself, so after this call the list
            // no longer ends with "-1".
            AnswerBean lastBean = answers.isEmpty() ? null : answers.get(answers.size() - 1);
            if (lastBean != null && lastBean.getId().equals("-1")) {
                answers.remove(answers.get(answers.size() - 1));
            }

            intent.putExtra("answerList", answers);
            intent.putExtra("currentPage", currentPage);

            setResult(Activity.RESULT_OK,intent);
        }
    }

    /**
     * Stops every video and the danmaku before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        Jzvd.releaseAllVideos();
        if (danmakuHolder != null) {
            danmakuHolder.releaseDanmaku();
        }
        super.onDestroy();


    }

    /**
     * Updates the question's remnant count and refreshes every item, passing the raw value as a
     * payload; Integer.valueOf throws if the value is not a number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemnantChangedEvent event) {
        if(question != null && adapter != null){
            question.setRemnant(Integer.valueOf(event.getData().getRemnant()));
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), event.getData().getRemnant());
        }
    }

    /**
     * Reloads the question and copies only the answered and followed flags, then redraws all
     * items; the answers themselves are left as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        if(question != null){
            RequestManager.getInstance().execute(new RequestTask<>(new QuestionDetailRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = super.getParams();
                    params.put("question_id", question.getId());
                    params.put("type", "1");
                    return params;
                }
            }, new RequestResultCallback<QuestionDetailBean>() {
                @Override
                public void onData(QuestionDetailBean data) {
                    if(question != null && adapter != null){
                        question.setIs_answered(data.getQuestion().isIs_answered());
                        question.setIs_followed(data.getQuestion().isIs_followed());
                        adapter.notifyDataSetChanged();
                   }
                }
            }));
        }
    }

    /**
     * The back key is handled in order: the video player first, then an open comment list, which
     * is closed instead of leaving. Otherwise the result is set and the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
            if (Jzvd.backPress()) {
                return true;
            }
            if(flCommentList!=null&&flCommentList.getVisibility()==View.VISIBLE){
                hideCommentList();
             return true;
            }
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Video playback and the danmaku are paused and resumed together with the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        if (danmakuHolder != null) {
            danmakuHolder.pauseDanmaku();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        if (danmakuHolder != null) {
            danmakuHolder.resumeDanmaku();
        }
    }

    /**
     * Slides the list out and fades the cover; both stay VISIBLE until their animations end, and
     * only then are they set to GONE.
     */
    private void hideCommentList(){
        if(flCommentList.getVisibility() == View.VISIBLE){
            Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    flCommentList.setVisibility(View.GONE);
                    flCommentList.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Both animations start together, so the dim cover and the list disappear at the same
            // time.
            flCommentList.startAnimation(outAnim);

            Animation fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewCover.setVisibility(View.GONE);
                    viewCover.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewCover.startAnimation(fadeOutAnim);


        }
    }

    /**
     * The list and cover are made VISIBLE before their animations start, because a GONE view does
     * not draw an animation.
     */
    private void showCommentList(){
        if(flCommentList.getVisibility() == View.GONE){
            Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    flCommentList.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            flCommentList.setVisibility(View.VISIBLE);
            // A layout pass is requested after the visibility change, so the list content is
            // measured at its now visible size.
            flCommentList.post(() -> {
                flCommentList.requestLayout();
            });
            flCommentList.startAnimation(inAnim);

            Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewCover.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewCover.setVisibility(View.VISIBLE);
            viewCover.startAnimation(fadeInAnim);
        }
    }
}
