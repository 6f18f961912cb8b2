package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.qa.AnswerBean;
import com.zaltevex.corelibrary.bean.qa.AnswerOperationBean;

/**
 * 窗口帮助类
 */
public class DialogHelper {
    /**
     * 自定义悬赏金币
     *
     * @param mAct    活动
     * @param listener 监听
     */
    public static void showCustomRewardCoinDialog(Activity mAct, RewardInputListener listener) {
        View view = View.inflate(mAct, R.layout.dialog_custom_reward_coin, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        EditText edtCustomReward = view.findViewById(R.id.edt_custom_reward_coin);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        edtCustomReward.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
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

            dialog.dismiss();
            if (!StringFormatter.isEmpty(edtCustomReward.getText().toString())) {
                listener.onRewardEntered(edtCustomReward.getEditableText().toString());
            } else {
                ToastUtils.showToast(mAct, ResourceUtils.getString(R.string.please_input_reward_num));
            }
        });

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
        View view = View.inflate(mAct, R.layout.dialog_support_answer, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        Button btnSupport = view.findViewById(R.id.btn_support);
        ((TextView) view.findViewById(R.id.tv_support_answer_hint)).setText(ResourceUtils.getString(R.string.support_answer_hint, MainActivity.loadSwitchBean().getReward_coin().getSupport_answer()));

        AlertDialog.Builder builder = new AlertDialog.Builder(mAct, R.style.win_style_dialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.iv_close) {
                EventLogger.logEvent(mAct, "answer_detail_issupport_close", "");
                dialog.dismiss();
            } else if (v.getId() == R.id.btn_support) {
                EventLogger.logEvent(mAct, "answer_detail_issupport_confirm", "");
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

}
