/*
 * Drives a comment list whose positions hold two fixed headers before the loaded comments:
 * position 0 is a collapsible block of the user's own comments, and position 1 is a title with the
 * total count. getItemViewType maps positions to types, and createItemViewHolder inflates a holder
 * for each type. bindItemViewHolder fills each holder from the shared commentList, commentInput
 * and totalCount fields. The my-comments holder builds a nested list and animates it, with a tag
 * on the toggle icon holding the state.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.R2;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.news.CommentBean;
import com.zaltevex.corelibrary.holder.news.CommentHolder;

import java.util.List;

import unnamed.WidthAnimation;

public abstract class CommentListAdapter extends BaseLoadMoreAdapter<CommentBean> {
    /**
     * 我的评论viewType
     **/
    public static final int TYPE_MY_COMMENT = 0x0004;

    /**
     * 显示评论title
     **/
    public static final int TYPE_COMMENT_TITLE = 0x0005;

    /**
     * The user's own comments shown in the position-0 header; when this is null or empty, that
     * header is hidden and given zero height.
     */
    public List<CommentBean> commentList;

    public EditText commentInput;

    /**
     * Shown as given in the title row, e.g. "12" becomes "(12条)".
     */
    public String totalCount;

    public CommentListAdapter(Context context,List<CommentBean> data, List<CommentBean> commentList, EditText commentInput,String totalCount) {
        super(context, data);
        this.commentInput = commentInput;
        this.totalCount = totalCount;
        setCommentList(commentList);
    }

    @Override
    public int getItemCount() {
        // Adds the two header rows to the base count. E.g. a base count of 5 gives 7 positions: 0
        // and 1 are headers, 2 to 5 are TYPE_ITEM, and 6 is the last position and so
        // TYPE_LOAD_MORE.
        return super.getItemCount()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the two headers are comment rows (TYPE_ITEM), except the last position, which
        // gets TYPE_LOAD_MORE.
        switch (position){
            case 0:
                return TYPE_MY_COMMENT;
            case 1:
                return TYPE_COMMENT_TITLE;
            default:
                if (position == getItemCount() - 1) {
                    return TYPE_LOAD_MORE;
                } else {
                    return TYPE_ITEM;
                }
        }
    }


    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                CommentHolder commentHolder = (CommentHolder) holder;
                // Subtracts the two headers to reach the data index, so position 2 reads item 0.
                commentHolder.bindComment(getContext(),getItem(position-2), commentInput);
                break;
            case TYPE_MY_COMMENT:
                MyCommentListHolder myCommentListHolder = (MyCommentListHolder) holder;
                // Visibility and height are set again on every bind, because the same holder may
                // have been collapsed by the else branch earlier.
                if (commentList!=null&&commentList.size()!=0){
                    myCommentListHolder.bind(getContext(), commentList, commentInput);
                    myCommentListHolder.itemView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams myCommentParams = myCommentListHolder.itemView.getLayoutParams();
                    // Only a height of 0, the value the empty branch sets, is replaced with
                    // WRAP_CONTENT; any other height is left alone.
                    if (myCommentParams != null && myCommentParams.height == 0) {
                        myCommentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        myCommentListHolder.itemView.setLayoutParams(myCommentParams);
                    }
                }else {
                    myCommentListHolder.itemView.setVisibility(View.GONE);
                    // Besides hiding the row, this gives it a zero height, which the non-empty
                    // branch above checks for when it restores WRAP_CONTENT.
                    myCommentListHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));
                }
                break;
            case TYPE_COMMENT_TITLE:
                CommentTitleHolder commentTitleHolder = (CommentTitleHolder) holder;
                commentTitleHolder.bindTitle(totalCount);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Any view type other than the three listed, such as TYPE_LOAD_MORE, leaves holder null
        // here.
        switch (viewType) {
            case TYPE_ITEM:
                View itemViewRoot = View.inflate(getContext(), R.layout.news_comment_item, null);
                holder = new CommentHolder(itemViewRoot);
                break;
            case TYPE_MY_COMMENT:
                View view = View.inflate(getContext(), R.layout.news_my_comment, null);
                holder = new MyCommentListHolder(view);
                break;
            case TYPE_COMMENT_TITLE:
                // Unlike the other two rows, the title is inflated against the parent with
                // attachToRoot false, so its layout params come from the RecyclerView.
                View titleView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_comment_title, parent, false);
                holder = new CommentTitleHolder(titleView);
                break;
        }

        return holder;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    public static class CommentTitleHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.comment_type)
        public TextView          commentType;
        @BindView(R2.id.comment_count)
        public TextView          commentCount;
        @BindView(R2.id.comment_toggle)
        public ImageView         commentToggle;

        public CommentTitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



        public void bindTitle(String totalCount) {
            commentType.setText(R.string.all_comment);
            commentCount.setText("(" + totalCount + "条)");
            commentToggle.setVisibility(View.GONE);

        }
    }

    public static class MyCommentListHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.comment_type)
        public TextView              commentType;
        @BindView(R2.id.comment_count)
        public TextView              commentCount;
        @BindView(R2.id.comment_toggle)
        public ImageView             commentToggle;
        @BindView(R2.id.my_comment_list)
        public RecyclerView myCommentList;
        /**
         * Height of the nested list, read after layout by the post in bind. animateExpand uses it
         * as the target when forward is false. It stays 0 until that runnable has run.
         */
        public   int listHeight;

        public MyCommentListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public RecyclerView getMyCommentList() {
            return myCommentList;
        }

        public void bind(Context context, List<CommentBean> commentList, EditText commentInput) {

            // Shows the number of own comments, e.g. three comments give "(3)". The tag is reset
            // to "open" on every bind, so the next tap always takes the forward path.
            commentCount.setText("(" + commentList.size() + ")");
            commentToggle.setVisibility(View.VISIBLE);
            commentToggle.setTag("open");
            commentToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the toggle state. "open" runs the forward animation, and
                    // animateExpand then switches the tag to "close"; the reverse works the same
                    // way. Any other tag value ignores the tap.
                    if ("open".equals(commentToggle.getTag())) {
                        animateExpand(true);
                    } else if ("close".equals(commentToggle.getTag())) {
                        animateExpand(false);
                    }
                }
            });
            myCommentList.setLayoutManager(new LinearLayoutManager(context));
            myCommentList.setHasFixedSize(true);
            MyCommentListAdapter adapter = new MyCommentListAdapter(commentList, context, commentInput);
            myCommentList.setAdapter(adapter);
            // Posted so the height is read after the nested list has been laid out; read directly
            // in bind it would be the pre-layout height.
            myCommentList.post(new Runnable() {
                @Override
                public void run() {
                    listHeight = myCommentList.getHeight();
                }
            });

        }

        private void animateExpand(Boolean forward) {
            // Forward passes 0 and backward passes the saved listHeight, with the current width as
            // the third argument. E.g. with a 300 px list, the first tap passes 0 and the second
            // passes 300.
            WidthAnimation animation = new WidthAnimation(myCommentList, forward ? 0 : listHeight, myCommentList.getWidth());
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setRepeatCount(0);
            animation.setDuration(500);
            // Disables the toggle for the 500 ms run, so a second tap cannot start another
            // animation midway and put the tag out of step.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    commentToggle.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    commentToggle.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            myCommentList.clearAnimation();
            myCommentList.startAnimation(animation);

            // Turns the icon from 0 to 90 degrees on the forward path and from 90 back to 0
            // otherwise. It uses the same 500 ms and interpolator as the list animation, so both
            // finish together.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(commentToggle, "rotation", forward ? 0f : 90f, forward ? 90f : 0f);
            rotation.setDuration(500);
            rotation.setInterpolator(new AccelerateDecelerateInterpolator());
            rotation.setRepeatCount(0);
            rotation.start();

            // The tag flips at once, not at animation end; the disabled click during the run keeps
            // the new tag from being acted on early.
            commentToggle.setTag(forward ? "close" : "open");
        }

    }

}
