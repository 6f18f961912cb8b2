/*
 * Lists comments as rows in the vertical layout createView makes; each bindData clears the old
 * rows and inflates a news_comment_item per comment, filling avatar, nickname, time and text.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.CommentBean;

import java.util.List;

/**
 * Comments shown under a news page: one news_comment_item row per comment.
 */
public class FloatingCommentHolder extends ContentHolder<List<CommentBean>> {

    public LinearLayout commentList;

    public FloatingCommentHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        commentList = new LinearLayout(getContext());
        commentList.setOrientation(LinearLayout.VERTICAL);
        return commentList;
    }

    @Override
    public void bindData(List<CommentBean> comments) {
        // Rows are removed first so rebinding replaces the list rather than appending to it; a
        // null list leaves it empty.
        commentList.removeAllViews();
        if (comments == null) {
            return;
        }
        for (CommentBean comment : comments) {
            // Inflated with a null parent, so the row's root layout params from XML are dropped
            // and addView gives it default ones.
            View item = View.inflate(getContext(), R.layout.news_comment_item, null);
            ((SimpleDraweeView) item.findViewById(R.id.comment_user_icon)).setImageURI(Uri.parse(comment.getImage_url()));
            ((TextView) item.findViewById(R.id.comment_user_name)).setText(comment.getNickname());
            ((TextView) item.findViewById(R.id.comment_time)).setText(comment.getCreate_time());
            ((TextView) item.findViewById(R.id.comment_content)).setText(comment.getContent());
            commentList.addView(item);
        }
    }
}
