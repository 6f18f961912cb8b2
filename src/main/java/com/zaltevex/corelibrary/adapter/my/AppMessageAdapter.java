/*
 * Lists app messages on a load-more base class, mapping message types 1, 2 and 3 to view types 11,
 * 12 and 13. Types 11 and 12 share the text holder and 13 uses the picture-and-text holder. Any
 * other message type becomes view type 0 and gets a bare placeholder view that binding skips. Both
 * holders choose plain or HTML rendering from content_type, and the picture holder also parses an
 * attachment for a cover image and an article to open on click.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.AppMessageBean;
import com.zaltevex.corelibrary.bean.my.AppMessagePicTextBean;

import java.util.List;

import unnamed.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

public class AppMessageAdapter extends BaseLoadMoreAdapter<AppMessageBean> {


    /**
     * 文本消息
     */
    public static final int TYPE_TEXT = 11;

    /**
     * Holds messages of type 2; it shares the text holder and layout with TYPE_TEXT.
     */
    public static final int TYPE_HTML = 12;

    /**
     * 图文消息
     */
    public static final int TYPE_PIC_TEXT = 13;

    public AppMessageAdapter(Context context, List<AppMessageBean> items) {
        super(context, items);
    }


    @Override
    public int getItemViewType(int position) {
        // The last adapter position always reports 10001 without reading its item, so getItem is
        // only called here for earlier positions.
        if(position == getItemCount() -1){
            return 10001;
        }
        switch (getItem(position).getType()){
            case 1:
                return TYPE_TEXT;
            case 2:
                return TYPE_HTML;
            case 3:
                return TYPE_PIC_TEXT;
            // Unknown message types map to 0. createItemViewHolder turns that into a blank View,
            // and bindItemViewHolder has no case for it.
            default:
                return 0;
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_TEXT:
            case TYPE_HTML:
                ((TextViewHolder)holder).bindText(getItem(position));
                break;
            case TYPE_PIC_TEXT:
                ((PicTextHolder)holder).bindPicText(getContext(),getItem(position));
                break;
        }
        // Only position 0 gets bottom padding of dimen x30. Other rows are reset to zero because a
        // recycled holder keeps whatever padding it last had.
        if(position == 0){
            holder.itemView.setPadding(0,0,0,ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x30));
        } else {
            holder.itemView.setPadding(0,0,0,0);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TEXT:
            case TYPE_HTML:
                return new TextViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_system_notification_message, parent, false));
            case TYPE_PIC_TEXT:
                return new PicTextHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_system_notification_pic_text, parent, false));
        }
        // Fallback for any view type not matched above: a bare View with no content.
        return new RecyclerView.ViewHolder(new View(getContext())) {};
    }



    public static class TextViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_create_time)
        public TextView tvCreateTime;

        @BindView(R.id.fl_notification_time)
        public FrameLayout flNotificationTime;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_content)
        public TextView tvContent;

        public TextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindText(AppMessageBean bean){
            tvCreateTime.setText(bean.getCreate_time());
            tvTitle.setText(bean.getTitle());
            // content_type 1 is set as plain text and 2 is parsed as HTML. Any other value leaves
            // tvContent holding its previous text.
            if(bean.getContent_type() == 1){
                tvContent.setText(bean.getContent());
            } else if(bean.getContent_type() == 2){
                tvContent.setText(Html.fromHtml(bean.getContent()));
            }
        }
    }




    public static class PicTextHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_create_time)
        public TextView tvCreateTime;

        @BindView(R.id.fl_notification_time)
        public FrameLayout flNotificationTime;

        @BindView(R.id.ll_pic_text)
        public LinearLayout llPicText;

        @BindView(R.id.ic_pic)
        public ImageView icPic;

        @BindView(R.id.tv_title)
        public TextView tvTitle;

        @BindView(R.id.tv_content)
        public TextView tvContent;

        public PicTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindPicText(Context context, AppMessageBean bean){
            tvCreateTime.setText(bean.getCreate_time());
            tvTitle.setText(bean.getTitle());
            if(bean.getContent_type() == 1){
                tvContent.setText(bean.getContent());
            } else if(bean.getContent_type() == 2){
                tvContent.setText(Html.fromHtml(bean.getContent()));
            }
            // The parsed attachment supplies both the cover URL loaded below and the news id the
            // click passes on.
            AppMessagePicTextBean picTextBean = AppMessagePicTextBean.objectFromData(bean.getAttach());
            // centerCrop fills the image view and crops whatever part of the cover overflows it.
            Glide.with(context).load(picTextBean.getCover_image()).apply(new RequestOptions().centerCrop()).into(icPic);
            // Opens the article detail screen for the attachment's news id, passing empty strings
            // for the three remaining arguments.
            llPicText.setOnClickListener(v -> BaseContentDetailLongScrollActivity.startDetailActivity(context,
                    ContentArticleDetailActivity.class,picTextBean.getNews_id(), "", "", ""));
        }

    }


}
