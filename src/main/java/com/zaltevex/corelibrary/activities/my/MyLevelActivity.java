/*
 * Shows the user's current level, the coins still needed for the next level, a horizontal strip of
 * all levels and a list of level entries. getLoadingState loads the level permission list and is
 * the only place that assigns levelPermissions. createContentView reads that field for both the
 * coin hint and the strip adapter, so it depends on a load that has already succeeded. The entry
 * adapter is registered with EventBus when the view is built and unregistered in onDestroy.
 */
package com.zaltevex.corelibrary.activities.my;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.level.HorizontalLevelListAdapter;
import com.zaltevex.corelibrary.adapter.my.level.MyLevelEntryAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.level.LevelPermissionBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.decoration.SpacesItemDecoration;

import java.util.List;

import unnamed.LevelPermissionRequest;
import unnamed.LevelUtils;
import unnamed.JsonRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.UserSession;

public class MyLevelActivity extends LoadingBaseActivity {


    /**
     * Filled from the server in getLoadingState. createContentView indexes it by the user's
     * current level.
     */
    public List<LevelPermissionBean> levelPermissions;

    /**
     * Kept as a field so that onDestroy can unregister this adapter from EventBus.
     */
    public MyLevelEntryAdapter entryAdapter;


    @Override
    public View createContentView() throws Exception {

        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.activity_my_level, null);


        TextView levelUpNeedCoin = view.findViewById(R.id.level_up_need_coin_desc);

        RecyclerView horizontalLevelList = view.findViewById(R.id.horizontal_level_list);

        RecyclerView myLevelEntry = view.findViewById(R.id.my_level_entry);


        // At the maximum level there is no next level, so the coin hint is hidden.
        if (UserSession.getLevel(this) == LevelUtils.getMaxLevel()) {

            levelUpNeedCoin.setVisibility(View.GONE);


        } else {

            // The entry whose index equals the current level holds the coin total for the next
            // level. For example, at level 2, if entry 2 needs 500 coins and the user has
            // accumulated 320, needCoin is 180 and the hint names level 3.
            int needTotalCoin = levelPermissions.get(UserSession.getLevel(this)).getCoin();

            int currentTotalCoin = UserSession.getAccumulativeCoin(this);

            int needCoin = needTotalCoin - currentTotalCoin;

            // The format string takes the coins needed first and the next level number second.
            String format = String.format(ResourceUtils.getString(R.string.level_up_need_coin_desc), needCoin, UserSession.getLevel(this) + 1);

            levelUpNeedCoin.setText(format);

        }


        horizontalLevelList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));


        horizontalLevelList.setHasFixedSize(true);

        HorizontalLevelListAdapter listAdapter = new HorizontalLevelListAdapter(this.levelPermissions);

        horizontalLevelList.setAdapter(listAdapter);


        // Starts the strip at the position chosen by getScrollPosition instead of at the first
        // level.
        horizontalLevelList.scrollToPosition(getScrollPosition());


        myLevelEntry.setLayoutManager(new LinearLayoutManager(this));
        myLevelEntry.setHasFixedSize(true);

        myLevelEntry.addItemDecoration(new SpacesItemDecoration(ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x11), ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.divider_line_height)));


        entryAdapter = new MyLevelEntryAdapter(this);


        myLevelEntry.setAdapter(entryAdapter);

        ((DefaultItemAnimator) myLevelEntry.getItemAnimator()).setSupportsChangeAnimations(false);

        // EventBus throws if the same object is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(entryAdapter)) {
            EventBus.getDefault().register(entryAdapter);
        }
        return view;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {

        // The data is loaded by a blocking call to loadData(0, false). On success, resolveState
        // chooses the page state from the returned list. Any exception is logged and the page
        // shows ERROR.
        JsonRequest<RequestResult<List<LevelPermissionBean>>> request = new LevelPermissionRequest();
        try {
            RequestResult<List<LevelPermissionBean>> result = request.loadData(0, false);
            levelPermissions = result.getD();
            return resolveState(this.levelPermissions);
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.my_achievement);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // entryAdapter stays null if createContentView never ran, for example after a failed load.
        if (entryAdapter != null) {
            EventBus.getDefault().unregister(entryAdapter);
        }


    }

    /**
     * Returns the index three places from the end of the level list. With 7 levels it returns 4.
     * With 2 or fewer levels it returns 0, which keeps the position from going negative.
     */
    private int getScrollPosition() {

        if (LevelUtils.getLevelCount() <= 2) {
            return 0;
        } else {
            return LevelUtils.getLevelCount() - 3;
        }
    }
}
