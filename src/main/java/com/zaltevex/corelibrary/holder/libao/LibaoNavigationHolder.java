/*
 * A RecyclerView row with buttons that open the gift list screens. The constructor looks up five
 * buttons and hides the outside-gift button when the switch config turns that tab off.
 * setClickListeners must be called afterwards with a Context that can start activities. It wires
 * each button to open its list activity; every button except my-games also logs an analytics event
 * first.
 */
package com.zaltevex.corelibrary.holder.libao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.libao.AdvancedLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.ExclusiveLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoInLatestActivity;
import com.zaltevex.corelibrary.activities.libao.MyGameLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.OutSideLiBaoListActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;

import unnamed.EventLogger;

public class LibaoNavigationHolder extends RecyclerView.ViewHolder {
    //等级专属
    public Button btnLevelExclusiveLibao;
    //站内最新
    public Button btnStationLatestLibao;
    //我的游戏
    public Button btnMyGameLibao;
    //高级礼包
    public Button btnAdvancedLibao;
    //站外礼包
    public Button btnMyOutSideLibao;
    public Button itemImageLibao;

    public LibaoNavigationHolder(View itemView) {
        super(itemView);

        btnLevelExclusiveLibao = itemView.findViewById(R.id.btn_level_exclusive_libao);
        btnStationLatestLibao = itemView.findViewById(R.id.btn_station_latest_libao);
        btnMyGameLibao = itemView.findViewById(R.id.btn_my_game_libao);
        btnAdvancedLibao = itemView.findViewById(R.id.btn_advanced_libao);
        btnMyOutSideLibao = itemView.findViewById(R.id.btn_my_out_side_libao);
        // The flag is read once per holder, so a change to the switch affects only rows created
        // later. Any null link in this call chain would throw here, during construction.
        boolean showOutside = MainActivity.loadSwitchBean().getTab().getIndex().getGift().getOutside().isStatus();
        if (!showOutside) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            btnMyOutSideLibao.setVisibility(View.GONE);
        }
    }

    /**
     * 设置礼包所有控件的点击事件
     */
    public void setClickListeners(Context mContext) {
        // mContext is used both to log and to start the activity, so the caller's context decides
        // the task the new screen joins.
        btnLevelExclusiveLibao.setOnClickListener(v -> {
            EventLogger.logEvent(mContext, "GiftsList_level", "礼包列表页_等级专属礼包分tab");
            Intent intent = new Intent(mContext, ExclusiveLiBaoActivity.class);
            mContext.startActivity(intent);
        });

        btnAdvancedLibao.setOnClickListener(v -> {
            EventLogger.logEvent(mContext, "libao-gaojilibaotab", "礼包tab-高级礼包tab");
            Intent intent = new Intent(mContext, AdvancedLiBaoActivity.class);
            mContext.startActivity(intent);
        });

        btnStationLatestLibao.setOnClickListener(v -> {
            //站内最新
            EventLogger.logEvent(mContext, "GiftsList_zhannei", "礼包列表页_站内礼包分tab");
            Intent intent = new Intent(mContext, LiBaoInLatestActivity.class);
            mContext.startActivity(intent);
        });

        // Unlike the other buttons, this one starts its screen without logging an event.
        btnMyGameLibao.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MyGameLiBaoActivity.class);
            mContext.startActivity(intent);
        });


        // The listener is set even when the button is GONE; only the visibility keeps it from
        // being tapped.
        btnMyOutSideLibao.setOnClickListener(v -> {
            EventLogger.logEvent(mContext, "libaotab-zhanwailibaotab", "点击礼包tab-站外礼包tab");
            Intent intent = new Intent(mContext, OutSideLiBaoListActivity.class);
            mContext.startActivity(intent);
        });
    }
}
