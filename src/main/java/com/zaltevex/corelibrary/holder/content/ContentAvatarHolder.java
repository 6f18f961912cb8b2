/*
 * Shows one avatar or photo detail: title, source with release time, view count, and a grid of the
 * item's images. bindData fills the texts and shows the size and shape switchers only when the
 * action type is 2. It builds the list adapter on the first bind, reuses it afterwards, and passes
 * every image URL to the preloader. The switchers from setupIndicators call applySize and
 * applyShape, which act only on an AvatarDetailListAdapter. The adapter field and the two grid
 * managers are the state shared between these steps.
 */
package com.zaltevex.corelibrary.holder.content;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentPhotoCollectionDetailAdapter;
import com.zaltevex.corelibrary.adapter.content.avatar.AvatarDetailListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.ImagePreloader;
import unnamed.ResourceUtils;
import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import unnamed.NavigatorTitleAdapter;
import unnamed.EventLogger;
import unnamed.ContentHolder;

public class ContentAvatarHolder extends ContentHolder<ContentDetailBean> {
    @BindView(6394)
    public MagicIndicator indicatorPhotoCornerChange;
    @BindView(6395)
    public MagicIndicator indicatorPhotoSizeChange;
    @BindView(7548)
    public RecyclerView rvAvatarList;
    @BindView(8348)
    public TextView tvTitle;
    @BindView(8326)
    public TextView tvSourceAndCreateTime;
    @BindView(8373)
    public TextView tvViewNum;
    /**
     * Both grid managers are created once and swapped in by applySize, so toggling reuses them
     * instead of building new ones.
     */
    public RecyclerView.LayoutManager gridManagerFourSpan = new GridLayoutManager(getContext(), 4);
    public RecyclerView.LayoutManager gridManagerTwoSpan = new GridLayoutManager(getContext(), 2);
    public BaseListAdapter adapter;

