/*
 * Shows a refreshable, pageable list of moments and lets the user start a new post from a floating
 * button. Items come from a MomentLoader whose request also carries biz_type "1". onInit registers
 * a broadcast receiver and this fragment on EventBus, and onRelease undoes both. Broadcasts
 * replace one item, start a refresh or prepend a committed moment, and EventBus events start a
 * refresh or add to a pending count. The button slides away while scrolling down, and a tag
 * chooser popup (PurposeChooseHolder) collects up to two tags before opening the second publish
 * step. A one-time bubble appears over the button once the pending count reaches 20.
 */
package com.zaltevex.corelibrary.fragment.moment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.moment.MomentPublishStepTwoActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.moment.MomentListAdapter;
import com.zaltevex.corelibrary.bean.PurposeChooseDataBean;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.moment.MomentTagsBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.ui.AutoLineFeedViewGroup;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;
import com.zaltevex.corelibrary.util.MomentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import unnamed.PopupManager;
import unnamed.RecyclerViewWrapper;
import unnamed.RequestResultCallback;
import unnamed.PendingCountEvent;
import unnamed.RequestTask;
import unnamed.TagHistoryStore;
import unnamed.QuestionRefreshEvent;
import unnamed.DataCache;
import unnamed.BubbleContent;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.ResultRequest;
import unnamed.UserSession;
import unnamed.MomentLoader;
import unnamed.KeyboardUtils;
import unnamed.TagsRequest;
import unnamed.RequestParams;
import unnamed.LogUtils;
import unnamed.EventLogger;
import unnamed.AppConstants;
import unnamed.PublishCallback;
import unnamed.CommentSortPopup;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;

