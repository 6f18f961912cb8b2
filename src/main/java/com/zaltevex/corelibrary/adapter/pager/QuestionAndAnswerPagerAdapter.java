/*
 * Pager for the question-and-answer pages: the count follows the titles array, and each page's
 * fragment comes from a shared cache singleton, chosen by position.
 */
package com.zaltevex.corelibrary.adapter.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.FragmentCache;

public class QuestionAndAnswerPagerAdapter extends BaseFragmentPagerAdapter {
    public String[] titles;

    public QuestionAndAnswerPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }


    @Override
    public int getCount() {
        return (titles != null) ? titles.length : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the framework has no fragment for this position yet.
        return FragmentCache.getInstance().createFragment(position);
    }
}
