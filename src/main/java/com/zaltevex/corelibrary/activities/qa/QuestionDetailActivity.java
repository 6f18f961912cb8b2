/*
 * Shows one question with its answers in a list that can be sorted by heat or by time, keeping a
 * separate answer list and next-page counter for each sort. getLoadingState fetches the question
 * and the first page of both sorts, and createContentView builds the list and the header and
 * bottom buttons from that result, so it needs questionDetail already set. Switching sort hands
 * the adapter a copy of the chosen list, and onLoadMore appends the next page of the current sort
 * to both the stored list and the adapter. Results from the answer detail screen replace the
 * current list and page. EventBus events put a newly published answer at the front of both lists,
 * or refresh the answered and followed flags that drive the two bottom buttons.
 */
package com.zaltevex.corelibrary.activities.qa;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.qa.QuestionDetailListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.QuestionDetailBean;
import com.zaltevex.corelibrary.bean.qa.QuestionFollowBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.util.MomentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupUtil;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.QuestionDetailRequest;
import unnamed.AnswerBeanHolder;
import unnamed.QuestionFollowRequest;
import unnamed.QuestionRefreshEvent;
import unnamed.ToastUtil;
import unnamed.HttpManager;
import unnamed.ResourceUtils;
import unnamed.UserPrefs;
import unnamed.BaseRequest;
import unnamed.RequestParams;
import unnamed.LogUtils;
import unnamed.Analytics;
import unnamed.CommentSortPopup;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import unnamed.KeyboardUtils;

