/*
 * Renders the mixed item list nested inside one comprehensive search group. Each ListBean carries
 * a search_type, sometimes refined by its type field, which getItemViewType maps to a TYPE_
 * constant. onCreateViewHolder picks a layout and holder for that constant, and onBindViewHolder
 * parses the bean's search_extra JSON into the model that holder needs and binds it. Parsed models
 * are kept in beanCache under a per-item uuid that setContextAndItems assigns, so a row scrolled
 * back into view is not parsed again. Layouts for content, store, gashapon and banner rows come
 * from overridable getters, so a subclass can swap them.
 */
package com.zaltevex.corelibrary.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentAllTypeListAdapter;
import com.zaltevex.corelibrary.adapter.gashapon.GashaponAdapter;
import com.zaltevex.corelibrary.adapter.qa.BaseQAndAListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.gashapon.GashaponBean;
import com.zaltevex.corelibrary.bean.moment.MomentBean;
import com.zaltevex.corelibrary.bean.qa.QuestionListBean;
import com.zaltevex.corelibrary.bean.search.SearchResultBean;
import com.zaltevex.corelibrary.bean.user.UserInfoBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;
import com.zaltevex.corelibrary.holder.moment.MomentHolder;
import com.zaltevex.corelibrary.holder.qa.BaseQAndAListNoAHolder;
import com.zaltevex.corelibrary.holder.store.StoreListItemHolder;
import com.zaltevex.corelibrary.holder.user.UserInfoHolder;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.ToastUtils;

public class SearchComprehensivesSubListAdapter extends BaseListAdapter<SearchResultBean.DataListBean.ListBean> {
    /**
     * View-type ids returned by getItemViewType and switched on by both onCreateViewHolder and
     * onBindViewHolder. They must stay distinct, since each value selects one layout and one
     * binding branch.
     */
    public static final int TYPE_CONTENT_NORMAL = 0x1011;
    /**
     * 大图banner
     */
    public static final int TYPE_CONTENT_BIG_BANNER = 0x1012;
    public static final int TYPE_CONTENT_SEARCH_2 = 0x102;
    public static final int TYPE_CONTENT_SEARCH_3 = 0x103;
    public static final int TYPE_LIBAO = 0x104;
    public static final int TYPE_CONTENT_SEARCH_5 = 0x105;
    public static final int TYPE_STORE = 0x106;
    public static final int TYPE_MOMENT = 0x111;
    public static final int TYPE_USER = 0x112;

    public static final int TYPE_GASHAPON = 0x113;
    //大图
    public static final int TYPE_CONTENT_BANNER = 0x114;

    /* QUESTION AND ANSWER*/
    public static final int TYPE_QUESTION_WITH_ANSWER = 0x1151;
    public static final int TYPE_QUESTION_NO_ANSWER = 0x1152;
    /**
     * Parsed models keyed by item uuid. The values are of several classes (content DataBean,
     * MomentBean, UserInfoBean, GashaponBean, QuestionListBean), and each bind branch casts to the
     * class its view type expects. The map is cleared whenever a new list is set.
     */
    public HashMap<String, Object> beanCache = new HashMap<>();

    /**
     * The list is handed straight to the base adapter. Uuids are assigned only in
     * setContextAndItems, so cache keys depend on items passing through that method.
     */
    public SearchComprehensivesSubListAdapter(Context context, List<SearchResultBean.DataListBean.ListBean> mItems) {
        super(context, mItems);
    }

