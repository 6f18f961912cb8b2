/*
 * Binds one article entry of a content collection list. bindWithIndent runs the base binding,
 * optionally pads the title with two invisible characters, and shows the video and lock badges
 * from the bean's flags. It also tints the delete icon and makes the row open the article detail
 * screen. The lock view may be absent from the layout, so it is null-checked; the other views are
 * required by the binding class.
 */
package com.zaltevex.corelibrary.holder.mycollection;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.BaseContentDetailLongScrollActivity;
import com.zaltevex.corelibrary.activities.content.ContentArticleDetailActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.content.BaseContentListHolder;
import com.zaltevex.corelibrary.ui.StrokeTextView;

import javax.annotation.Nullable;

import unnamed.ResourceUtils;

/**
 * 内容看到收藏 布局
 */

public class MyContentCollectionHolder extends BaseContentListHolder {

    /**
     * Overwritten on each bindWithIndent with the most recent context passed in.
     */
    public Context context;

    @BindView(R2.id.tv_reply_count)
    public StrokeTextView tvReplyCount;
    @BindView(R2.id.iv_video_play)
    public ImageView ivVideoPlay;
    @BindView(R2.id.fl_content_pic)
    public FrameLayout flContentPic;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_collection_time)
    public TextView tvCollectTime;
    @BindView(R2.id.iv_delete)
    public ImageView ivDelete;
    @Nullable
    @BindView(R2.id.iv_lock)
    public ImageView ivLock;

    public MyContentCollectionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Callers use this in place of bindItem when they need the indent flag; it calls the base
     * bindItem itself.
     */
    public void bindWithIndent(final Context context, final ContentAllTypeListBean.DataBean bean, BaseListAdapter adapter, int position, boolean indent) {
        super.bindItem(context, bean, adapter, position);
        this.context = context;
        if (indent) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Two characters are prepended and then painted transparent, so the title is shifted
            // right by their width. For a title "Abc", the view holds five characters, and the
            // first two are invisible.
            stringBuilder.append("缩进").append(bean.getTitle());
            // The span end of 2 matches the length of the prepended text, so changing that text
            // means changing this bound too.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(stringBuilder);
        } else {
            tvTitle.setText(bean.getTitle());
        }
        // Any nonzero has_video shows the play icon, and 0 hides it.
        ivVideoPlay.setVisibility(bean.getHas_video() == 0 ? View.GONE : View.VISIBLE);
        // iv_lock is bound as optional and stays null when the layout lacks it, hence the check.
        if (ivLock != null) {
            ivLock.setVisibility(bean.getHas_lock() == 0 ? View.GONE : View.VISIBLE);
        }
        int introductionColor = ResourceUtils.getColor(R.color.normal_gray_text);
        ivDelete.setColorFilter(introductionColor, PorterDuff.Mode.SRC_ATOP);

        // Opens the article detail screen with the same arguments the avatar holder uses. The
        // bean's individuation must be non-null when the row is tapped.
        itemView.setOnClickListener(v -> {
            BaseContentDetailLongScrollActivity.startDetailActivity(context, ContentArticleDetailActivity.class,
                    bean.getId(), "individuation", bean.getIndividuation().getContext(), String.valueOf(bean.getChannel_id()));
        });

    }

}
