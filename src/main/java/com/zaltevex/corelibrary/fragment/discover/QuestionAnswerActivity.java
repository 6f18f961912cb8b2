/*
 * Shows a titled question-and-answer screen that hosts a single MomentQuestionFragment. initView
 * inflates the layout, adds the fragment to the container, sizes the status-bar spacer and wires
 * the back button. onDestroy clears the shared FragmentCache. The page-change callbacks stay empty
 * because no pager is set up here.
 */
package com.zaltevex.corelibrary.fragment.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseTransparentStatusBarActivity;
import com.zaltevex.corelibrary.fragment.moment.MomentQuestionFragment;

import unnamed.FragmentCache;
import unnamed.ResourceUtils;

public class QuestionAnswerActivity extends BaseTransparentStatusBarActivity implements ViewPager.OnPageChangeListener {


    public TextView titleText;
    public LinearLayout backButton;
    public RelativeLayout titleLayout;
    public MomentQuestionFragment questionFragment;


    /**
     * Starts the screen with a bare Intent that carries no extras, so the screen needs no input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_question_answer);
        titleText = findViewById(R.id.page_title);
        backButton = findViewById(R.id.page_back);
        titleLayout = findViewById(R.id.page_title_rl);
        // Removing the drawable first leaves the plain color set on the next line as the only
        // background.
        titleLayout.setBackground(null);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color192847));
        questionFragment = new MomentQuestionFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The "questionAnswer" tag lets the fragment manager find this fragment again by tag.
        transaction.add(R.id.fragment_container ,questionFragment ,"questionAnswer");
        // Caps the fragment at RESUMED, the top lifecycle state, so the fragment can run fully
        // along with the activity.
        transaction.setMaxLifecycle(questionFragment, Lifecycle.State.RESUMED);
        transaction.commit();
        View statusBarView = (View) findViewById(R.id.view_status_bar);
        // Deferred with post so the height is applied once the view is attached; the spacer then
        // matches the status bar height above the title bar.
        statusBarView.post(() -> {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ResourceUtils.getStatusBarHeight());
            statusBarView.setLayoutParams(lp);
        });

        titleText.setText("问答");
        backButton.setOnClickListener(v -> this.finish());
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        // Runs before the base teardown, so the fragments held in the shared cache are dropped
        // when this screen ends.
        FragmentCache.getInstance().clear();
        super.onDestroy();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void setupStatusBar() {
        // Set before the base call so the base setup runs with the flag already true.
        statusBarColorSet = true;

        super.setupStatusBar();
    }
}
