/*
 * Builds a horizontal bar with two text buttons that both open CommentListActivity with the same
 * extras and differ only in directComment. The news id is asked of the subclass on each tap. The
 * comment count is read from the bean last bound through setData, which onNewsDetailLoaded calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltevex.corelibrary.activities.news.CommentListActivity;
import com.zaltevex.corelibrary.bean.news.NewsDetailBean;

/**
 * Comment bar under a news page: "write a comment" opens the comment list with the input focused,
 * "all comments" opens the list. The news id comes from getNewsId, the comment count from the news detail.
 */
public abstract class BottomCommentHolder extends ContentHolder<NewsDetailBean> implements NewsDetailCallback {

    public BottomCommentHolder(Context context) {
        super(context);
    }

    public abstract int getNewsId();

    @Override
    public View createView() {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView write = new TextView(getContext());
        write.setText("写评论...");
        write.setOnClickListener(v -> openComments(true));
        // Zero width with weight 1 lets the write button take all the room the all-comments button
        // leaves.
        bar.addView(write, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView all = new TextView(getContext());
        all.setText("全部评论");
        all.setOnClickListener(v -> openComments(false));
        bar.addView(all);
        return bar;
    }

    private void openComments(boolean directComment) {
        Intent intent = new Intent(getContext(), CommentListActivity.class);
        intent.putExtra("newsId", getNewsId());
        // The count is read at tap time, so it reflects the most recently loaded detail.
        intent.putExtra("commentCount", data.getComment_count());
        intent.putExtra("directComment", directComment);
        getContext().startActivity(intent);
    }

    @Override
    public void onNewsDetailLoaded(NewsDetailBean newsDetail) {
        setData(newsDetail);
    }
}
