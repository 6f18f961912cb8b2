/*
 * Shows the user's game libao entries in a swipe-to-load list and runs their catch flow through
 * EventBus. Pages come from MyGameLiBaoRequest through loadPage, and the activity is on the
 * default bus between onPreInit and releaseResources. A ChallengeEvent carrying this class's
 * adapterIdentity arms isEnabled with ACTION_ENABLE; the next ACTION_CATCH_RESULT disarms it and
 * sends a catch request, then on success a catch-code request whose callback, built by
 * LuckyLibaoDialogs, reports a result code. Codes 1 and 2 rewrite the matching item's attach JSON
 * and refresh the adapter.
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
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLibaoBean;
import com.zaltevex.corelibrary.http.libao.CatchCodeProtocol;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.LibaoCatchProtocol;
import unnamed.LuckyLibaoDialogs;
import unnamed.MyGameLiBaoRequest;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.LogUtils;

public class MyGameLiBaoActivity extends BaseSwipeToLoadListActivity<ContentAllTypeListBean.DataBean, MyGameLiBaoRequest> {
    /**
     * Created once when the class loads, so every instance of this activity and the adapter built
     * in createAdapter share one value; events with any other identity are ignored.
     */
    public static String adapterIdentity = StringFormatter.randomUuidNoDashes();
    /**
     * One-shot gate: ACTION_ENABLE sets it and an accepted ACTION_CATCH_RESULT clears it, so a
     * second result without a new enable is dropped.
     */
    public boolean isEnabled = false;

    // Static access to the inherited list state for the nested callbacks
    public static List<ContentAllTypeListBean.DataBean> getDataList(MyGameLiBaoActivity activity) {
        return activity.getItems();
    }

    public static BaseListAdapter<ContentAllTypeListBean.DataBean> getAdapter(MyGameLiBaoActivity activity) {
        return activity.getAdapter();
    }

    @Override
    public String getTitleText2() {
        return ResourceUtils.getString(R.string.home_libao_title_my_game_libao);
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
    public List<ContentAllTypeListBean.DataBean> loadPage(MyGameLiBaoRequest protocol, int nextPage) {
        // Any failure, including a null payload from getD(), is logged and turned into a null page
        // instead of an exception.
        try {
            RequestResult<ContentListDataBean> myGameContentList = protocol.loadData(nextPage, false);
            ContentListDataBean d = myGameContentList.getD();
            return d.getData();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return null;
        }
    }

    @Override
    public MyGameLiBaoRequest createPresenter() {
        return new MyGameLiBaoRequest();
    }

    @Override
    public BaseListAdapter<ContentAllTypeListBean.DataBean> createAdapter() {
        return new LiBaoInAdapter(this, new ArrayList<>(), adapterIdentity);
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

            // Parameters are read from string keys of the event map; coin must hold a decimal
            // integer, since parseInt below throws on null or other text inside the success
            // callback.
            if (challengeEvent.params != null && isEnabled) {
                this.isEnabled = false;
                String identity = challengeEvent.params.get("adapterIdentity");
                String libaoId = challengeEvent.params.get("LiBaoId");
                String status = challengeEvent.params.get("status");
                String coin = challengeEvent.params.get("coin");
                String timestamp = challengeEvent.params.get("timestamp");
                // The catch-code request is sent only from this success callback, so it does not
                // run unless the catch request succeeds.
                RequestManager.getInstance().execute(new RequestTask<>(new LibaoCatchProtocol(libaoId, timestamp), new RequestResultCallback() {
                    @Override
                    public void onSuccess(Object object) {

                        // Anonymous subclass whose only override supplies the captured libaoId.
                        RequestManager.getInstance().execute(new RequestTask<>(new CatchCodeProtocol() {
                            @Override
                            public String getLibaoId() {
                                return libaoId;
                            }
                        }, LuckyLibaoDialogs.buildCatchCallback(MyGameLiBaoActivity.this, status, libaoId, Integer.parseInt(coin)
                                , result -> {
                                    // Any other result code leaves the list unchanged.
                                    if (result == 1 || result == 2) {
                                        for (ContentAllTypeListBean.DataBean dataBean : getDataList(MyGameLiBaoActivity.this)) {
                                            // Each item's attach field is parsed as JSON into an
                                            // AttachLibaoBean; the first item whose libao id
                                            // matches gets its status rewritten and serialized
                                            // back, and the loop returns after one adapter
                                            // refresh.
                                            AttachLibaoBean attachLibaoBean = new Gson().fromJson(dataBean.getAttach(), AttachLibaoBean.class);
                                            if (attachLibaoBean.getLibao_id().equals(libaoId)) {
                                                attachLibaoBean.setStatus("已领取");
                                                dataBean.setAttach(new Gson().toJson(attachLibaoBean));
                                                getAdapter(MyGameLiBaoActivity.this).notifyDataSetChanged();
                                                return;
                                            }
                                        }
                                    }
                                })));
                    }
                }));
            }
        }
    }
}
