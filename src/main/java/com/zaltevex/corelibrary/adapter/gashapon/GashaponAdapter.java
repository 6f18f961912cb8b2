/*
 * Shows gashapon prizes in a list, one gashapon_item row per GashaponBean. Each holder gets its
 * views from Butter Knife. Its bind method uses the adapter-wide gashaponType to choose between a
 * free button ("1") and a price with a coin bonus ("0"). It then loads the cover with Glide, sets
 * the name and makes the row open GashaponDetailActivity.
 */
package com.zaltevex.corelibrary.adapter.gashapon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.gashapon.GashaponDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.gashapon.GashaponBean;

import java.util.List;

import unnamed.CacheStrategy;
import unnamed.EventLogger;
import unnamed.ImageTransformation;
import unnamed.ResourceUtils;
import unnamed.StringFormatter;

/**
 * 扭蛋
 */
public class GashaponAdapter extends BaseListAdapter<GashaponBean> {

    /**
     * Fixed for the adapter's lifetime and passed unchanged to every bind.
     */
    public String gashaponType;//扭蛋类型

    public GashaponAdapter(Context context, List<GashaponBean> list,String gashaponType) {
        super(context, list);
        this.gashaponType = gashaponType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GashaponItemViewHolder viewHolder = (GashaponItemViewHolder) holder;
        viewHolder.bind(getItems().get(position),getContext(), gashaponType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gashapon_item, parent, false);
        return new GashaponItemViewHolder(view);
    }

    public static class GashaponItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gashapon_pic)
        public ImageView gashaponPic;

        @BindView(R.id.gashapon_name)
        public TextView gashaponName;

        @BindView(R.id.tv_price_num)
        public TextView tvPriceNum;

        @BindView(R.id.ll_coin)
        public LinearLayout llCoin;

        @BindView(R.id.tv_free_btn)
        public TextView tvFreeBtn;

        @BindView(R.id.tv_coin_num)
        public TextView tvCoinNum;


        public GashaponItemViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }

        public void bind(GashaponBean bean, Context context, String gashaponType) {
            // A null or blank type leaves the row untouched, so no image, name or click listener
            // is set.
            if (StringFormatter.isBlankOrNull(gashaponType)) {
                return;
            }
            if (gashaponType.equals("1")) {//显示免费按钮
                tvFreeBtn.setVisibility(View.VISIBLE);
                tvPriceNum.setVisibility(View.GONE);
                llCoin.setVisibility(View.GONE);
            } else if (gashaponType.equals("0")) {//显示价格和金币
                tvFreeBtn.setVisibility(View.GONE);
                tvPriceNum.setVisibility(View.VISIBLE);
                llCoin.setVisibility(View.VISIBLE);

                // The price is formatted through the diamond_num string resource, so the shown
                // text follows that resource's format.
                tvPriceNum.setText(ResourceUtils.formatString(R.string.diamond_num,bean.getPrice()));

                // A coin value of 5 is shown as "+5".
                tvCoinNum.setText("+" + bean.getCoin());
            }

            // Any non-blank type reaches this point, so a type other than "0" or "1" still gets
            // its image and name. The three price and button views keep whatever visibility they
            // had before.
            Glide.with(context)
                    .load(bean.getCover_image())
                    .apply(new ImageTransformation().defaultImage(R.drawable.default_icon).cacheStrategy(CacheStrategy.IMAGE_CACHE))
                    .into(gashaponPic);

            gashaponName.setText(bean.getName());

            // Rows of any other type get no listener from this bind.
            if (gashaponType.equals("0") || gashaponType.equals("1")) {//点击跳转详情
                itemView.setOnClickListener(v -> {
                    //事件统计
                    EventLogger.logEvent(context,"clickprizes","点击任意扭蛋奖品");

                    Intent intent = new Intent(context, GashaponDetailActivity.class);
                    // The extras carry the bean's machine id and the same type string, under the
                    // keys "MachineId" and "gashapon_type".
                    intent.putExtra("MachineId", bean.getMachine_id());
                    intent.putExtra("gashapon_type",gashaponType);
                    context.startActivity(intent);
                });
            }
        }
    }
}
