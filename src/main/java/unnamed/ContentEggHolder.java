/*
 * Shows a quiz overlay over content detail: clicking a looping Lottie cat toggles a dimmed layer
 * that shows either a multiple-choice question (type 1) or a text block (type 2). createView looks
 * up the views and must run before bindData, which writes the egg into them and builds the option
 * adapter. Tapping an option while logged in calls submitAnswer, whose reply colours the chosen
 * and correct options and shows the server message in the hint bubble. The shared flags submitting
 * and needsRefetch decide whether the next question is fetched at once in onFinish or only after
 * hideQuestion's fade-out ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.content.ContentEggOptionAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentEggAnswerBean;
import com.zaltevex.corelibrary.bean.content.ContentEggFetchQuestionBean;
import com.zaltevex.corelibrary.bean.content.ContentEggOptionBean;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ContentEggHolder extends ContentHolder<ContentDetailBean.EggBean> implements View.OnClickListener {

    public FrameLayout eggLayout;//彩蛋答题猫主布局
    public RelativeLayout questionLayout;//答题内容根布局，含题目，答案，资讯关怀
    public TextView questionTitle;//题目
    public RecyclerView optionList;//多选题答案
    public TextView concernText;//资讯关怀区
    public ImageView catBackground;//猫咪背景层
    /**
     * Fades in shortly after creation and later shows the server message after an answer; its
     * child at index 1 must be a TextView for the casts in submitAnswer.
     */
    public RelativeLayout hintBubble;
    public ContentEggOptionAdapter optionAdapter;
    /**
     * Set at the start of showQuestion and hideQuestion, before their visibility checks, so
     * onClick toggles by this flag rather than by what the views show.
     */
    public boolean questionVisible;
    /**
     * Replaced by every bindData; onFinish compares a copy taken before its delay with this field
     * to tell whether a new egg arrived in the meantime.
     */
    public String eggId;
    /**
     * Set true by a successful answer and false by an error reply; both flags are cleared again
     * when fetchQuestion completes.
     */
    public boolean needsRefetch;//是否需要在答题结束后重新获取数据
    public boolean submitting;//是否正在提交答案
    /**
     * Both animators are built on the first hideQuestion and then reused, so the end listener is
     * attached only once.
     */
    public ObjectAnimator fadeOutAnimator;
    public ValueAnimator backgroundAnimator;

    public ContentEggHolder(Context appContext) {
        super(appContext);
    }

    @Override
    public View createView() {
        View root = View.inflate(getContext(), R.layout.holder_content_egg, null);
        eggLayout = root.findViewById(R.id.fl_egg);
        questionLayout = root.findViewById(R.id.rl_egg_question);
        questionTitle = root.findViewById(R.id.tv_question_title);
        optionList = root.findViewById(R.id.rv_option_list);
        concernText = root.findViewById(R.id.tv_egg_words_of_concern);
        catBackground = root.findViewById(R.id.iv_cat_bg);
        hintBubble = root.findViewById(R.id.rl_egg_hint_bubble);
        // Starts transparent; showQuestion dims it and backgroundAnimator fades it back to fully
        // transparent.
        root.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));

        LottieAnimationView catView = root.findViewById(R.id.gif_cat);
        catView.setOnClickListener(this);
        catView.setAnimation(R.raw.content_detail_cat);
        catView.setRepeatCount(LottieDrawable.INFINITE);
        catView.playAnimation();

        // Timing: the hint starts fading in at 1.5 s, is fully shown at 2.0 s, and is set
        // invisible 6 s later, at about 8.0 s.
        hintBubble.postDelayed(() -> {
            ObjectAnimator animator = ObjectAnimator.ofFloat(hintBubble, "alpha", 0, 1)
                    .setDuration(500);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.setRepeatCount(0);
            animator.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ResourceUtils.postDelayed(() -> hintBubble.setVisibility(View.INVISIBLE), 6000);
                }
            });
            animator.start();
        }, 1500);

        optionList.setHasFixedSize(true);
        optionList.setLayoutManager(new LinearLayoutManager(getContext()));
        optionList.addItemDecoration(new SpacesItemDecoration(0, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9)));

        return root;
    }

    @Override
    public void onClick(View v) {
        // Only the cat view gets this listener in createView; the hint bubble id is also matched
        // here.
        if (v.getId() == R.id.gif_cat || v.getId() == R.id.rl_egg_hint_bubble) {
            EventLogger.logEvent(getContext(), "CaiDan", "彩蛋入口");
            if (questionVisible) {
                hideQuestion();
            } else {
                showQuestion();
            }
        }
    }

    @Override
    public void bindData(ContentDetailBean.EggBean egg) {
        // eggId is stored for every type; a type other than 1 or 2 updates nothing else, and each
        // type-1 bind swaps in a new adapter, which drops any colours left from the last answer.
        eggId = egg.getId();
        if (egg.getType() == 1) {
            questionTitle.setText(egg.getTitle());
            optionAdapter = new ContentEggOptionAdapter(getContext(), buildOptions(egg.getAnswer()));
            // position indexes both the adapter items and its option views, so it selects the tag
            // that is sent and the view that is recoloured.
            optionAdapter.setOnItemClickListener((view, position) -> {
                if (UserSession.isLoggedIn()) {
                    submitAnswer(position); //答题需要登录态；未登录跳转登录
                } else {
                    LoginActivity.start(getContext());
                }
            });
            optionList.setAdapter(optionAdapter);
        } else if (egg.getType() == 2) {
            concernText.setText(egg.getTitle());
        }
    }

    private void showQuestion() {
        questionVisible = true;
        // If the overlay is already shown there is nothing more to do; the flag has still been
        // updated above.
        if (eggLayout.getVisibility() == View.VISIBLE) return;
        // Alpha is reset because the fade-out leaves the layout at alpha 0.
        eggLayout.setAlpha(1);
        eggLayout.setVisibility(View.VISIBLE);
        catBackground.setVisibility(View.INVISIBLE);
        hintBubble.setVisibility(View.INVISIBLE);
        // 0xCC is 204 of 255, about 80 % black, which is the same start colour backgroundAnimator
        // fades from.
        getRootView().setBackgroundColor(Color.parseColor("#CC000000"));
        // Type 1 shows the question and hides the concern text, and type 2 does the reverse; other
        // types leave both as they were.
        if (data.getType() == 1) {
            questionLayout.setVisibility(View.VISIBLE);
            concernText.setVisibility(View.GONE);
        } else if (data.getType() == 2) {
            questionLayout.setVisibility(View.GONE);
            concernText.setVisibility(View.VISIBLE);
        }
    }

    private void hideQuestion() {
        questionVisible = false;
        // Returns early when the overlay is already hidden, so repeated hides don't restart the
        // animations.
        if (eggLayout.getVisibility() == View.INVISIBLE) return;
        if (fadeOutAnimator == null) {
            fadeOutAnimator = ObjectAnimator.ofFloat(eggLayout, "alpha", 1, 0);
            fadeOutAnimator.setDuration(500);
            fadeOutAnimator.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    eggLayout.setVisibility(View.INVISIBLE);
                    catBackground.setVisibility(View.VISIBLE);
                    // Refetches only after an error reply, because the success path has already
                    // fetched in onFinish. Trace: a wrong answer sets needsRefetch to false,
                    // onFinish hides the overlay after 4 s, and this listener then calls
                    // fetchQuestion while submitting is still true.
                    if (submitting && !needsRefetch) {
                        fetchQuestion(eggId);
                    }
                }
            });
        }
        if (backgroundAnimator == null) {
            // ofInt alone would interpolate the packed int as a plain number; ArgbEvaluator blends
            // each channel from 80 % black to transparent.
            backgroundAnimator = ObjectAnimator.ofInt(getRootView(), "backgroundColor", 0xCC000000, 0);
            backgroundAnimator.setDuration(500);
            backgroundAnimator.setEvaluator(new ArgbEvaluator());
        }
        fadeOutAnimator.start();
        backgroundAnimator.start();
    }

    private void submitAnswer(int position) {
        // Blocks repeated taps. The flag stays set until fetchQuestion finishes.
        if (submitting) return;
        submitting = true;
        RequestResultCallback<ContentEggAnswerBean> callback =
                new RequestResultCallback<ContentEggAnswerBean>() {

                    @Override
                    public void handleData(RequestResult<ContentEggAnswerBean> result) {
                        // True makes onFinish fetch the next question right away instead of
                        // scheduling a hide.
                        needsRefetch = true;
                        ((TextView) hintBubble.getChildAt(1))
                                .setText(result.getM());
                        hintBubble.setVisibility(View.VISIBLE);
                        // The chosen option turns main_color, and the coin balance is then taken
                        // from the reply's currency data.
                        optionAdapter.getOptionViews().get(position).setBackgroundResource(R.color.main_color);
                        UserSession.setCoin(getContext(), result.getD().getCurrency().getCoin());
                    }

                    @Override
                    public void handleMessageError(RequestResult<ContentEggAnswerBean> result) {
                        needsRefetch = false;
                        ((TextView) hintBubble.getChildAt(1))
                                .setText(result.getM());
                        hintBubble.setVisibility(View.VISIBLE);
                        // With no payload, only the message is shown and no option is recoloured.
                        if (result.getD() == null) {
                            return;
                        }
                        // A wrong choice turns red, then the letter in right_answer is mapped to
                        // an index from 0 to 3 and highlighted; the size checks skip the highlight
                        // when the list is shorter, e.g. "C" with only two options.
                        optionAdapter.getOptionViews().get(position).setBackgroundResource(R.color.colorF05858);
                        String rightOption = result.getD().getRight_answer();
                        switch (rightOption) {
                            case "A":
                                if (optionAdapter.getOptionViews().size() >= 1)
                                    optionAdapter.getOptionViews().get(0).setBackgroundResource(R.color.main_color);
                                break;
                            case "B":
                                if (optionAdapter.getOptionViews().size() >= 2)
                                    optionAdapter.getOptionViews().get(1).setBackgroundResource(R.color.main_color);
                                break;
                            case "C":
                                if (optionAdapter.getOptionViews().size() >= 3)
                                    optionAdapter.getOptionViews().get(2).setBackgroundResource(R.color.main_color);
                                break;
                            case "D":
                                if (optionAdapter.getOptionViews().size() >= 4)
                                    optionAdapter.getOptionViews().get(3).setBackgroundResource(R.color.main_color);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // In both outcomes the message bubble hides 1.5 s after the request ends.
                        ResourceUtils.postDelayed(() -> hintBubble.setVisibility(View.INVISIBLE), 1500);
                        if (needsRefetch) {
                            fetchQuestion(eggId);
                        } else {
                            // Copies eggId so the delayed check can see whether a fetch or rebind
                            // replaced it during the 4 s wait.
                            String eid = eggId;
                            ResourceUtils.postDelayed(() -> {
                                //延时再次关闭答题猫通知
                                //eggId发生变化则代表已经主动操作
                                if (eid.equals(eggId)) {
                                    hideQuestion();
                                } else {
                                    LogUtils.log("用户已主动点击隐藏答题猫，不执行自动隐藏");
                                }
                            }, 4000);
                        }
                    }
                };
        RequestTask<ContentEggAnswerBean> task = new RequestTask<>(new ParamsSupplier() {
            @Override
            public RequestParams getParams() {
                // Params are built when the task runs, reading eggId and the option tag at that
                // moment; the tag is the letter that buildOptions assigned.
                RequestParams params = new RequestParams();
                //用户提交答案
                params.put("egg_id", eggId);
                params.put("answer", optionAdapter.getItems().get(position).getOptionTag());
                LogUtils.log("egg_id：" + eggId + ", answer：" + optionAdapter.getItems().get(position).getOptionTag());
                return params;
            }
        }, callback);
        RequestManager.getInstance().execute(task);
    }

    /**
     * The parameter is passed to FetchQuestionParams and shadows the field of the same name.
     */
    private void fetchQuestion(String eggId) {
        RequestResultCallback<ContentEggFetchQuestionBean> callback =
                new RequestResultCallback<ContentEggFetchQuestionBean>() {
                    @Override
                    public void onData(ContentEggFetchQuestionBean fetchQuestion) {
                        // bindData replaces eggId and the adapter, so later answers refer to the
                        // new question.
                        bindData(fetchQuestion.getEgg());
                        // The flags are cleared after the new egg is bound. This re-enables
                        // submitting and resets the fetch paths.
                        submitting = false;
                        needsRefetch = false;
                    }

                    @Override
                    public void onFinish() {
                        // Also cleared when the fetch fails, so later answers are not blocked.
                        submitting = false;
                        needsRefetch = false;
                    }
                };
        RequestTask<ContentEggFetchQuestionBean> task =
                new RequestTask<>(new FetchQuestionParams(eggId), callback);
        RequestManager.getInstance().execute(task);
    }

    /**
     * Adds options in A, B, C, D order and skips null texts; e.g. with only A and B set the list
     * has two items tagged "A" and "B", and with none set it is empty.
     */
    private List<ContentEggOptionBean> buildOptions(ContentDetailBean.EggBean.AnswerBean question) {
        List<ContentEggOptionBean> options = new ArrayList<>();
        if (question.getA() != null) {
            options.add(new ContentEggOptionBean("A", question.getA()));
        }
        if (question.getB() != null) {
            options.add(new ContentEggOptionBean("B", question.getB()));
        }
        if (question.getC() != null) {
            options.add(new ContentEggOptionBean("C", question.getC()));
        }
        if (question.getD() != null) {
            options.add(new ContentEggOptionBean("D", question.getD()));
        }
        return options;
    }
}
