/*
 * Shows the user's lucky key count and makes the key background and the plus icon open a dialog.
 * bindData builds one listener shared by both views. The listener logs a tap event. For type ids
 * "22" and "23" it opens the invite dialog, logging an extra event for "23". Any other type opens
 * the key rule dialog.
 */
package com.zaltevex.corelibrary.holder.libao;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;

import unnamed.ContentHolder;
import unnamed.EventLogger;
import unnamed.LuckyLibaoDialogs;

public class LibaoLuckyKeyHolder extends ContentHolder<AttachLuckyLibaoBean> {

    @BindView(6532)
    public ImageView ivLuckyKeyBg;
    @BindView(6520)
    public ImageView ivKey;
    @BindView(8189)
    public TextView tvKeyNum;
    @BindView(6521)
    public ImageView ivKeyAdd;


    public LibaoLuckyKeyHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(getContext(), R.layout.holder_libao_lucky_key, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(AttachLuckyLibaoBean data) {

        // The lambda captures this bind's data; rebinding replaces it on both views with a
        // listener for the new bean.
        View.OnClickListener listener = v -> {
            EventLogger.logEvent(getContext(), "luckygift_key", "幸运礼包列表页-钥匙图标");
            // The literal goes first in equals, so a null type id falls through to the rule
            // dialog. Example: "23" logs two events then opens the invite dialog, and "21" opens
            // the rule dialog.
            if("22".equals(data.getType_id())||"23".equals(data.getType_id())){
                if("23".equals(data.getType_id())){
                    EventLogger.logEvent(getContext(),  "jierihuodonglibao-zengjiayaoshi",
                            "点击节日活动礼包-增加钥匙");
                }
                LuckyLibaoDialogs.showInviteDialog(getContext(),data);
            }else{
                LuckyLibaoDialogs.showKeyRuleDialog(getContext());
            }
        };
        // Both views get the same instance, so a tap on either takes the same path.
        ivLuckyKeyBg.setOnClickListener(listener);
        ivKeyAdd.setOnClickListener(listener);

        tvKeyNum.setText(data.getKey_num());
    }

}
