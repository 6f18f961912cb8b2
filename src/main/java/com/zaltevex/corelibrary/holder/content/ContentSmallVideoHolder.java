/*
 * Binds one small-video item of a mixed content list. The base fields come from
 * BaseContentListHolder, then the play badge and the lock icon are toggled from flags on the item.
 * Tapping an item of type 4 opens the small-video detail screen with every content item from the
 * adapter, the tapped item's index within that filtered list, and its adapter position.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.content.ContentSmallVideoDetailActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;

import java.util.ArrayList;
import java.util.List;

public class ContentSmallVideoHolder extends BaseContentListHolder {
    @BindView(R2.id.iv_video_play)
    public ImageView ivVideoPlay;
    @BindView(R2.id.iv_lock)
    public ImageView ivLock;

    public ContentSmallVideoHolder(@NonNull View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindItemWithIndex(Context context, ContentAllTypeListBean.DataBean bean, BaseListAdapter adapter, int position, int indexInAdapter) {
        super.bindItemWithIndex(context, bean, adapter, position, position);

        // Only a flag of exactly 1 counts: has_video 1 shows the play badge, and has_authorized 1
        // hides the lock.
        if (bean.getHas_video() == 1) {
            ivVideoPlay.setVisibility(View.VISIBLE);
        } else {
            ivVideoPlay.setVisibility(View.GONE);
        }

        if (bean.getHas_authorized() == 1) {
            ivLock.setVisibility(View.GONE);
        } else {
            ivLock.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(view -> {
            // Taps on items of any other type are ignored.
            if (bean.getType() == 4) {
                List<ContentAllTypeListBean.DataBean> list = new ArrayList<>();
                // 跳过非内容项后的下标
                int index = position;
                // Adapter items that are not DataBean entries are left out of the list, and each
                // one that sits before the tapped position lowers index by one. Example: items
                // [header, A, ad, B] with position 3 give list [A, B] and index 1, which points at
                // B.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    if (adapter.getItems().get(i) instanceof ContentAllTypeListBean.DataBean) {
                        list.add((ContentAllTypeListBean.DataBean) adapter.getItems().get(i));
                    } else {
                        if (position > i) {
                            index--;
                        }
                    }
                }
                // The ad flag is true only when the saved switch bean exists and its adv_type
                // status equals 12.
                boolean openAdv = MainActivity.loadSwitchBean() != null && MainActivity.loadSwitchBean().getFunction().getAdv_type().getStatus() == 12;
                ContentSmallVideoDetailActivity.start(context, list, String.valueOf(bean.getChannel_id()), index, indexInAdapter, openAdv);
            }
        });
    }
}
