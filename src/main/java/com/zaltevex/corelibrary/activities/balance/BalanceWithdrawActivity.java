/*
 * Lets the user withdraw from their available balance. It shows the balance, keeps the typed
 * amount within that balance and to at most two decimals, offers withdrawal methods and submits a
 * WithdrawCreateRequest. Everything is set up in initView. The method list and the platform
 * parameter both depend on the icons list, whose first entry is the WeChat icon only when the
 * login social type is 2 and whose last entry is always Alipay. The confirm button checks the
 * amount against the 50 to 5000 range before requestWithdraw disables the button, sends the
 * request, and then either opens the success screen or shows the server message.
 */
package com.zaltevex.corelibrary.activities.balance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.adapter.balance.BalanceWithdrawWaySelectAdapter;
import com.zaltevex.corelibrary.bean.balance.BalanceWithdrawBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.FileUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WithdrawCreateRequest;

/**提现
 */
public class BalanceWithdrawActivity extends BaseTransparentStatusBarActivity {

    public Context context;
    public View statusBarView;
    public ImageView backButton;
    public TextView balanceText;
    public EditText amountInput;
    public TextView amountHintView;
    public TextView hintText;
    public RecyclerView wayList;
    public EditText alipayAccountInput;
    public EditText realNameInput;
    public Button confirmButton;
    public Button recordButton;
    public BalanceWithdrawWaySelectAdapter waySelectAdapter;

    public BalanceWithdrawActivity() {
        context = this;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_withdraw);
        statusBarView = findViewById(R.id.view_status_bar);
        backButton = (ImageView) findViewById(R.id.iv_back);
        balanceText = (TextView) findViewById(R.id.tv_user_balance);
        amountInput = (EditText) findViewById(R.id.edt_withdraw_money);
        amountHintView = (TextView) findViewById(R.id.tv_withdraw_money_hint);
        hintText = (TextView) findViewById(R.id.tv_hint);
        wayList = (RecyclerView) findViewById(R.id.rv_withdraw_way_select);
        alipayAccountInput = (EditText) findViewById(R.id.edt_alipay_account);
        realNameInput = (EditText) findViewById(R.id.edt_real_name);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        recordButton = (Button) findViewById(R.id.btn_withdraw_cash_record);

