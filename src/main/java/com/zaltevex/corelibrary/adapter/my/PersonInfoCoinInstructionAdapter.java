/*
 * Builds a coin page of exactly five rows: an ad image at position 0, the user's coin balance at
 * 1, a nested list of ways to earn coins at 2, a divider row at 3 and a nested list of ways to
 * spend coins at 4. getItemViewType maps each position to a type constant, onCreateViewHolder
 * builds a matching holder, and onBindViewHolder fills it. The nested lists keep their adapters in
 * fields, and later binds push the data last stored by the constructor or setData into them. After
 * setData the caller has to notify this adapter before the rows pick up the change.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.RewardVideoAdActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.PersonCoinProgressBean;
import com.zaltevex.corelibrary.bean.SignBeforeBean;
import com.zaltevex.corelibrary.bean.my.CoinInstructionBean;
import com.zaltevex.corelibrary.holder.RecyclerViewItemHolder;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.ZoomDisablingImageListener;

/**
 * 金币中心
 */
public class PersonInfoCoinInstructionAdapter extends RecyclerView.Adapter {
    /**
     * 广告位
     */
    public static final int TYPE_AD = 1;
    /**
     * 分隔线
     */
    public static final int TYPE_HOW_TO_GET = 2;
    /**
     * 通用recycler列表
     */
    public static final int TYPE_RECYCLER = 3;
    /**
     * 我的金币
     */
    public static final int TYPE_MY_COIN = 4;
    public Context context;
    /**
     * Data last stored by setData. It is read only at bind time, so a change shows only after the
     * row is rebound.
     */
    public List<CoinInstructionBean.InstructionBeans> costList;
    public List<CoinInstructionBean.InstructionBeans> howToGetList;
    /**
     * Created on the first bind of position 2 and set to null by setData whenever the earn list
     * object changes.
     */
    public CoinHowToGetAdapter howToGetAdapter;
    /**
     * Created on the first bind of position 4 and kept afterwards; later binds swap its list.
     */
    public CoinInstructionListAdapter costAdapter;
    public PersonCoinProgressBean coinProgress;
    public int signDays;
    public SignBeforeBean signBean;
    /**
     * Pixel height of the ad row. It is used when the ad view is created and again when a bind
     * shows the row after it had been collapsed to 0.
     */
    public final int adHeight = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x180);

    public PersonInfoCoinInstructionAdapter(Context context, List<CoinInstructionBean.InstructionBeans> howToGetList, List<CoinInstructionBean.InstructionBeans> costList, int signDays, PersonCoinProgressBean coinProgress, SignBeforeBean signBean) {
        this.context = context;
        setData(howToGetList, costList, signDays, coinProgress, signBean);
    }

    /**
     * Stores the new data and drops the how-to-get adapter when its list is replaced. The caller
     * must notify this adapter so the rows rebind and push the data into the nested lists.
     */
    public void setData(List<CoinInstructionBean.InstructionBeans> howToGetList, List<CoinInstructionBean.InstructionBeans> costList, int signDays, PersonCoinProgressBean coinProgress, SignBeforeBean signBean) {
        // Compares references. A new list object, even with equal contents, makes the next bind of
        // position 2 build a fresh CoinHowToGetAdapter. The same object keeps the old adapter and
        // only updates its sign and progress data.
        if (howToGetList != this.howToGetList) {
            howToGetAdapter = null;
        }
        this.howToGetList = howToGetList;
        this.costList = costList;
        this.signDays = signDays;
        this.coinProgress = coinProgress;
        this.signBean = signBean;
    }

    /**
     * Redraws only the first row of the nested earn list. It does nothing until position 2 has
     * been bound once, since the nested adapter is created there.
     */
    public void refreshHowToGet() {
        if (howToGetAdapter != null) {
            howToGetAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int itemType = getItemViewType(position);
        switch (itemType) {
            case TYPE_AD:
                // 如果广告位开关没打开, 把广告位的高度设置成0, View不可见
                if (!MainActivity.loadSwitchBean().getFunction().getWatch_adv_get_coin().isStatus()) {
                    holder.itemView.setVisibility(View.GONE);
                    // Height 0 on the existing layout params collapses the row instead of leaving
                    // an empty gap.
                    holder.itemView.getLayoutParams().height = 0;
                } else {
                    // The height must be written back as adHeight because the same holder may
                    // arrive already collapsed. coinProgress must be non-null here, since its top
                    // image URL is loaded again on every bind.
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.itemView.getLayoutParams().height = adHeight;
                    ((BigImageView) holder.itemView).setImageLoaderCallback(new ZoomDisablingImageListener(((BigImageView) holder.itemView)));
                    ((BigImageView) holder.itemView).showImage(Uri.parse(coinProgress.getTop_url()));
                    ((BigImageView) holder.itemView).setOnClickListener(view -> {
                        RewardVideoAdActivity.start(context);
                    });
                }

                break;
            // The divider row has nothing to bind.
            case TYPE_HOW_TO_GET:

                break;
            case TYPE_RECYCLER:
                RecyclerViewItemHolder recyclerViewItemHolder = (RecyclerViewItemHolder) holder;
                // Each bind installs a new LinearLayoutManager, replacing the one from any earlier
                // bind.
                recyclerViewItemHolder.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
                recyclerViewItemHolder.getRecyclerView().setHasFixedSize(true);
                // Both nested lists share TYPE_RECYCLER, so the position picks the adapter:
                // position 2 gets the earn list and position 4 the spend list.
                if (position == 2) {
                    // The nested adapter is created once per how-to-get list and reused. Later
                    // binds only push new sign and progress data into it.
                    if (howToGetAdapter == null) {
                        howToGetAdapter = new CoinHowToGetAdapter(context, ResourceUtils.getString(R.string.person_info_how_to_get_coin), howToGetList, signDays, coinProgress, signBean);
                    } else {
                        howToGetAdapter.setProgressAndSign(signDays, coinProgress, signBean);
                        howToGetAdapter.notifyDataSetChanged();
                    }
                    // Calling setAdapter again with the same adapter would make the nested
                    // RecyclerView drop and rebuild its rows. It is called only when this holder
                    // shows a different adapter.
                    if (recyclerViewItemHolder.getRecyclerView().getAdapter() != howToGetAdapter) {
                        recyclerViewItemHolder.getRecyclerView().setAdapter(howToGetAdapter);
                    }
                } else if (position == 4) {
                    // Unlike the earn adapter, setData never clears this one; every rebind
                    // replaces its data with the current costList and redraws it.
                    if (costAdapter == null) {
                        costAdapter = new CoinInstructionListAdapter(context, ResourceUtils.getString(R.string.person_info_how_to_cost_coin), costList);
                    } else {
                        costAdapter.setData(costList);
                        costAdapter.notifyDataSetChanged();
                    }
                    if (recyclerViewItemHolder.getRecyclerView().getAdapter() != costAdapter) {
                        recyclerViewItemHolder.getRecyclerView().setAdapter(costAdapter);
                    }
                }
                break;
            case TYPE_MY_COIN:
                MyCoinHolder myCoinHolder = (MyCoinHolder) holder;
                myCoinHolder.bind(context);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each constant returned by getItemViewType has a case; any other type falls through to
        // return null.
        switch (viewType) {
            case TYPE_AD:
                // The ad row is built in code, full width and adHeight tall. onBindViewHolder
                // casts itemView back to BigImageView, so this view must stay one.
                BigImageView bigImageView = new BigImageView(context);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
                bigImageView.setLayoutParams(layoutParams);
                return new RecyclerView.ViewHolder(bigImageView) {
                };
            case TYPE_HOW_TO_GET:
                // Inflated with a null parent, so the layout_ attributes on the layout's root are
                // not applied.
                return new RecyclerView.ViewHolder(View.inflate(context, R.layout.subindex_line, null)) {
                };
            case TYPE_RECYCLER:
                View recyclerViewItemView = View.inflate(context, R.layout.recycler_view_item, null);
                RecyclerViewItemHolder recyclerViewItemHolder = new RecyclerViewItemHolder(recyclerViewItemView);
                return recyclerViewItemHolder;
            case TYPE_MY_COIN:
                View inflate = LayoutInflater.from(context).inflate(R.layout.coin_instruction_my_coin, parent, false);
                return new MyCoinHolder(inflate);
            default:
                break;
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed at five; getItemViewType and onBindViewHolder key their cases on positions 0 to 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        int positionForType;
        switch (position) {
            case 0:
                positionForType = TYPE_AD;
                break;
            case 1:
                positionForType = TYPE_MY_COIN;
                break;
            case 2:
                positionForType = TYPE_RECYCLER;
                break;
            case 3:
                positionForType = TYPE_HOW_TO_GET;
                break;
            case 4:
                positionForType = TYPE_RECYCLER;
                break;
            default:
                positionForType = TYPE_RECYCLER;
                break;
        }
        return positionForType;
    }

    public static class MyCoinHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.my_coin_hint)
        public TextView myCoinHint;
        @BindView(R2.id.my_coin_num)
        public TextView myCoinNum;

        public MyCoinHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both texts are rebuilt on every bind. The hint is the my_coin string followed by ": ",
         * and the number is the balance UserSession.getCoin returns for this context, as text.
         */
        public void bind(Context context) {
            myCoinHint.setText(ResourceUtils.getString(R.string.my_coin) + ": ");
            myCoinNum.setText(String.valueOf(UserSession.getCoin(context)));
        }
    }
}
