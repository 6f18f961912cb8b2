/*
 * Shows one emoji pack as a two-column staggered grid of thumbnails and lets the user like,
 * collect or share it. The summary bean arrives in the launching intent, and getLoadingState reads
 * it, loads the pack detail and keeps its image list. createContentView then builds the grid and
 * icons from those fields, so it expects getLoadingState to have filled them. Like and collect
 * clicks send a request, flip the matching flag in the summary or detail bean only when data comes
 * back, and redraw the icon from that flag. The share button opens a popup whose four targets all
 * get the cover image as thumbnail.
 */
package com.zaltevex.corelibrary.avatarwallpaper.wallpaper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarLoadingActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;
import com.zaltevex.corelibrary.bean.content.ContentSupportBean;
import com.zaltevex.corelibrary.bean.content.ImageListBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

import unnamed.ContentDetailRequest;
import unnamed.RequestResultCallback;
import unnamed.UnCollectRequest;
import unnamed.RequestTask;
import unnamed.PopupUtil;
import unnamed.StringFormatter;
import unnamed.KeyedParamsRequest;
import unnamed.ToastUtils;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.RequestParams;
import unnamed.QqShareListener;
import unnamed.QzoneShareListener;
import unnamed.WechatShareListener;
import unnamed.WechatCircleShareListener;
import unnamed.CollectRequest;

public class EmojiPacketListActivity2 extends BaseTransparentStatusBarLoadingActivity {
    @BindView(7256)
    public TextView pageTitle;
    @BindView(6937)
    public LinearLayout llShare;
    @BindView(6877)
    public LinearLayout llCollect;
    @BindView(6909)
    public LinearLayout llLike;
    /**
     * Inflated and bound once in onCreate; createContentView returns this same view rather than
     * inflating again.
     */
    public View rootView;
    @BindView(5548)
    public View bgHomeStatusBar;
    @BindView(7251)
    public LinearLayout pageBack;
    @BindView(7557)
    public RecyclerView rvEmoji;

    /**
     * Read from the intent extra written by start; its like flag and like count are changed in
     * place by toggleSupport.
     */
    public ContentAllTypeListBean.DataBean summary;

    @BindView(6390)
    public ImageView imgShare;
    @BindView(6374)
    public ImageView imgCollect;
    @BindView(6392)
    public ImageView imgSupport;
    @BindView(6944)
    public LinearLayout llTopBar;

    public ContentDetailRequest detailLoader;
    /**
     * Taken from the detail response; the adapter keeps this same list reference.
     */
    public List<ImageListBean> imageList;
    /**
     * Stays null until the detail request succeeds; the collect flag lives under its news user
     * status.
     */
    public ContentDetailBean detail;

