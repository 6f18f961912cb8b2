/*
 * Binds one avatar entry of a collection list. The inherited bindItem fills the shared row views,
 * then this class tints the delete icon gray and makes a tap on the row open the avatar detail
 * screen. ButterKnife assigns the four extra view fields in the constructor, so bindItem relies on
 * that having run.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentAvatarDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;

import unnamed.ResourceUtils;

public class MyAvatarCollectionHolder extends BaseContentListHolder {

    @BindView(R2.id.fl_comment_num)
    public FrameLayout flCommentNum;
    @BindView(R2.id.iv_lock)
    public ImageView ivLock;
    @BindView(R2.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R2.id.txt_collection)
    public TextView tvCollection;

    public MyAvatarCollectionHolder(View itemView) {
        super(itemView);
        // Runs after super(itemView), so the base holder is built before ButterKnife assigns the
        // fields declared here.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(final Context context, final ContentAllTypeListBean.DataBean bean, BaseListAdapter adapter, int position) {
        // The base binding runs first; this override only adds the tint and the click handler on
        // top of it.
        super.bindItem(context, bean, adapter, position);
        int introductionColor = ResourceUtils.getColor(R.color.normal_gray_text);
        // SRC_ATOP keeps the icon's shape and paints its pixels in the given gray.
        ivDelete.setColorFilter(introductionColor, PorterDuff.Mode.SRC_ATOP);
        // The listener is replaced on every bind, so a recycled row opens the bean it now shows.
        // That bean's getIndividuation() must be non-null when the row is tapped.
        itemView.setOnClickListener(v -> {
            BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentAvatarDetailActivity.class,
                    bean.getId(), "individuation", bean.getIndividuation().getContext(), String.valueOf(bean.getChannel_id()));
        });
    }

}
