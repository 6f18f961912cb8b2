/*
 * Lists a user's coin records under a fixed banner row and a balance summary row, with sticky
 * headers above the records. Positions 0 and 1 are the banner and the summary, so the record index
 * is position - 2 everywhere, and getItemCount adds those two rows to the base count. getHeaderId
 * groups records by their datetime value, and onBindHeaderViewHolder formats that same value as
 * year and month.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.piasy.biv.view.BigImageView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.my.PersonInfoCoinInstructionActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.my.CoinRecordBean;

import java.util.List;

import unnamed.DataCache;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import unnamed.ResourceUtils;
import unnamed.ShareUtils;
import unnamed.UserSession;
import unnamed.ZoomDisablingImageListener;

public class CoinRecordAdapter extends BaseListAdapter<CoinRecordBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * These are the view-type ids that getItemViewType chooses from the position alone.
     */
    public static final int TYPE_ITEM = 32;
    public static final int TYPE_BANNER = 33;
    public static final int TYPE_DATA = 34;

    public CoinRecordAdapter(Context context, List<CoinRecordBean> list) {
        super(context, list);
    }

    public static class CoinRecordItemHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_coin_desc)
        public TextView tvCoinDesc;
        @BindView(R2.id.tv_create_time)
        public TextView tvCreateTime;
        @BindView(R2.id.tv_coin_num)
        public TextView tvCoinNum;

        public CoinRecordItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(CoinRecordBean coinRecord) {
            tvCoinDesc.setText(coinRecord.getType_desc());
            tvCreateTime.setText(coinRecord.getCreate_time());
            // The sign comes from isIs_plus: a record of 20 coins shows "+20" when it is true and
            // "-20" otherwise.
            tvCoinNum.setText((coinRecord.isIs_plus() ? "+" : "-") + coinRecord.getCoin());
        }
    }

    public static class MyCoinDataHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_my_coin)
        public TextView tvMyCoin;
        @BindView(R2.id.tv_today_read_time)
        public TextView tvTodayReadTime;

        public MyCoinDataHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Context context) {
            tvMyCoin.setText(String.valueOf(UserSession.getCoin(context)));
            // The balance comes from the user session. Today's reading time is cached as an int
            // and divided by 60 with integer division, so 150 shows as 2 and a missing key shows
            // 0.
            tvTodayReadTime.setText(String.valueOf(DataCache.getInt("readTimeCountDay", 0) / 60));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract.
        // onBindHeaderViewHolder casts this inflated root to TextView, so the header layout's root
        // must be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_coin_record_header, parent, false)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        StringBuilder time = new StringBuilder();
        // The datetime is printed as a string: its first four characters, then 年, then the rest,
        // then 月. A six-digit value in year-then-month order therefore reads as year 年 month 月,
        // and a value shorter than four characters makes substring throw.
        String datetime = String.valueOf(getItems().get(position - 2).getDatetime());
        time.append(datetime.substring(0, 4)).append("年").append(datetime.substring(4, datetime.length())).append("月");
        textView.setText(time);
    }

    @Override
    public long getHeaderId(int position) {
        // Returning -1 for the banner and summary rows keeps them out of any month group. Records
        // with equal datetime values share one header.
        if (position <= 1) {
            return -1;
        }
        return getItems().get(position - 2).getDatetime();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                holder.itemView.setOnClickListener(v -> PersonInfoCoinInstructionActivity.start(getContext()));
                break;
            case TYPE_ITEM:
                // Skip past the two fixed rows: position 2 reads record 0.
                CoinRecordBean coinRecord = getItems().get(position - 2);
                ((CoinRecordItemHolder) holder).bind(coinRecord);
                break;
            case TYPE_DATA:
                ((MyCoinDataHolder) holder).bindData(getContext());
                break;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than item or banner falls through to the summary holder.
        if (viewType == TYPE_ITEM) {
            return new CoinRecordItemHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_coin_record, parent, false));
        } else if (viewType == TYPE_BANNER) {
            // The banner is built in code at full width, with its height taken from the x180
            // dimension. It shows a bundled drawable through BigImageView with a
            // ZoomDisablingImageListener attached.
            BigImageView bigImageView = new BigImageView(getContext());
            bigImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x180)));
            bigImageView.setImageLoaderCallback(new ZoomDisablingImageListener(bigImageView));
            bigImageView.showImage(ShareUtils.getResourceUri(getContext(), R.drawable.banner_coin_records_new));
            return new RecyclerView.ViewHolder(bigImageView) {
            };
        }
        return new MyCoinDataHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_coin_record_coin_data, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BANNER;
        }
        if (position == 1) {
            return TYPE_DATA;
        }
        return TYPE_ITEM;
    }
}
