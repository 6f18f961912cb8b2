/*
 * Builds the libao home list as a RecyclerView with eight fixed header rows followed by the plain
 * item list. getItemViewType maps each position to a row type, onCreateViewHolder picks the
 * layout, and onBindViewHolder fills section rows by handing up to three entries of the matching
 * data bean to one of the child adapters held in fields. The instance registers itself on the
 * EventBus when constructed. A PREPARE then COMPLETE ChallengeEvent pair tagged with the static
 * identity triggers a two-step claim request. A successful result marks the entry as received in
 * the child adapter it came from.
 */
package com.zaltevex.corelibrary.adapter.liabo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.libao.AdvancedLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.ExclusiveLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoOutActivity;
import com.zaltevex.corelibrary.activities.libao.LuckyLibaoListActivity;
import com.zaltevex.corelibrary.activities.libao.MyGameLiBaoActivity;
import com.zaltevex.corelibrary.activities.libao.OutSideLiBaoDetailActivity;
import com.zaltevex.corelibrary.activities.libao.OutSideLiBaoListActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentListDataBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLibaoBean;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;
import com.zaltevex.corelibrary.holder.home.HomeListItemHolder;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;
import com.zaltevex.corelibrary.holder.libao.LibaoNavigationHolder;
import com.zaltevex.corelibrary.http.libao.CatchCodeProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.KeyNumChangedEvent;
import unnamed.LibaoCatchProtocol;
import unnamed.LuckyLibaoDialogs;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.EventLogger;

/**
 * Callers set the section beans through the setters before the list binds; a bean left null or
 * empty collapses its row to zero height.
 */