    public ImageAdapter adapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound fields are used by createContentView, so inflation and binding have to happen
        // here first.
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_emoji_packet_list, null);
        ButterKnife.bind(this, rootView);
    }

    @Override
    public View createContentView() throws Exception {
        imgShare.setVisibility(View.GONE);
        // post defers the resize until the view is queued on the UI thread; the placeholder's
        // height becomes the status bar height.
        bgHomeStatusBar.post(() -> bgHomeStatusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getStatusBarHeight())));


        // A null imageList here would make getItemCount throw, so this relies on getLoadingState
        // having set it.
        adapter = new ImageAdapter(imageList);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvEmoji.setLayoutManager(layoutManager);
        // Padding and decoration are both 12 px, so the outer edge gap is 12 + 12 = 24 px and the
        // gap between two columns is 12 + 12 = 24 px.
        rvEmoji.setPadding(12, 12, 12, 12);
        SpacesItemDecoration decoration = new SpacesItemDecoration(12);
        rvEmoji.addItemDecoration(decoration);
        rvEmoji.setAdapter(adapter);
        // A null or blank title leaves whatever text the layout already has.
        if (summary != null     &&  !StringFormatter.isBlankOrNull(summary.getTitle())){
            pageTitle.setText(summary.getTitle());
        }
        // updateCollectIcon returns early while detail is null, but updateSupportIcon reads
        // summary directly, so summary must be set.
        updateCollectIcon();
        updateSupportIcon();
        return rootView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        summary = (ContentAllTypeListBean.DataBean) getIntent().getSerializableExtra("emojiSummary");
        // With no summary there is no id to ask for, so the page goes to the error state without
        // any request.
        if (summary == null) {
            return LoadingPager.PageState.ERROR;
        }
        detailLoader = new ContentDetailRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                // The request is keyed by the summary's id.
                params.put("news_id", summary.getId());
                return params;
            }
        };
        try {
            // The result is read straight away, so this call returns the finished response.
            RequestResult<ContentDetailBean> result = detailLoader.loadData(0, false);
            // Code 404 is shown as the empty page, not as an error.
            if (result.getC() == 404) {
                return LoadingPager.PageState.EMPTY;
            }
            detail = result.getD();
            // Any null along this chain throws and is caught below, giving the error state.
            imageList = detail.getNews().getImage_list();
            // The decision between content and empty for the list is left to resolveState.
            return resolveState(imageList);
        } catch (Exception e) {
            e.printStackTrace();
            return LoadingPager.PageState.ERROR;
        }
    }

    @Override
    public void setupStatusBar() {
        // Set before calling super so the base setup sees it.
        useStatusBarColor = true;
        super.setupStatusBar();
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onInitTitleBar() {

    }



    private void toggleSupport() {
        if (UserSession.isLoggedIn(this)) {
            RequestManager.getInstance().execute(new RequestTask<>(new KeyedParamsRequest() {
                @Override
                public String getInterfaceKey() {
                    // The endpoint follows the current flag: 0 picks the first key and any other
                    // value picks the second.
                    if (getSummary(EmojiPacketListActivity2.this).getIs_support() == 0) {
                        return "YXBpL25ld3MvbGlzdC9zdXBwb3J0";
                    } else {
                        return "YXBpL25ld3MvbGlzdC91bnN1cHBvcnQ=";
                    }
                }

                @Override
                public RequestParams getParams() {
                    RequestParams p = new RequestParams();
                    // The like request uses the param index_id, whereas the detail and collect
                    // requests use news_id.
                    p.put("index_id", getSummary(EmojiPacketListActivity2.this).getId());
                    return p;
                }
            }, new RequestResultCallback<ContentSupportBean>() {
                @Override
                public void onData(ContentSupportBean data) {
                    // Flips 0 and 1: (0 + 1) % 2 = 1 and (1 + 1) % 2 = 0. It runs only in onData,
                    // so a failed request leaves the flag unchanged.
                    getSummary(EmojiPacketListActivity2.this).setIs_support((getSummary(EmojiPacketListActivity2.this).getIs_support() + 1) % 2);
                    // The count shown comes from the server response, not from a local increment.
                    getSummary(EmojiPacketListActivity2.this).setSupport_count(data.getSupport_count());
                    refreshSupportView(EmojiPacketListActivity2.this);
                    // The toast wording follows the new flag, so it reports what the click just
                    // did.
                    if (getSummary(EmojiPacketListActivity2.this).getIs_support() == 0) {
                        ToastUtils.show("取消点赞");
                    } else {
                        ToastUtils.show("点赞");
                    }
                }
            }));
        } else {
            // Without a login no request is sent; the user is sent to the login screen.
            LoginActivity.start(this);
        }
    }
    public static void refreshSupportView(EmojiPacketListActivity2 activity) {
        activity.updateSupportIcon();
    }
    /**
     * The callbacks read the activity through these accessors, so they see the field values at the
     * time they run.
     */
    public static ContentAllTypeListBean.DataBean getSummary(EmojiPacketListActivity2 activity) {
        return activity.summary;
    }
    public static ContentDetailBean getDetail(EmojiPacketListActivity2 activity) {
        return activity.detail;
    }
    private void toggleCollect() {
        // Needs detail loaded. Any value other than 1 counts as not collected and sends the
        // collect request.
        if (detail.getNews().getUser_status().getIs_collect() != 1) {
            //收藏
            RequestManager.getInstance().execute(new RequestTask<>(new CollectRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("news_id", getDetail(EmojiPacketListActivity2.this).getNews().getId());
                    return requestParams;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onData(Object data) {
                    // Set only after the server answers with data, so the icon never runs ahead of
                    // the server.
                    getDetail(EmojiPacketListActivity2.this).getNews().getUser_status().setIs_collect(1);
                    refreshCollectView(EmojiPacketListActivity2.this);
                    ToastUtils.show("已收藏，请在我-我的收藏查看");
                }
            }));
        } else {
            //取消收藏
            RequestManager.getInstance().execute(new RequestTask<>(new UnCollectRequest() {
                @Override
                public RequestParams getParams() {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("news_id", getDetail(EmojiPacketListActivity2.this).getNews().getId());
                    return requestParams;
                }
            }, new RequestResultCallback<Object>() {
                @Override
                public void onFinish() {

                }

                @Override
                public void onData(Object data) {
                    // Mirrors the collect branch: the flag drops to 0 only on success.
                    getDetail(EmojiPacketListActivity2.this).getNews().getUser_status().setIs_collect(0);
                    refreshCollectView(EmojiPacketListActivity2.this);
                    ToastUtils.show("已取消收藏");
                }
            }));
        }


    }

    public  static void refreshCollectView(EmojiPacketListActivity2 activity) {
        activity.updateCollectIcon();
    }

    private void updateCollectIcon() {
        if (detail == null) return;
        // Only 0 shows the uncollected icon; any other value shows the collected one.
        if (detail.getNews().getUser_status().getIs_collect() == 0) {
            imgCollect.setBackgroundResource(R.drawable.ic_uncollection_new);
        } else {
            imgCollect.setBackgroundResource(R.drawable.ic_collection);
        }
    }
    private void updateSupportIcon() {
        // Same rule as the collect icon: 0 is unliked and anything else shows the filled icon.
        if (summary.getIs_support() == 0) {
            imgSupport.setBackgroundResource(R.drawable.ic_qa_like);
        } else {
            imgSupport.setBackgroundResource(R.drawable.ic_qa_like_deep_color);
        }
    }

    private void showShareDialog() {
        // The cover URL becomes the one thumbnail that all four share targets send.
        String shareIcon = summary.getCover().getUrl();
        UMImage thumb = new UMImage(this, shareIcon);
        // PopupUtil supplies the popup container as parent; the share layout is inflated and added
        // to it.
        PopupUtil.showPopup(parent -> {
                View view = View.inflate(EmojiPacketListActivity2.this, R.layout.icon_share_content, null);
                LinearLayout qq = (LinearLayout) view.findViewById(R.id.ll_qq_share);
                LinearLayout qzone = (LinearLayout) view.findViewById(R.id.ll_qqzone_share);
                LinearLayout wechat = (LinearLayout) view.findViewById(R.id.ll_wechat_share);
                LinearLayout moments = (LinearLayout) view.findViewById(R.id.ll_wechat_circle_share);
                qq.setOnClickListener(new QqShareListener(EmojiPacketListActivity2.this, thumb));
                qzone.setOnClickListener(new QzoneShareListener(EmojiPacketListActivity2.this, thumb));
                wechat.setOnClickListener(new WechatShareListener(EmojiPacketListActivity2.this, thumb));
                moments.setOnClickListener(new WechatCircleShareListener(EmojiPacketListActivity2.this, thumb));

                parent.addView(view);
        }
                , EmojiPacketListActivity2.this);
    }

    @OnClick({6937, 6877, 6909, 7251})
    public void onCLick(View view) {
        // Routes the four bound clicks by view id; any other id does nothing.
        int id = view.getId();
        if (id == R.id.ll_share) {
            showShareDialog();
        } else if (id == R.id.ll_collect) {
            toggleCollect();
        } else if (id == R.id.ll_like) {
            toggleSupport();
        } else if (id == R.id.page_back) {
            finish();
        }
    }

    /**
     * 启动Activity
     */
    public static void start(Context context, ContentAllTypeListBean.DataBean summary) {
        Intent intent = new Intent(context, EmojiPacketListActivity2.class);
        // The key must match the one getLoadingState reads back with getSerializableExtra.
        intent.putExtra("emojiSummary", summary);
        context.startActivity(intent);
    }


    /**
     * Binds thumbnails from a list it does not copy, so changes to that list show up only once the
     * adapter is told about them.
     */
    public static class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        public List<ImageListBean> images;

        public ImageAdapter(List<ImageListBean> images) {
            this.images = images;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_sketch, null);
            return new ImageViewHolder(view);
        }


        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            // New item params are set on every bind, because a recycled view may have carried the
            // last item's bottom margin.
            holder.itemView.setLayoutParams(createItemParams(position));
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            ImageListBean item = images.get(position);
            // Width and height arrive as strings; a non-numeric value makes parseFloat throw a
            // NumberFormatException.
            float albumRatio = Float.parseFloat(item.getThumbnail().getWidth()) / Float.parseFloat(item.getThumbnail().getHeight());
            // Two columns share the screen width minus 16 dp; for example, with 1080 px and 16 dp
            // = 48 px this gives (1080 - 48) / 2 = 516 px.
            int wi = (ResourceUtils.getDisplayMetrics().widthPixels - ResourceUtils.dp2px(16)) / 2;
            // The height keeps the thumbnail's shape: with a 200 × 400 thumbnail the ratio is 0.5,
            // so 516 / 0.5 = 1032 px.
            int hi = (int) (wi / albumRatio);
            params.height = hi;
            params.width = wi;
            holder.image.setLayoutParams(params);
            // decodeGifImage lets animated thumbnails play in the grid.
            Sketch.with(holder.itemView.getContext()).display(item.getThumbnail().getUrl(), holder.image).decodeGifImage().commit();
            // The whole list and the tapped position go to the viewer, along with the image view's
            // options key.
            holder.image.setOnClickListener(v -> EmojiViewPageActivity.launch(holder.image.getContext(), images, position, holder.image.getOptionsKey()));
        }

        public RecyclerView.LayoutParams createItemParams(int pos) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Resources res = ResourceUtils.getResources();
            int bottomM = res.getDimensionPixelOffset(R.dimen.x74);
            // Only the last item gets the bottom margin, which keeps the end of the grid clear of
            // the bottom bar.
            if (pos == images.size() - 1) {
                params.setMargins(0, 0, 0, bottomM);
            }
            return params;
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public SketchImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The image view is looked up once per holder and reused on every bind.
            image = itemView.findViewById(R.id.sketch_image_view);
        }
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every side gets the same spacing in pixels, so neighbouring items end up two
            // spacings apart.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }

}
