/*
 * Binds one game entry in a collection list with two display states. bindItem runs the base
 * binding, stores the bean, hides the game information block, shows the delete icon with a
 * settings image and wires the button and row to clickListener. showGameInfo then switches the
 * same row to show the title, release time and page views, and hides that icon. clickListener must
 * be set before bindItem, and showGameInfo is called only after bindItem has set data.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;
import com.zaltevex.corelibrary.ui.StarBar;

import unnamed.CollectionDeleteHelper;
import unnamed.ResourceUtils;

/**
 * 游戏收藏界面
 */

public class MyGameCollectionHolder extends BaseContentListHolder {

    public CollectionDeleteHelper gameCollectionHelper;

    @BindView(R2.id.game_collection_star_bar)
    public StarBar gameCollectionStarBar;
    @BindView(R2.id.game_collection_rate_num)
    public TextView gameCollectionRateNum;
    @BindView(R2.id.iv_delete)
    public ImageView gameCollectionDelete;
    @BindView(R2.id.game_collection_bt)
    public Button gameCollectionBt;
    @BindView(R2.id.tv_collection_time)
    public TextView tvCollectionTime;
    @BindView(R2.id.game_collection_coin_iv)
    public ImageView gameCollectionCoinIv;
    @BindView(R2.id.game_collection_use_coin_num)
    public TextView gameCollectionUseCoinNum;
    @BindView(R2.id.game_information)
    public LinearLayout gameInformation;
    @BindView(R2.id.game_platform)
    public TextView gamePlatform;
    @BindView(R2.id.game_coming_time)
    public TextView gameComingTime;
    @BindView(R2.id.game_visit_number)
    public TextView gameVisitNumber;

    /**
     * Shared by the button and the whole row. It is read at each bindItem, so a later assignment
     * takes effect only on the next bind.
     */
    public View.OnClickListener clickListener;
    /**
     * Holds the bean from the last bindItem. showGameInfo reads it, so it is null until the first
     * bind.
     */
    public ContentAllTypeListBean.DataBean data;

    public MyGameCollectionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(Context context, ContentAllTypeListBean.DataBean data, BaseListAdapter adapter, int position) {
        super.bindItem(context, data, adapter, position);
        this.data = data;
        // Each bind resets the row to its collapsed state, so a recycled row that had showGameInfo
        // applied loses the info block and the dark time color.
        gameInformation.setVisibility(View.GONE);
        tvCollectionTime.setTextColor(ResourceUtils.getColor(R.color.normal_gray_text));
        gameCollectionBt.setOnClickListener(clickListener);
        itemView.setOnClickListener(clickListener);
        // Restores the icon that showGameInfo hides, for the same recycling reason.
        gameCollectionDelete.setVisibility(View.VISIBLE);
        // The delete view shows a settings icon, tinted gray like the other collection holders'
        // icons.
        gameCollectionDelete.setImageResource(R.drawable.ic_setting);
        gameCollectionDelete.setColorFilter(ResourceUtils.getColor(R.color.gray_86), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Reverses the reset done in bindItem: it reveals the info block, darkens the collection time
     * and hides the icon. It fills the views from the stored data, so it must follow bindItem.
     */
    public void showGameInfo() {
        gameInformation.setVisibility(View.VISIBLE);
        gamePlatform.setText(data.getTitle());
        gameComingTime.setText(data.getRelease_time());
        gameVisitNumber.setText(data.getPage_view());
        tvCollectionTime.setTextColor(ResourceUtils.getColor(R.color.black_33));
        gameCollectionDelete.setVisibility(View.GONE);
    }
}
