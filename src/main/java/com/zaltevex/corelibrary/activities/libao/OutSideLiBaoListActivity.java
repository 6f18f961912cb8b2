/*
 * Shows outside libao entries in a swipe-to-load list and starts their catch flow from EventBus
 * events. Pages come from OutsideLiBaoRequest through loadPage, and the activity is on the default
 * bus between onPreInit and releaseResources. A ChallengeEvent with this class's adapterIdentity
 * arms isEnabled on ACTION_ENABLE. The next ACTION_CATCH_RESULT disarms it and sends a catch
 * request, whose CheckRequestCallback continues with the currency lookup, the detail screen and
 * the balance update. The static getters let those callbacks reach the inherited items and
 * adapter.
 */
package com.zaltevex.corelibrary.activities.libao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.LiBaoOutSideAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.LibaoRefreshEvent;
import unnamed.LogUtils;
import unnamed.OutsideLiBaoRequest;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.LibaoCatchProtocol;
import unnamed.StringFormatter;

public class OutSideLiBaoListActivity extends BaseSwipeToLoadListActivity<OutSideLiBaoItemBean, OutsideLiBaoRequest> {
    /**
     * Created once per class load and shared by all instances and by the adapter made in
     * createAdapter; events are matched to this list through it.
     */
    public static String adapterIdentity = StringFormatter.randomUuidNoDashes();
    /**
     * Armed by ACTION_ENABLE and cleared when a catch result is accepted, so each enable lets
     * through at most one catch request.
     */
    public boolean isEnabled = false;

    // Static access to the inherited list state for the request callbacks
    public static List<OutSideLiBaoItemBean> getDataList(OutSideLiBaoListActivity activity) {
        return activity.getItems();
    }

    public static BaseListAdapter<OutSideLiBaoItemBean> getAdapter(OutSideLiBaoListActivity activity) {
        return activity.getAdapter();
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.home_libao_title_out_side_libao);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // The check keeps a repeated onPreInit from registering twice, which the EventBus library
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public List<OutSideLiBaoItemBean> loadPage(OutsideLiBaoRequest protocol, int nextPage) {
        try {
            // A failed request is logged and returns null as the page instead of throwing.
            RequestResult<List<OutSideLiBaoItemBean>> listRequestResult = protocol.loadData(nextPage, false);
            return listRequestResult.getD();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return null;
        }
    }

    @Override
    public OutsideLiBaoRequest createPresenter() {
        return new OutsideLiBaoRequest();
    }

    @Override
    public BaseListAdapter<OutSideLiBaoItemBean> createAdapter() {
        // A sticky LibaoRefreshEvent is posted each time an adapter is created, so subscribers
        // that register later still receive the latest one.
        EventBus.getDefault().postSticky(new LibaoRefreshEvent());
        return new LiBaoOutSideAdapter(this, new ArrayList<>(), adapterIdentity);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent challengeEvent) {

        // Because adapterIdentity is static, any registered instance of this activity accepts the
        // same event.
        if (challengeEvent.identity.equals(adapterIdentity) && challengeEvent.type == ChallengeEvent.ACTION_ENABLE) {
            this.isEnabled = true;
        }

        if (challengeEvent.identity.equals(adapterIdentity) && challengeEvent.type == ChallengeEvent.ACTION_CATCH_RESULT) {

            if (challengeEvent.params != null && isEnabled) {
                this.isEnabled = false;
                String identity = challengeEvent.params.get("adapterIdentity");
                // libaoId goes both to the catch request and to CheckRequestCallback, which later
                // matches list items by it.
                String libaoId = challengeEvent.params.get("LiBaoId");
                String status = challengeEvent.params.get("status");
                String coin = challengeEvent.params.get("coin");
                String timestamp = challengeEvent.params.get("timestamp");

                RequestManager.getInstance().execute(new RequestTask<>(new LibaoCatchProtocol(libaoId, timestamp), new CheckRequestCallback(this, libaoId)));
            }
        }
    }
}
