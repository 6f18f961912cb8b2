/*
 * Builds a content list screen that can add three extras on top of the base list: a two-column
 * grid of feature tiles, a strip of mini-program covers, and a list of activity cards. The
 * constructor fills the static icon list from the switch settings. getPagerState fetches
 * activities and mini programs into the instance lists and raises the base class's bar flags. The
 * three static view holders then draw these extras. The function bar reads the static icons, while
 * the other two holders take their item lists as constructor arguments.
 */
package com.zaltevex.corelibrary.fragment.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.content.FunctionBarItemActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.adapter.BaseQuickAdapter;
import com.zaltevex.corelibrary.adapter.QuickAdapter;
import com.zaltevex.corelibrary.bean.DoEventBean;
import com.zaltevex.corelibrary.bean.MiniProgramRecommendBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.SwitchBean;
import com.zaltevex.corelibrary.doEvent.ActivityWebViewActivity;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DoEventRequest;
import unnamed.FileUtils;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.MiniProgramListLoader;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

public class ContentListFragment1 extends BaseContentAllTypeListFragment {
    /**
     * Static, so every instance shares it. Each constructor call replaces it, and
     * FunctionBarViewHolder reads whichever list was built last.
     */
    public static List<Integer> functionIcons;
    /**
     * Starts empty and is replaced only when a fetch in getPagerState returns a non-empty result.
     */
    public List<MiniProgramRecommendBean> miniProgramItems;
    /**
     * Starts empty and is replaced only when a fetch in getPagerState returns a non-empty result.
     */
    public List<DoEventBean> activityItems;


    /**
     * Static so that the static FunctionBarViewHolder can reach the icons without holding a
     * fragment reference.
     */
    public static List getFunctionIcons() {
        return functionIcons;
    }

    /**
     * Both lists are created before initFunctionIcons runs, so they are never null even if the
     * fetch in getPagerState fails.
     */
    public ContentListFragment1() {
        activityItems = new ArrayList<>();
        miniProgramItems = new ArrayList<>();
        initFunctionIcons();
    }

    /**
     * Adds one icon per enabled switch in the fixed order gashapon, lucky draw, mini game, coin
     * draw, and this becomes the tile order in the grid. For example, with only lucky draw and
     * coin draw enabled, the list holds those two icons in that order and the bar is shown.
     */
    private void initFunctionIcons() {
        functionIcons = new ArrayList<>();
        SwitchBean.TabBean.AccountBean accountBean = MainActivity.loadSwitchBean().getTab().getAccount();
        if (accountBean.getGashapon_draw().isStatus()) {
            functionIcons.add(R.mipmap.ic_function_gashapon);
        }
        if (accountBean.getLucky_draw().isStatus()) {
            functionIcons.add(R.mipmap.ic_function_luck_draw);
        }
        if (accountBean.getMini_game().isStatus()) {
            functionIcons.add(R.mipmap.ic_function_mini_game);
        }
        if (accountBean.getCoin_draw().isStatus()) {
            functionIcons.add(R.mipmap.ic_function_coin_draw);
        }

        // With no switch enabled the list stays empty and showFunctionBar is not called.
        if (functionIcons.size() > 0) {
            showFunctionBar();
        }
    }

    public List<DoEventBean> getActivityItems() {
        return activityItems;
    }

    public List<MiniProgramRecommendBean> getMiniProgramItems() {
        return miniProgramItems;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        // Both requests are made one after the other, each for page 0 with false as the second
        // argument, and their returned results are used directly.
        DoEventRequest activityRequestLoader = new DoEventRequest();
        MiniProgramListLoader miniProgramListLoader = new MiniProgramListLoader();
        try {
            RequestResult<List<DoEventBean>> eventBeans = activityRequestLoader.loadData(0, false);
            RequestResult<List<MiniProgramRecommendBean>> program = miniProgramListLoader.loadData(0, false);

            // A null or empty payload leaves the earlier items in place rather than clearing them.
            if (eventBeans.getD() != null && eventBeans.getD().size() > 0) {
                activityItems.clear();
                activityItems.addAll(eventBeans.getD());
            }

            if (program.getD() != null && program.getD().size() > 0) {
                miniProgramItems.clear();
                miniProgramItems.addAll(program.getD());
            }
        } catch (Exception e) {
            // An exception from either request skips the rest of the try block. The lists keep
            // their earlier content, and the flags below are still computed from them.
            e.printStackTrace();
        }

        // The flags are only ever set to true here, and they are set before delegating to the base
        // class's page state.
        if (activityItems.size() > 0) {
            setHasActivityBar(true);
        }

        if (miniProgramItems.size() > 0) {
            setHasNavMiniProgram(true);
        }


        return super.getPagerState();
    }

    /**
     * Builds its own two-column grid adapter as soon as it is constructed, using the static icon
     * list.
     */
    public static class FunctionBarViewHolder extends RecyclerView.ViewHolder {
        public int itemIndex;

        public FunctionBarViewHolder(@NonNull View itemView) {
            super(itemView);
            setupFunctionBar();
        }