    @Override
    public int getItemViewType(int position) {
        // search_type decides the row kind, and for types 1 and 15 the item's type field refines
        // it. For example, search_type 1 with type 2 gives TYPE_CONTENT_BIG_BANNER, while
        // search_type 1 with any other type gives TYPE_CONTENT_NORMAL.
        int searchType = getItems().get(position).getSearch_type();

        switch (searchType) {
            case 1:
                if (getItems().get(position).getType() == 2) {
                    return TYPE_CONTENT_BIG_BANNER;
                }
                return TYPE_CONTENT_NORMAL;
            case 2:
                return TYPE_CONTENT_SEARCH_2;
            case 3:
                return TYPE_CONTENT_SEARCH_3;
            case 4://礼包
                return TYPE_LIBAO;
            case 5:
                return TYPE_CONTENT_SEARCH_5;
            case 6://商品
                return TYPE_STORE;
            case 11://日记
                return TYPE_MOMENT;
            case 12://用户
                return TYPE_USER;
            case 13: //扭扭蛋
                return TYPE_GASHAPON;
            case 14: //banner
                return TYPE_CONTENT_BANNER;
            case 15: // 问答搜索
                // For question search, type 2 selects the no-answer row, and every other type is
                // shown with its answer.
                if (getItems().get(position).getType() == 2) {
                    return TYPE_QUESTION_NO_ANSWER;
                }
                return TYPE_QUESTION_WITH_ANSWER;
            default:
                // Unknown search types fall back to the base adapter's type. If that matches none
                // of the constants, onCreateViewHolder inflates the normal content layout and
                // onBindViewHolder binds nothing, leaving the row as inflated.
                return super.getItemViewType(position);
        }
    }

    /**
     * Layout hooks that a subclass can override to change row layouts without touching the
     * view-type switch. getContentLayout also feeds the flag passed to bindData for
     * TYPE_CONTENT_SEARCH_2 rows.
     */
    public int getStoreLayout() {
        return R.layout.commodity_search_item;
    }

    public int getContentLayout() {
        return R.layout.item_content_normal;
    }

    public int getGashaponLayout() {
        return R.layout.item_search_gashapon;
    }

    public int getBannerLayout() {
        return R.layout.item_content_big_banner;
    }

