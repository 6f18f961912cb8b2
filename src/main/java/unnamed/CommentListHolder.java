/*
 * Feeds CommentListView with content comments. buildLayout assembles the views that
 * CommentListView finds by id and tag. createRequest adds biz_type, the source id and an order to
 * CommentLoader's paging params. The adapter and the reply count both come from getContentDetail.
 * createLayout keeps the footer and routes its clicks to onGoCommentClick, so setFooterVisibility
 * works only after createLayout has run.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentCommentListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.ContentCommentBean;
import com.zaltevex.corelibrary.bean.content.ContentDetailBean;

import java.util.List;

/**
 * Comment list of a content (news id as source id), in the newest or the popular order, with a
 * footer that asks the reader to comment.
 */
public abstract class CommentListHolder extends CommentListView<ContentCommentBean> {

    /**
     * Kept from buildLayout's output, so the footer can be toggled later without another tag
     * lookup.
     */
    public TextView footerView;

    public CommentListHolder(Context context) {
        super(context);
    }

    public abstract ContentDetailBean getContentDetail();

    @Override
    public View createLayout() {
        LinearLayout layout = buildLayout(getContext());
        // findViewWithTag compares tags with equals, so this finds the TextView that buildLayout
        // tagged "footer".
        footerView = layout.findViewWithTag("footer");
        footerView.setOnClickListener(this::onGoCommentClick);
        return layout;
    }

    /**
     * The ids and tags CommentListView looks up, plus a hidden footer tagged "footer".
     */
    public static LinearLayout buildLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 12 dp to pixels once; the same value pads the header, the empty-state text and
        // the footer.
        int padding = ResourceUtils.dp2px(12);
        LinearLayout header = new LinearLayout(context);
        header.setPadding(padding, padding, padding, padding);
        TextView allComment = new TextView(context);
        allComment.setId(R.id.tv_all_comment);
        // Width 0 with weight 1 lets the count text take whatever width the sort control leaves;
        // -2 is WRAP_CONTENT.
        header.addView(allComment, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout sortLayout = new LinearLayout(context);
        sortLayout.setId(R.id.ll_comment_sort_type);
        TextView sortText = new TextView(context);
        sortText.setId(R.id.tv_comment_sort_type);
        sortLayout.addView(sortText);
        header.addView(sortLayout);
        layout.addView(header);
        // Inflated with the layout as parent but not attached, so its layout params resolve
        // against a LinearLayout before addView.
        View loading = LayoutInflater.from(context).inflate(R.layout.pager_loading, layout, false);
        loading.setId(R.id.view_loading);
        loading.setVisibility(View.GONE);
        layout.addView(loading);
        LinearLayout empty = new LinearLayout(context);
        empty.setId(R.id.ll_empty_comment);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        TextView goComment = new TextView(context);
        goComment.setId(R.id.tv_go_comment);
        goComment.setPadding(padding, padding, padding, padding);
        goComment.setText("暂无评论，快来抢沙发吧");
        empty.addView(goComment);
        // -1 is MATCH_PARENT, so the empty state spans the full width and centres its text.
        layout.addView(empty, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setTag(ResourceUtils.getString(R.string.comment_list_content_tag));
        content.setVisibility(View.GONE);
        RecyclerView recycler = new RecyclerView(context);
        recycler.setTag(ResourceUtils.getString(R.string.comment_list_tag));
        content.addView(recycler, new LinearLayout.LayoutParams(-1, -2));
        TextView footer = new TextView(context);
        footer.setTag("footer");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(padding, padding, padding, padding);
        footer.setText("没有更多评论了，去发表评论吧");
        footer.setVisibility(View.GONE);
        content.addView(footer, new LinearLayout.LayoutParams(-1, -2));
        layout.addView(content, new LinearLayout.LayoutParams(-1, -2));
        return layout;
    }

    /**
     * Each call builds a new anonymous CommentLoader that captures srcId and order. Its params are
     * page and pagesize from super, plus biz_type "1", id and order; for example, the popular sort
     * sends order "hot".
     */
    public static JsonRequest<RequestResult<List<ContentCommentBean>>> createRequest(String srcId, String order) {
        return new CommentLoader() {
            @Override
            public RequestParams getParams() {
                // super creates a fresh RequestParams on every call, so these keys are added again
                // for each page.
                RequestParams params = super.getParams();
                params.put("biz_type", "1");
                params.put("id", srcId);
                params.put("order", order);
                return params;
            }
        };
    }

    @Override
    public JsonRequest<RequestResult<List<ContentCommentBean>>> createTimeRequest(String srcId) {
        return createRequest(srcId, "common");
    }

    @Override
    public JsonRequest<RequestResult<List<ContentCommentBean>>> createPopularRequest(String srcId) {
        return createRequest(srcId, "hot");
    }

    @Override
    public BaseCommentListAdapter<ContentCommentBean> createAdapter() {
        return new ContentCommentListAdapter(getContext(), null, getContentDetail());
    }

    @Override
    public String getCommentCount() {
        ContentDetailBean detail = getContentDetail();
        // Returns the server's reply_count string untouched, or "0" when the detail or its news
        // part is missing; a null detail, for example, gives "0".
        return detail == null || detail.getNews() == null ? "0" : detail.getNews().getReply_count();
    }

    public void setFooterVisibility(int visibility) {
        // Throws NullPointerException if called before createLayout has assigned footerView.
        footerView.setVisibility(visibility);
    }
}
