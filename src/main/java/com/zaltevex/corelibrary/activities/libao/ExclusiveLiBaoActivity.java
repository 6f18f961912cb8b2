/*
 * Lists exclusive gift packs in a paged, pull-to-refresh list and updates an item once a reward ad
 * has finished and a receive event arrives. The activity registers with EventBus in onPreInit and
 * unregisters in releaseResources. Events are filtered by a shared identity string that is also
 * passed to LiBaoInAdapter, so only events tagged for this screen's adapter are handled. An
 * ad-success event sets adSucceeded, and a later receive event consumes that flag and marks the
 * matching item as received.
 */
package com.zaltevex.corelibrary.activities.libao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseSwipeToLoadListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.liabo.LiBaoInAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLibaoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.ExclusiveLiBaoRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.ToastUtils;

public class ExclusiveLiBaoActivity extends BaseSwipeToLoadListActivity<ContentAllTypeListBean.DataBean, ExclusiveLiBaoRequest> {

    /**
     * Created once when the class loads and shared by every instance; the adapter gets the same
     * value, so events carrying it can be told apart from those of other screens.
     */
    public static String identity = StringFormatter.newIdentity();
    /**
     * Set by an ad-success event and cleared by the next receive event, so each completed ad
     * unlocks at most one receive.
     */
    public boolean adSucceeded = false;

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.normal_bg_dark));
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Guarded because unregistering an object that was never registered is not allowed by
        // EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        // The third argument ties this adapter to the shared identity checked in
        // onEventMainThread.
        return new LiBaoInAdapter(this, new ArrayList<ContentAllTypeListBean.DataBean>(), identity);
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.home_libao_title_exclusive_libao);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // onPreInit from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public List<ContentAllTypeListBean.DataBean> loadPage(ExclusiveLiBaoRequest loader, int page) {
        try {
            ContentListDataBean dataBean = loader.loadData(page, false).getD();
            return dataBean.getData();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return null;
    }

    @Override
    public ExclusiveLiBaoRequest createPresenter() {
        return new ExclusiveLiBaoRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent event) {
        // Example: an event with TYPE_AD_SUCCESS and this identity sets the flag, and a following
        // TYPE_RECEIVE event with this identity then passes the next check.
        if (event.identity.equals(identity) && event.type == ChallengeEvent.TYPE_AD_SUCCESS) {
            ToastUtils.showDebug("--广告成功回调");
            adSucceeded = true;
        }
        // A receive event is ignored unless it has extras and an earlier ad-success event set the
        // flag; the flag is cleared before the search, even if no item matches.
        if (event.identity.equals(identity) && event.type == ChallengeEvent.TYPE_RECEIVE && event.extras != null && adSucceeded) {
            adSucceeded = false;
            ContentAllTypeListBean.DataBean dataBean=null;
            String adapterIdentity = event.extras.get("adapterIdentity");
            String libaoId = event.extras.get("LiBaoId");
            // mark the matching gift pack in the list as received
            for (ContentAllTypeListBean.DataBean bean:getItems()) {
                // Each item stores its gift-pack fields as a JSON string, so the string is parsed
                // to compare ids; on a match the status is changed, the JSON is written back into
                // the item, the list is redrawn and the loop stops at the first match.
                AttachLibaoBean attachLibaoBean = new Gson().fromJson(bean.getAttach(), AttachLibaoBean.class);
                if (attachLibaoBean.getLibao_id().equals(libaoId)) {
                    dataBean=bean;
                    attachLibaoBean.setStatus("已领取");
                    dataBean.setAttach(new Gson().toJson(attachLibaoBean));
                    getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
