/*
 * Builds and shows the app's modal dialogs, all themed with win_style_dialog: each method inflates
 * a layout, creates the AlertDialog, then wires listeners that take the dialog so they can dismiss
 * it, log an event, start an activity or send a request. The one- and two-button shells take a
 * callback whose fillContent runs before the dialog exists and whose bind methods run after
 * create(), so content is in place before buttons are wired. Most methods show only when the host
 * Activity is not finishing, and several cast their Context to Activity for that check, so they
 * need an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.CommonWebViewActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoAdviceActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.activities.my.PersonInfoServiceActivity;
import com.zaltevex.corelibrary.activities.my.PrivacyPolicyActivity;
import com.zaltevex.corelibrary.adapter.my.PersonInfoWriteAppCommentStarAdapter;
import com.zaltevex.corelibrary.bean.ALiPayRecommendBean;
import com.zaltevex.corelibrary.bean.my.EvaluateGiveCoinBean;
import com.zaltevex.corelibrary.bean.my.MedalBean;
import com.zaltevex.corelibrary.bean.my.MedalLevelBean;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.AnswerOperationBean;

import pl.droidsonroids.gif.GifImageView;

/**
 * 窗口帮助类
 *
 * Static helpers that build and show the app's styled dialogs. Each dialog inflates its own view,
 * so no state is shared between calls except the two static fields.
 */
