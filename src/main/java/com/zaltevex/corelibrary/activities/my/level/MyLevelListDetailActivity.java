/*
 * Pages through the level medals with a ViewPager, one page per level as counted by LevelUtils.
 * Pager position p stands for level p + 1. showMedalAt fills in the name, the condition text and
 * the permission grid from levelPermissions, which getLoadingState loads. Levels up to the user's
 * current level show a coloured name, a tag and an animated star medal; higher levels show a grey
 * static image. The previous and next buttons move the pager, and onPageSelected keeps the details
 * in step.
 */
package com.zaltevex.corelibrary.activities.my.level;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.adapter.my.level.LevelPermissionAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.my.level.LevelPermissionBean;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.CacheStrategy;
import unnamed.ImageTransformation;
import unnamed.LevelUtils;
import unnamed.LevelPermissionRequest;
import unnamed.LogUtils;
import unnamed.ResourceUtils;

public class MyLevelListDetailActivity extends LoadingBaseActivity implements ViewPager.OnPageChangeListener{
    public List<LevelPermissionBean> levelPermissions;
    public TextView medalNameView, medalConditionView;
    public ImageView medalTagView;
    public RecyclerView levelPermissionView;
    public LevelPermissionAdapter permissionAdapter;


    @Override
    public void onInitTitleBar() {

    }

    @Override
    public View createContentView() {
        View rootView = View.inflate(this, R.layout.activity_my_level_list_detail, null);
        medalNameView = rootView.findViewById(R.id.medal_name);
        medalConditionView = rootView.findViewById(R.id.medal_get_condition);
        medalTagView = rootView.findViewById(R.id.medal_get_tag);
        levelPermissionView = rootView.findViewById(R.id.level_permission);
        final ViewPager pager = rootView.findViewById(R.id.medal_pager);
        ImageView previousBtn = rootView.findViewById(R.id.btn_previous);
        ImageView nextBtn = rootView.findViewById(R.id.btn_next);
        // Defaults to 0, the first level, when the caller passes no position.
        int initPosition = getIntent().getIntExtra("initPosition", 0);
        permissionAdapter = new LevelPermissionAdapter();
        levelPermissionView.setHasFixedSize(true);
        levelPermissionView.setLayoutManager(new GridLayoutManager(this,3));
        levelPermissionView.setAdapter(permissionAdapter);
        pager.setAdapter(new MedalPagerAdapter());
        pager.addOnPageChangeListener(MyLevelListDetailActivity.this);
        pager.setCurrentItem(initPosition);
        // Fills in the details directly, because ViewPager fires no selection callback when the
        // item does not change, as with the default position 0.
        showMedalAt(initPosition);
        // One listener serves both buttons and tells them apart by view id. The bounds checks also
        // pass on the first and last pages; ViewPager clamps the target into range, so -1 stays on
        // page 0.
        View.OnClickListener clickListener = v->{
            int position = pager.getCurrentItem();
            if(v.getId() == R.id.btn_previous){
              if(position >= 0){
                  pager.setCurrentItem(position - 1);
              }
            }else if(v.getId() == R.id.btn_next){
                if(position <= pager.getAdapter().getCount() - 1){
                    pager.setCurrentItem(position + 1);
                }
            }
        };
        previousBtn.setOnClickListener(clickListener);
        nextBtn.setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public LoadingPager.PageState getLoadingState() {
        // All permissions come from one call with page 0. The list needs at least
        // LevelUtils.getLevelCount() entries, since showMedalAt indexes it by pager position.
        LevelPermissionRequest loader = new LevelPermissionRequest();
        try {
            RequestResult<List<LevelPermissionBean>> result = loader.loadData(0, false);
            levelPermissions = result.getData();
            // On an exception this return is skipped; the error is logged and the method falls
            // through to ERROR.
            return resolveState(levelPermissions);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.level_permission);
    }

    @Override
    public void setupData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showMedalAt(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    /**
     * The current level is 1-based, so callers compare it with position + 1.
     */
    private int getCurrentLevel(){
        return LevelUtils.getCurrentLevel();
    }
    /**
     * 根据勋章位置显示不同样式
     * @param position viewpager index
     */
    private void showMedalAt(int position){
        // For example, at current level 3, positions 0 to 2 (levels 1 to 3) count as reached and
        // position 3 does not.
        if(getCurrentLevel() >= (position +1) ){
            medalNameView.setTextColor(LevelUtils.getLevelTextColor(position + 1));
            medalTagView.setVisibility(View.VISIBLE);
        }else {
            medalNameView.setTextColor(ResourceUtils.getColor(R.color.black_33));
            medalTagView.setVisibility(View.GONE);
        }
        // Combines the formatted level label for position + 1 with the name of that level's
        // permission entry.
        medalNameView.setText(String.format(ResourceUtils.getString(R.string.lv), position + 1) + " " +levelPermissions.get(position).getName());
        String conditionStr = String.format(ResourceUtils.getString(R.string.medal_get_condition), levelPermissions.get(position).getCoin());
        SpannableString conditionSpannable = new SpannableString(conditionStr);
        // The coin colour runs from character 4 to the end, so the first four characters of the
        // formatted condition keep the default colour. This depends on the wording of the
        // medal_get_condition string.
        conditionSpannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.tv_coin)), 4, conditionSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        medalConditionView.setText(conditionSpannable);

        // Replaces the grid contents with this level's permissions and redraws them.
        permissionAdapter.replacePermissions(levelPermissions.get(position).getPermissions());
        permissionAdapter.notifyDataSetChanged();
    }
    public class MedalPagerAdapter extends PagerAdapter{

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page object is the inflated view itself, as returned by instantiateItem, so
            // removing it undoes the addView there.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count comes from LevelUtils, not from levelPermissions, so the two must
            // agree.
            return LevelUtils.getLevelCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = View.inflate(MyLevelListDetailActivity.this, R.layout.my_level_list_detail_medal_item, null);
            GifImageView medalImage = itemView.findViewById(R.id.medal_item_pic);
            // A reached level gets a full-size animated star GIF with default disk caching. An
            // unreached level gets a 180dp grey static image that is made non-clickable.
            if(getCurrentLevel() >= (position + 1)){
                medalImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
                Glide.with(ResourceUtils.getContext()).asGif().load(LevelUtils.getMedalUrls().getStar().get(position)).apply(new ImageTransformation().diskCacheStrategy(CacheStrategy.DEFAULT)).into(medalImage);
            } else {
                medalImage.setLayoutParams(new FrameLayout.LayoutParams(ResourceUtils.dp2px(180), ResourceUtils.dp2px(180), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));
                Glide.with(ResourceUtils.getContext()).load(LevelUtils.getMedalUrls().getGray().get(position)).into(medalImage);
                medalImage.setClickable(false);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return view == object;
        }
    }
}