    @Override
    public void setContextAndItems(Context context, List<SearchResultBean.DataListBean.ListBean> newItems) {
        // beanCache is initialised in its declaration, which Java runs only after the superclass
        // constructor. The null check keeps this override from failing if it is reached before
        // that point. Clearing drops models parsed for the previous list, whose uuids will not
        // come back.
        if (beanCache != null)
            beanCache.clear();
        //给每个list中的Item添加唯一标识,方便缓存
        for (int i = 0; i < newItems.size(); i++) {
            // Each item gets a fresh random UUID with its dashes removed, giving 32 hex
            // characters, and it is written into the bean itself. So a bean set again gets a new
            // key and is parsed anew.
            String replaceAll = UUID.randomUUID().toString().replaceAll("-", "");
            //去掉"-"符号
            String uuid = replaceAll;
            newItems.get(i).setUuid(uuid);
        }
        // Uuids are stamped before the list is handed to the base adapter, so every stored item
        // already carries its cache key.
        super.setContextAndItems(context, newItems);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // search_extra holds the row's model as JSON, and its target class depends on the view
        // type. uuid is the cache key set in setContextAndItems.
        String search_extra = getItems().get(position).getSearch_extra();
        String uuid = getItems().get(position).getUuid();
        try {
            // Every branch follows the same steps. It takes the cached model or parses
            // search_extra with Gson, stops if the result is null, caches it, then casts the
            // holder to the class onCreateViewHolder made for this type and binds. Gson returns
            // null for a null string, so a row without search_extra is left unbound.
            switch (getItemViewType(position)) {
                case TYPE_CONTENT_SEARCH_2: {
                    ContentAllTypeListBean.DataBean item = null;
                    // A cache hit skips parsing, so the row rebinds the very object it showed
                    // before rather than a fresh copy from search_extra.
                    if (beanCache.get(uuid) != null) {
                        item = (ContentAllTypeListBean.DataBean) beanCache.get(uuid);
                    } else {
                        item = new Gson().fromJson(search_extra, ContentAllTypeListBean.DataBean.class);
                    }
                    if (item != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, item);
                        }
                        ContentAllTypeListAdapter.ContentViewHolder contentViewHolder = (ContentAllTypeListAdapter.ContentViewHolder) holder;
                        // The third argument is true while getContentLayout returns
                        // item_content_normal. A subclass that overrides getContentLayout
                        // therefore changes both the inflated layout and this flag.
                        contentViewHolder.bindData(getContext(), item, getContentLayout() == R.layout.item_content_normal, this, position);
                    }
                    break;
                }
                case TYPE_CONTENT_SEARCH_3:
                case TYPE_CONTENT_SEARCH_5:
                // Search types 3 and 5 share one layout with normal content, and all three bind
                // with the flag fixed at true.
                case TYPE_CONTENT_NORMAL: {
                    ContentAllTypeListBean.DataBean contentItem = null;
                    if (beanCache.get(uuid) != null) {
                        contentItem = (ContentAllTypeListBean.DataBean) beanCache.get(uuid);
                    } else {
                        contentItem = new Gson().fromJson(search_extra, ContentAllTypeListBean.DataBean.class);
                    }
                    if (contentItem != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, contentItem);
                        }
                        ContentAllTypeListAdapter.ContentViewHolder h = (ContentAllTypeListAdapter.ContentViewHolder) holder;
                        h.bindData(getContext(), contentItem, true, this, position);
                    }
                    break;
                }
                case TYPE_CONTENT_BIG_BANNER:
                // Both banner kinds bind with the flag false, unlike the normal content rows.
                case TYPE_CONTENT_BANNER: {
                    ContentAllTypeListBean.DataBean itemData = null;
                    if (beanCache.get(uuid) != null) {
                        itemData = (ContentAllTypeListBean.DataBean) beanCache.get(uuid);
                    } else {
                        itemData = new Gson().fromJson(search_extra, ContentAllTypeListBean.DataBean.class);
                    }
                    if (itemData != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, itemData);
                        }
                        ContentAllTypeListAdapter.ContentViewHolder h = (ContentAllTypeListAdapter.ContentViewHolder) holder;
                        h.bindData(getContext(), itemData, false, this, position);
                    }
                    break;
                }
                case TYPE_LIBAO: {
                    // Gift-pack and store rows reuse the content DataBean class but bind through
                    // their own holders, passing this adapter and the position.
                    ContentAllTypeListBean.DataBean libao = null;
                    if (beanCache.get(uuid) != null) {
                        libao = (ContentAllTypeListBean.DataBean) beanCache.get(uuid);
                    } else {
                        libao = new Gson().fromJson(search_extra, ContentAllTypeListBean.DataBean.class);
                    }
                    if (libao != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, libao);
                        }
                        LiBaoItemHolder h = (LiBaoItemHolder) holder;
                        h.bindLibao(getContext(), libao, this, position);
                    }
                    break;
                }
                case TYPE_STORE: {
                    ContentAllTypeListBean.DataBean commodity = null;
                    if (beanCache.get(uuid) != null) {
                        commodity = (ContentAllTypeListBean.DataBean) beanCache.get(uuid);
                    } else {
                        commodity = new Gson().fromJson(search_extra, ContentAllTypeListBean.DataBean.class);
                    }
                    if (commodity != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, commodity);
                        }
                        StoreListItemHolder h = (StoreListItemHolder) holder;
                        h.bindItem(getContext(), commodity, this, position);
                    }
                    break;
                }
                case TYPE_MOMENT: {
                    MomentBean moment = null;
                    // A cached MomentBean wins over search_extra, so the JSON written back in
                    // onMomentUpdated is read only after the cache has been cleared.
                    if (beanCache.get(uuid) != null) {
                        moment = (MomentBean) beanCache.get(uuid);
                    } else {
                        moment = new Gson().fromJson(search_extra, MomentBean.class);
                    }
                    if (moment != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, moment);
                        }
                        MomentHolder h = (MomentHolder) holder;
                        // The listener is created per bind and captures this bind's position.
                        h.bindMoment(moment, getContext(), position,
                                new MomentHolder.MomentActionListener() {
                                    // An updated moment is written back to the item as JSON so
                                    // that search_extra follows the change, and the row is then
                                    // rebound at the captured position.
                                    @Override
                                    public void onMomentUpdated(MomentBean moment) {

                                        //更新ItemBean
                                        getItems().get(position).setSearch_extra(new Gson().toJson((moment)));
                                        notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onMomentDeleted(MomentBean moment) {

                                    }
                                }, "");
                    }
                    break;
                }
                case TYPE_USER: {
                    UserInfoBean user = null;
                    if (beanCache.get(uuid) != null) {
                        user = (UserInfoBean) beanCache.get(uuid);
                    } else {
                        user = new Gson().fromJson(search_extra, UserInfoBean.class);
                    }
                    if (user != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, user);
                        }
                        UserInfoHolder h = (UserInfoHolder) holder;
                        h.bindUserInfo(getContext(), user);
                    }
                    break;
                }
                case TYPE_GASHAPON: {
                    GashaponBean gashapon = null;
                    if (beanCache.get(uuid) != null) {
                        gashapon = (GashaponBean) beanCache.get(uuid);
                    } else {
                        gashapon = new Gson().fromJson(search_extra, GashaponBean.class);
                    }
                    if (gashapon != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, gashapon);
                        }
                        GashaponAdapter.GashaponItemViewHolder h = (GashaponAdapter.GashaponItemViewHolder) holder;
                        h.bind(gashapon, getContext(), "");
                    }
                    break;
                }
                case TYPE_QUESTION_WITH_ANSWER: {
                    QuestionListBean questionListBean = null;
                    if (beanCache.get(uuid) != null) {
                        questionListBean = (QuestionListBean) beanCache.get(uuid);
                    } else {
                        questionListBean = new Gson().fromJson(search_extra, QuestionListBean.class);
                    }
                    if (questionListBean != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, questionListBean);
                        }
                        BaseQAndAListAdapter.BaseQAanAListHolder h = (BaseQAndAListAdapter.BaseQAanAListHolder) holder;
                        h.bindData(getContext(), questionListBean, this);
                    }
                    break;
                }
                case TYPE_QUESTION_NO_ANSWER: {
                    QuestionListBean data = null;
                    if (beanCache.get(uuid) != null) {
                        data = (QuestionListBean) beanCache.get(uuid);
                    } else {
                        data = new Gson().fromJson(search_extra, QuestionListBean.class);
                    }
                    if (data != null) {
                        if (beanCache.get(uuid) == null) {
                            beanCache.put(uuid, data);
                        }
                        BaseQAndAListNoAHolder h = (BaseQAndAListNoAHolder) holder;
                        h.bindData(getContext(), data, this);
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtils.show("数据异常");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each case must create the holder class that the matching onBindViewHolder branch casts
        // to. A mismatch shows up only as the toast from the catch block.
        switch (viewType) {
            case TYPE_USER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false);
                return new UserInfoHolder(view);
            case TYPE_CONTENT_NORMAL:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_content_normal, parent, false);
                return new ContentAllTypeListAdapter.ContentViewHolder(view);
            case TYPE_CONTENT_BIG_BANNER:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_content_big_banner, parent, false);
                return new ContentAllTypeListAdapter.ContentViewHolder(view);
            case TYPE_LIBAO:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_libao, parent, false);
                return new LiBaoItemHolder(view);
            case TYPE_CONTENT_SEARCH_2:
                // Uses the overridable content layout, unlike TYPE_CONTENT_SEARCH_3 and 5 below,
                // which are fixed to item_content_normal.
                view = LayoutInflater.from(getContext()).inflate(getContentLayout(), parent, false);
                return new ContentAllTypeListAdapter.ContentViewHolder(view);
            case TYPE_CONTENT_SEARCH_3:
            case TYPE_CONTENT_SEARCH_5:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_content_normal, parent, false);
                return new ContentAllTypeListAdapter.ContentViewHolder(view);
            case TYPE_STORE:
                view = LayoutInflater.from(getContext()).inflate(getStoreLayout(), parent, false);
                return new StoreListItemHolder(view);
            case TYPE_QUESTION_WITH_ANSWER:
                view = LayoutInflater.from(getContext()).inflate(R.layout.answer_question_description_list_item, parent, false);
                return new BaseQAndAListAdapter.BaseQAanAListHolder(view);
            case TYPE_QUESTION_NO_ANSWER:
                view = LayoutInflater.from(getContext()).inflate(R.layout.question_no_answer_title, parent, false);
                return new BaseQAndAListNoAHolder(view);
            case TYPE_GASHAPON:
                view = LayoutInflater.from(parent.getContext()).inflate(getGashaponLayout(), parent, false);
                return new GashaponAdapter.GashaponItemViewHolder(view);
            case TYPE_CONTENT_BANNER:
                view = LayoutInflater.from(getContext()).inflate(getBannerLayout(), parent, false);
                return new ContentAllTypeListAdapter.ContentViewHolder(view);
            case TYPE_MOMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moment, parent, false);
                return new MomentHolder(view);
            // Types not listed here, including any value the base adapter returns by default, get
            // the normal content row.
            default:
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_content_normal, parent, false);
                return new ContentAllTypeListAdapter.ContentViewHolder(view);
        }
    }


}