    @Override
    public View createView() {
        // Inflates the layout without a parent and binds the annotated fields, which bindData uses
        // directly.
        View view = View.inflate(getContext(), R.layout.holder_content_avatar, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(ContentDetailBean entity) {

        // Only action type 2 gets the switchers; any other value hides both of them.
        if (entity.getNews().getAction_type() == 2) {
            setupIndicators();
        } else {
            indicatorPhotoSizeChange.setVisibility(View.GONE);
            indicatorPhotoCornerChange.setVisibility(View.GONE);
        }
        tvTitle.setText(entity.getNews().getTitle());
        StringBuilder snc = new StringBuilder();
        snc.append(entity.getNews().getSource_platform()).append(" · ").append(entity.getNews().getRelease_time());
        tvSourceAndCreateTime.setText(snc);
        tvViewNum.setText(ResourceUtils.getString(R.string.viewed_num, entity.getNews().getPage_view()));

        // The layout manager and adapter are chosen only on the first bind. Later binds keep that
        // adapter and layout and only swap in the new image list, even if the display type has
        // changed.
        if (adapter == null) {
            rvAvatarList.setHasFixedSize(true);
            rvAvatarList.setNestedScrollingEnabled(false);
            // Display type 2 uses AvatarDetailListAdapter on the two-column grid, the only case
            // the switchers can act on. Type 1 uses a two-column staggered grid with the photo
            // collection adapter, and any other type leaves adapter null.
            if (entity.getNews().getImage_display_type() == 2) {//默认一行两个
                rvAvatarList.setLayoutManager(gridManagerTwoSpan);
                adapter = new AvatarDetailListAdapter(getContext(), entity.getNews().getImage_list());
            } else if (entity.getNews().getImage_display_type() == 1) {

                rvAvatarList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                adapter = new ContentPhotoCollectionDetailAdapter(getContext(), entity.getNews().getImage_list());
            }
            rvAvatarList.setAdapter(adapter);
        } else {
            adapter.setContextAndItems(getContext(), entity.getNews().getImage_list());
            adapter.notifyDataSetChanged();
        }

        // Passes each image URL to ImagePreloader in list order; an empty list preloads nothing.
        List<ImageListBean> imageListBeans = entity.getNews().getImage_list();
        for (ImageListBean imageListBean : imageListBeans) {
            ImagePreloader.preload(Uri.parse(imageListBean.getUrl()));
        }


    }

    /**
     * 设置指示器
     */
    private void setupIndicators() {
        final FragmentContainerHelper indicatorPhotoSizeChangeHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigatorSize = new CommonNavigator(getContext());
        commonNavigatorSize.setAdjustMode(true);
        commonNavigatorSize.setAdapter(new NavigatorTitleAdapter(ResourceUtils.getStringArray(R.array.avatar_size_type_titles)) {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(getContext(), "TouXiangDetail_size", "头像详情页_大图/小图");
                // The clicked title's index is stored as a tag under R.id.view_position. It goes
                // to applySize and then to the helper, so the indicator's selection follows the
                // click.
                int i = (Integer) v.getTag(R.id.view_position);
                applySize(i);
                indicatorPhotoSizeChangeHelper.handlePageSelected(i);
            }
        });
        indicatorPhotoSizeChange.setNavigator(commonNavigatorSize);
        indicatorPhotoSizeChangeHelper.attachMagicIndicator(indicatorPhotoSizeChange);

        final FragmentContainerHelper indicatorPhotoCornerChangeHelper = new FragmentContainerHelper();
        CommonNavigator commonNavigatorCorner = new CommonNavigator(getContext());
        commonNavigatorCorner.setAdjustMode(true);
        commonNavigatorCorner.setAdapter(new NavigatorTitleAdapter(ResourceUtils.getStringArray(R.array.avatar_corner_type_titles)) {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(getContext(), "TouXiangDetail_shape", "头像详情页_方图/圆图");
                int i = (Integer) v.getTag(R.id.view_position);
                applyShape(i);
                indicatorPhotoCornerChangeHelper.handlePageSelected(i);
            }
        });
        indicatorPhotoCornerChange.setNavigator(commonNavigatorCorner);
        indicatorPhotoCornerChangeHelper.attachMagicIndicator(indicatorPhotoCornerChange);
    }

    /**
     * 应用头像尺寸切換.
     *
     * @param position 0:两列;1:四列
     */
    private void applySize(int position) {
        // Any other adapter, such as the staggered-grid one, ignores size switching.
        if (!(this.adapter instanceof AvatarDetailListAdapter)) {
            return;
        }
        AvatarDetailListAdapter adapter = (AvatarDetailListAdapter) this.adapter;

        if (position == 0) {//列表两列
            // The adapter's selectable flag also marks the four-column state: true means four
            // columns. Each branch acts only when the state differs, so tapping the option that is
            // already selected causes no refresh.
            if (adapter.isSelectable()) {//当前为4列
                adapter.setSelectable(false);
                rvAvatarList.setLayoutManager(gridManagerTwoSpan);
                this.adapter.notifyDataSetChanged();
            }
        } else if (position == 1) {
            if (!adapter.isSelectable()) {
                adapter.setSelectable(true);//当前为2列
                rvAvatarList.setLayoutManager(gridManagerFourSpan);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 应用头像形状切换.
     *
     * @param position 0:方形;1:圆形
     */
    private void applyShape(int position) {
        if (!(this.adapter instanceof AvatarDetailListAdapter)) {
            return;
        }
        AvatarDetailListAdapter adapter = (AvatarDetailListAdapter) this.adapter;
        // Follows the same only-on-change rule as applySize, using the circle flag as state. The
        // layout manager is left alone because only the cell shape changes.
        if (position == 0) {
            if (adapter.isCircleAvatar()) {//当前为圆形
                adapter.setCircleAvatar(false);
                this.adapter.notifyDataSetChanged();
            }
        } else if (position == 1) {
            if (!adapter.isCircleAvatar()) {
                adapter.setCircleAvatar(true);//当前为方形
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public ContentAvatarHolder(Context context) {
        super(context);
    }
}
