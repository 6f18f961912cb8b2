/*
 * Hosts the question-and-answer tabs: createContentView fills a ViewPager from the qa_tab_titles
 * string array, binds a MagicIndicator tab strip to it and wires the ask button. Selecting a tab
 * makes that page's fragment reload and logs a tab-specific event, and onResume reloads this
 * fragment as well. The ask button opens question publishing for a logged-in user and the login
 * screen otherwise. showFloatingButton and hideFloatingButton slide the button in and out, each
 * refusing to start while an animation is still attached. getPagerState reports SUCCESS at once
 * because nothing is loaded here.
 */
package com.zaltevex.corelibrary.fragment.moment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.qa.QuestionPublishActivity;
import com.zaltevex.corelibrary.adapter.pager.QuestionAndAnswerPagerAdapter;
import com.zaltevex.corelibrary.fragment.BaseFragment;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.fragment.qa.QAndAHomeFragment;
import com.zaltevex.corelibrary.fragment.qa.QAndANewerFragment;
import com.zaltevex.corelibrary.ui.LoadingPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.TabNavigatorAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.EventLogger;
import unnamed.AnimatedFragmentListener;

/**
 * 动态-问答
 */
public class MomentQuestionFragment extends BasePagerFirstFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AnimatedFragmentListener {
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * 提问按钮
     */
    private TextView addQuestionButton;
    /**
     * Shared by the pager adapter and the tab navigator, so tab count and titles match the pages.
     */
    private String[] tabTitles;

    /**
     * 设置导航器
     */
    private void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TabNavigatorAdapter(tabTitles, viewPager));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        //将magicIndicator和viewpager绑定
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.question_list, null);
        magicIndicator = view.findViewById(R.id.question_mi_tab);
        viewPager = view.findViewById(R.id.view_pager);
        addQuestionButton = view.findViewById(R.id.fab_question_add);

        tabTitles = ResourceUtils.getStringArray(R.array.qa_tab_titles);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        QuestionAndAnswerPagerAdapter adapter = new QuestionAndAnswerPagerAdapter(getChildFragmentManager(), tabTitles);

        viewPager.setAdapter(adapter);
        // This registration is what delivers onPageSelected below.
        viewPager.addOnPageChangeListener(this);

        setupNavigator();

        addQuestionButton.setOnClickListener(this);

        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        return LoadingPager.PageState.SUCCESS;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_question_add) {
            if (UserSession.isLoggedIn()) {
                EventLogger.logEvent(getContext(), "question_sumbit", "问题列表页-提问按钮");

                startActivity(new Intent(getContext(), QuestionPublishActivity.class));
            } else {

                LoginActivity.start(getContext());
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Pages are taken from the pager adapter, which holds the pages it shows.
        BaseFragment fragment = (BaseFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        // Each page is cast to BaseFragment; only the two known page classes log an event, and any
        // other page is just reloaded.
        if (fragment != null) {
            fragment.reloadPager();

            if (fragment instanceof QAndAHomeFragment) {
                EventLogger.logEvent(getContext(), "question_list_tuijian", "问题列表页-首页tab");
            } else if (fragment instanceof QAndANewerFragment) {
                EventLogger.logEvent(getContext(), "question_list_new", "问题列表页-最新tab");
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        // This fragment reloads before the base class handles the resume.
        reloadPager();

        super.onResume();
    }

    @Override
    public void showFloatingButton() {
        // Runs only while the button is hidden and has no animation; setting visibility at start
        // lets it appear as it slides in, and clearAnimation on end makes getAnimation null again
        // so the next call may run.
        if (addQuestionButton.getVisibility() == View.GONE && addQuestionButton.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    addQuestionButton.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addQuestionButton.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            addQuestionButton.startAnimation(animation);
        }
    }

    @Override
    public void hideFloatingButton() {
        // Visibility changes to GONE only at the end so the slide-out stays visible; until then
        // the attached animation also blocks showFloatingButton.
        if (addQuestionButton.getVisibility() == View.VISIBLE && addQuestionButton.getAnimation() == null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    addQuestionButton.setVisibility(View.GONE);
                    addQuestionButton.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            addQuestionButton.startAnimation(animation);
        }
    }
}
