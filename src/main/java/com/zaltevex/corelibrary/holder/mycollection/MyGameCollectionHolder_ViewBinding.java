/*
 * Fills the game collection holder's eleven view fields from the row view after the parent
 * binding, and clears them before the parent's on unbind. Every lookup here is required.
 * gameCollectionDelete is read from the iv_delete id, the same id the other collection holders use
 * for their delete icon, so layouts for this holder must provide it.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder_ViewBinding;
import com.zaltevex.corelibrary.ui.StarBar;

/**
 * 游戏收藏
 */

public class MyGameCollectionHolder_ViewBinding extends BaseContentListHolder_ViewBinding {

    /**
     * Holds the holder until unbind and becomes null afterwards, which marks the binding as
     * cleared.
     */
    public MyGameCollectionHolder target;

    @UiThread
    public MyGameCollectionHolder_ViewBinding(MyGameCollectionHolder target, View source) {
        // Base fields are bound first, then this subclass's own.
        super(target, source);
        this.target = target;

        // A missing id, or a view of another class, stops binding with an error that names the
        // field.
        target.gameCollectionStarBar = Utils.findRequiredViewAsType(source, R.id.game_collection_star_bar, "field 'gameCollectionStarBar'", StarBar.class);
        target.gameCollectionRateNum = Utils.findRequiredViewAsType(source, R.id.game_collection_rate_num, "field 'gameCollectionRateNum'", TextView.class);
        // The field name differs from the id: this field is filled from iv_delete.
        target.gameCollectionDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'gameCollectionDelete'", ImageView.class);
        target.gameCollectionBt = Utils.findRequiredViewAsType(source, R.id.game_collection_bt, "field 'gameCollectionBt'", Button.class);
        target.tvCollectionTime = Utils.findRequiredViewAsType(source, R.id.tv_collection_time, "field 'tvCollectionTime'", TextView.class);
        target.gameCollectionCoinIv = Utils.findRequiredViewAsType(source, R.id.game_collection_coin_iv, "field 'gameCollectionCoinIv'", ImageView.class);
        target.gameCollectionUseCoinNum = Utils.findRequiredViewAsType(source, R.id.game_collection_use_coin_num, "field 'gameCollectionUseCoinNum'", TextView.class);
        // The info block and its three text views are required even though bindItem hides the
        // block, so every layout used with this holder must contain them.
        target.gameInformation = Utils.findRequiredViewAsType(source, R.id.game_information, "field 'gameInformation'", LinearLayout.class);
        target.gamePlatform = Utils.findRequiredViewAsType(source, R.id.game_platform, "field 'gamePlatform'", TextView.class);
        target.gameComingTime = Utils.findRequiredViewAsType(source, R.id.game_coming_time, "field 'gameComingTime'", TextView.class);
        target.gameVisitNumber = Utils.findRequiredViewAsType(source, R.id.game_visit_number, "field 'gameVisitNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        MyGameCollectionHolder target = this.target;
        // target is cleared before the fields, so a second unbind reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameCollectionStarBar = null;
        target.gameCollectionRateNum = null;
        target.gameCollectionDelete = null;
        target.gameCollectionBt = null;
        target.tvCollectionTime = null;
        target.gameCollectionCoinIv = null;
        target.gameCollectionUseCoinNum = null;
        target.gameInformation = null;
        target.gamePlatform = null;
        target.gameComingTime = null;
        target.gameVisitNumber = null;

        // The parent's fields are cleared after this class's own.
        super.unbind();
    }
}
