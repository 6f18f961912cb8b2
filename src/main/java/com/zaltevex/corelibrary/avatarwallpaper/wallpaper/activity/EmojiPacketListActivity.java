/*
 * Shows the detail page of one emoji pack. The pack summary arrives as an intent extra, and a
 * detail request then loads the pack's images into a two-column staggered grid. The top bar lets a
 * logged-in user like, collect or share the pack. The image list is one list shared by reference
 * between the activity and EmojiAdapter, so appending to it and notifying the adapter is what puts
 * images on screen. Like state lives on the summary and collect state on the loaded detail, and
 * each is redrawn only after its request succeeds.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.media.UMImage;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;
import com.zaltevex.corelibrary.bean.content.ImageListBean;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

import unnamed.PopupUtil;
import unnamed.ContentDetailRequest;
import unnamed.RequestResultCallback;
import unnamed.UnCollectRequest;
import unnamed.ApiRequest;
import unnamed.LikeStateEvent;
import unnamed.LoadingDrawable;
import unnamed.StringFormatter;
import unnamed.CircleLoadingDrawable;
import unnamed.KeyedParamsRequest;
import unnamed.ContentChannelRequest;
import unnamed.ToastUtil;
import unnamed.HttpManager;
import me.panpf.sketch.display.DefaultImageDisplayer;
import unnamed.ResourceUtils;
import unnamed.ActionReporter;
import unnamed.UserPrefs;
import unnamed.QqShareListener;
import unnamed.QzoneShareListener;
import unnamed.WechatShareListener;
import unnamed.WechatCircleShareListener;
import unnamed.Analytics;
import unnamed.RequestParams;
import unnamed.CollectRequest;

public class EmojiPacketListActivity extends BaseTransparentStatusBarActivity {

    @BindView(R2.id.img_collect)
    public ImageView imgCollect;

    @BindView(R2.id.llTopBar)
    public LinearLayout llTopBar;
    @BindView(R2.id.bg_home_status_bar)
    public View bgHomeStatusBar;

    @BindView(R2.id.page_title)
    public TextView pageTitle;

    @BindView(R2.id.ll_collect)
    public LinearLayout llCollect;
    @BindView(R2.id.ll_share)
    public LinearLayout llShare;
    @BindView(R2.id.fragment_loading)
    public FrameLayout fragmentLoading;
    @BindView(R2.id.loading_pager_progress)
    public ProgressBar loadingPagerProgress;
    @BindView(R2.id.rvEmoji)
    public RecyclerView rvEmoji;
    @BindView(R2.id.ll_like)
    public LinearLayout llLike;
    @BindView(R2.id.img_support)
    public ImageView imgSupport;

    @BindView(R2.id.page_back)
    public LinearLayout pageBack;
    @BindView(R2.id.tv_support_count)
    public TextView tvSupportCount;
    @BindView(R2.id.img_share)
    public ImageView imgShare;

    /**
     * Summary passed in by launch; it supplies the id used by the requests plus the like flag and
     * count, and it stays null if the extra was missing.
     */
    public ContentAllTypeListBean.DataBean summary;
    public ContentDetailRequest detailRequest;
    /**
     * Null until the detail request returns; collect actions and the collect icon do nothing while
     * it is null.
     */
    public ContentDetailBean detail;
    public View placeholderView;
    /**
     * Holds -1 when the extra is absent, and in that case no like event is posted.
     */
    public int position;
    /**
     * The adapter reads this same list instance, so it must be changed in place rather than
     * reassigned.
     */
    public List<ImageListBean> imageList = new ArrayList<>();

    public EmojiAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already populated when the superclass's onCreate runs.
        setContentView(R.layout.activity_emoji_packet_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    public void setupStatusBar() {
        // The flag is set before calling super so the superclass's status bar setup can see it.
        statusBarColorSet = true;
        super.setupStatusBar();
    }

    @Override
    public void initData() {
        // getParams reads summary, so the summary from the intent must already be set when the
        // request builds its params.
        detailRequest = new ContentDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                params.put("news_id", summary.getId());
                return params;
            }
        };

        HttpManager.getInstance().execute(new ApiRequest<>(detailRequest, new RequestResultCallback<ContentDetailBean>() {
            @Override
            public void onData(ContentDetailBean data) {
                detail = data;
                // Appends rather than replaces, so a second response would duplicate the images;
                // the adapter sees them because it holds this same list.
                imageList.addAll(detail.getNews().getImage_list());
                fragmentLoading.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // If detail was still null when initView ran, the icon could not be set then, so
                // it is refreshed here.
                refreshCollectIcon();
            }
        }));
    }

    @Override
    public void initView() {
        imgShare.setVisibility(View.GONE);
        LoadingDrawable progressDrawable = new CircleLoadingDrawable();
        progressDrawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
        loadingPagerProgress.setIndeterminateDrawable(progressDrawable);
        // Posted to the view's queue; -1 is MATCH_PARENT width, and the height is set to the
        // status bar height.
        bgHomeStatusBar.post(() -> bgHomeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(-1, ResourceUtils.getStatusBarHeight())));

        adapter = new EmojiAdapter(imageList);
        // Two columns; with the 12 px padding and the 12 px item offsets, neighbouring items end
        // up 24 px apart and outer items 24 px from the list bounds.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvEmoji.setLayoutManager(gridLayoutManager);
        rvEmoji.setPadding(12,12,12,12);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(12);
        rvEmoji.addItemDecoration(itemDecoration);
        rvEmoji.setAdapter(adapter);


        Intent intent = getIntent();
        summary = (ContentAllTypeListBean.DataBean) intent.getSerializableExtra("emojiSummary");
        position = intent.getIntExtra("position", -1);
        // Without a summary nothing is reported, and the title, collect and like views keep their
        // layout defaults.
        if (summary == null) {
            return;
        }

        ActionReporter.reportAction(summary.getId(), "detailPageShow", ContentChannelRequest.TYPE_CODE_27);

        // A blank or null title leaves the layout's own title text in place.
        if (summary != null && !StringFormatter.isBlankOrNull(summary.getTitle())) {
            pageTitle.setText(summary.getTitle());
        }

        // If the detail has not arrived yet this call returns early; refreshSupportView works from
        // the summary alone.
        refreshCollectIcon();
        refreshSupportView();
    }

    @OnClick({R2.id.ll_share, R2.id.ll_collect, R2.id.ll_like, R2.id.page_back})
    public void onCLick(View view) {
        // Ids are compared against R.id at runtime while the binding uses R2 constants; only share
        // and collect log an analytics event.
        int i = view.getId();
        if (i == R.id.ll_share) 
        {
            Analytics.logEvent(this, "biaoqingbaoxiangqingye-fenxiang", "点击表情包详情页-分享按钮");
            showShareDialog();
        } 
        else if (i == R.id.ll_collect) 
        {
            Analytics.logEvent(this, "biaoqingbaoxiangqingye-shoucang", "点击表情包详情页-收藏按钮");
            toggleCollect();
        } 
        else if (i == R.id.ll_like) 
        {
            toggleLike();
        }
        else if (i == R.id.page_back) {
            finish();
        }
    }

    /**
     * Logged-out users are sent to the login screen instead of making a request.
     */
    private void toggleLike() {
        if (UserPrefs.isLoggedIn(this)) {

            HttpManager.getInstance().execute(new ApiRequest<>(new KeyedParamsRequest() {
                @Override
                public String getInterfaceKey() {
                    // The endpoint key follows the current like flag: 0 picks the like key, and
                    // any other value picks the unlike key.
                    if (summary.getIs_support() == 0) {
                        return "YXBpL25ld3MvbGlzdC9zdXBwb3J0";
                    } else {
                        return "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=";
                    }
                }

                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    params.put("index_id", summary.getId());
                    return params;
                }
            }, new RequestResultCallback<ContentSupportBean>() {
                @Override
                public void onData(ContentSupportBean data) {
                    // (x + 1) % 2 flips 0 to 1 and 1 to 0; the count is taken from the server
                    // response rather than adjusted locally.
                    summary.setIs_support((summary.getIs_support() + 1) % 2);
                    summary.setSupport_count(data.getSupport_count());
                    refreshSupportView();

                    if (summary.getIs_support() == 0) {
                        ToastUtil.show("取消点赞");
                    } else {
                        ToastUtil.show("点赞");
                        // Only a new like is reported; an unlike sends no action.
                        ActionReporter.reportAction(summary.getId(), "like", ContentChannelRequest.TYPE_CODE_27);
                    }

                    // Posted only when the caller gave a position; it carries the updated summary,
                    // that position and the "emoji" tag.
                    if (position != -1) {
                        EventBus.getDefault().post(new LikeStateEvent(summary, position, "emoji"));
                    }
                }
            }));
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * Needs both a logged-in user and loaded detail; the branch is picked by the collect flag, and
     * the flag changes only after the server call succeeds.
     */
    private void toggleCollect() {
        if (!checkLogin()) {
            return;
        }
        // Details are not loaded yet
        if (detail == null) {
            return;
        }
        // Any value other than 1 counts as not collected and sends a collect request, while
        // refreshCollectIcon shows the uncollected icon only for exactly 0.
        if (detail.getNews().getUser_status().getIs_collect() != 1) {
            HttpManager.getInstance().execute(new ApiRequest<>(new CollectRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    params.put("news_id", detail.getNews().getId());
                    return params;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onData(Object data) {
                    detail.getNews().getUser_status().setIs_collect(1);
                    refreshCollectIcon();
                    ToastUtil.show("已收藏，请在我-我的收藏查看");
                    // Only collecting is reported; uncollecting sends no action.
                    ActionReporter.reportAction(summary.getId(), "collect", ContentChannelRequest.TYPE_CODE_27);
                }

                @Override
                public void onFinish() {

                }
            }));
        } else {
            HttpManager.getInstance().execute(new ApiRequest<>(new UnCollectRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams params = new RequestParams();
                    params.put("news_id", detail.getNews().getId());
                    return params;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onData(Object data) {
                    detail.getNews().getUser_status().setIs_collect(0);
                    refreshCollectIcon();
                    ToastUtil.show("已取消收藏");
                }

                @Override
                public void onFinish() {

                }
            }));

        }
    }

    /**
     * Returns true when logged in; otherwise it opens the login screen and returns false so the
     * caller stops.
     */
    private boolean checkLogin() {
        if (UserPrefs.isLoggedIn(this)) {
            return true;
        } else {
            LoginActivity.start(this);
            return false;
        }
    }

    private void refreshCollectIcon() {
        if (detail == null) {
            return;
        }
        if (detail.getNews().getUser_status().getIs_collect() == 0) {
            imgCollect.setBackgroundResource(R.drawable.ic_uncollection_new);
        } else {
            imgCollect.setBackgroundResource(R.drawable.ic_collection);
        }
    }

    /**
     * Reads only the summary, so it can run before the detail loads; parseInt throws
     * NumberFormatException if the count string is not an integer.
     */
    private void refreshSupportView() {
        if (summary.getIs_support() == 0) {
            imgSupport.setBackgroundResource(R.drawable.ic_qa_like);
        } else {
            imgSupport.setBackgroundResource(R.drawable.ic_qa_like_deep_color);
        }

        // A count of 0 or less shows the label text in place of a number.
        if (Integer.parseInt(summary.getSupport_count()) > 0) {
            tvSupportCount.setText(summary.getSupport_count());
        } else {
            tvSupportCount.setText("点赞");
        }
    }

    /**
     * Shares the summary's cover image, not the pack's images; the popup supplies a view group,
     * and the share view is built inside it with each of four targets wired to the same image.
     */
    private void showShareDialog() {
        String url = summary.getCover().getUrl();

        UMImage image = new UMImage(EmojiPacketListActivity.this, url);
        PopupUtil.showPopup(viewGroup -> {
            View view = View.inflate(this, R.layout.icon_share_content, null);
            LinearLayout ll_qq_share = view.findViewById(R.id.ll_qq_share);
            LinearLayout ll_qzone_share = view.findViewById(R.id.ll_qqzone_share);
            LinearLayout ll_wechat_share = view.findViewById(R.id.ll_wechat_share);
            LinearLayout ll_wechat_circle_share = view.findViewById(R.id.ll_wechat_circle_share);

            ll_qq_share.setOnClickListener(new QqShareListener(this, image));
            ll_qzone_share.setOnClickListener(new QzoneShareListener(this, image));
            ll_wechat_share.setOnClickListener(new WechatShareListener(this, image));
            ll_wechat_circle_share.setOnClickListener(new WechatCircleShareListener(this, image));

            viewGroup.addView(view);
        }, EmojiPacketListActivity.this);


    }


    /**
     * These extra keys must match the ones read in initView, and the summary must be Serializable
     * because initView reads it back with getSerializableExtra.
     */
    public static void launch(Context context, ContentAllTypeListBean.DataBean data, int position) {
        Intent intent = new Intent(context, EmojiPacketListActivity.class);
        intent.putExtra("emojiSummary", data);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }


    /**
     * Holds the activity's list by reference, so notifyDataSetChanged after the activity appends
     * is enough to show new images.
     */
    public static class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {

        public List<ImageListBean> images;

        public EmojiAdapter(List<ImageListBean> imageList) {
            images = imageList;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        /**
         * Only the last position gets a bottom margin of the x74 dimension; every other position
         * gets fresh params with no margins, which also clears the margin from a recycled view
         * that was last before.
         */
        public RecyclerView.LayoutParams createItemLayoutParams(int position) {
            final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            final Resources resources = ResourceUtils.getResources();
            int bottomMargin = resources.getDimensionPixelOffset(R.dimen.x74);
            if (position == images.size() - 1) {
                lp.setMargins(0, 0, 0, bottomMargin);
            }
            return lp;
        }

        @Override
        public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
            // Replaced on every bind so the last-item margin follows the current positions.
            holder.itemView.setLayoutParams(createItemLayoutParams(position));
            ViewGroup.LayoutParams lp = holder.imageView.getLayoutParams();
            ImageListBean imageBean = images.get(position);
            // Thumbnail width and height are strings; a non-numeric value throws
            // NumberFormatException.
            float ratio = Float.parseFloat(imageBean.getThumbnail().getWidth()) / Float.parseFloat(imageBean.getThumbnail().getHeight());
            int widthPixels = ResourceUtils.getDisplayMetrics().widthPixels;

            // Each column gets half the screen width left after 16 dp. For example, a 1080 px
            // screen at density 3 gives (1080 - 48) / 2 = 516 px, and a 200 x 100 thumbnail has
            // ratio 2, so its height is 258 px, keeping the aspect ratio.
            int width = (widthPixels - ResourceUtils.dp2px(16)) / 2;
            lp.height = (int) (width / ratio);
            lp.width = width;
            holder.imageView.setLayoutParams(lp);
            holder.imageView.getOptions().setDisplayer(new DefaultImageDisplayer());
            // decodeGifImage asks the loader to decode GIF thumbnails as animated images.
            Sketch.with(holder.itemView.getContext()).display(imageBean.getThumbnail().getUrl(), holder.imageView)
                    .decodeGifImage()
                    .commit();

            // The lambda captures the position at bind time; the full list, that position and the
            // view's options key are passed to the pager activity.
            holder.imageView.setOnClickListener(v -> EmojiViewPageActivity.launch(holder.imageView.getContext(), images, position, holder.imageView.getOptionsKey()));
        }

        @NonNull
        @Override
        public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // With a null parent the item root's layout attributes are not applied, which is why
            // onBindViewHolder sets the layout params itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_sketch, null);
            return new EmojiViewHolder(view);
        }
    }

    /**
     * Adds the same spacing on all four sides of every item, so adjacent items are separated by
     * twice the spacing.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // .top 用于设置每个Item之间的间距
            outRect.top = spacing;
        }
    }


    /**
     * Holds the one image view each grid cell displays; the item layout must contain
     * sketch_image_view.
     */
    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public SketchImageView imageView;

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sketch_image_view);
        }
    }
}
