/*
 * Binds one content item to the views of a list row. Views are injected when the holder is built.
 * All but the cover and title are nullable, so one holder serves row layouts that contain only
 * some of them, and every step for a nullable view is skipped when that view is absent. The click
 * handlers log an analytics event and then open the dislike popup, send a support request (or open
 * login when logged out), or open the collection delete popup, passing the adapter and a list
 * index along.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.ui.StrokeTextView;

import javax.annotation.Nullable;

import unnamed.PopupManager;
import unnamed.RequestTask;
import unnamed.CollectionDeleteHelper;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.SupportRequestSource;
import unnamed.SupportResultHandler;
import unnamed.EventLogger;

public class BaseContentListHolder extends RecyclerView.ViewHolder{

    @BindView(6320)
    public SimpleDraweeView icCoverImage;
    @BindView(8348)
    public TextView tvTitle;
    @Nullable
    @BindView(8297)
    public StrokeTextView tvReplyCount;
    @Nullable
    @BindView(6531)
    public ImageView ivLock;
    @Nullable
    @BindView(8352)
    public TextView tvTop;
    @Nullable
    @BindView(8325)
    public TextView tvSource;
    @Nullable
    @BindView(8375)
    public TextView tvViewedNum;
    @Nullable
    @BindView(8123)
    public TextView tvCreateTime;
    @Nullable
    @BindView(6492)
    public ImageView ivDislike;
    @Nullable
    @BindView(5886)
    public ConstraintLayout ctlSupport;
    @Nullable
    @BindView(6579)
    public ImageView ivSupport;
    @Nullable
    @BindView(8335)
    public StrokeTextView tvSupportCount;
    @Nullable
    @BindView(8090)
    public TextView tvCollectionTime;
    @Nullable
    @BindView(6488)
    public ImageView ivDelete;

    /**
     * A new helper is created on each delete click, so this field holds the one from the latest
     * click.
     */
    public CollectionDeleteHelper deleteAction;

    public BaseContentListHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; this must happen before any bind call, because
        // binding reads those fields.
        ButterKnife.bind(this,itemView);
    }

    /**
     * Passes the same value as both index and position, for rows whose data index equals their
     * view position.
     */
    public void bindItem(final Context context,final ContentAllTypeListBean.DataBean item,BaseListAdapter adapter,int position){
        bindItemWithIndex(context,item,adapter,position,position);
    }

    /**
     * item:当前holder绑定的数据对象
     * index:当前holder绑定相对父布局列表的index
     * position:当前holder的view在相对父布局列表的position
     * */
    public void bindItemWithIndex(final Context context, final ContentAllTypeListBean.DataBean item, final BaseListAdapter adapter, int index, int position){
        // item.getCover() must be non-null here, because its URL is read directly.
        if(icCoverImage != null)icCoverImage.setImageURI(Uri.parse(item.getCover().getUrl()));
        if(tvTitle != null) tvTitle.setText(item.getTitle());
        if(tvReplyCount != null) tvReplyCount.setText(item.getReply_count());
        if (tvTop != null)tvTop.setVisibility(item.getIs_top() > 0 ? View.VISIBLE : View.GONE);
        if(tvSource != null){
            String source = item.getSource_platform();
            // Sources longer than five characters are cut to four plus "...". For example,
            // "ABCDEFG" becomes "ABCD...", while a five-character source is shown in full.
            if(source.length() > 5){
                source = item.getSource_platform().substring(0,4) + "...";
            }
            tvSource.setText(source);
        }
        if (tvViewedNum != null)tvViewedNum.setText(ResourceUtils.getString(R.string.viewed_num,item.getPage_view()));
        if (tvCreateTime != null)tvCreateTime.setText(item.getRelease_time());
        if(ivDislike != null){
            ivDislike.setOnClickListener(v -> {
                EventLogger.logEvent(context,"buganxingqu","不感兴趣按钮");
                // The dislike popup gets position, while the support and delete handlers below get
                // index.
                PopupManager.showDislikeSelect(context, ivDislike, item.getDislike_reason(), item.getId(), item.getChannel_id(), adapter, position);
            });
        }
        if (ivSupport != null)ivSupport.setImageResource(item.getIs_support() == 1 ? R.drawable.ic_supported : R.drawable.ic_not_support);
        if (tvSupportCount != null)tvSupportCount.setText(item.getSupport_count());
        if(ctlSupport != null){
            ctlSupport.setOnClickListener(v -> {
                // A logged-in user triggers an analytics event and a support request whose result
                // handler receives this holder, the item, the adapter and index. A logged-out user
                // is sent to the login screen instead.
                if(UserSession.isLoggedIn(context)){
                    EventLogger.logEvent(context,"dianzan","点赞按钮");
                    RequestManager.getInstance().execute(new RequestTask<>(new SupportRequestSource(this,item),
                            new SupportResultHandler(this,item,adapter,index)));
                }else {
                    LoginActivity.start(context);
                }
            });
        }

        if(tvCollectionTime != null){
            tvCollectionTime.setText(formatCollectDate(item));
        }

        if(ivDelete != null){
            ivDelete.setOnClickListener(v -> {
                EventLogger.logEvent(context,"ShouCangList_delete","收藏列表页_删除按钮");
                deleteAction = new CollectionDeleteHelper();
                deleteAction.showDeletePopup(context, v, item.getId(), adapter, index);
            });
        }
    }

    /**
     * Keeps the text before the first space. For example, "day time" returns "day", and a string
     * with no space is returned whole.
     */
    public String formatCollectDate(final ContentAllTypeListBean.DataBean item){
        return item.getCollect_time().split(" ")[0];
    }


}
