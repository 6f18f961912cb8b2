/*
 * Lists CommentBean entries, each row built as a CommentHolder from news_comment_item. On each
 * bind the holder gets the context, its comment and the one EditText passed in at construction, so
 * every row works with the same input field.
 */
package com.zaltevex.corelibrary.adapter.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.bean.news.CommentBean;
import com.zaltevex.corelibrary.holder.news.CommentHolder;

import java.util.List;

public class MyCommentListAdapter extends RecyclerView.Adapter {
    public EditText commentInput;
    public List<CommentBean> comments;
    public Context context;

    public MyCommentListAdapter(List<CommentBean> comments, Context context, EditText commentInput) {
        setComments(comments);
        this.context = context;
        this.commentInput = commentInput;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        CommentHolder holder = (CommentHolder) viewHolder;
        holder.bindComment(context, comments.get(i), commentInput);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so layout attributes on the row's root are not turned into
        // RecyclerView layout params.
        View itemView = View.inflate(context, R.layout.news_comment_item, null);
        CommentHolder holder = new CommentHolder(itemView);
        return holder;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for the new list to show.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

}