public class DialogHelper {
    /**
     * 自定义悬赏金币
     *
     * @param mAct    活动
     * @param listener 监听
     */
    public static void showCustomRewardCoinDialog(Activity mAct, RewardInputListener listener) {
        // The reward field is clamped to the user's coin balance while typing; confirm hands the
        // raw text to the listener, and the keyboard opens together with the dialog.
        View view = View.inflate(mAct, R.layout.dialog_custom_reward_coin, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        EditText edtCustomReward = view.findViewById(R.id.edt_custom_reward_coin);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        edtCustomReward.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // When the text is a number above the balance it is replaced with the balance and
                // the cursor moved to the end; e.g. with 50 coins, typing 120 yields 50. The
                // setText call fires this watcher again, but 50 > 50 is false, so it stops after
                // one pass.
                if (StringFormatter.isNumber(editable.toString()) && Integer.valueOf(editable.toString())
                        > UserSession.getCoin(mAct)) {
                    edtCustomReward.setText(String.valueOf(UserSession.getCoin(mAct)));
                    edtCustomReward.setSelection(edtCustomReward.getEditableText().length());

                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.win_style_dialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        ivClose.setOnClickListener(v -> {
            EventLogger.logEvent(mAct, "ask_coinprize_input_cancel", "");
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            EventLogger.logEvent(mAct, "ask_coinprize_input_confirm", "");

            // The dialog closes before the empty check, so confirming with an empty field
            // dismisses it and shows only a toast; the listener is never called with empty text.
            dialog.dismiss();
            if (!StringFormatter.isEmpty(edtCustomReward.getText().toString())) {
                listener.onRewardEntered(edtCustomReward.getEditableText().toString());
            } else {
                ToastUtils.showToast(mAct, ResourceUtils.getString(R.string.please_input_reward_num));
            }
        });

        // The keyboard is requested only after show(), so the field is already on screen; on a
        // finishing activity neither happens.
        if (!mAct.isFinishing()) {
            dialog.show();
            KeyboardUtils.showKeyboard(mAct, edtCustomReward);
        }
    }

    public interface RewardInputListener {
        void onRewardEntered(String reward);
    }

    /**
     * 答案支持
     *
     * @param mAct     活动
     * @param answerBean 答案
     * @param listener 监听
     */
    public static void showSupportAnswerDialog(Activity mAct, AnswerBean answerBean, SupportListener listener) {
        // The hint shows the coin amount for supporting an answer, taken from the switch settings;
        // the support request is sent only when the user confirms.
        View view = View.inflate(mAct, R.layout.dialog_support_answer, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        Button btnSupport = view.findViewById(R.id.btn_support);
        ((TextView) view.findViewById(R.id.tv_support_answer_hint)).setText(ResourceUtils.getString(R.string.support_answer_hint, MainActivity.loadSwitchBean().getReward_coin().getSupport_answer()));

        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.win_style_dialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        // One listener serves both the close icon and the support button, choosing its branch by
        // view id.
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.iv_close) {
                EventLogger.logEvent(mAct, "answer_detail_issupport_close", "");
                dialog.dismiss();
            } else if (v.getId() == R.id.btn_support) {
                EventLogger.logEvent(mAct, "answer_detail_issupport_confirm", "");
                // The request carries answer_id and type "1"; the dialog is dismissed only in
                // onData, so it stays open until a response arrives, after which the stored coin
                // balance is replaced with the response's coin value before the listener runs.
                RequestManager.getInstance().addRequest(new RequestTask<>(new AnswerOperationRequest() {
                    @Override
                    public RequestParams getParams() {
                        RequestParams params = new RequestParams();
                        params.put("answer_id", answerBean.getId());
                        params.put("type", "1");
                        return params;
                    }
                }, new RequestResultCallback<AnswerOperationBean>() {
                    @Override
                    public void onData(AnswerOperationBean bean) {
                        dialog.dismiss();
                        UserSession.setCoin(mAct, bean.getCurrency().getCoin());
                        listener.onSupported(bean);
                    }
                }));
            }
        };
        ivClose.setOnClickListener(onClickListener);
        btnSupport.setOnClickListener(onClickListener);

        dialog.show();
    }

    public interface SupportListener {
        void onSupported(AnswerOperationBean bean);
    }

    /**
     * Shows a static hint dialog whose only control is a close icon that logs an event and
     * dismisses it.
     */
    public static void showWhatGoodQuestionDialog(Activity mAct) {
        View view = View.inflate(mAct, R.layout.window_what_good_question, null);
        AlertDialog dialog = new AlertDialog.Builder(mAct, R.style.win_style_dialog)
                .setView(view)
                .create();
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
            EventLogger.logEvent(mAct, "ask_howto_closeask_howto_close", "提问页面-关闭如何提一个好问题弹窗按钮");
            dialog.dismiss();
        });
        if (!mAct.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Set to true once the rating dialog sends a user with a rating above 3 to an app market;
     * nothing in this class resets it.
     */
    public static boolean commentSubmitted = false;

    /**
     * The rating the user had chosen when commentSubmitted was set; it stays 0 until then.
     */
    public static int commentStarCount = 0;

    public static final String DOWNLOAD_URL = "http://link.example/app";

    /**
     * Same as showOneButtonDialogWithOffset with an offset of 0.
     */
    public static void showOneButtonDialog(Context context, String title, OneButtonCallback oneButtonCallback) {

        showOneButtonDialogWithOffset(context, title, oneButtonCallback, 0);

    }

    /**
     * The callback's content is added before the dialog is created and the confirm button is bound
     * afterwards, so bindConfirmButton receives a dialog it can dismiss; the callback owns all
     * confirm behaviour, including whether the dialog closes.
     */
    public static void showOneButtonDialogWithOffset(Context context, String title, OneButtonCallback oneButtonCallback, int marTop) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.common_dialog_one_btn, null);
        TextView dialog_title = view1.findViewById(R.id.dialog_title);
        FrameLayout content = view1.findViewById(R.id.content_fl);
        Button btn = view1.findViewById(R.id.btn_confirm);
        LinearLayout ll_two_btn = view1.findViewById(R.id.ll_two_btn);
        LinearLayout ll_dialog = view1.findViewById(R.id.ll_dialog);
        oneButtonCallback.fillContent(content);
        // A null or empty title hides the title view entirely instead of leaving a blank line; a
        // real title is drawn light and fake-bold.
        if (title != null && title.length() != 0) {
            dialog_title.setText(title);
            dialog_title.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
            dialog_title.getPaint().setFakeBoldText(true);

        } else {
            dialog_title.setVisibility(View.GONE);
        }
        btn.setBackgroundResource(R.drawable.btn_libao_detail);
        btn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));

        //对话框的创建、设置及显示
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(view1);

        AlertDialog dialog = builder.create();

        oneButtonCallback.bindConfirmButton(btn, dialog);

        // The cast needs an Activity context; any other Context throws ClassCastException here.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Variant of the one-button dialog whose layout adds a close icon and an ad slot; the ad is
     * loaded and the window widened only when the dialog is actually shown.
     */
    public static void showAdOneButtonDialog(Context context, String title, OneButtonCallback oneButtonCallback) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.common_dialog_one_btn_ad, null);
        TextView dialog_title = view1.findViewById(R.id.dialog_title);
        FrameLayout content = view1.findViewById(R.id.content_fl);
        Button btn = view1.findViewById(R.id.btn_confirm);
        LinearLayout ll_two_btn = view1.findViewById(R.id.ll_two_btn);
        LinearLayout ll_dialog = view1.findViewById(R.id.ll_dialog);
        FrameLayout ad_wrap = view1.findViewById(R.id.fl_ad_wrap);
        ImageView close = view1.findViewById(R.id.img_close);
        oneButtonCallback.fillContent(content);
        if (title != null && title.length() != 0) {
            dialog_title.setText(title);
            dialog_title.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
            dialog_title.getPaint().setFakeBoldText(true);

        } else {
            dialog_title.setVisibility(View.GONE);
        }
        btn.setBackgroundResource(R.drawable.btn_libao_detail);
        btn.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));

        //对话框的创建、设置及显示
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(view1);

        AlertDialog dialog = builder.create();

        oneButtonCallback.bindConfirmButton(btn, dialog);
        // The close icon dismisses directly and bypasses the callback, so confirm logic runs only
        // from the button.
        close.setOnClickListener(v -> dialog.dismiss());

        if (!((Activity) context).isFinishing()) {
            dialog.show();
            AdUtils.loadAd(context, ad_wrap); //广告逻辑
            // After show(), the window's attributes are set to MATCH_PARENT in both directions so
            // the dialog fills the screen.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setAttributes(params);
        }
    }

    /**
     * Same as showTwoButtonDialogWithListener with no dismiss listener.
     */
    public static void showTwoButtonDialog(Context context, String title, TwoButtonCallback twoButtonCallback) {

        showTwoButtonDialogWithListener(context, title, twoButtonCallback, null);
    }


    /**
     * Unlike the one-button version, the title is always set, even when null or empty. Both bind
     * methods also receive the content frame, so they can read inputs that fillContent placed
     * there.
     */
    public static void showTwoButtonDialogWithListener(Context context, String title,
                                                       TwoButtonCallback twoButtonCallback,
                                                       DialogInterface.OnDismissListener onDismissListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_dialog_two_btn, null);
        TextView dialog_title = inflate.findViewById(R.id.tv_title);
        FrameLayout content_rl = inflate.findViewById(R.id.fl_dialog_content);
        Button cancel = inflate.findViewById(R.id.btn_cancel);
        Button confirm = inflate.findViewById(R.id.btn_confirm);

        twoButtonCallback.fillContent(content_rl);
        dialog_title.setText(title);

        //对话框的创建、设置及显示
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        twoButtonCallback.bindCancelButton(cancel, content_rl, dialog);
        twoButtonCallback.bindConfirmButton(confirm, content_rl, dialog);

        // A null listener is skipped, leaving the dialog's dismiss listener unset.
        if (onDismissListener != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Two-stage rating prompt: with a rating of 3 or less, confirm turns the dialog into a
     * feedback prompt; above 3, it opens an installed app market and records the rating in the
     * static fields.
     */
    public static void showWriteAppCommentDialog(Context context) {
        View dialogView = View.inflate(context, R.layout.activity_write_app_comment, null);
        ImageView icon = dialogView.findViewById(R.id.iv_app_icon);
        TextView comment_hint_1 = dialogView.findViewById(R.id.write_app_comment_hint_1);
        TextView comment_hint_2 = dialogView.findViewById(R.id.write_app_comment_hint_2);
        TextView btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        RecyclerView recyclerView = dialogView.findViewById(R.id.stars_select);
        GridLayout stars_result = dialogView.findViewById(R.id.stars_result);

        PersonInfoWriteAppCommentStarAdapter starAdapter = new PersonInfoWriteAppCommentStarAdapter();
        // The launcher icon is looked up by name; 0 means no such drawable exists, so a default
        // icon is used instead.
        int id = ResourceIdUtil.getDrawableId(ResourceUtils.getContext(), "ic_launcher");
        if (id != 0) {
            icon.setImageResource(id);
        } else {
            icon.setImageResource(R.drawable.default_icon);
        }
        comment_hint_1.setText(ResourceUtils.formatString(R.string.write_app_comment_hint_1, ResourceUtils.getString(R.string.app_name)));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(ResourceUtils.getString(R.string.write_app_comment_hint_2));
        // Colours only the fourth character (index 3) of the hint; the string must have at least
        // four characters or setSpan throws.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.main_color)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        comment_hint_2.setText(spannableStringBuilder);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Tapping the dark cover around the dialog body closes it.
        dialogView.findViewById(R.id.cover_black).setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Swallow clicks on the dialog body so they don't reach the dismissing cover
        dialogView.findViewById(R.id.dialog_ll).setOnClickListener(v -> {
        });

        btnConfirm.setOnClickListener(view -> {
            // Example: a rating of 2 hides the star picker and fills a two-column grid with two
            // selected stars in row 0, columns 0 and 1, then swaps both hint texts and the button
            // label.
            if (starAdapter.getRating() <= 3) {
                recyclerView.setVisibility(View.GONE);
                stars_result.setVisibility(View.VISIBLE);
                stars_result.removeAllViews();
                stars_result.setColumnCount(starAdapter.getRating());
                for (int i = 0; i < starAdapter.getRating(); i++) {
                    ImageView star = new ImageView(context);
                    star.setImageResource(R.drawable.yellow_star_selected);
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(0), GridLayout.spec(i));
                    params.setGravity(Gravity.CENTER);
                    params.width = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x20);
                    params.height = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x20);
                    stars_result.addView(star, params);
                }
                comment_hint_1.setText(ResourceUtils.getString(R.string.write_app_comment_hint_1_2));
                comment_hint_2.setText(ResourceUtils.getString(R.string.write_app_comment_hint_2_2));
                btnConfirm.setText(ResourceUtils.getString(R.string.write_app_comment));
                // The confirm listener is replaced, so the next tap opens the feedback page
                // instead of checking the rating again.
                btnConfirm.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PersonInfoAdviceActivity.class);
                    intent.putExtra("feedbackTitle", "产品改进意见");
                    context.startActivity(intent);
                });
            } else {
                // An app market is opened only when at least one is installed; otherwise the user
                // gets a toast and the static fields stay unchanged.
                if (MarketUtils.getInstalledMarkets(context).size() != 0) {
                    MarketUtils.openMarket(context, context.getPackageName(), "");
                    commentSubmitted = true;
                    commentStarCount = starAdapter.getRating();
                } else {
                    ToastUtils.show(context, "未检测到手机有安装应用商店");
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        // Five-column grid for the star picker whose rating the confirm button reads.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setAdapter(starAdapter);
        dialog.show();
    }


    /**
     * Explains build progress as current out of needCount inside the standard one-button shell;
     * the button only dismisses.
     */
    public static void showFerrisWheelBuildDialog(Context context, int current, int needCount) {


        showOneButtonDialog(context, ResourceUtils.getString(R.string.ferris_wheel_build_desc_title), new OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout content) {
                View view = View.inflate(context, R.layout.dialog_content_tv_hint, null);
                TextView tv_hint = view.findViewById(R.id.tv_hint);
                tv_hint.setText(ResourceUtils.formatString(R.string.ferris_wheel_build_desc, current, needCount));
                tv_hint.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));
                // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX to
                // avoid scaling it a second time as sp.
                tv_hint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getResources().getDimensionPixelSize(R.dimen.x12));
                content.addView(view);
            }

            @Override
            public void bindConfirmButton(Button btn, AlertDialog dialog) {
                btn.setText(R.string.i_know);
                btn.setOnClickListener(v -> {
                    dialog.dismiss();

                });
            }
        });

    }

    /**
     * The empty title hides the title view; isJoined picks between a hint that includes build_id
     * and one without it.
     */
    public static void showFerrisWheelCompleteDialog(Activity activity, boolean isJoined, int build_id) {

        showOneButtonDialog(activity, "", new OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout content) {
                // Inflating against content with attachToRoot false gives the view content's
                // layout params without adding it, so the explicit addView below adds it exactly
                // once.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_ferris_wheel_complete, content, false);
                GifImageView gifImageView = inflate.findViewById(R.id.gif_ferris_wheel);
                TextView tv_build_suc_hint = inflate.findViewById(R.id.tv_build_suc_hint);
                if (isJoined) {
                    tv_build_suc_hint.setText(ResourceUtils.formatString(R.string.ferris_wheel_build_complete_hint, build_id));
                } else {
                    tv_build_suc_hint.setText(R.string.ferris_wheel_build_complete_hint_not_join);

                }
                content.addView(inflate);
            }

            @Override
            public void bindConfirmButton(Button btn, AlertDialog dialog) {
                btn.setText(R.string.i_know);
                btn.setOnClickListener(v -> {
                    dialog.dismiss();
                    // 点击确定事件跟踪
                    EventLogger.logEvent(activity, "knowBuilded", "资讯详情页/发布评论页面-建造完成弹窗-我知道了");

                });
            }
        });
    }

    /**
     * Renders the medal card from an Intent carrying Lv and createTime, places it in the dialog,
     * and lets the user save or share a bitmap of it; both actions dismiss the dialog afterwards.
     */
    public static void showMedalDetailDialog(AppCompatActivity activity, MedalBean medalBean, MedalLevelBean medalLevelBean) {

        View view = View.inflate(activity, R.layout.activity_medal_detail, null);

        FrameLayout medal_exclusive_container = view.findViewById(R.id.medal_exclusive_container);
        TextView btn_save_medal = view.findViewById(R.id.btn_save_medal);
        TextView btn_share_medal = view.findViewById(R.id.btn_share_medal);

        ShareCardBuilder cardBuilder = new ShareCardBuilder(activity);
        Intent information = new Intent();
        information.putExtra("Lv", medalLevelBean.getLevel());
        information.putExtra("createTime", medalBean.getTime());

        cardBuilder.bindData(information);

        // The container is emptied first so only this card's view is inside it.
        medal_exclusive_container.removeAllViews();
        medal_exclusive_container.addView(cardBuilder.getView());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.win_style_dialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        btn_save_medal.setOnClickListener(v -> {

            // Levels are 1-based: getLevel() must be between 1 and LEVEL_NAMES.length or the index
            // throws.
            ShareUtils.saveImage(activity, cardBuilder.createBitmap(), UserSession.getNickName(activity) +
                    ResourceUtils.getString(R.string.exclusive) + LevelUtils.LEVEL_NAMES[medalLevelBean.getLevel() - 1]);
            dialog.dismiss();
        });

        btn_share_medal.setOnClickListener(v -> {
            // A fresh bitmap is rendered from the card on each tap, as with saving.
            ShareImageUtils.shareImage(activity, cardBuilder.createBitmap(), true);
            dialog.dismiss();
        });

        view.findViewById(R.id.cover_black).setOnClickListener(v -> {
            dialog.dismiss();
        });

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }


    /**
     * The dialog is not cancelable, so back presses and outside taps do nothing; only the agree
     * button closes it, and the other button just shows a toast each time.
     */
    public static void showPrivacyPolicyDialog(Activity activity, PolicyCallback policyCallback) {
        AlertDialog loginAlertDialog = new AlertDialog.Builder(activity, R.style.win_style_dialog)
                .setCancelable(false)
                .create();

        View loginView = View.inflate(activity, R.layout.exit_dialog, null);
        TextView title = loginView.findViewById(R.id.tv_title);
        TextView content = loginView.findViewById(R.id.tv_hint);
        TextView btn_agree = loginView.findViewById(R.id.btn_confirm);
        TextView btn_un_agree = loginView.findViewById(R.id.btn_go_watch_ad);
        TextView tex_link = loginView.findViewById(R.id.un_get_coin_number);
        ImageView img = loginView.findViewById(R.id.iv_close_dialog);
        title.setText(R.string.person_info_protection);
        img.setVisibility(View.GONE);

        String s = ResourceUtils.getString(R.string.please_read_and_understand);

        SpannableString spannableString = new SpannableString(s);
        // Characters 8 to 13 of the notice open the privacy policy page and characters 15 to 20
        // the service terms page; the string must be at least 21 characters long or setSpan
        // throws.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link colour is set and the default underline turned off.
                ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
                ds.setUnderlineText(false);
            }
        }, 8, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivity(new Intent(activity, PersonInfoServiceActivity.class));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
                ds.setUnderlineText(false);
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tex_link.setText(spannableString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpans; without it the
        // links do nothing.
        tex_link.setMovementMethod(LinkMovementMethod.getInstance());
        tex_link.setTextSize(14);

        content.setText(activity.getString(R.string.person_info_protection_desc));
        content.setTextSize(14);
        // Left and bottom padding are 24 dp converted to pixels, while the right padding is 100
        // raw pixels; at density 2.0 this gives 48, 0, 100, 48.
        content.setPadding(dpToPx(activity, 24), 0, 100, dpToPx(activity, 24)); // 一些布局上的微调
        btn_un_agree.setText("暂不使用");
        btn_agree.setText("同意");
        btn_un_agree.setOnClickListener(v ->
                ToastUtils.showWithDuration("同意后才可以继续使用", Toast.LENGTH_LONG)
        );


        btn_agree.setOnClickListener(v -> {
            EventLogger.logEvent(activity, "private_policy_know", "隐私政策弹窗_我知道了按钮");
            // The callback runs before the dialog closes.
            policyCallback.onAgreed();
            loginAlertDialog.dismiss();
        });

        // The view is attached after create() but before show(), which AlertDialog allows.
        loginAlertDialog.setView(loginView);
        loginAlertDialog.show();


    }

    /**
     * Asks the server for the rating reward only for a logged-in user and reports the coins gained
     * in a toast.
     */
    public static void requestEvaluateReward(final Context context, final int score) {

        if (!UserSession.isLoggedIn(context)) return;

        RequestManager.getInstance().execute(new RequestTask<>(new EvaluateRewardRequest() {
            @Override
            public int getScore() {
                return score;
            }
        }, new RequestResultCallback<EvaluateGiveCoinBean>() {
            @Override
            public void onData(EvaluateGiveCoinBean bean) {
                // The gain is computed from the stored balance before that balance is overwritten;
                // e.g. 100 stored and a base of 130 gives +30.
                int giveCoin = bean.getBase() - UserSession.getCoin(context);
                UserSession.setCoinAmounts(context, bean.getBase(), bean.getAccumulation());
                ToastUtils.show(context, "感谢你的好评，已赠送金币+" + giveCoin);
            }
        }));

    }

    /**
     * Used by the one-button dialogs: fillContent adds views to the content frame before the
     * dialog is created, and bindConfirmButton wires the button once the dialog exists.
     */
    public interface OneButtonCallback {
        void fillContent(FrameLayout content);

        void bindConfirmButton(Button btn, AlertDialog dialog);
    }

    /**
     * Two-button counterpart; both bind methods also get the content frame so they can read what
     * fillContent added.
     */
    public interface TwoButtonCallback {
        void fillContent(FrameLayout content);

        void bindCancelButton(Button btn, FrameLayout content, AlertDialog dialog);

        void bindConfirmButton(Button btn, FrameLayout content, AlertDialog dialog);
    }

    public interface PolicyCallback {
        void onAgreed();
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation; e.g. 3 dp at
     * density 1.5 is 4.5, plus 0.5 gives 5.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Agree dismisses the dialog and leaves the passed checkbox checked; the two links open the
     * service agreement and privacy policy pages without closing the dialog.
     */
    public static void showAgreementDialog(Activity activity, CheckBox cb_agree) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.win_style_dialog);
        View inflate = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_agree_service_agreement_and_privacy_policy, null);
        TextView tv_service_agreement = inflate.findViewById(R.id.tv_service_agreement);
        TextView tv_privacy_policy = inflate.findViewById(R.id.tv_privacy_policy);
        Button btn_agree = inflate.findViewById(R.id.btn_agree);

        tv_service_agreement.setText(AgreementUtils.buildServiceAgreementText(activity));

        tv_service_agreement.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PersonInfoServiceActivity.class);
            activity.startActivity(intent);
        });
        tv_privacy_policy.setText(R.string.privacy_policy);
        tv_privacy_policy.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PrivacyPolicyActivity.class);
            activity.startActivity(intent);
        });
        builder.setView(inflate);
        AlertDialog dialog = builder.create();

        btn_agree.setOnClickListener(v -> {
            dialog.dismiss();
            if (!cb_agree.isChecked()) {
                cb_agree.setChecked(true);
            }
        });

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The image comes from the bean's carousel URL with a white placeholder while it loads;
     * tapping it logs an event, opens redirect_url in the in-app web view and closes the dialog.
     */
    public static void showAlipayRedPacketDialog(Context context, ALiPayRecommendBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_alipay_hongbao, null);
        ImageView ic_hongbao = inflate.findViewById(R.id.ic_hongbao);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);
        Glide.with(context).load(bean.getCarousel_url()).apply(new ImageTransformation().placeholder(R.color.white)).into(ic_hongbao);
        builder.setView(inflate);

        AlertDialog dialog = builder.create();
        ic_hongbao.setOnClickListener(v -> {

            EventLogger.logEvent(context, "zhifubao", "支付宝跳转弹窗");
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra("Title", "支付宝红包");
            intent.putExtra("WebUrl", bean.getRedirect_url());

            context.startActivity(intent);
            dialog.dismiss();
        });

        iv_close.setOnClickListener(v -> dialog.dismiss());

        dialog.show();

    }

    /**
     * Built on the framework AlertDialog instead of the AndroidX one, with its layout found by
     * name; the dismiss listener runs on every dismissal, whichever control closed the dialog.
     */
    public static void showBindPhoneDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
        android.app.AlertDialog.Builder alertdialogbuilder = new android.app.AlertDialog.Builder(context, R.style.win_style_dialog);
        View loginview = View.inflate(context, ResourceIdUtil.getLayoutId(context, "exit_dialog"), null);
        TextView title = loginview.findViewById(R.id.tv_title);
        TextView content = loginview.findViewById(R.id.tv_hint);
        View viewById = loginview.findViewById(R.id.view_go_watch_ad);
        TextView btnagree = loginview.findViewById(R.id.btn_confirm);
        TextView btnunagree = loginview.findViewById(R.id.btn_go_watch_ad);
        TextView txtunget = loginview.findViewById(R.id.un_get_coin_number);
        ImageView img = loginview.findViewById(R.id.iv_close_dialog);
        title.setText(R.string.bind_phone);
        txtunget.setVisibility(View.INVISIBLE);
        // Replaces the hint's layout params with wrap-content ones, centred both ways.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        content.setLayoutParams(layoutParams);
        content.setTextColor(ResourceUtils.getColor(R.color.color_ccf7f7f7));
        content.setText(R.string.bind_phone_dialog_hint);
        btnagree.setText(R.string.go_bind);
        btnunagree.setText(R.string.cancel);
        // Swallow clicks on the dialog body
        loginview.findViewById(R.id.dialog_ll).setOnClickListener(v -> {
        });

        alertdialogbuilder.setView(loginview);
        android.app.AlertDialog loginalertdialog = alertdialogbuilder.create();
        loginalertdialog.setOnDismissListener(onDismissListener);
        loginalertdialog.show();

        // These listeners are attached after show(); they only affect later taps.
        btnagree.setOnClickListener(v -> {
            LoginActivity.start(context);
            loginalertdialog.dismiss();
        });
        btnunagree.setOnClickListener(v -> {
            loginalertdialog.dismiss();
        });
        img.setOnClickListener(v -> {
            loginalertdialog.dismiss();
        });
    }

    /**
     * Uses the ad variant; its button opens the coin instruction page and then dismisses.
     */
    public static void showCoinNotEnoughDialog(Context context) {
        showAdOneButtonDialog(context, ResourceUtils.getString(R.string.coin_not_enough_2), new OneButtonCallback() {
            @Override
            public void fillContent(FrameLayout content) {
                content.addView(LayoutInflater.from(context).inflate(R.layout.dialog_content_coin_not_enough, content, false));
            }

            @Override
            public void bindConfirmButton(Button btn, AlertDialog dialog) {
                btn.setText(R.string.gift_detail_get_coin);
                btn.setOnClickListener(v -> {
                    PersonInfoCoinInstructionActivity.start(context);

                    dialog.dismiss();
                });
            }
        });
    }

    public static void showCoinPresentDialog(Activity activity) {
        View inflate = View.inflate(activity, R.layout.dialog_coin_present_give, null);
        TextView tv_hint = inflate.findViewById(R.id.tv_hint);
        Button btn_get_coin = inflate.findViewById(R.id.btn_get_coin);

        // The drawable is cast to GradientDrawable, so btn_bg_main_gradient_round must be a shape
        // drawable or this throws ClassCastException.
        GradientDrawable gradientDrawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.btn_bg_main_gradient_round);
        gradientDrawable.setCornerRadius(ResourceUtils.getResources().getDimension(R.dimen.coin_present_dialog_btn_height));
        btn_get_coin.setBackground(gradientDrawable);

        AlertDialog.Builder build = new AlertDialog.Builder(activity, R.style.win_style_dialog);
        build.setView(inflate);
        AlertDialog dialog = build.create();
        btn_get_coin.setOnClickListener(v -> dialog.dismiss());

        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
}