public class HomeLiBaoInAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {
    /**
     * Generated once per process in the static block and shared by every instance. It is passed to
     * child adapters as their owner tag, and ChallengeEvents must carry it as their tag to be
     * handled here.
     */
    public static String identity;
    public ContentListDataBean myGameData;
    public ContentListDataBean exclusiveData;
    public ContentListDataBean allNetData;
    public ContentListDataBean advancedData;
    public ContentListDataBean luckyData;
    public List<OutSideLiBaoItemBean> outSideLiBaoItems;
    /**
     * These initializers run after super(context, items) returns, and the static block has already
     * set identity, so each child adapter receives it. Each child starts with an empty list that
     * bindContentSection or bindOutSideSection later replaces.
     */
    public LiBaoInAdapter myGameAdapter = new LiBaoInAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>(), identity);
    public LiBaoInAdapter exclusiveAdapter = new LiBaoInAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>(), identity);
    public LiBaoOutAdapter allNetAdapter = new LiBaoOutAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>());
    public LuckyLibaoAdapter luckyAdapter = new LuckyLibaoAdapter(getContext(), new ArrayList<>());
    public LiBaoAdvancedAdapter advancedAdapter = new LiBaoAdvancedAdapter(getContext(), new ArrayList<ContentAllTypeListBean.DataBean>());
    public LiBaoOutSideAdapter outSideAdapter = new LiBaoOutSideAdapter(getContext(), new ArrayList<OutSideLiBaoItemBean>(), identity);

    /**
     * Row types returned by getItemViewType; its comment lists which position maps to which.
     */
    public static final int q = 1;
    public static final int r = 2;
    public static final int s = 3;
    public static final int t = 4;
    public static final int u = 5;
    public static final int v = 6;
    public static final int w = 7;
    public static final int x = 8;
    public static final int y = 9;

    static {
        identity = StringFormatter.randomUuidNoDashes();
    }

    /**
     * Passes a key-count change on to the lucky section's adapter.
     */
    public void forwardLuckyEvent(KeyNumChangedEvent event) {
        luckyAdapter.updateKeyNum(event);
    }

    /**
     * Finds which child adapter raised the claim by comparing adapterIdentity with each child's
     * id, then updates the matching entry. For the my-game and exclusive lists, it parses each
     * item's attach JSON with Gson, rewrites the status of the entry whose libao_id matches,
     * stores the JSON back and stops at the first match. For the out-side list, it flags every
     * item with the matching id as checked and opens its detail screen.
     */
    private void markReceived(String adapterIdentity, String libaoId) {
        // A missing identity or id leaves all lists unchanged.
        if (StringFormatter.isEmpty(adapterIdentity) || StringFormatter.isEmpty(libaoId)) {
            return;
        }
        if (adapterIdentity.equals(myGameAdapter.getIdentity())) {
            for (ContentAllTypeListBean.DataBean item : myGameAdapter.getItems()) {
                AttachLibaoBean attachLibaoBean = new Gson().fromJson(item.getAttach(), AttachLibaoBean.class);
                if (attachLibaoBean.getLibao_id().equals(libaoId)) {
                    attachLibaoBean.setStatus("已领取");
                    item.setAttach(new Gson().toJson(attachLibaoBean));
                    myGameAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (adapterIdentity.equals(exclusiveAdapter.getIdentity())) {
            for (ContentAllTypeListBean.DataBean item : exclusiveAdapter.getItems()) {
                AttachLibaoBean attachLibaoBean = new Gson().fromJson(item.getAttach(), AttachLibaoBean.class);
                if (attachLibaoBean.getLibao_id().equals(libaoId)) {
                    attachLibaoBean.setStatus("已领取");
                    item.setAttach(new Gson().toJson(attachLibaoBean));
                    exclusiveAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else if (adapterIdentity.equals(outSideAdapter.getAdapterIdentity())) {
            for (OutSideLiBaoItemBean item : outSideAdapter.getItems()) {
                if (item.getId().equals(libaoId)) {
                    item.setIs_check(true);
                    outSideAdapter.notifyDataSetChanged();
                    OutSideLiBaoDetailActivity.start(getContext(), item.getId(), item.getName());
                }
            }
        }
    }

    /**
     * Fills one section row. The row collapses to zero height when the bean is null or has no
     * data. Otherwise it shows at wrap-content height, the first three entries at most go to the
     * child adapter, and the click listener passed to bindSection starts cls.
     */
    private void bindContentSection(RecyclerView.ViewHolder holder, String title,
                                    ContentListDataBean dataBean, BaseListAdapter<ContentAllTypeListBean.DataBean> adapter,
                                    final Class<?> cls) {
        HomeListItemHolder vh = (HomeListItemHolder) holder;
        if (dataBean == null || dataBean.getData().size() == 0) {
            vh.itemView.setVisibility(View.GONE);
            // The height is set to 0 as well as GONE so the row takes no space in the list.
            vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }

        vh.itemView.setVisibility(View.VISIBLE);
        vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<ContentAllTypeListBean.DataBean> dataBeans;
        // subList returns a view of the bean's list, not a copy: with 5 entries, the child adapter
        // gets entries 0 to 2, still backed by the original list.
        if (dataBean.getData().size() > 3) {
            dataBeans = dataBean.getData().subList(0, 3);
        } else {
            dataBeans = dataBean.getData();
        }

        adapter.setContextAndItems(getContext(), dataBeans);

        vh.bindSection(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), cls);
                getContext().startActivity(intent);
            }
        }, adapter, new LinearLayoutManager(getContext()));
    }

    /**
     * Same collapse-or-show logic as bindContentSection, but for the out-side list, which holds
     * OutSideLiBaoItemBean directly rather than a bean wrapper; its click listener also logs an
     * event before opening cls.
     */
    private void bindOutSideSection(RecyclerView.ViewHolder holder, String title,
                                    List<OutSideLiBaoItemBean> dataBean, BaseListAdapter<OutSideLiBaoItemBean> adapter,
                                    final Class<?> cls) {
        HomeListItemHolder vh = (HomeListItemHolder) holder;
        if (dataBean == null || dataBean.size() == 0) {
            vh.itemView.setVisibility(View.GONE);
            vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }

        vh.itemView.setVisibility(View.VISIBLE);
        vh.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        List<OutSideLiBaoItemBean> dataBeans;
        if (dataBean.size() > 3) {
            dataBeans = dataBean.subList(0, 3);
        } else {
            dataBeans = dataBean;
        }

        adapter.setContextAndItems(getContext(), dataBeans);

        vh.bindSection(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventLogger.logEvent(getContext(), "gaojilibao-chakangengduo", "高级礼包tab-查看更多按钮");
                Intent intent = new Intent(getContext(), cls);
                getContext().startActivity(intent);
            }
        }, adapter, new LinearLayoutManager(getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the row type. Section types go to bindContentSection or bindOutSideSection
        // with their own title, bean, child adapter and list activity. The navigation row only
        // gets its click listeners. Item rows are bound to getItems() at toDataPosition(position),
        // so position 8 binds item 0. The title row needs no binding.
        if (getItemViewType(position) == w) {
            // A null lucky bean collapses the row here; an empty one is collapsed inside
            // bindContentSection.
            if (getLuckyData() != null) {
                bindContentSection(holder, ResourceUtils.getString(R.string.home_libao_title_lucky_libao),
                        getLuckyData(), luckyAdapter, LuckyLibaoListActivity.class);
            } else {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            }

        } else if (getItemViewType(position) == q) {
            bindContentSection(holder, ResourceUtils.getString(R.string.home_libao_title_my_game_libao),
                    getMyGameData(), myGameAdapter, MyGameLiBaoActivity.class);
        } else if (getItemViewType(position) == r) {
            bindContentSection(holder, ResourceUtils.getString(R.string.home_libao_title_exclusive_libao),
                    getExclusiveData(), exclusiveAdapter, ExclusiveLiBaoActivity.class);
        } else if (getItemViewType(position) == v) {
            bindContentSection(holder, ResourceUtils.getString(R.string.home_libao_title_all_net_libao),
                    getAllNetData(), allNetAdapter, LiBaoOutActivity.class);
        } else if (getItemViewType(position) == t) {
            ((LiBaoItemHolder) holder).bindItemWithIndex(getContext(), getItems().get(toDataPosition(position)), this, position, toDataPosition(position));
        } else if (getItemViewType(position) == u) {
            ((LibaoNavigationHolder) holder).setClickListeners(getContext());
        } else if (getItemViewType(position) == x) {
            bindContentSection(holder, ResourceUtils.getString(R.string.home_libao_title_advanced_libao),
                    getAdvancedData(), advancedAdapter, AdvancedLiBaoActivity.class);
        } else if (getItemViewType(position) == y) {
            bindOutSideSection(holder, ResourceUtils.getString(R.string.home_libao_title_out_side_libao),
                    getOutSideLiBaoItems(), outSideAdapter, OutSideLiBaoListActivity.class);
        }
    }

    public void refreshLucky() {
        if (luckyAdapter != null) {
            luckyAdapter.clearCache();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The four content sections share item_subindex_list and HomeListItemHolder; the advanced
        // and out-side types below use the same layout and holder.
        if (i == w || i == q || i == r || i == v) {
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subindex_list, viewGroup, false);
            return new HomeListItemHolder(childView);
        } else if (i == s) {
            // The title row is static: its text is set and the ll_check_more view hidden once, at
            // creation, so the anonymous holder below needs no binding.
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subindex_title, viewGroup, false);
            TextView titleTv = (TextView) childView.findViewById(R.id.tv_title);
            titleTv.setText(ResourceUtils.getString(R.string.new_libao));
            childView.findViewById(R.id.ll_check_more).setVisibility(View.GONE);

            return new RecyclerView.ViewHolder(childView) {
            };
        } else if (i == t) {
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_content_libao, viewGroup, false);

            return new LiBaoItemHolder(childView);
        } else if (i == x) {
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subindex_list, viewGroup, false);
            return new HomeListItemHolder(childView);
        } else if (i == y) {
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_subindex_list, viewGroup, false);
            return new HomeListItemHolder(childView);
        } else {
            // The only type left for this branch is u, which getItemViewType returns for position
            // 0 alone; it gets the navigation layout.
            View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.libao_navigation, viewGroup, false);

            return new LibaoNavigationHolder(childView);
        }
    }

    /**
     * Set when a PREPARE event arrives and cleared when the matching COMPLETE is handled. A
     * COMPLETE without an earlier PREPARE is therefore ignored, and one PREPARE permits only one
     * claim.
     */
    public boolean eventPending = false;

    public HomeLiBaoInAdapter(Context context, List<ContentAllTypeListBean.DataBean> items) {
        super(context, items);

        // Registration is guarded because EventBus throws if the same subscriber is registered
        // twice; the owner must call unregisterEventBus to drop the reference.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContextAndItems( Context context,List<ContentAllTypeListBean.DataBean> items) {
        super.setContextAndItems(context, items);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent event) {
        // Both branches require the event tag to equal the static identity, so events tagged for
        // other lists are ignored.
        if (event.tag.equals(identity) && event.type == ChallengeEvent.TYPE_PREPARE) {
            eventPending = true;
        }

        if (event.tag.equals(identity) && event.type == ChallengeEvent.TYPE_COMPLETE) {
            final Map<String, String> params = event.extras;
            // The extras map must carry adapterIdentity, LiBaoId, status, coin and timestamp; coin
            // is parsed as an int below, so a missing or non-numeric value throws there.
            if (params != null && eventPending) {
                eventPending = false;
                final String adapterIdentity = event.extras.get("adapterIdentity");
                final String libaoId = event.extras.get("LiBaoId");
                final String status = event.extras.get("status");
                final String coin = event.extras.get("coin");
                final String timestamp = event.extras.get("timestamp");
                // after the first request succeeds, fetch the code and mark the item as received
                RequestManager.getInstance().execute(new RequestTask<>(new LibaoCatchProtocol(libaoId, timestamp), new RequestResultCallback() {
                    @Override
                    public void onData(Object data) {
                        // The second request runs only from the first one's onData.
                        // LuckyLibaoDialogs builds its callback: result codes 1 and 2 mark the
                        // entry received, and any other code leaves the lists unchanged.
                        RequestManager.getInstance().execute(new RequestTask<>(new CatchCodeProtocol() {
                            @Override
                            public String getLibaoId() {
                                return libaoId;
                            }
                        }, LuckyLibaoDialogs.buildCatchCallback(getContext(), status, libaoId, Integer.parseInt(coin), code -> {
                            if (code == 2 || code == 1) {
                                markReceived(adapterIdentity, libaoId);
                            }
                        })));
                    }
                }));
            }
        }
    }

    /**
     * Undoes the constructor's registration; without it the EventBus keeps this adapter reachable
     * and still delivers events to it.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Subtracts the eight header rows (1 navigation, 6 sections, 1 title), so list position 8 maps
     * to item 0 and position 10 to item 2.
     */
    private int toDataPosition(int position) {
        return position - 1 - 6 - 1;
    }

    private ContentListDataBean getMyGameData() {
        return myGameData;
    }

    private ContentListDataBean getExclusiveData() {
        return exclusiveData;
    }

    private ContentListDataBean getAllNetData() {
        return allNetData;
    }

    private ContentListDataBean getLuckyData() {
        return luckyData;
    }

    /**
     * The setters only store the bean; the caller must notify the adapter before the section row
     * rebinds.
     */
    public void setLuckyData(ContentListDataBean luckyData) {
        this.luckyData = luckyData;
    }

    public void setMyGameData(ContentListDataBean myGameData) {
        this.myGameData = myGameData;
    }

    public void setExclusiveData(ContentListDataBean exclusiveData) {
        this.exclusiveData = exclusiveData;
    }

    public void setAllNetData(ContentListDataBean allNetData) {
        this.allNetData = allNetData;
    }

    public ContentListDataBean getAdvancedData() {
        return advancedData;
    }

    public void setAdvancedData(ContentListDataBean advancedData) {
        this.advancedData = advancedData;
    }

    public List<OutSideLiBaoItemBean> getOutSideLiBaoItems() {
        return outSideLiBaoItems;
    }

    public void setOutSideLiBaoItems(List<OutSideLiBaoItemBean> outSideLiBaoItems) {
        this.outSideLiBaoItems = outSideLiBaoItems;
    }

    @Override
    public int getItemCount() {
        // Adds the same eight header rows that toDataPosition subtracts, so an empty item list
        // still shows all headers.
        return super.getItemCount() + 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed layout: 0 navigation (u), 1 lucky (w), 2 advanced (x), 3 my game (q), 4 out-side
        // (y), 5 exclusive (r), 6 all-net (v), 7 title (s), and 8 onward items (t). Changing the
        // header count means changing toDataPosition and getItemCount as well.
        if (position == 0) {
            return u;
        } else if (position == 1) {
            return w;
        } else if (position == 2) {
            return x;
        } else if (position == 3) {
            return q;
        } else if (position == 4) {
            return y;
        } else if (position == 5) {
            return r;
        } else if (position == 6) {
            return v;
        } else if (position == 7) {
            return s;
        } else {
            return t;
        }
    }
}