public class QuestionDetailActivity extends BaseTransparentStatusBarLoadingActivity implements OnLoadMoreListener,
        View.OnClickListener {

    /**
     * Request code for the answer detail screen; onActivityResult only acts on results that carry
     * this code together with RESULT_OK.
     */
    public static final int REQUEST_ANSWER_DETAIL = 0x233;
    /**
     * The sort codes are also sent to the server as the type parameter through String.valueOf, so
     * SORT_HOT goes out as "1" and SORT_TIME as "2".
     */
    public static final int SORT_HOT = 0x01;
    public static final int SORT_TIME = 0x02;
    /**
     * Set to this in the constructor; the item click handler casts it to Activity to start the
     * answer detail screen for a result.
     */
    public Context context;
    @BindView(R.id.page_back)
    public LinearLayout pageBack;
    @BindView(R.id.page_title)
    public TextView pageTitle;
    @BindView(R.id.page_extension_ll)
    public LinearLayout pageExtensionLl;
    @BindView(R.id.bg_home_status_bar)
    public View bgHomeStatusBar;
    @BindView(R.id.rv_question_detail_list)
    public RecyclerView rvQuestionDetailList;
    @BindView(R.id.btn_me_answer)
    public Button btnMeAnswer;
    @BindView(R.id.btn_attention_problem)
    public Button btnAttentionProblem;
    @BindView(R.id.btn_invitation_answer)
    public Button btnInvitationAnswer;
    @BindView(R.id.problem_bottom)
    public FrameLayout problemBottom;
    @BindView(R.id.swipe_to_load_layout)
    public SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Stays null until getLoadingState gets result code 0, which is why the share, invite and
     * event handlers check it before use.
     */
    public QuestionDetailBean questionDetail;
    public QuestionDetailListAdapter answerAdapter;
    /**
     * Answers loaded so far for each sort. Each time the adapter is given items it receives a copy
     * of one of these lists, so new answers must be added both here and to the adapter's items.
     */
    public List<AnswerBean> hotAnswers;
    public List<AnswerBean> timeAnswers;
    /**
     * Next page to request for each sort: both start at 1, become 2 after the initial load, and go
     * up by one for each non-empty load-more page.
     */
    public int hotPage = 1;
    public int timePage = 1;
    /**
     * Current sort, read at request time by detailLoader's parameters, by the popup highlighting,
     * by load more and by the item click handler.
     */
    public int sortType = SORT_HOT;
    /**
     * Reused by onLoadMore. Its getParams reads sortType on every call, so the same request object
     * follows whichever sort is current.
     */
    public QuestionDetailRequest detailLoader;

    public QuestionDetailActivity() {
        context = this;
    }

    /**
     * Opens a square popup below the anchor, which is the view the adapter passes to its
     * sort-change listener. Each side is the x76 dimension, and the current sort's item is drawn
     * in the checked color.
     */
    private void showSortPopup(View anchor) {
        Analytics.logEvent(this, "ques_detail_sort", "问题详情页-排序按钮");
        int width = getResources().getDimensionPixelOffset(R.dimen.x76);
        int height = width;

        // The view-created listener colors the items from the current sortType. The child listener
        // wires both items to one click handler that switches sort and dismisses the popup.
        CommentSortPopup sortWayPopup = new CommentSortPopup.Builder(this)
                .setLayout(R.layout.window_sort_answer_popup)
                .setSize(width, height)
                .setBackgroundAlpha(0.6f).setOutsideTouchable(true)
                .setOnViewCreatedListener(contentView -> {
                    TextView hotWayItem = contentView.findViewById(R.id.tv_sort_fever);
                    TextView timeWayItem = contentView.findViewById(R.id.tv_sort_time);
                    int sortWayChecked = ResourceUtils.getColor(R.color.color_3ab1ff);
                    int sortWayUnchecked = ResourceUtils.getColor(R.color.color_f7f7f7);
                    if (sortType == SORT_HOT) {
                        hotWayItem.setTextColor(sortWayChecked);
                        timeWayItem.setTextColor(sortWayUnchecked);
                    } else if (sortType == SORT_TIME) {
                        hotWayItem.setTextColor(sortWayUnchecked);
                        timeWayItem.setTextColor(sortWayChecked);
                    }
                }).setChildViewListener((contentView, position, sortWayPopup1) -> {
                    TextView hotWayItem = contentView.findViewById(R.id.tv_sort_fever);
                    TextView timeWayItem = contentView.findViewById(R.id.tv_sort_time);
                    View.OnClickListener clickListener = (View v) -> {
                        // Sort choices are ignored while swipeToLoadLayout.isLoadingMore() returns true, and
                        // the popup then stays open.
                        if (!swipeToLoadLayout.isLoadingMore()) {
                            if (v.getId() == R.id.tv_sort_fever) {
                                Analytics.logEvent(this, "ques_detail_sortbyhot", "问题详情页-选择热度排序按钮");
                                changeSortType(SORT_HOT, anchor);
                            } else if (v.getId() == R.id.tv_sort_time) {
                                Analytics.logEvent(this, "ques_detail_sortbytime", "问题详情页-选择时间排序按钮");
                                changeSortType(SORT_TIME, anchor);
                            }
                            sortWayPopup1.dismiss();
                        }
                    };
                    hotWayItem.setOnClickListener(clickListener);
                    timeWayItem.setOnClickListener(clickListener);
                }).build();
        sortWayPopup.setPopupFocusable(false);
        sortWayPopup.showAsDropDown(anchor);
    }

    /**
     * Followed questions get the gray style and the have_attention text, and others get the yellow
     * style. The null check lets callers reach this before the views are bound.
     */
    private void updateFollowButton(boolean isFollowed) {
        if (btnAttentionProblem == null) {
            return;
        }
        if (isFollowed) {
            btnAttentionProblem.setBackground(ResourceUtils.getDrawable(R.drawable.gray_problem_button));
            btnAttentionProblem.setText(R.string.have_attention);
            btnAttentionProblem.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
        } else {
            btnAttentionProblem.setBackground(ResourceUtils.getDrawable(R.drawable.yellow_problem_button));
            btnAttentionProblem.setText(R.string.attention_question);
            btnAttentionProblem.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
        }
    }

    /**
     * An answered question gets a gray, non-clickable button, so the publish screen can't be
     * opened again from here. Otherwise the button is blue and clickable.
     */
    private void updateAnswerButton(boolean isAnswered) {
        if (btnMeAnswer == null) {
            return;
        }
        if (isAnswered) {
            btnMeAnswer.setBackground(ResourceUtils.getDrawable(R.drawable.gray_problem_button));
            btnMeAnswer.setText(R.string.is_answered);
            btnMeAnswer.setTextColor(ResourceUtils.getColor(R.color.color_cce8e8e8));
            btnMeAnswer.setClickable(false);
        } else {
            btnMeAnswer.setBackground(ResourceUtils.getDrawable(R.drawable.blue_main_button));
            btnMeAnswer.setText(R.string.me_answer);
            btnMeAnswer.setTextColor(ResourceUtils.getColor(R.color.normal_white_text));
            btnMeAnswer.setClickable(true);
        }
    }

    /**
     * Stores the new sort, updates the sort label inside the anchor if it has one, and gives the
     * adapter a copy of that sort's stored list.
     */
    private void changeSortType(int sortType, View anchor) {
        LogUtils.log("sortType" + sortType);
        this.sortType = sortType;
        TextView tvSortAnswer = anchor.findViewById(R.id.tv_sort_answers);
        if (tvSortAnswer != null) {
            tvSortAnswer.setText(this.sortType == SORT_HOT ? R.string.sort_way_hot : R.string.sort_way_time);
        }
        LogUtils.log("hot list size :" + hotAnswers.size() + "    time list size:" + timeAnswers.size());
        List<AnswerBean> answers = new ArrayList<>(this.sortType == SORT_HOT ? hotAnswers : timeAnswers);
        answerAdapter.setContextAndItems(this, answers);
        answerAdapter.notifyDataSetChanged();
        // Load more is switched back on because an empty page for the previous sort may have
        // disabled it, while the newly chosen sort may still have pages.
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    /**
     * The questionId extra is read later by getLoadingState and by the refresh event handler.
     */
    public static void start(Context context, String questionId) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    @Override
    public View createContentView() throws Exception {
        // Dereferences questionDetail, so it only works after getLoadingState has loaded the
        // question successfully.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_problem_details_list, null);
        ButterKnife.bind(this, rootView);

        // Posted so the spacer's layout params exist before its height is set to the status bar
        // height.
        bgHomeStatusBar.post(() -> {
            ViewGroup.LayoutParams layoutParams = bgHomeStatusBar.getLayoutParams();
            layoutParams.height = ResourceUtils.getStatusBarHeight();
            bgHomeStatusBar.setLayoutParams(layoutParams);
        });
        pageBack.setOnClickListener(this);
        pageTitle.setText(questionDetail.getQuestion().getTitle());
        pageTitle.setVisibility(View.GONE);
        addExtensionButtons();

        //swipelayout
        swipeToLoadLayout.setOnLoadMoreListener(this);

        rvQuestionDetailList.setHasFixedSize(false);
        rvQuestionDetailList.setLayoutManager(new LinearLayoutManager(this));
        // The first list shown is a copy of the current sort's list, which is the hot list unless
        // sortType has changed.
        List<AnswerBean> answers = new ArrayList<>(sortType == SORT_HOT ? hotAnswers : timeAnswers);
        answerAdapter = new QuestionDetailListAdapter(this, answers, questionDetail.getQuestion());
        if (answers.size() == 0) {   // 没有回答直接不能加载更多
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        rvQuestionDetailList.setAdapter(answerAdapter);
        rvQuestionDetailList.setNestedScrollingEnabled(false);
        rvQuestionDetailList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvQuestionDetailList.setItemViewCacheSize(20);
        rvQuestionDetailList.addOnScrollListener(new MomentUtil.VideoAutoPlayScrollListener());
        rvQuestionDetailList.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)));
        // Passes the adapter's current items, the tapped position and the current sort's next page
        // to the answer detail screen, so it can keep paging. onActivityResult takes the list and
        // page back.
        answerAdapter.setOnItemClickListener((view, position) -> {
            Analytics.logEvent(this, "ques_detail_item", "问题详情页-回答卡片");
            AnswerDetailActivity.startForResult((Activity) context,
                    questionDetail.getQuestion(),
                    (ArrayList<AnswerBean>) answerAdapter.getItems(), position, sortType == SORT_HOT ? hotPage :
                            timePage, REQUEST_ANSWER_DETAIL);
        });

        // The sort control in the adapter opens the popup, with the clicked view as its anchor.
        answerAdapter.setOnSortTypeChangeClickListener(this::showSortPopup);
        btnInvitationAnswer.setOnClickListener(this);
        btnMeAnswer.setOnClickListener(this);
        // Both bottom buttons start from the flags in the loaded question.
        updateAnswerButton(questionDetail.getQuestion().isIs_answered());
        updateFollowButton(questionDetail.getQuestion().isIs_followed());
        btnAttentionProblem.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void setupData() {

    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // Builds two requests for the same question and runs them with the synchronous loadData.
        // The results decide which loading-pager state is shown.
        String questionId = getIntent().getStringExtra("questionId");
        detailLoader = new QuestionDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams parameters = super.getParams();
                parameters.put("question_id", questionId);
                parameters.put("type", String.valueOf(sortType));
                return parameters;
            }
        };
        // Always asks for the time sort, so both lists are filled before the view is built,
        // whatever sortType is.
        BaseRequest<RequestResult<QuestionDetailBean>> timeLoader = new QuestionDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams parameters = super.getParams();
                parameters.put("question_id", questionId);
                parameters.put("type", String.valueOf(SORT_TIME));
                return parameters;
            }
        };
        try {
            RequestResult<QuestionDetailBean> result = detailLoader.loadData(hotPage, false);
            // Code 0 means success. Only in that case are questionDetail and both answer lists
            // assigned.
            if (result.getC() == 0) {
                questionDetail = result.getD();
                hotAnswers = questionDetail.getAnswer();
                timeAnswers = timeLoader.loadData(timePage, false).getD().getAnswer();
                // Missing answer lists become empty lists so later size, add and addAll calls
                // work. An empty current list also disables load more in createContentView.
                if (hotAnswers == null) {
                    hotAnswers = new ArrayList<>();
                }
                if (timeAnswers == null) {
                    timeAnswers = new ArrayList<>();
                }
                // Both page counters move from 1 to 2, so the first load-more call asks for page
                // 2.
                hotPage++;
                timePage++;
                return resolveState(questionDetail, questionDetail.getQuestion());
            } else if (result.getC() == 400 || result.getC() == 404) {
                return LoadingPager.PageState.EMPTY;
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void onPagerViewsBound(Button btnRetry, TextView tvMsg, ImageView ivArrow) {
        // Sets the message shown by the loading pager's views; the retry button and arrow are left
        // as they are.
        tvMsg.setText(ResourceUtils.getString(R.string.question_not_exist));

    }

    /**
     * Adds a share button and a more button to the header extension layout. Each is a square whose
     * side is the x22 dimension.
     */
    public void addExtensionButtons() {
        ImageView shareButton = new ImageView(this);
        shareButton.setImageResource(R.drawable.share_button);
        int buttonSize = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x22);
        shareButton.setLayoutParams(new LinearLayout.LayoutParams(buttonSize, buttonSize));

        shareButton.setOnClickListener(v -> {
            Analytics.logEvent(this, "ques_detail_share", "问题详情页-分享按钮");
            // Shares only when the question and its sharing info are present, using the same call
            // as the invite button in onClick.
            if (questionDetail != null && questionDetail.getQuestion() != null && questionDetail.getQuestion()
                    .getSharing() != null) {
                PopupUtil.share(questionDetail.getQuestion().getSharing().getUrl(), "邀请你回答问题",
                        questionDetail.getQuestion().getSharing().getPoster(), questionDetail.getQuestion()
                                .getDescription());
            }
        });
        pageExtensionLl.addView(shareButton);

        ImageView moreBtn = new ImageView(this);
        moreBtn.setImageResource(R.drawable.more_button);
        // The more button gets a left margin of the x11 dimension to keep it apart from the share
        // button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        layoutParams.setMargins(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x11), 0, 0, 0);
        moreBtn.setLayoutParams(layoutParams);

        moreBtn.setOnClickListener(v -> {
            Analytics.logEvent(this, "ques_detail_more", "问题详情页-更多按钮");
            // The more button only logs an event and shows a toast.
            ToastUtil.show("敬请期待");
        });
        pageExtensionLl.addView(moreBtn);
    }


    @Override
    public void releaseResources() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPreInit() {
        // Registers this activity with EventBus. releaseResources undoes this only when isRegistered(this)
        // reports it registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the lists untouched. A null answer
        // list in the result does too.
        if (requestCode == REQUEST_ANSWER_DETAIL && resultCode == Activity.RESULT_OK) {
            List<AnswerBean> mAnswers = (List<AnswerBean>) data.getSerializableExtra("answerList");
            int currentPage = data.getIntExtra("currentPage", 1);
            if (mAnswers != null) {
                // Only the current sort's list and page are replaced, so load more continues from
                // the page where the detail screen stopped. The other sort keeps its own state.
                if (sortType == SORT_HOT) {
                    hotAnswers = mAnswers;
                    hotPage = currentPage;
                } else {
                    timeAnswers = mAnswers;
                    timePage = currentPage;
                }
                if (answerAdapter != null) {
                    answerAdapter.setContextAndItems(this, new ArrayList<>(mAnswers));
                    answerAdapter.notifyDataSetChanged();
                    // Scrolls to the position stored under the position1 extra, or to the top when
                    // it is absent.
                    rvQuestionDetailList.scrollToPosition(data.getIntExtra("position1", 0));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first, and the activity closes only when the player
        // does not consume it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The back, invite, answer and follow buttons all use this
        // listener.
        if (v.getId() == R.id.page_back) {
            Analytics.logEvent(this, "ques_detail_back", "问题详情页-返回按钮");
            finish();
        } else if (v.getId() == R.id.btn_invitation_answer) {
            Analytics.logEvent(this, "ques_detail_invite", "问题详情页-邀请回答");
            if (questionDetail != null && questionDetail.getQuestion() != null && questionDetail.getQuestion()
                    .getSharing() != null) {
                PopupUtil.share(questionDetail.getQuestion().getSharing().getUrl(), "邀请你回答问题",
                        questionDetail.getQuestion().getSharing().getPoster(), questionDetail.getQuestion().getDescription());
            }
        } else if (v.getId() == R.id.btn_me_answer) {
            Analytics.logEvent(this, "ques_detail_answer", "问题详情页-我来答");
            // Answering needs a logged-in user; anyone else is sent to the login screen.
            if (UserPrefs.isLoggedIn(this)) {
                AnswerPublishActivity.start(this, questionDetail.getQuestion().getId(), questionDetail.getQuestion()
                        .getTitle());
            } else {
                LoginActivity.start(this);
            }
        } else if (v.getId() == R.id.btn_attention_problem) {
            // The analytics event is picked from the flag as it was before the request, which the
            // server response then overwrites.
            if (questionDetail.getQuestion().isIs_followed()) {
                Analytics.logEvent(this, "ques_detail_unfocus", "问题详情页-取消关注按钮");
            } else {
                Analytics.logEvent(this, "ques_detail_focus", "问题详情页-关注问题按钮");
            }
            if (UserPrefs.isLoggedIn(ResourceUtils.getContext())) {
                // The button stays unclickable until onFinish, so a second tap can't send another
                // request while one is running.
                v.setClickable(false);
                // One request serves both following and unfollowing: it sends only the question
                // id, and the new state comes from the response.
                HttpManager.getInstance().execute(new RequestTask<>(
                        new QuestionFollowRequest() {
                            @Override
                            public RequestParams getParams() {
                                final RequestParams pz = new RequestParams();
                                pz.put("question_id", questionDetail.getQuestion().getId());
                                return pz;
                            }
                        },
                        new RequestResultCallback<QuestionFollowBean>() {

                            @Override
                            public void onFinish() {
                                v.setClickable(true);
                            }

                            @Override
                            public void onData(QuestionFollowBean questionFollowBean) {
                                // A returned is_followed of 1 means followed; any other value is
                                // treated as not followed.
                                questionDetail.getQuestion().setIs_followed(questionFollowBean.getIs_followed() == 1);
                                updateFollowButton(questionDetail.getQuestion().isIs_followed());
                            }

                        }
                ));
            } else {
                LoginActivity.start(this);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Releases all video players before the activity is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnswerBeanHolder holder) {
        // Only answers that belong to the question on screen are applied. Others are ignored, as
        // is any answer arriving before the question has loaded.
        if (questionDetail != null && holder.getAnswer().getQuestion_id().equals(questionDetail.getQuestion().getId
                ())) {
            if (hotAnswers == null) {
                hotAnswers = new ArrayList<>();
            }

            // A new answer goes to the front of both the hot and the time list, so it shows first
            // whichever sort is selected.
            hotAnswers.add(0, holder.getAnswer());

            if (timeAnswers == null) {
                timeAnswers = new ArrayList<>();
            }
            timeAnswers.add(0, holder.getAnswer());

            if (answerAdapter != null) {
                List<AnswerBean> answers = new ArrayList<>(sortType == SORT_HOT ? hotAnswers : timeAnswers);
                answerAdapter.setContextAndItems(this, answers);
                answerAdapter.notifyDataSetChanged();
            }
            // Marks the question as answered so the answer button turns gray and stops responding.
            questionDetail.getQuestion().setIs_answered(true);
            updateAnswerButton(true);
        }
    }

    @Override
    public void onLoadMore() {
        // Runs detailLoader with the current sort's page. For example, right after the initial
        // load hotPage is 2, so page 2 is requested and hotPage becomes 3 if answers come back.
        HttpManager.getInstance().execute(new RequestTask<>(
                detailLoader,
                new RequestResultCallback<QuestionDetailBean>(500) {
                    @Override
                    public void onFinish() {
                        // Stops the loading indicator however the request ends.
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onData(QuestionDetailBean questionDetailBean) {
                        // A non-empty page is appended to the stored list and to the adapter's own
                        // copy, because the two are separate lists.
                        if (questionDetailBean.getAnswer() != null && questionDetailBean.getAnswer().size() > 0 &&
                                answerAdapter != null) {
                            if (sortType == SORT_HOT) {
                                hotAnswers.addAll(questionDetailBean.getAnswer());
                                answerAdapter.getItems().addAll(questionDetailBean.getAnswer());
                                hotPage++;
                            } else if (sortType == SORT_TIME) {
                                timeAnswers.addAll(questionDetailBean.getAnswer());
                                answerAdapter.getItems().addAll(questionDetailBean.getAnswer());
                                timePage++;
                            }
                            answerAdapter.notifyDataSetChanged();
                            if (rvQuestionDetailList != null) {
                                // Scrolls down by the refresh header height so the newly added
                                // answers come into view.
                                rvQuestionDetailList.smoothScrollBy(0, (ResourceUtils.getResources().getDimensionPixelOffset(R.dimen
                                        .refresh_header_height)));
                            }
                        } else {
                            // An empty or missing page disables load more until changeSortType
                            // switches it on again.
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }
                }
                , sortType == SORT_HOT ? hotPage : timePage));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses video playback with the activity, and resumes it in onResume.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        // Hides the keyboard whenever the screen comes back to the front.
        KeyboardUtils.hideKeyboard(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        // Re-fetches the first hot page for the question id from the intent, using a new request.
        // The page counters and answer lists are left alone.
        HttpManager.getInstance().execute(new RequestTask<>(
                new QuestionDetailRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams parameters = super.getParams();
                        parameters.put("question_id", QuestionDetailActivity.this.getIntent().getStringExtra("questionId"));
                        parameters.put("type", String.valueOf(SORT_HOT));
                        return parameters;
                    }
                },
                new RequestResultCallback<QuestionDetailBean>() {
                    @Override
                    public void onData(QuestionDetailBean questionDetailBean) {
                        // Only the answered and followed flags are copied, and only once the
                        // question has loaded. The button states then follow the fresh values.
                        if (questionDetail != null) {
                            questionDetail.getQuestion().setIs_answered(questionDetailBean.getQuestion().isIs_answered());
                            questionDetail.getQuestion().setIs_followed(questionDetailBean.getQuestion().isIs_followed());
                            updateAnswerButton(questionDetailBean.getQuestion().isIs_answered());
                            updateFollowButton(questionDetailBean.getQuestion().isIs_followed());
                        }
                    }
                }
        ));
    }
}
