/*
 * Lists the user's gift packs in a load-more RecyclerView, each row showing an icon, name, code
 * and one action button. The button's label and action depend on libao_type. Type 17 opens
 * MyAwardActivity. Types 18–20 log an analytics event when bound and again on click, then open
 * AppMessageActivity. Any other type copies the pack code to the clipboard and shows a toast.
 * Tapping the row itself opens LiBaoDetailsActivity with the pack and news ids.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.activities.my.AppMessageActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyLiBaoBean;

import java.util.List;

import unnamed.EventLogger;
import unnamed.FileUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public abstract class PersonInfoMyLiBaoAdapter extends BaseLoadMoreAdapter<MyLiBaoBean> {

    public PersonInfoMyLiBaoAdapter(Context context, List<MyLiBaoBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row's XML layout params
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_info_my_libao_item, parent, false);
        return new PersonInfoMyLiBaoAdapter.LiBaoViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createItemViewHolder returns a LiBaoViewHolder for every view
        // type.
        PersonInfoMyLiBaoAdapter.LiBaoViewHolder holder = (PersonInfoMyLiBaoAdapter.LiBaoViewHolder) viewHolder;
        holder.bind(getContext(), getItem(i));
    }


    /**
     * Static, so it cannot reach the adapter; bind therefore takes the Context as a parameter.
     */
    public static class LiBaoViewHolder extends RecyclerView.ViewHolder {

        public TextView codeText;
        public TextView nameText;
        public Button copyButton;
        public SimpleDraweeView iconView;
        public TextView codeTagText;

        public LiBaoViewHolder(View itemView) {
            super(itemView);
            copyButton = itemView.findViewById(R.id.my_libao_copy);
            codeText = itemView.findViewById(R.id.my_libao_code);
            nameText = itemView.findViewById(R.id.my_libao_name);
            iconView = itemView.findViewById(R.id.my_libao_icon);
            codeTagText = itemView.findViewById(R.id.my_libao_code_tag);
        }

        /**
         * Each branch sets a new click listener and tag text, so a recycled holder keeps nothing
         * from its previous item. The lint suppression covers the tag text built by appending ":".
         */
        @SuppressLint("SetTextI18n")
        public void bind(Context context, MyLiBaoBean data) {

            iconView.setImageURI(Uri.parse(data.getIcon_url()));

            nameText.setText(data.getLibaoname());

            codeText.setText(data.getLibaocode());

            // Background and text colour are the same for all types, so they are set once before
            // the switch.
            copyButton.setBackgroundResource(R.drawable.btn_libao_detail);
            copyButton.setTextColor(ResourceUtils.getColor(R.color.color_e8e8e8));

            switch (data.getLibao_type()) {
                case 17:
                    codeTagText.setText(R.string.my_libao_code_tag);
                    copyButton.setText(R.string.check_detail);
                    copyButton.setClickable(true);
                    copyButton.setOnClickListener(v -> {
                        EventLogger.logEvent(context, "viewDetail", "我的礼包页面-查看详情按钮");
                        context.startActivity(new Intent(context, MyAwardActivity.class));
                    });
                    break;
                case 18://新手大礼包
                case 19://幸运礼包
                case 20://幸运礼包
                    // Logged during bind, so the event fires each time the row is bound, including
                    // rebinds while scrolling.
                    if (data.getLibao_type() == 18) {
                        EventLogger.logEvent(context, "mygift_freshgift", "我的礼包页面-新手大礼包卡片");
                    } else if(data.getLibao_type() == 19 || data.getLibao_type() == 20) {
                        EventLogger.logEvent(context, "mygift_luckygift", "我的礼包页面-幸运礼包卡片");
                    }
                    codeTagText.setText(ResourceUtils.getString(R.string.gift_content) + ":");
                    copyButton.setText(R.string.check_detail);
                    copyButton.setClickable(true);
                    copyButton.setOnClickListener(v -> {
                        // The type check is repeated inside the listener because types 18, 19 and
                        // 20 share one listener but log different events.
                        if (data.getLibao_type() == 18) {
                            EventLogger.logEvent(context, "mygift_freshgift_gotodetail", "我的礼包页面新手大礼包-查看详情按钮");
                        } else if(data.getLibao_type() == 19 || data.getLibao_type() == 20) {
                            EventLogger.logEvent(context, "mygift_luckygift_gotodetail", "我的礼包页面-幸运礼包-查看详情按钮");
                        }
                        context.startActivity(new Intent(context, AppMessageActivity.class));
                    });
                    break;
                default:
                    codeTagText.setText(R.string.my_libao_code_tag);
                    copyButton.setText(R.string.person_info_my_libao_bt);
                    copyButton.setClickable(true);
                    copyButton.setOnClickListener(v -> {
                        // The default type copies the code itself; other types open a screen
                        // instead.
                        FileUtils.copyToClipboard(data.getLibaocode());
                        ToastUtils.show(context, ResourceUtils.getString(R.string.my_libao_toast));
                    });
                    break;
            }

            // The row click applies to every type, independently of what the button does.
            itemView.setOnClickListener(v -> LiBaoDetailsActivity.startWithContentId(context, data.getLibao_id(), data.getNews_id()));
        }
    }
}
