/*
 * Shows a content's comments through CommentListView, using CommentListHolder's layout and request
 * factory, with the adapter and the count taken from getDetail. createView caches the built view,
 * so loadData rebinds that same view to another content id instead of building a new one.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentCommentListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentCommentBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;

import java.util.List;

/**
 * Comment list of the small video on screen; loadData reloads it for another video id.
 */
public abstract class CommentView extends CommentListView<ContentCommentBean> {

    public CommentView(Context context) {
        super(context);
    }

    public abstract ContentDetailBean getDetail();

    /**
     * The view is built once; later calls return the same view.
     */
    @Override
    public View createView() {
        return view != null ? view : super.createView();
    }

    @Override
    public View createLayout() {
        // Same layout as CommentListHolder, but no footer reference or click handler is set up
        // here.
        return CommentListHolder.buildLayout(getContext());
    }

    public void loadData(String contentId) {
        bindData(contentId);
    }

    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public JsonRequest<RequestResult<List<ContentCommentBean>>> createTimeRequest(String srcId) {
        return CommentListHolder.createRequest(srcId, "common");
    }

    @Override
    public JsonRequest<RequestResult<List<ContentCommentBean>>> createPopularRequest(String srcId) {
        return CommentListHolder.createRequest(srcId, "hot");
    }

    @Override
    public BaseCommentListAdapter<ContentCommentBean> createAdapter() {
        return new ContentCommentListAdapter(getContext(), null, getDetail());
    }

    @Override
    public String getCommentCount() {
        ContentDetailBean detail = getDetail();
        // Same rule as CommentListHolder: reply_count as returned, or "0" when the detail or its
        // news part is null.
        return detail == null || detail.getNews() == null ? "0" : detail.getNews().getReply_count();
    }
}
