/*
 * Builds a vertical layout: a non-scrolling RecyclerView of related articles above a banner image
 * that starts hidden. bindData refills the shared item list and creates the adapter on its first
 * call; later calls only notify it. setBannerData shows or hides the image and hands the banner to
 * the adapter only if bindData has already created it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.adapter.content.ContentArticleRecommendListAdapter;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;
import com.zaltevex.corelibrary.bean.content.ContentNewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Related articles under an article, followed by a banner that opens the page it points to.
 */
public class BannerRecommendHolder extends ContentHolder<List<ContentNewsBean>> {

    public RecyclerView recyclerView;
    public ImageView bannerImage;
    /**
     * Given to the adapter when it is created, and refilled in place on every bind rather than
     * replaced.
     */
    public List<Object> items = new ArrayList<>();
    public ContentArticleRecommendListAdapter adapter;

    public BannerRecommendHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        layout.addView(recyclerView);
        bannerImage = new ImageView(getContext());
        bannerImage.setAdjustViewBounds(true);
        bannerImage.setVisibility(View.GONE);
        layout.addView(bannerImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void bindData(List<ContentNewsBean> data) {
        // Null data leaves the list empty, and the adapter is still created or notified.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        if (adapter == null) {
            adapter = new ContentArticleRecommendListAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void setBannerData(RecommendBannerBean bannerData) {
        // A missing banner hides the image but leaves any banner the adapter already has.
        if (bannerData == null || bannerData.getBanner() == null) {
            bannerImage.setVisibility(View.GONE);
            return;
        }
        RecommendBannerBean.BannerBean banner = bannerData.getBanner();
        // Before the first bindData the adapter is null, so only the image shows the banner.
        if (adapter != null) {
            adapter.setRecommendBanner(bannerData);
        }
        bannerImage.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(banner.getCarousel_url()).into(bannerImage);
        // Each call replaces the click listener, so a tap opens the target of the latest banner
        // given.
        bannerImage.setOnClickListener(v -> PageNavigator.launchPage(banner.getRedirect_type(), banner.getTarget_id()));
    }
}