public class MomentSquareFragment extends BaseSwipeToLoadListFragment<MomentBean, MomentLoader> implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Tags the user has picked in the chooser popup. The click, Done-key and cancel handlers keep
     * it to at most two entries. It is cleared whenever the popup is dismissed and passed whole to
     * the second publish step.
     */
    public ArrayList<PurposeChooseDataBean> purposeChooseList = new ArrayList<>();
    /**
     * Limit applied to the custom tag input by an InputFilter.LengthFilter, which counts
     * characters.
     */
    public static final int maxTagLength = 30;

    @Override
    public BaseListAdapter<MomentBean> createAdapter() {
        return new MomentListAdapter(getContext(), new ArrayList<>());
    }

    /**
     * The publish button. It is set in createListView, and the animations, bubble and popup
     * anchoring all depend on it.
     */
    public TextView fabQuestionAdd;
    /**
     * Created once in onInit, registered on the host activity, and unregistered in onRelease.
     */
    public BroadcastReceiver momentActionReceiver;
    /**
     * Running total of PendingCountEvent counts. It is reset to 0 once the bubble condition in
     * onEventMainThread(PendingCountEvent) is met.
     */
    public int pendingMomentCount = 0;
    /**
     * Static, so one bubble reference is shared by every instance. It is set back to null by the
     * bubble's dismiss listener.
     */
    public static CommentSortPopup bubblePopup;

    /**
     * 显示fab动画
     */
    public void showFabAnimated() {
        // Runs only when the button is hidden and no animation is attached, so the many onScrolled
        // calls during one scroll cannot restart the slide-in midway.
        if (fabQuestionAdd.getVisibility() == View.GONE && fabQuestionAdd.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Made visible at the start so the slide-in itself can be seen.
                    fabQuestionAdd.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Detaching the finished animation makes getAnimation() return null again,
                    // which the guards in both show and hide require before they run.
                    fabQuestionAdd.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fabQuestionAdd.startAnimation(animation);
        }
    }

    /**
     * 隐藏fab动画
     */
    public void hideFabAnimated() {
        // Same guard as showFabAnimated: the button must be shown and idle, so repeated scroll
        // callbacks start only one slide-out.
        if (fabQuestionAdd.getVisibility() == View.VISIBLE && fabQuestionAdd.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hidden only after the slide-out ends so the motion stays visible. Clearing
                    // the animation lets showFabAnimated pass its guard later.
                    fabQuestionAdd.setVisibility(View.GONE);
                    fabQuestionAdd.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fabQuestionAdd.startAnimation(animation);
        }
    }

    @Override
    public void onRelease() {
        // Checked first so release works even when this instance was never registered on EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The receiver is unregistered only while an activity is still attached, since it was
        // registered on that activity.
        if (getActivity() != null && momentActionReceiver != null) {
            getActivity().unregisterReceiver(momentActionReceiver);
        }
    }

    @Override
    public void onInit() {
        // The receiver is built and registered only on the first onInit. EventBus registration
        // below runs on every call.
        if (momentActionReceiver == null) {
            momentActionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LogUtils.log(intent.getAction());
                    // Update action: replaces the item at momentPosition with the serialized
                    // momentData and redraws just that row.
                    if (AppConstants.updateMomentSquareListAction.equals(intent.getAction())) {
                        int momentPosition = intent.getIntExtra("momentPosition", -1);
                        MomentBean momentBean = intent.getExtras() == null ? null : (MomentBean) intent.getExtras().getSerializable("momentData");
                        // momentPosition defaults to -1 when the extra is missing, so a missing or
                        // out-of-range position makes the broadcast do nothing.
                        if (momentBean != null && getItems() != null && momentPosition >= 0 && momentPosition < getItems().size()) {
                            getItems().set(momentPosition, momentBean);
                            // The row notification is posted through ResourceUtils.runOnUiThread,
                            // and the adapter is checked again there because it may be gone by
                            // then.
                            ResourceUtils.runOnUiThread(() -> {
                                if (getAdapter() != null) {
                                    getAdapter().notifyItemChanged(momentPosition);
                                }
                            });
                        }
                    } else if (AppConstants.refreshMomentListAction.equals(intent.getAction())) {
                        //刷新动态广场数据
                        if (getSwipeToLoadLayout() != null) {
                            // Asks the swipe layout to enter the refreshing state, the same
                            // response as a QuestionRefreshEvent.
                            getSwipeToLoadLayout().setRefreshing(true);
                        }
                    } else if (AppConstants.momentCommitAction.equals(intent.getAction())) {
                        // Commit action: adds a new moment to the top unless a moment with the
                        // same id is already in the list. This keeps a repeated broadcast from
                        // showing the moment twice.
                        if (getItems() != null && getAdapter() != null) {
                            MomentBean momentBean = (MomentBean) intent.getSerializableExtra("momentData");
                            if (momentBean == null) {
                                return;
                            }
                            for (int i = 0; i < getItems().size(); i++) {
                                if (getItems().get(i).getMoment_id().equals(momentBean.getMoment_id())) {
                                    return;
                                }
                            }
                            // Inserted at index 0, then the whole list is redrawn and scrolled to
                            // the top so the new post is visible.
                            getItems().add(0, momentBean);
                            LogUtils.log("size:" + getItems().size());
                            getAdapter().notifyDataSetChanged();
                            getRecyclerView().scrollToPosition(0);
                        }
                    }
                }
            };
            // One filter carries all three actions. RECEIVER_NOT_EXPORTED keeps the receiver from
            // getting broadcasts sent by other apps.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AppConstants.updateMomentSquareListAction);
            intentFilter.addAction(AppConstants.refreshMomentListAction);
            intentFilter.addAction(AppConstants.momentCommitAction);
            if (getActivity() != null) {
                getActivity().registerReceiver(momentActionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            }
        }
        // Subscribes both onEventMainThread overloads. The PendingCountEvent one is sticky, so a
        // pending sticky event is delivered at this point.
        EventBus.getDefault().register(this);
    }

    @Override
    public List<MomentBean> loadItems(MomentLoader loader, int i) {
        try {
            return (List<MomentBean>) loader.loadData(i, false).getD();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
            return null;
        }
    }

    @Override
    public MomentLoader createSource() {
        // Anonymous loader that keeps the default request params and adds biz_type=1 to them.
        return new MomentLoader() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();
                requestParams.put("biz_type", "1");
                return requestParams;
            }

        };
    }

    /**
     * Refresh requested over EventBus. It triggers the same swipe-layout refresh as
     * refreshMomentListAction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        if (getSwipeToLoadLayout() != null) {
            getSwipeToLoadLayout().setRefreshing(true);
        }
    }

    @Override
    public View createListView() {
        // Inflates the list layout without a parent, and finds the publish button in it.
        View view = View.inflate(getContext(), R.layout.fragment_moment_square, null);
        fabQuestionAdd = view.findViewById(R.id.fab_question_add);
        fabQuestionAdd.setOnClickListener(v -> {
            EventLogger.logEvent(getContext(), "write", "点击发贴按钮");
            // A logged-in user starts a request whose PublishCallback receives this fragment. The
            // button stays unclickable from the tap onward so repeated taps cannot start more
            // requests. A logged-out user is sent to the login screen instead.
            if (UserSession.isLoggedIn()) {
                fabQuestionAdd.setClickable(false);
                RequestTask task = new RequestTask<>(
                        new ResultRequest(),
                        new PublishCallback(this)
                );
                RequestManager.getInstance().execute(task);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        fabQuestionAdd.setTag(R.id.fab_hide_flag, true);
        // Posted as a normal, not sticky, event, so it reaches this fragment only if it is already
        // registered. Each delivery adds 10 to pendingMomentCount, so two deliveries reach the
        // bubble threshold: 10 + 10 = 20.
        EventBus.getDefault().post(new PendingCountEvent(10));
        return view;
    }

    /**
     * Smoothly scrolls the list back to its first item, if the RecyclerView exists.
     */
    public void scrollToTop() {
        if (getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page is no longer visible to the user, all videos are released so playback
        // stops off-screen.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Fills the tag chooser popup. History tags are added with type 0x1002, popular tags with
     * 0x1003, and typed custom tags with 0x1001. For history and popular tags, the position is the
     * child index in their group, which the cancel buttons use to find and unstyle the view again.
     */
    public class PurposeChooseHolder implements CommentSortPopup.PopupCallback {

        public TextView
                firstTagText,
                //first分类Tag名称
                secondTagText;
        //second分类Tag名称
        public EditText customTagInput;
        //自定分类Tag的editText
        public ImageView firstCancelIcon, secondCancelIcon;
        //first,second tag后方的取消按钮
        public Button nextButton;
        //跳转下一步的button
        public AutoLineFeedViewGroup historyGroup, popularGroup;
        //历史记录和常用分类
        public TagHistoryStore historyStore;
        public List<MomentTagsBean> tagBeans;
        /**
         * Built in bindView before any tag view is made. All tag views share this one instance.
         */
        public LinearLayout.LayoutParams tagLayoutParams;

        /**
         * tagBeans supplies the popular tags, and the history store is opened with the fragment's
         * context.
         */
        public PurposeChooseHolder(List<MomentTagsBean> tagBeans) {
            this.tagBeans = tagBeans;
            historyStore = new TagHistoryStore(getContext());
        }

        /**
         * Each tag view keeps its type, position, text and chosen flag in view tags, so one
         * listener works for every tag in both groups.
         */
        private View.OnClickListener createChoiceClickListener() {
            return v -> {
                int type = (int) v.getTag(R.id.moment_purpose_choose_type);
                int pos = (int) v.getTag(R.id.moment_purpose_choose_position);
                String content = (String) v.getTag(R.id.moment_purpose_choose_content);
                boolean isChosen = (boolean) v.getTag(R.id.moment_purpose_is_chosen);
                //已选中的标签再次点击则取消选中；未选中的标签在已选中标签少于两个时才可选中
                if (isChosen) {
                    // A selection is matched by type and position, not by text. A history tag and
                    // a popular tag with the same text therefore count as separate choices.
                    for (int i = 0; i < getPurposeChooseList().size(); i++) {
                        if (type == getPurposeChooseList().get(i).getType() && pos == getPurposeChooseList().get(i).getPosition()) {
                            getPurposeChooseList().remove(i);
                        }
                    }
                    updateSelectedViews();
                    v.setTag(R.id.moment_purpose_is_chosen, false);
                    applyChosenStyle((TextView) v);
                } else if (getPurposeChooseList().size() < 2) {
                    getPurposeChooseList().add(new PurposeChooseDataBean(type, pos, content));
                    updateSelectedViews();
                    v.setTag(R.id.moment_purpose_is_chosen, true);
                    applyChosenStyle((TextView) v);
                }
            };
        }

        /**
         * Builds one selectable tag. The text is at most 5 ems on a single line and ends with an
         * ellipsis when longer. The chosen flag must be set before applyChosenStyle runs, because
         * that method reads it.
         */
        private TextView createTagView(int pos, String name, int type) {
            TextView tagView = new TextView(getContext());
            tagView.setLayoutParams(tagLayoutParams);
            tagView.setText(name);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x12));
            tagView.setMaxEms(5);
            tagView.setSingleLine();
            tagView.setEllipsize(TextUtils.TruncateAt.END);
            tagView.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
            int paddingVer = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
            int paddingHor = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x8);
            tagView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
            tagView.setTag(R.id.moment_purpose_choose_type, type);
            tagView.setTag(R.id.moment_purpose_choose_position, pos);
            tagView.setTag(R.id.moment_purpose_choose_content, name);
            tagView.setTag(R.id.moment_purpose_is_chosen, false);
            applyChosenStyle(tagView);
            tagView.setOnClickListener(createChoiceClickListener());
            return tagView;
        }

        /**
         * Shows the list in the two slots. An empty slot shows "#" with its cancel icon hidden.
         * The next button is clickable only when at least one tag is chosen. Sizes above 2 never
         * occur, because every add checks for fewer than two.
         */
        private void updateSelectedViews() {
            if (getPurposeChooseList().size() == 0) {
                firstTagText.setText("#");
                firstCancelIcon.setVisibility(View.INVISIBLE);
                secondTagText.setText("#");
                secondCancelIcon.setVisibility(View.INVISIBLE);
                nextButton.setClickable(false);
            } else if (getPurposeChooseList().size() == 1) {
                firstTagText.setText(ResourceUtils.getFormattedString(R.string.moment_purpose, getPurposeChooseList().get(0).getContent()));
                firstCancelIcon.setVisibility(View.VISIBLE);
                secondTagText.setText("#");
                secondCancelIcon.setVisibility(View.INVISIBLE);
                nextButton.setClickable(true);
            } else if (getPurposeChooseList().size() == 2) {
                firstTagText.setText(ResourceUtils.getFormattedString(R.string.moment_purpose, getPurposeChooseList().get(0).getContent()));
                firstCancelIcon.setVisibility(View.VISIBLE);
                secondTagText.setText(ResourceUtils.getFormattedString(R.string.moment_purpose, getPurposeChooseList().get(1).getContent()));
                secondCancelIcon.setVisibility(View.VISIBLE);
                nextButton.setClickable(true);
            }
        }

        /**
         * Picks colors and background from the view's chosen flag, so the flag must be updated
         * before this is called.
         */
        private void applyChosenStyle(TextView view) {
            if ((boolean) view.getTag(R.id.moment_purpose_is_chosen)) {
                view.setTextColor(ResourceUtils.getColor(R.color.color_f7f7f7));
                view.setBackgroundResource(R.drawable.bg_moment_purpose_choosen_new);
            } else {
                view.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                view.setBackgroundResource(R.drawable.bg_moment_purpose_not_choose_new);
            }
        }

        @Override
        public void bindView(View contentView, int layoutResId, CommentSortPopup popup) {
            firstTagText = contentView.findViewById(R.id.tv_moment_purpose_1);
            firstCancelIcon = contentView.findViewById(R.id.iv_moment_purpose_cancel_1);
            secondTagText = contentView.findViewById(R.id.tv_moment_purpose_2);
            secondCancelIcon = contentView.findViewById(R.id.iv_moment_purpose_cancel_2);
            customTagInput = contentView.findViewById(R.id.edt_custom_purpose_tag);
            TextView historyTag = contentView.findViewById(R.id.tv_moment_purpose_history);
            historyGroup = contentView.findViewById(R.id.moment_choose_purpose_history);
            popularGroup = contentView.findViewById(R.id.moment_choose_purpose_popular);
            nextButton = contentView.findViewById(R.id.btn_next);

            // History is read once here, so tags saved while the popup is open are not shown until
            // it is built again.
            String[] historyTags = (String[]) historyStore.getHistory().toArray(new String[0]);
            String[] popularTags = new String[tagBeans.size()];
            for (int i = 0; i < tagBeans.size(); i++) {
                popularTags[i] = tagBeans.get(i).getName();
            }

            firstTagText.setMaxEms(5);
            secondTagText.setMaxEms(5);

            if (historyTags.length == 0) {
                historyTag.setVisibility(View.GONE);
                historyGroup.setVisibility(View.GONE);
            }

            // Cancel icon 1 removes the first entry and icon 2 the second. updateSelectedViews
            // shows each icon only while its slot is filled. Removing the first entry moves the
            // second one up into slot 1.
            View.OnClickListener removeListener = v -> {
                PurposeChooseDataBean bean = null;
                if (v.getId() == R.id.iv_moment_purpose_cancel_1) {
                    //移除第一个Tag
                    bean = getPurposeChooseList().get(0);
                } else if (v.getId() == R.id.iv_moment_purpose_cancel_2) {
                    //移除第二个Tag
                    bean = getPurposeChooseList().get(1);
                }
                if (bean != null) {
                    //判断删除的tag是历史记录还是常用分类
                    if (bean.getType() == 0x1002) {
                        historyGroup.getChildAt(bean.getPosition()).setTag(R.id.moment_purpose_is_chosen, false);
                        applyChosenStyle((TextView) historyGroup.getChildAt(bean.getPosition()));
                    } else if (bean.getType() == 0x1003) {
                        popularGroup.getChildAt(bean.getPosition()).setTag(R.id.moment_purpose_is_chosen, false);
                        applyChosenStyle((TextView) popularGroup.getChildAt(bean.getPosition()));
                    }
                    //移出list对应项
                    getPurposeChooseList().remove(bean);
                    //刷新选中tag的view
                    updateSelectedViews();
                }
            };
            firstCancelIcon.setOnClickListener(removeListener);
            secondCancelIcon.setOnClickListener(removeListener);

            //给EditText设置过滤器，仅可输入30个字以内内容
            InputFilter[] filters = {new InputFilter.LengthFilter(maxTagLength)};
            // Caps custom input at maxTagLength (30) characters.
            customTagInput.setFilters(filters);
            //输入框动作监听器
            customTagInput.setOnEditorActionListener((v, actionId, event) -> {
                // On the Done key, the keyboard is hidden and the typed text is added as a 0x1001
                // tag at position 0 if fewer than two tags are chosen. The field is then cleared.
                boolean result = false;
                //判断是否点击了完成键
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏输入法
                    KeyboardUtils.hideSoftInput(getActivity());
                    //已选标签少于两个时才往选择的tag组放置内容
                    if (getPurposeChooseList().size() < 2) {
                        getPurposeChooseList().add(new PurposeChooseDataBean(0x1001, 0, customTagInput.getText().toString()));
                        updateSelectedViews();
                        customTagInput.setText("");
                    }
                    // Done counts as handled whether or not a tag was added. Other actions return
                    // false and keep their default behavior.
                    result = true;
                }
                return result;
            });

            // Passes the current list to step two and then dismisses the popup. The dismiss
            // listener clears the shared list and nulls publishPopup.
            nextButton.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(), MomentPublishStepTwoActivity.class);
                intent.putExtra("momentPurposeList", getPurposeChooseList());
                startActivity(intent);
                getPublishPopup().dismiss();
            });

            // Sets the slots for the current list, which is empty on a fresh popup, so the next
            // button starts unclickable.
            updateSelectedViews();

            // Must be built before the loops below, because createTagView applies it to every tag.
            tagLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tagLayoutParams.setMargins(ResourceUtils.dp2px(8), ResourceUtils.dp2px(6), ResourceUtils.dp2px(8), ResourceUtils.dp2px(6));

            // The loop index becomes the stored position, so position i is child i of its group,
            // as the cancel handler expects.
            for (int i = 0; i < historyTags.length; i++) {
                historyGroup.addView(createTagView(i, historyTags[i], 0x1002));
            }
            for (int i = 0; i < tagBeans.size(); i++) {
                popularGroup.addView(createTagView(i, popularTags[i], 0x1003));
            }
        }
    }

    /**
     * The chooser popup currently open, or null after it is dismissed.
     */
    public CommentSortPopup publishPopup;
    /**
     * Static, so every instance reuses the first tag list fetched and later popups make no
     * request.
     */
    public static List<MomentTagsBean> cachedTags;

    public CommentSortPopup getPublishPopup() {
        return publishPopup;
    }

    /**
     * Stores the list and returns it unchanged.
     */
    public static List<MomentTagsBean> setCachedTags(List<MomentTagsBean> tags) {
        cachedTags = tags;
        return tags;
    }

    public static CommentSortPopup getBubblePopup() {
        return bubblePopup;
    }

    /**
     * Builds the chooser popup around a new PurposeChooseHolder. On dismiss, the selections are
     * cleared and the reference dropped, so every popup starts empty. It is shown at the bottom
     * against the button only while the activity is alive and not finishing.
     */
    private void showPublishTagPopup(List<MomentTagsBean> tagBeans) {
        publishPopup = new CommentSortPopup.Builder(getContext())
                .setView(R.layout.activity_moment_publish_step_one)
                .setAnimationStyle(R.style.AnimFade)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewCallback(new PurposeChooseHolder(tagBeans))
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7f)
                .create();
        publishPopup.setOnDismissListener(() -> {
            purposeChooseList.clear();
            publishPopup = null;
        });
        if (getActivity() != null && !getActivity().isFinishing()) {
            publishPopup.showAtLocation(fabQuestionAdd, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The first call fetches tags from the server, shows the popup and caches the result. Later
     * calls show the cached list right away.
     */
    public void fetchOrShowTags() {
        //!!!这里做了缓存会导致修改常用问题分类后，不能及时更新的问题
        if (cachedTags == null) {
            RequestTask task = new RequestTask<>(
                    new TagsRequest(),
                    new RequestResultCallback<List<MomentTagsBean>>() {
                        @Override
                        public void onData(List<MomentTagsBean> momentTagsBeans) {
                            // Shown before caching. A failed request reaches neither call, so the
                            // next call fetches again.
                            showPublishTagPopup(momentTagsBeans);
                            setCachedTags(momentTagsBeans);
                        }

                    }
            );
            RequestManager.getInstance().execute(task);
        } else {
            showPublishTagPopup(cachedTags);
        }
    }

    /**
     * Adds the base setup, and turns off item animations so replaced rows redraw without
     * animation. Adds video autoplay on scroll, focusability, and button hiding by scroll
     * direction.
     */
    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new MomentUtil.VideoAutoPlayScrollListener());
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the list is moving toward later items, which hides the button. dy
                // <= 0, including the dy = 0 calls made after layout changes, shows it.
                if (dy > 0) {
                    hideFabAnimated();
                } else {
                    showFabAnimated();
                }
            }
        });
        // Posts the RecyclerView on EventBus, wrapped, for other subscribers.
        EventBus.getDefault().post(new RecyclerViewWrapper(recyclerView));
        // Adds a spacing decoration built from 0 and the x7 dimension.
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x7)));
    }

    @Override
    public void setupSwipeLayout(SwipeToLoadLayout swipeToLoadLayout) {
        // Keeps the base swipe setup and also makes the layout focusable, including in touch mode.
        super.setupSwipeLayout(swipeToLoadLayout);
        swipeToLoadLayout.setFocusable(true);
        swipeToLoadLayout.setFocusableInTouchMode(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PendingCountEvent bn) {
        EventBus.getDefault().removeStickyEvent(bn);
        pendingMomentCount += bn.getCount();
        //判断气泡是否已显示
        if (DataCache.getBoolean("firstComingMoment", false) && pendingMomentCount >= 20) {
            //x偏移量a,y偏移量b
            int a = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x11) - ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x163);
            // The x offset is the x11 dimension minus the x163 dimension, and the y offset is the
            // negative of x68, both measured from the button as anchor.
            int b = -ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x68);
            BubbleContent bubbleContent = new BubbleContent(ResourceUtils.getString(R.string.bubble_first_post), 2);
            bubblePopup = new CommentSortPopup.Builder(getContext())
                    .setView(R.layout.window_coid_bubble)
                    .setOutsideTouchable(false)
                    .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setBubbleContent(bubbleContent)
                    .create();
            bubblePopup.setOnDismissListener(() -> bubblePopup = null);
            // The flag is cleared only when the bubble is actually shown, so a later event can
            // retry while the button is null. The total is reset in both cases.
            if (fabQuestionAdd != null) {
                bubblePopup.showAsDropDown(fabQuestionAdd, a, b);
                PopupManager.dismissAfterDelay(getActivity(), bubblePopup);
                DataCache.put("firstComingMoment", false);
            }
            pendingMomentCount = 0;
        }
    }

    /**
     * Returns the live list, not a copy. The holder's handlers change it in place, and the popup
     * and intent read the same object.
     */
    public ArrayList<PurposeChooseDataBean> getPurposeChooseList() {
        return purposeChooseList;
    }
}