        // Posted so the change runs after the view is attached. The bar's height is set to the
        // status bar height so the layout starts below it.
        statusBarView.post(() -> statusBarView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ResourceUtils.getStatusBarHeight()
        )));
        backButton.setOnClickListener((v)->finish());
        balanceText.setText(ResourceUtils.getFormattedString(R.string.money_num,
                UserSession.getAvailableBalance(this)));
        // The hint shows the balance only when it is at least 50, otherwise 0. Example: a balance
        // of "30.5" gives 0, and one of "120" gives "120". The balance is held as a string and
        // parsed each time.
        amountHintView.setText(ResourceUtils.getFormattedString(R.string.withdraw_money_hint,
                Double.valueOf(UserSession.getAvailableBalance(context)) >= 50 ? UserSession.getAvailableBalance(context) : 0));
        // 输入框输入金额时的事件
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Decimals are trimmed before parsing, so the value checked below has at most two
                // places.
                FileUtils.limitDecimalPlaces(s, 2);
                if (!"".equals(s.toString())) {
                    String availableBalance = UserSession.getAvailableBalance(context);
                    Double withdrawAmount = Double.valueOf(s.toString());
                    // An amount above the balance is replaced by the balance and the cursor moved
                    // to its end. Example: with balance "80.00", a typed "95" becomes "80.00".
                    // setText triggers this watcher again, but the amount then equals the balance,
                    // so it stops there.
                    if (withdrawAmount > Double.valueOf(availableBalance)) {
                        amountInput.setText(availableBalance);
                        amountInput.setSelection(availableBalance.length());
                    }
                    // The hint view stands in for a placeholder: it is hidden whenever there is
                    // text and shown again when the field is cleared.
                    amountHintView.setVisibility(View.GONE);
                } else {
                    amountHintView.setVisibility(View.VISIBLE);
                }
            }
        });
        // 功能提示
        String withDrawHint = ResourceUtils.getString(R.string.withdraw_hint);
        SpannableString withDrawHintSpan = new SpannableString(withDrawHint);
        // Three fixed character ranges of the hint string are coloured: 9 to 12, 16 to 21 and 26
        // to 28, each with the end excluded. The offsets are tied to the text of
        // R.string.withdraw_hint, and setSpan throws if that text is shorter than 28 characters.
        withDrawHintSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorC23447)),
                9, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        withDrawHintSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorC23447)),
                16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        withDrawHintSpan.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.colorC23447)),
                26, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(withDrawHintSpan);
        List<Integer> icons = new ArrayList<>();
        // The icon order fixes what each position means: [WeChat, Alipay] for social type 2,
        // otherwise only [Alipay]. requestWithdraw relies on this order when it maps the selected
        // index to a platform.
        if (UserSession.getSocialType(this) == 2) //微信登录
            icons.add(R.drawable.balance_withdraw_wechat);
        // 支付宝
        icons.add(R.drawable.balance_withdraw_alipay);
        // 初始化支付方式选择列表
        wayList.setHasFixedSize(true);
        // The span count equals the number of icons, so every method sits on one row.
        wayList.setLayoutManager(new GridLayoutManager(this, icons.size()));
        waySelectAdapter = new BalanceWithdrawWaySelectAdapter(this, icons);
        wayList.setAdapter(waySelectAdapter);
        // 提现方式图标点击事件
        waySelectAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.LoadMoreItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                waySelectAdapter.setSelectedIndex(position);
                waySelectAdapter.notifyDataSetChanged();
                // The account and real name fields apply only to the item whose view tag is
                // "alipay"; choosing any other item hides them.
                if ("alipay".equals(itemView.getTag())) {
                    alipayAccountInput.setVisibility(View.VISIBLE);
                    realNameInput.setVisibility(View.VISIBLE);
                } else {
                    alipayAccountInput.setVisibility(View.GONE);
                    realNameInput.setVisibility(View.GONE);
                }
            }
        });
        // 第一个提现方式为微信时隐藏支付宝输入框
        if (icons.get(0) == R.drawable.balance_withdraw_wechat) {
            alipayAccountInput.setVisibility(View.GONE);
            realNameInput.setVisibility(View.GONE);
        }
        // 确认提现按钮点击事件
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty text gives a toast, an amount below 50 or above
                // 5000 gives a dialog with the reason, and anything else is submitted. Both bounds
                // are allowed: "50" and "5000" pass, while "49.99" and "5000.01" are refused.
                if (amountInput.getText().toString().length() == 0) {
                    ToastUtils.showToast(context, "请输入提现金额");
                }
                // 小于五十时提示只能大于50元
                else if (Double.valueOf(amountInput.getText().toString()) < 50) {
                    // 不可提现的原因
                    DialogHelper.showOneButtonDialog(context, "不可提现的原因", new DialogHelper.OneButtonCallback() {
                        @Override
                        public void fillContent(FrameLayout cvw_container) {
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, cvw_container, false);
                            ((TextView)view.findViewById(R.id.tv_hint)).setText("单笔提现金额不能小于50元");
                            cvw_container.addView(view);
                        }

                        @Override
                        public void bindConfirmButton(Button btn_confirm, AlertDialog dialog) {
                            // 我知道了
                            btn_confirm.setText(R.string.person_info_dialog_win_know);
                            btn_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });

                }
                // 大于设计单笔[最高5000元]时提示只能小于5000
                else if (Double.valueOf(amountInput.getText().toString()) > 5000) {
                    // 不可提现的原因
                    DialogHelper.showOneButtonDialog(context, "不可提现的原因", new DialogHelper.OneButtonCallback() {
                        @Override
                        public void fillContent(FrameLayout cvw_container) {
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, cvw_container, false);
                            ((TextView)view.findViewById(R.id.tv_hint)).setText("单笔提现金额不能大于5000元");
                            cvw_container.addView(view);
                        }

                        @Override
                        public void bindConfirmButton(Button btn_confirm, AlertDialog dialog) {
                            // 我知道了
                            btn_confirm.setText(R.string.person_info_dialog_win_know);
                            btn_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                        }
                    });

                } else {
                    // 提交提现申请
                    requestWithdraw(v, icons);
                }
            }
        });
        // 设置查看提现记录按钮背景
        GradientDrawable background = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.stroke_main_color_bg_white);
        // Using half the button height as the corner radius rounds the ends fully. The cast
        // assumes the drawable resource is a GradientDrawable.
        background.setCornerRadius(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.bottom_btn_height) / 2);
        recordButton.setBackground(background);
        // 查看提现记录按钮点击事件
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BalanceWithdrawRecordActivity.class));
            }
        });
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {

    }

    /**
     * 提交提现申请
     *
     * @param view         确认提现按钮
     * @param withdrawWays 支持的提现方式
     */
    private void requestWithdraw(View view, List<Integer> withdrawWays) {
        // The button is disabled for the whole request to block repeat submissions. Only showError
        // enables it again, because success closes the screen.
        view.setClickable(false);
        RequestManager.getInstance().execute(new RequestTask<BalanceWithdrawBean>(new WithdrawCreateRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams requestParams = super.getParams();
                // 只支持一种允许的方式
                if (withdrawWays.size() == 1) {
                    requestParams.put("platform", "3");
                }
                //支持两种方式
                else if (withdrawWays.size() == 2) {
                    // 选中微信时为2,否则为3
                    int selectedIndex = waySelectAdapter.getSelectedIndex();
                    requestParams.put("platform", selectedIndex == 0 ? "2" : "3");
                }
                // The amount, and for platform "3" also the Alipay account and real name, are read
                // from the fields each time this method runs.
                requestParams.put("amount", amountInput.getText().toString());
                // 如果是支付宝
                if ("3".equals(requestParams.get("platform"))) {
                    requestParams.put("account", alipayAccountInput.getText().toString());
                    requestParams.put("real_name", realNameInput.getText().toString());
                }
                return requestParams;
            }
        }, new RequestResultCallback<BalanceWithdrawBean>() {
            @Override
            public void showError(String message) {
                // Re-enables the button, then shows the request's error message as the dialog
                // text, with a single button that only closes the dialog.
                view.setClickable(true);
                // 不可提现的原因
                DialogHelper.showOneButtonDialog(context, "不可提现的原因", new DialogHelper.OneButtonCallback() {
                    @Override
                    public void fillContent(FrameLayout cvw_container) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_content_tv_hint, cvw_container, false);
                        ((TextView)view.findViewById(R.id.tv_hint)).setText(message);
                        cvw_container.addView(view);
                    }

                    @Override
                    public void bindConfirmButton(Button btn_confirm, AlertDialog dialog) {
                        // 我知道了
                        btn_confirm.setText(R.string.person_info_dialog_win_know);
                        btn_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                });
            }

            @Override
            public void onData(BalanceWithdrawBean balanceWithdrawBean) {
                // The withdraw screen finishes after opening the success screen, so going back
                // does not return to it.
                startActivity(new Intent(context, BalanceWithdrawSucceedActivity.class));
                finish();
            }
        }));
    }

}
