/*
 * Shows lucky gift-pack rows whose details arrive as a JSON string in each item's attach field.
 * Binding parses that string with Gson once per item id and caches the result. It then picks the
 * holder binding by type id and passes along the adapter's countdown timers. updateKeyNum edits
 * the cached beans in place, and clearCache discards them so the next bind parses the JSON again.
 */
package com.zaltevex.corelibrary.adapter.liabo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseCountDownTimeListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.KeyNumChangedEvent;

public class LuckyLibaoAdapter extends BaseCountDownTimeListAdapter<ContentAllTypeListBean.DataBean> {
    /**
     * Keyed by item id; holds parsed attach beans so rebinding skips Gson and key-count changes
     * made by updateKeyNum are kept across binds.
     */
    public HashMap<String, AttachLuckyLibaoBean> beanCache = new HashMap<>();

    public LuckyLibaoAdapter(Context activity, List<ContentAllTypeListBean.DataBean> items) {
        super(activity, items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_libao, parent, false);
        return new LiBaoItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LiBaoItemHolder liBaoItemHolder = (LiBaoItemHolder) holder;
        //①bean数据
        AttachLuckyLibaoBean bean;
        if (beanCache.get(getItems().get(position).getId()) == null) {
            bean = new Gson()
                    .fromJson(getItems().get(position).getAttach(), AttachLuckyLibaoBean.class);
            // A null parse result is not cached, so that item is parsed again on every bind and
            // its row is not bound.
            if (bean != null) {
                beanCache.put(getItems().get(position).getId(), bean);
            }
        } else {
            bean = beanCache.get(getItems().get(position).getId());
        }
        //②判空
        if (bean != null) {
            //③判断
            if ("18".equals(bean.getType_id())) {
                // Type id 18 uses the fresh-gift binding, and 19, 20, 22 and 23 use the lucky-gift
                // binding. Any other type binds nothing and leaves the holder showing whatever it
                // held before.
                liBaoItemHolder.bindFreshGift(getContext(), getItems().get(position), bean, this, position, getCountDownTimers());
            } else if ("19".equals(bean.getType_id()) || "20".equals(bean.getType_id()) || "22".equals(bean.getType_id()) || "23".equals(bean.getType_id())) {
                liBaoItemHolder.bindLuckyGift(getContext(), getItems().get(position), bean, this, position, getCountDownTimers());
            }
        }
    }

    /**
     * 清除缓存数据
     */
    public void clearCache() {
        beanCache.clear();
    }

    /**
     * 更新缓存中对应礼包的钥匙数
     *
     * @param keyNumChangedEvent 变化事件
     */
    public void updateKeyNum(KeyNumChangedEvent keyNumChangedEvent) {
        Collection<AttachLuckyLibaoBean> collection = beanCache.values();
        //①遍历
        for (AttachLuckyLibaoBean attachLuckyLibaoBean : collection) {
            //缓存有值的情况下
            if (attachLuckyLibaoBean != null) {
                // Matching uses the pack id inside the bean, not the map key, so every cached bean
                // with that pack id gets the new key count.
                if (attachLuckyLibaoBean.getLibao_id().equals(keyNumChangedEvent.getLibaoId())) {
                    attachLuckyLibaoBean.setKey_num(keyNumChangedEvent.getKeyNum());
                    notifyDataSetChanged();
                }
            }
        }

    }
}