        public void setupFunctionBar() {
            Context context = itemView.getContext();

            RecyclerView functionBar = itemView.findViewById(R.id.function_bar);

//            设置每排两个功能
            functionBar.setLayoutManager(new GridLayoutManager(context, 2));

            // The adapter gets the static icon list, so the grid shows the icons from the most
            // recent fragment construction.
            functionBar.setAdapter(new QuickAdapter<Integer>(R.layout.item_function, getFunctionIcons()) {
                @Override
                public void convert(@NonNull BaseQuickAdapter.VH holder, @NonNull Integer item, int position) {
                    holder.setImageResource2(R.id.function, item);

                    //                    计算分列情况下所在第几列
                    int colum = (position % 2) + 1;

                    int paddingLeft = holder.itemView.getPaddingLeft();
                    int paddingTop = holder.itemView.getPaddingTop();
                    int paddingRight = holder.itemView.getPaddingRight();
                    int paddingBottom = holder.itemView.getPaddingBottom();

                    // Column 2 gets an 8dp left padding and column 1 an 8dp right padding, which
                    // leaves a gap between the columns. For example, position 3 gives (3 % 2) + 1
                    // = 2, so only its left padding becomes 8dp.
                    if (colum == 2) {
                        holder.itemView.setPadding(ResourceUtils.dpToPx(8), paddingTop, paddingRight, paddingBottom);
                    } else {
                        holder.itemView.setPadding(paddingLeft, paddingTop, ResourceUtils.dpToPx(8), paddingBottom);
                    }


                    // The icon's resource id picks the screen type. An id outside these four does
                    // nothing on click.
                    holder.itemView.setOnClickListener(v -> {
                        if (item == R.mipmap.ic_function_gashapon) {
                            FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.GASHAPON);
                        } else if (item == R.mipmap.ic_function_luck_draw) {
                            FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.LUCKY_DRAW);
                        } else if (item == R.mipmap.ic_function_mini_game) {
                            FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.MINI_GAME);
                        } else if (item == R.mipmap.ic_function_coin_draw) {
                            FunctionBarItemActivity.start(context, FunctionBarItemActivity.ItemType.GOLD_COIN_PARK);
                        }
                    });
                }
            });
        }
    }

    /**
     * Adds one inflated cover view per item into itemView, which must be a ViewGroup. After the
     * loop, coverView holds the last item's image view.
     */
    public static class NavMiniProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public List<Integer> indexList = new ArrayList<>();

        public NavMiniProgramViewHolder(View itemView, List<MiniProgramRecommendBean> items) {
            super(itemView);

            for (int i = 0; i < items.size(); i++) {
                MiniProgramRecommendBean miniProgramRecommendBean = items.get(i);

                // Inflating with itemView as parent but without attaching gives the view layout
                // params generated by itemView. The cast on the first item relies on these being
                // LinearLayout params.
                View miniProgram = LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_nav_mini_program, (ViewGroup) itemView, false);

                // Only the first entry gets 8dp left and right margins. Later entries keep their
                // layout defaults.
                if (i == 0) {
                    LinearLayout.LayoutParams navBannerParams = (LinearLayout.LayoutParams) miniProgram.getLayoutParams();
                    navBannerParams.setMargins(ResourceUtils.dpToPx(8), 0, ResourceUtils.dpToPx(8), 0);
                    miniProgram.setLayoutParams(navBannerParams);
                }
                coverView = miniProgram.findViewById(R.id.img_nav_mini_program);
                Glide.with(itemView.getContext())
                        .load(miniProgramRecommendBean.getCover())
                        .into(coverView);

                // Each listener captures its own bean, so a click opens that item's target id and
                // redirect url.
                miniProgram.setOnClickListener(v -> {
                    FileUtils.openMiniProgram(itemView.getContext(), miniProgramRecommendBean.getTarget_id(), miniProgramRecommendBean.getRedirect_url());
                });

                ((ViewGroup) itemView).addView(miniProgram);
            }
        }
    }

    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public List<DoEventBean> activities = new ArrayList<>();

        public ActivityViewHolder(@NonNull View itemView, List<DoEventBean> items) {
            super(itemView);
            // Stores the caller's list reference in place of the empty list the field started
            // with.
            activities = items;
            setupActivityList();
        }

        private void setupActivityList() {
            Context context = itemView.getContext();

            // One listener is shared by all rows. A failed image load shows the error message as a
            // toast, and returning false from both callbacks leaves Glide's normal handling in
            // place.
            RequestListener listener = new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    ToastUtils.showToast(e.getMessage(), 0);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            };
//            设置活动列表
            RecyclerView functionBar = itemView.findViewById(R.id.function_bar);

            functionBar.setAdapter(new QuickAdapter<DoEventBean>(R.layout.item_activity, activities) {
                @Override
                public void convert(@NonNull BaseQuickAdapter.VH holder, @NonNull DoEventBean item, int position) {
                    // Every card except the first gets a 10dp top margin, so cards are spaced
                    // apart without a gap above the first one.
                    if (position != 0) {
//                        设置顶部间隔
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        params.setMargins(0, ResourceUtils.dpToPx(10), 0, 0);
                        holder.itemView.setLayoutParams(params);
                    }

                    ImageView activityCoverView = holder.getView(R.id.img_activity_cover);
//                    加载活动卡片图
                    Glide.with(context)
                            .load(item.getImage())
                            .listener(listener)
                            .into(activityCoverView);

//                    设置卡片跳转
                    holder.itemView.setOnClickListener(v -> {
                        // Each card opens its own link in the web view screen.
                        ActivityWebViewActivity.start(context, item.getLink());
                    });
                }
            });

            // The default LinearLayoutManager lays the cards out vertically.
            functionBar.setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
