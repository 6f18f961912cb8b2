/*
 * Takes a DrawRankBean and writes my_rank's ranking into both the fragment's initBean and its
 * monthRankView.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.draw.DrawRankBean;
import com.zaltevex.corelibrary.fragment.draw.AdvancedLuckyDrawFragment;

/**
 * Puts the user's month rank from a fresh rank list into the draw page.
 */
public class RankListCallback extends RequestResultCallback<DrawRankBean> {

    public final AdvancedLuckyDrawFragment fragment;

    public RankListCallback(AdvancedLuckyDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onData(DrawRankBean data) {
        // Any missing part ends the call with no changes, so a reply without my_rank, or a
        // fragment with no initBean, leaves the page as it was.
        if (data == null || data.getMy_rank() == null || fragment.initBean == null) {
            return;
        }
        fragment.initBean.setMonth_rank(data.getMy_rank().getRanking());
        // The stored bean is updated even when monthRankView is null, and only the text update is
        // skipped.
        if (fragment.monthRankView != null) {
            fragment.monthRankView.setText(data.getMy_rank().getRanking());
        }
    }
}
