/*
 * Level-one picture tab: it asks the list request for LEVEL_ONE_TYPE pictures. On a 401 or 403
 * answer it shows the shared empty layout with a no-more-pictures message and its page_empty view
 * hidden.
 */
package com.zaltevex.corelibrary.fragment.news.girl;

import android.view.View;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;

public class GirlPicLevelOneFragment extends BaseGirlPicFragment {
    @Override
    public View createEmptyView() {
        View emptyView = View.inflate(getContext(), R.layout.pager_empty, null);
        TextView pageTextView = emptyView.findViewById(R.id.page_tv);
        pageTextView.setText("没有妹子图了");
        emptyView.findViewById(R.id.page_empty).setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    public int getLevelType() {
        return LEVEL_ONE_TYPE;
    }
}
