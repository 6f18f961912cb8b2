/*
 * Shows a customer service contact dialog for QQ or WeChat. The contact numbers are fetched by a
 * request submitted to the shared request manager, and its data callback builds the dialog from a
 * reused layout. The confirm button copies the number, shows a toast and opens the matching app,
 * falling back to a toast when the app cannot be launched. The channel comes either from the type
 * passed in or from the stored session setting.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.my.CustomerServiceNumBean;

public class CustomerServiceDialog {
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WECHAT = 2;

    public static void showDialog(Context context, CustomerServiceNumBean bean, int type) {

        showContactDialog(context, bean, type);

    }


    public static void showQqDialog(Context context) {
        requestAndShow(context, TYPE_QQ);
    }

    /**
     * The dialog is built only from the callback, after the request returns data; context and type
     * are captured for that later call.
     */
    public static void requestAndShow(final Context context, final int type) {
        CustomerServiceNumRequest request = new CustomerServiceNumRequest();
        RequestTask customerServiceNumTask = new RequestTask<>(request, new RequestResultCallback<CustomerServiceNumBean>() {

            @Override
            public void onData(CustomerServiceNumBean bean) {
                showDialog(context, bean, type);
            }
        });

        RequestManager.getInstance().submit(customerServiceNumTask);
    }

    /**
     * 跳转QQ
     */
    public static void jumpToQq(Context context,String qqNumber){
        // Any exception from startActivity, such as when no app handles the chat URL, is caught
        // and reported with a toast.
        try {
            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qqNumber;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtils.show(context,"未安装QQ");
        }
    }

    /**
     * 跳转微信
     */
    public static void jumpToWeChat(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the launch work from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(context,"未安装微信");
        }
    }


    public static void showContactDialog(Context context, CustomerServiceNumBean customerServiceNumBean,
                                          int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.win_style_dialog);
        // The layout is resolved by name at runtime and its views are repurposed: the view with id
        // un_get_coin_number holds the contact line, and btn_confirm is the only button left
        // visible.
        View dialogView = View.inflate(context, ResourceIdUtil.getLayoutId(context, "exit_dialog"), null);

        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        TextView tvHint = (TextView) dialogView.findViewById(R.id.tv_hint);
        dialogView.findViewById(R.id.view_go_watch_ad);
        TextView btnConfirm = (TextView) dialogView.findViewById(R.id.btn_confirm);
        TextView btnCancel = (TextView) dialogView.findViewById(R.id.btn_go_watch_ad);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.un_get_coin_number);
        View ivClose = dialogView.findViewById(R.id.iv_close_dialog);
        ivClose.setVisibility(View.INVISIBLE);
        // Any type other than TYPE_QQ is treated as WeChat, both here and for the texts below.
        String contactWay = "";
        if (type == TYPE_QQ) {
            contactWay = customerServiceNumBean.getQq();
        } else {
            contactWay = customerServiceNumBean.getWechat();
        }

        String title = "";
        String hint = "";
        String btnTip = "";
        if (type == TYPE_QQ) {
            title = ResourceUtils.getString(R.string.contact_qq_customer_service);
            hint = ResourceUtils.getString(R.string.contact_qq_customer_service_hint);
            btnTip = ResourceUtils.getString(R.string.copy_qq_num_and_jump);
        } else {
            title = ResourceUtils.getString(R.string.contact_wechat_customer_service);
            hint = ResourceUtils.getString(R.string.contact_wechat_customer_service_hint);
            btnTip = ResourceUtils.getString(R.string.copy_wechat_num);
        }


        SpannableStringBuilder ss = new SpannableStringBuilder(hint + contactWay);
        // Color and underline cover only the appended contact: with a 10-character hint and a
        // 6-character number, both spans run from 10 to 16.
        ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_4495ff)), hint.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), hint.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTitle.setText(title);
        tvHint.setVisibility(View.INVISIBLE);
        tvCancel.setPadding(120, 0, 120, 0);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setText(ss);

        btnConfirm.setText(btnTip);
        // The cast assumes the button sits in a ConstraintLayout; a bias of 0.5 centers it once
        // the second button is gone.
        ConstraintLayout.LayoutParams params= (ConstraintLayout.LayoutParams) btnConfirm.getLayoutParams();
        params.horizontalBias=0.5f;
        btnConfirm.setLayoutParams(params);
        btnCancel.setVisibility(View.GONE);

        String qqNum=contactWay;
        View dialogLayout=dialogView.findViewById(R.id.dialog_ll);
        // An empty listener still makes the layout clickable, so taps on it are consumed by the
        // layout.
        dialogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copied value is the contact for the chosen type; type 1 equals TYPE_QQ.
                FileUtils.copyText(qqNum);
                if (type==1){
                    ToastUtils.show(context, "已复制QQ号");
                    jumpToQq(context,qqNum);
                }else {
                    ToastUtils.show(context, "已复制微信号");
                    jumpToWeChat(context);
                }
            }
        });
        //判断如果activity已经被finish了，则不显示弹窗
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                alertDialog.show();
            }
        }

    }


    public static void showByConfig(Context context) {

        int viewStyle = UserSession.getCustomerServiceType(context);
        // Session value 1 gives QQ, 2 gives WeChat, and anything else falls back to QQ.
        if (viewStyle == 1) {
            showQqDialog(context);
        } else if (viewStyle == 2) {
            showWeChatDialog(context);
        }else {
            showQqDialog(context);
        }
    }


    public static void showWeChatDialog(Context context) {

        requestAndShow(context, TYPE_WECHAT);
    }
}
