/*
 * Shows a comment section that keeps two separately paged comment lists, one per sort order (time
 * and popularity), and displays whichever one sortType selects. Subclasses supply the layout, the
 * two page requests and the adapter. createView finds the views. bindData then fetches both first
 * pages off the UI thread, stores them in commentsByType and passes the current order's list to
 * the adapter through refreshList. loadMore, addReply and addComment later edit the same lists and
 * map in place. Switching order in the sort popup only redraws from the stored lists; the popup
 * itself sends no new request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.base.BaseCommentListAdapter;
import com.zaltevex.corelibrary.bean.RequestResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class CommentListView<T extends CommentListView.Comment> extends ContentHolder<String>
        implements CommentSortPopup.PopupCallback {
    /**
     * These two values are the keys of commentsByType and the values passed to
     * OnSortTypeChangeListener; every branch on getSortType compares against them.
     */
    public static final int TYPE_TIME = 33;
    public static final int TYPE_POPULAR = 34;

    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public BaseCommentListAdapter<T> adapter;
    public TextView tvAllComment;
    public View contentView;
    public View loadingView;
    public LinearLayout emptyView;
    public LinearLayout sortTypeLayout;
    public TextView sortTypeText;
    /**
     * Loaded comments per order, replaced by each bindData fetch. The same comment can sit in both
     * lists as separate objects, which is why addReply and the support listener look up the other
     * list by comment id.
     */
    public List<T> timeComments, popularComments;
    /**
     * Next page to request for each order. bindData resets both to 1 and leaves them at 2 once the
     * first pages arrive. loadMore advances a page only after it returns a non-empty page.
     */
    public int timePage = 1;
    public int popularPage = 1;
    /**
     * Maps TYPE_TIME and TYPE_POPULAR to the two lists. refreshList reads only the entry for the
     * current sortType. Until the first bindData fetch ends this is null.
     */
    public ArrayMap<Integer, List<T>> commentsByType;
    public JsonRequest<RequestResult<List<T>>> timeDataSource;
    public JsonRequest<RequestResult<List<T>>> popularDataSource;
    /**
     * New instances start in popularity order.
     */
    public int sortType = TYPE_POPULAR;
    public CommentSortPopup sortPopup;
    public OnSortTypeChangeListener sortTypeChangeListener;

    public CommentListView(Context context) {
        super(context);
    }

    public abstract View createLayout();

    public abstract JsonRequest<RequestResult<List<T>>> createTimeRequest(String srcId);

    public abstract JsonRequest<RequestResult<List<T>>> createPopularRequest(String srcId);

    public abstract BaseCommentListAdapter<T> createAdapter();

    /**
     * Fetches the next page for the current order only. bindData must have run first, because the
     * requests and lists used here are set there. A sort type other than the two constants does
     * nothing.
     */
    public void loadMore(final LoadCallback callback) {
        if (getSortType() == TYPE_TIME) {
            RequestManager.getInstance().execute(new RequestTask<>(timeDataSource,
                    new RequestResultCallback<List<T>>(500) {

                        @Override
                        public void onFinish() {
                            callback.onError();
                        }

                        @Override
                        public void onData(List<T> s) {
                            // For example, with timePage at 2 and a returned page of 20 items, the
                            // 20 comments are appended, the map entry is re-put, the adapter is
                            // redrawn and timePage becomes 3. An empty page leaves timePage at 2,
                            // calls callback.onEmpty and then the onLoadEmpty hook.
                            if (s.size() > 0) {
                                timeComments.addAll(s);
                                commentsByType.put(TYPE_TIME, timeComments);
                                refreshList(commentsByType);
                                timePage++;
                            } else {
                                callback.onEmpty();
                                onLoadEmpty();
                            }
                        }
                    },
                    timePage));
        } else if (getSortType() == TYPE_POPULAR) {
            RequestManager.getInstance().execute(new RequestTask<>(popularDataSource,
                    new RequestResultCallback<List<T>>(500) {

                        @Override
                        public void onFinish() {
                            callback.onError();
                        }

                        @Override
                        public void onData(List<T> s) {
                            if (s.size() > 0) {
                                popularComments.addAll(s);
                                commentsByType.put(TYPE_POPULAR, popularComments);
                                refreshList(commentsByType);
                                popularPage++;
                            } else {
                                callback.onEmpty();
                                onLoadEmpty();
                            }
                        }
                    },
                    popularPage));
        }
    }

    /**
     * Hook that loadMore calls after callback.onEmpty when a page comes back empty; it does
     * nothing by default.
     */
    public void onLoadEmpty() {
    }

    /**
     * position indexes the list of the current order, which is what the adapter shows. The reply
     * goes first in that comment's children and its reply count grows by one. The same change is
     * then applied to the comment with the same id in the other order's list.
     */
    public void addReply(T reply, int position) {
        List<T> currentList;
        List<T> opposedList;
        int opposedType;
        if (getSortType() == TYPE_TIME) {
            currentList = timeComments;
            opposedList = popularComments;
            opposedType = TYPE_POPULAR;
        } else {
            currentList = popularComments;
            opposedList = timeComments;
            opposedType = TYPE_TIME;
        }
        currentList.get(position).getChildrenComment().add(0, reply);
        // The reply count is stored as text and is incremented only when StringFormatter.isDigits
        // accepts it; a count of "7" that passes the check becomes "8", and any other text is left
        // as it is.
        if (StringFormatter.isDigits(currentList.get(position).getReplyCount())) {
            int reply_count =
                    Integer.valueOf(currentList.get(position).getReplyCount());
            reply_count += 1;
            currentList.get(position).setReplyCount(String.valueOf(reply_count));
        }
        // Only the first comment with a matching id is updated, because of the break. If no id
        // matches, only the current list changes.
        for (Comment opposedComment : opposedList) {
            if (opposedComment.getCommentId().equals(currentList.get(position).getCommentId())) {
                opposedComment.getChildrenComment().add(0, reply);
                if (StringFormatter.isDigits(opposedComment.getReplyCount())) {
                    int reply_count = Integer.valueOf(opposedComment.getReplyCount());
                    reply_count += 1;
                    opposedComment.setReplyCount(String.valueOf(reply_count));
                }
                break;
            }
        }
        // Both lists are put back under their keys before one redraw of the current order.
        commentsByType.put(getSortType(), currentList);
        commentsByType.put(opposedType, opposedList);
        refreshList(commentsByType);
    }

    @Override
    public View createView() {
        // The subclass layout must contain every view looked up here. The content container and
        // the RecyclerView are found by tags read from string resources, and the rest by id.
        View tmpContentView = createLayout();
        tvAllComment = tmpContentView.findViewById(R.id.tv_all_comment);
        sortTypeLayout = tmpContentView.findViewById(R.id.ll_comment_sort_type);
        sortTypeText = tmpContentView.findViewById(R.id.tv_comment_sort_type);
        contentView = tmpContentView.findViewWithTag(
                ResourceUtils.getString(R.string.comment_list_content_tag));
        recyclerView = tmpContentView.findViewWithTag(
                ResourceUtils.getString(R.string.comment_list_tag));
        // layoutManager is kept in a field because scrollItemToTop starts its smooth scroll
        // through it.
        layoutManager = new LinearLayoutManager(ResourceUtils.getContext(),
                RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        loadingView = tmpContentView.findViewById(R.id.view_loading);
        emptyView = tmpContentView.findViewById(R.id.ll_empty_comment);
        return tmpContentView;
    }

    public abstract String getCommentCount();

    @Override
    public void bindData(String data) {
        // data is the source id that both request factories receive; blank or null input leaves
        // the view and its lists untouched.
        if (StringFormatter.isBlankOrNull(data)) {
            return;
        }
        tvAllComment.setText(ResourceUtils.formatString(R.string.moment_all_comment,
                getCommentCount()));
        if (getSortType() == TYPE_TIME) {
            sortTypeText.setText(
                    ResourceUtils.getString(R.string.comment_sort_by_time));
        } else if (getSortType() == TYPE_POPULAR) {
            sortTypeText.setText(
                    ResourceUtils.getString(R.string.comment_sort_by_popularity));
        }
        // The listener is bound once, so repeated bindData calls don't replace it.
        if (!sortTypeLayout.hasOnClickListeners()) {
            sortTypeLayout.setOnClickListener(view -> showSortPopup(sortTypeLayout));
        }
        if (adapter == null) {
            // The adapter and its support listener are created only on the first bind, and later
            // binds reuse them.
            adapter = createAdapter();
            // Keep the support state of the same comment in the other sort order in sync.
            adapter.setOnSupportListener((commentId, bean) -> {
                // current is switched to the order that is not on screen: with TYPE_POPULAR
                // showing, the time list is searched. Any other sortType value searches the
                // popular list.
                int current = getSortType();
                if (current == TYPE_POPULAR) {
                    current = TYPE_TIME;
                } else {
                    current = TYPE_POPULAR;
                }
                // Before the first fetch has built the map, the mirror update is skipped.
                if (commentsByType != null) {
                    for (Comment comment : Objects.requireNonNull(commentsByType.get(
                            current))) {
                        if (comment.getCommentId().equals(commentId)) {
                            comment.setIsSupport(bean.isIs_support());
                            comment.setSupportCount(bean.getSupport_count());
                            break;
                        }
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
        // Requests are rebuilt from data on every bind, so binding another id fetches that id's
        // comments; loadMore pages through these same request objects.
        timeDataSource = createTimeRequest(data);
        popularDataSource = createPopularRequest(data);
        // Until the background fetch ends, the loading view is the only one visible: the empty and
        // content views are hidden.
        loadingView.setVisibility(View.VISIBLE);
        ProgressBar progressBar = loadingView.findViewById(R.id.loading_pager_progress);
        LoadingDrawable circularProgressDrawable = new CircleLoadingDrawable();
        circularProgressDrawable.setLoadingColor(
                ResourceUtils.getColor(R.color.main_color_f2c31b));
        progressBar.setIndeterminateDrawable(circularProgressDrawable);
        int progressPadding =
                ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x40);
        progressBar.setPadding(0, progressPadding, 0, progressPadding);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        // Both first pages are loaded one after the other on a RequestManager task, time first. If
        // the time request throws, the popular request is not made in that run. A list that was
        // not replaced keeps its earlier contents, or becomes empty if it was null.
        RequestManager.getInstance().execute(() -> {
            try {
                timePage = 1;
                timeComments = timeDataSource.loadData(timePage, false).getD();
                timePage++;
                popularPage = 1;
                popularComments = popularDataSource.loadData(popularPage, false).getD();
                popularPage++;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
                ResourceUtils.runOnUiThread(() -> ToastUtils.show("评论加载失败"));
            } finally {
                // This block runs after success or failure. It builds a new map holding both keys,
                // so refreshList can read the current order. Then, on the UI thread, it hides the
                // loading view, redraws and calls onListLoaded.
                commentsByType = new ArrayMap<>();
                if (timeComments == null) timeComments = new ArrayList<>();
                if (popularComments == null) popularComments = new ArrayList<>();
                commentsByType.put(TYPE_TIME, timeComments);
                commentsByType.put(TYPE_POPULAR, popularComments);
                ResourceUtils.runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    refreshList(commentsByType);
                    onListLoaded();
                });
            }
        });
    }

    /**
     * Hook for subclasses, called on the UI thread after each bindData fetch ends, whether or not
     * it failed.
     */
    public void onListLoaded() {
    }

    /**
     * Smoothly scrolls until the item at position is aligned with the top edge of the list, rather
     * than only brought into view.
     */
    public void scrollItemToTop(int position) {
        RecyclerView.SmoothScroller topScroller = new TopSmoothScroller(
                ResourceUtils.getContext());
        topScroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(topScroller);
    }

    /**
     * Smooth scroller that always snaps its target to the start edge on either axis, instead of
     * LinearSmoothScroller's default of the nearest fitting edge.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {
        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }

    /**
     * Shows the empty state when the map is null or empty, or when the current order's list has no
     * items. Otherwise it passes that list to the adapter and redraws every row. Each time the
     * empty state is shown, its go-comment view, if the layout has one, is wired to
     * onGoCommentClick.
     */
    public void refreshList(ArrayMap<Integer, List<T>> comments) {
        if (comments == null
                || comments.size() == 0
                || comments.get(getSortType()).size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            View tvGoComment = emptyView.findViewById(R.id.tv_go_comment);
            if (tvGoComment != null) {
                tvGoComment.setOnClickListener(this::onGoCommentClick);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            adapter.setContextAndItems(getContext(), comments.get(getSortType()));
            adapter.notifyDataSetChanged();
        }
    }

    public ArrayMap<Integer, List<T>> getCommentsMapValue() {
        return commentsByType;
    }

    public abstract void onGoCommentClick(View v);

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int type) {
        sortType = type;
    }

    /**
     * A tap while the popup is already showing is ignored. Otherwise a new popup is built with
     * this object as its PopupCallback, so bindView fills in its content.
     */
    public void showSortPopup(View v) {
        if (sortPopup != null && sortPopup.isShowing()) {
            return;
        }
        sortPopup = new CommentSortPopup.Builder(
                getContext())
                .setLayoutRes(R.layout.window_comment_sort_type_select)
                .setSize(-2, -2)
                .setAnimationStyle(R.style.draw_pay_window_anim)
                .setPopupCallback(this)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.4f)
                .build();
        // getContext() must be an Activity for this cast; nothing is shown while that Activity is
        // finishing.
        if (!((Activity) (getContext())).isFinishing()) {
            // Places the popup below the anchor, moved left by the x130 dimension and down by the
            // x14 dimension.
            sortPopup.showAsDropDown(v,
                    -1
                            * ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x130),
                    ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x14));
        }
    }

    /**
     * Both orders use the popular request's page size. Returns 0 before bindData has created the
     * requests.
     */
    public int getPageSize() {
        if (popularDataSource != null) {
            return popularDataSource.getPageSize();
        }
        return 0;
    }

    /**
     * Takes effect only once the adapter exists, which is after the first bindData. Earlier calls
     * are dropped.
     */
    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener((holder, position) -> {
                // position is looked up in the list of the order that is current at click time.
                Comment comment = getSortType() == TYPE_TIME ? timeComments.get(position)
                        : popularComments.get(position);
                if (listener != null) {
                    listener.onItemClick(comment, position);
                }
            });
        }
    }

    public void setOnSortTypeChangeListener(OnSortTypeChangeListener l) {
        this.sortTypeChangeListener = l;
    }

    public OnSortTypeChangeListener getSortTypeChangeListener() {
        return sortTypeChangeListener;
    }

    @Override
    public void bindView(View contentView, int dialogType, CommentSortPopup popup) {
        // Marks the current order with its check icon and wires both rows. Tapping the order
        // already active only dismisses the popup. Tapping the other order switches sortType,
        // swaps the marks, redraws from the stored lists, notifies sortTypeChangeListener and then
        // dismisses.
        RelativeLayout popularSortLayout = contentView.findViewById(R.id.rl_sort_by_popular);
        ImageView popularSelected = contentView.findViewById(R.id.iv_sort_by_popular_selected);
        RelativeLayout timeSortLayout = contentView.findViewById(R.id.rl_sort_by_time);
        ImageView timeSelected = contentView.findViewById(R.id.iv_sort_by_time_selected);
        View.OnClickListener onClickListener = v -> {
            if (v.getId() == R.id.rl_sort_by_popular) {
                if (getSortType() == TYPE_TIME) {
                    setSortType(TYPE_POPULAR);
                    popularSelected.setVisibility(View.VISIBLE);
                    timeSelected.setVisibility(View.GONE);
                    refreshList(commentsByType);
                    if (getSortTypeChangeListener() != null) {
                        getSortTypeChangeListener().onSortTypeChanged(getSortType());
                    }
                }
                if (sortPopup != null) {
                    sortPopup.dismiss();
                }
            } else if (v.getId() == R.id.rl_sort_by_time) {
                if (getSortType() == TYPE_POPULAR) {
                    setSortType(TYPE_TIME);
                    popularSelected.setVisibility(View.GONE);
                    timeSelected.setVisibility(View.VISIBLE);
                    refreshList(commentsByType);
                    if (getSortTypeChangeListener() != null) {
                        getSortTypeChangeListener().onSortTypeChanged(getSortType());
                    }
                }
                if (sortPopup != null) {
                    sortPopup.dismiss();
                }
            }
        };
        // If sortType matches neither constant, both marks stay as the layout defines them.
        if (getSortType() == TYPE_POPULAR) {
            popularSelected.setVisibility(View.VISIBLE);
            timeSelected.setVisibility(View.GONE);
        } else if (getSortType() == TYPE_TIME) {
            popularSelected.setVisibility(View.GONE);
            timeSelected.setVisibility(View.VISIBLE);
        }
        popularSortLayout.setOnClickListener(onClickListener);
        timeSortLayout.setOnClickListener(onClickListener);
    }

    /**
     * The new comment goes to the front of both lists as the same object. bindData must have
     * finished first, since the lists and map are set there.
     */
    public void addComment(T comment) {
        timeComments.add(0, comment);
        popularComments.add(0, comment);
        commentsByType.put(TYPE_TIME, timeComments);
        commentsByType.put(TYPE_POPULAR, popularComments);
        refreshList(commentsByType);
        // Scrolls back to the first item so the new comment is visible.
        recyclerView.smoothScrollToPosition(0);
        // The header is rewritten only when getCommentCount passes the digits check; otherwise the
        // earlier text stays.
        if (StringFormatter.isDigits(getCommentCount())) {
            tvAllComment.setText(ResourceUtils.formatString(R.string.moment_all_comment,
                    getCommentCount()));
        }
    }

    /**
     * Called with the new order after the popup switches between time and popularity.
     */
    public interface OnSortTypeChangeListener {

        void onSortTypeChanged(int sortType);
    }

    /**
     * loadMore reports through this callback: onEmpty when a page has no items, and onError from
     * the request callback's onFinish.
     */
    public interface LoadCallback {

        void onError();

        void onEmpty();
    }

    /**
     * Receives the item from the list of the order current at click time, together with its
     * adapter position.
     */
    public interface OnCommentItemClickListener {

        void onItemClick(Comment comment, int position);
    }

    /**
     * Methods the view uses on each item: the children list and the textual reply count for
     * addReply, the id for matching the same comment across both lists, and setters used when
     * mirroring support state.
     */
    public interface Comment {

        List<Comment> getChildrenComment();

        String getUserNickName();

        String getReplyCount();

        String getCommentId();

        void setReplyCount(String str);

        void setSupportCount(String str);

        void setIsSupport(boolean is_Support);
    }
}
