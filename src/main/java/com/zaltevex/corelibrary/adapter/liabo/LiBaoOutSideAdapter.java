/*
 * Shows paid gift-pack rows and handles taps on them. Each bind builds one click listener per row.
 * The listener logs an event, sends logged-out users to login and opens the detail screen for
 * packs already marked checked. Otherwise it offers a dialog to unlock the pack, either by
 * watching a reward video or by spending coins. The video path carries the pack id and this
 * adapter's identity as extras, and the coin path sends a request whose callback receives this
 * adapter and the bean.
 */
package com.zaltevex.corelibrary.adapter.liabo;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.RewardVideoAdOfTTActivity;
import com.zaltevex.corelibrary.activities.libao.OutSideLiBaoDetailActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.libao.OutSideLiBaoItemBean;
import com.zaltevex.corelibrary.holder.libao.LiBaoOutSideHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CurrencyProtocol;
import unnamed.LuckyLibaoDialogs;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;
import unnamed.UserSession;
import unnamed.AppConfig;
import unnamed.DialogHelper;
import unnamed.EventLogger;
import unnamed.OutSideLiBaoConsumeCallback;

public class LiBaoOutSideAdapter extends BaseListAdapter<OutSideLiBaoItemBean> {
    /**
     * Random dashless UUID made once per adapter instance, passed to the reward-video screen under
     * the key adapterIdentity and returned by getAdapterIdentity.
     */
    public String adapterIdentity = StringFormatter.randomUuidNoDashes();
    /**
     * Passed through to the reward-video screen; stays empty unless the three-argument constructor
     * is used.
     */
    public String source = "";

    public LiBaoOutSideAdapter(Context context, List<OutSideLiBaoItemBean> items, String source) {
        this(context, items);
        this.source = source;
    }

    public LiBaoOutSideAdapter(Context context, List<OutSideLiBaoItemBean> items) {
        super(context, items);
    }

    public String getAdapterIdentity() {
        return adapterIdentity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //①绑定View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_out_side_libao, parent, false);
        //②新建ViewHolder
        return new LiBaoOutSideHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //①获取当前项的数据
        final OutSideLiBaoItemBean bean = getItems().get(position);
        //②绑定数据显示
        LiBaoOutSideHolder liBaoOutSideHolder = (LiBaoOutSideHolder) holder;
        // Built on every bind, so it captures this row's bean object rather than looking the
        // position up later; the whole row and the check button share it.
        View.OnClickListener listener = view -> {
            EventLogger.logEvent(getContext(), "zhanwailibaotiem", "点击站外礼包item");
            if (UserSession.isLoggedIn()) {
                if (bean.isIs_check()) {
                    bean.setIs_check(true);
                    notifyDataSetChanged();
                    OutSideLiBaoDetailActivity.start(getContext(), bean.getId(), bean.getName());
                } else {
                    // Balance and price are read when the tap happens, before the dialog opens, so
                    // the later coin comparison uses the balance from that moment.
                    int coinNum = UserSession.getCoin(getContext());
                    int consume_coin = bean.getConsume_coin();
                    LuckyLibaoDialogs.showConsumptionWayDialog(getContext(), true, bean.getConsume_coin()+"", true,
                            v -> {//看广告获取
                                Map<String, String> extras = new HashMap<>();
                                extras.put("LiBaoId", bean.getId());
                                extras.put("adapterIdentity", adapterIdentity);
                                RewardVideoAdOfTTActivity.launchWithExtras(
                                        getContext(),
                                        1,
                                        StringFormatter.currentTimeSeconds(),
                                        "getLiBao",
                                        AppConfig.getInstance().getConfig().getRewardVideoCodeId(),
                                        source,
                                        extras
                                        );
                            }, v -> {//消耗金币
                                // Spending is allowed when the price equals the balance: a price
                                // of 50 with 50 coins sends the request, while a price of 60 with
                                // 50 coins shows the not-enough dialog.
                                if (consume_coin > coinNum) {
                                    DialogHelper.showCoinNotEnoughDialog(getContext());
                                } else {
                                    EventLogger.logEvent(getContext(), "tishixiaohaojinbi-Lquchakan","点击提示消耗金币弹窗-去查看按钮");
                                    // The request is built from the pack id, and the callback
                                    // receives this adapter and the same bean object.
                                    RequestManager.getInstance().execute(new RequestTask<>(new CurrencyProtocol(bean.getId()), new OutSideLiBaoConsumeCallback(this, bean)));
                                }
                            });
                }
            } else {
                LoginActivity.start(getContext());
            }
        };

        // The button first runs the shared listener and then logs its own event, so a button tap
        // records both the item event and the button event.
        liBaoOutSideHolder.checkButton.setOnClickListener(v -> {
            listener.onClick(v);
            EventLogger.logEvent(getContext(), "zhanwailibaoitem-quchakan", "点击站外礼包item-去查看按钮");
        });
        liBaoOutSideHolder.itemView.setOnClickListener(listener);
        // INVISIBLE hides the coin price for checked packs but keeps its space, so the row layout
        // does not shift between the two states.
        if (bean.isIs_check()) {
            liBaoOutSideHolder.coinLayout.setVisibility(View.INVISIBLE);
        } else {
            liBaoOutSideHolder.coinLayout.setVisibility(View.VISIBLE);
        }
        liBaoOutSideHolder.coverImage.setImageURI(Uri.parse(bean.getGame_icon()));
        liBaoOutSideHolder.title.setText(bean.getName());
        // A quantity of 5 and a game name X give the text "5个X礼包".
        String content = bean.getGift_quantity() + "个" + bean.getGame_name() + "礼包";
        liBaoOutSideHolder.pathwayNum.setText(content);
        // The reduce_coin string resource is formatted with the pack's coin price.
        liBaoOutSideHolder.useCoinNum.setText(ResourceUtils.getString(R.string.reduce_coin, bean.getConsume_coin()));
        liBaoOutSideHolder.explain.setText(bean.getSummary());
    }

}
