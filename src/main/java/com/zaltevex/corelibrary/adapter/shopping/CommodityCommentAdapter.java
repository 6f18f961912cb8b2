/*
 * Fills a RecyclerView list of received product comments, where each ActionBean supplies the
 * commenter's avatar, name, time and a JSON attachment that is parsed for the comment text. The
 * adapter inflates item_commodity_comment for each holder. On each bind it passes the item plus a
 * flag telling whether it sits at the last adapter position, which decides whether the divider
 * line is shown.
 */
package com.zaltevex.corelibrary.adapter.shopping;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyReceivedZanAndCommentBean;
import com.zaltevex.corelibrary.bean.my.action.ActionCommodityEvaluateBean;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.List;

public class CommodityCommentAdapter extends BaseLoadMoreAdapter<MyReceivedZanAndCommentBean.ActionBean> {

    public CommodityCommentAdapter(Context context, List<MyReceivedZanAndCommentBean.ActionBean> items) {
        super(context, items);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommodityCommentItemHolder commodityCommentItemHolder = (CommodityCommentItemHolder) holder;
        MyReceivedZanAndCommentBean.ActionBean actionBean = getItem(position);
        // True only when position equals getItemCount() - 1; for example, when getItemCount()
        // returns 5, only position 4 hides the divider.
        if (position == (getItemCount() - 1)){
            commodityCommentItemHolder.bindItem(actionBean,true);
        }else {
            commodityCommentItemHolder.bindItem(actionBean,false);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_commodity_comment,parent,false);
        return new CommodityCommentItemHolder(v);
    }

    public static class CommodityCommentItemHolder extends RecyclerView.ViewHolder{

        @BindView(R2.id.user_icon)
        public UserIconView userIcon;
        @BindView(R2.id.user_name)
        public TextView userName;
        @BindView(R2.id.comment_create_time)
        public TextView commentCreateTime;
        @BindView(R2.id.comment_content)
        public TextView commentContent;
        @Nullable
        @BindView(R2.id.view_line)
        public View viewLine;

        public CommodityCommentItemHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; every field except viewLine must exist in
            // the layout.
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(MyReceivedZanAndCommentBean.ActionBean bean,boolean isLastItem){
            userIcon.setImageURI(Uri.parse(bean.getImage_url()));
            // The tag keeps the commenter's uid as an Integer on the avatar view.
            userIcon.setTag(Integer.valueOf(bean.getUid()));
            userName.setText(bean.getNickname());
            commentCreateTime.setText(bean.getCreate_time());
            Gson gson = new Gson();
            // Gson returns null for a null or empty attach string, so the comment text is set only
            // when there is an evaluate object to read rate_desc from.
            ActionCommodityEvaluateBean actionCommodityEvaluateBean = gson.fromJson(bean.getAttach(),ActionCommodityEvaluateBean.class);
            if (actionCommodityEvaluateBean != null){
                commentContent.setText(actionCommodityEvaluateBean.getEvaluate().getRate_desc());
            }
            if (viewLine != null){
                if (isLastItem){
                    // INVISIBLE rather than GONE keeps the space the line takes in the layout.
                    viewLine.setVisibility(View.INVISIBLE);
                }else{
                    viewLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
