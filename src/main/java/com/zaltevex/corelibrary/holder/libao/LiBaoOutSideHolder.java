/*
 * A card in the off-site gift list. Each click is logged. A logged-out user is sent to login. A
 * gift that is already checked opens its detail screen directly. Otherwise the user's coin balance
 * is compared with the gift's cost before a confirm dialog.
 */
package com.zaltevex.corelibrary.holder.libao;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.libao.OutSideLiBaoDetailActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;

import unnamed.EventLogger;
import unnamed.LuckyLibaoDialogs;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class LiBaoOutSideHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public Context context;
    public SimpleDraweeView coverImage;
    public TextView title;
    public TextView checkButton;
    public TextView pathwayNum;
    public TextView useCoinNum;
    public TextView explain;
    public LinearLayout coinLayout;
    public LiBaoOutSideHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        coverImage = itemView.findViewById(R.id.ic_cover_image);
        title = itemView.findViewById(R.id.tv_title);
        checkButton = itemView.findViewById(R.id.tv_go_check);
        pathwayNum = itemView.findViewById(R.id.tv_pathway_num);
        useCoinNum = itemView.findViewById(R.id.libao_use_coin_num);
        explain = itemView.findViewById(R.id.tv_libao_explain);
        coinLayout = itemView.findViewById(R.id.ll_coin);
    }

    /**
     * The coin cost row is hidden once the gift has been checked. Hiding it with INVISIBLE keeps
     * the card layout the same.
     */
    public void bindItem(OutSideLiBaoItemBean data, int position) {
        if (data.isIs_check()) {
            coinLayout.setVisibility(View.INVISIBLE);
        } else {
            coinLayout.setVisibility(View.VISIBLE);
        }
        coverImage.setImageURI(Uri.parse(data.getGame_icon()));
        title.setText(data.getName());
        String pathwayText = data.getGift_quantity() + "个" + data.getGame_name()+"礼包";
        pathwayNum.setText(pathwayText);
        useCoinNum.setText(ResourceUtils.getString(R.string.reduce_coin, data.getConsume_coin()));
        explain.setText(data.getSummary());

        View.OnClickListener onClickListener = v -> {

            EventLogger.logEvent(context, "zhanwailibaotiem", "点击站外礼包item");

            // Without a login, the click only opens LoginActivity.
            if (UserSession.isLoggedIn()) {


                if (data.isIs_check()) {
                    OutSideLiBaoDetailActivity.start(context,data.getId(),data.getName());
                } else {
                    // If the cost is higher than the balance, the not-enough dialog shows. For
                    // example, cost 50 with balance 30 shows that dialog, while 50 with 50 goes to
                    // confirmation.
                    int coin = UserSession.getCoin(context);
                    int consumeCoin = data.getConsume_coin();
                    if (consumeCoin > coin) {
                        LuckyLibaoDialogs.showCoinNotEnoughDialog(context);
                    } else {
                        LuckyLibaoDialogs.showConsumerCoinDialog(context, consumeCoin, data.getId(), v1 -> {
                            // After confirmation the item is marked checked, so later clicks go
                            // straight to the detail screen. The coin row changes only when the
                            // item is rebound.
                            data.setIs_check(true);
                            OutSideLiBaoDetailActivity.start(context,data.getId(),data.getName());

                        });
                    }
                }

            } else {
                LoginActivity.start(context);
            }
        };

        // The button runs the same handler as the card and then logs its own extra event.
        checkButton.setOnClickListener(v -> {
            onClickListener.onClick(v);
            EventLogger.logEvent(itemView.getContext(), "zhanwailibaoitem-quchakan", "点击站外礼包item-去查看按钮");
        });

        itemView.setOnClickListener(onClickListener);
    }
}
