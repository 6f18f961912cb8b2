/*
 * Maps collected sound, video and book entries to rows. onCreateViewHolder picks the layout and
 * holder from three view type constants: sound rows get the shared content holder, while video and
 * book rows share MyBookVideoCollectionHolder and differ only in layout. onBindViewHolder chooses
 * its path from the holder's class, not the view type, so the pairing made at creation time
 * decides how a row is filled.
 */
package com.zaltevex.corelibrary.adapter.mycollection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.content.ContentAllTypeListAdapter;
import com.zaltevex.corelibrary.bean.content.ContentAllTypeListBean;
import com.zaltevex.corelibrary.holder.mycollection.MyBookVideoCollectionHolder;

import java.util.List;

public class MyBookVideoCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    /**
     * View type ids that onCreateViewHolder compares against; each one selects its own row layout.
     */
    public static final int TYPE_SOUND = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_BOOK = 3;

    public MyBookVideoCollectionAdapter(Context context, List<ContentAllTypeListBean.DataBean> list){
        super(context,list);
    }

    /**
     * Reports the same view type, 0, for every position.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Sound rows have the shared content holder and are bound as a content collection row.
        if (holder instanceof ContentAllTypeListAdapter.ContentViewHolder) {
            ContentAllTypeListAdapter.ContentViewHolder contentViewHolder = (ContentAllTypeListAdapter.ContentViewHolder) holder;
            contentViewHolder.bindData(getContext(), getItems().get(position), false, this, position);
            contentViewHolder.bindCollectionItem(getItems().get(position));
            // Returning here keeps the MyBookVideoCollectionHolder cast below from running on a
            // content holder, where it would throw ClassCastException.
            return;
        }
        ((MyBookVideoCollectionHolder)holder).bind(getContext(),getItems().get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Sound rows are bound through bindData and bindCollectionItem, so they need the content
        // holder rather than the book/video holder.
        if(viewType==TYPE_SOUND){
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_sound_collection,parent,false);
            return new ContentAllTypeListAdapter.ContentViewHolder(view);
        }else if(viewType==TYPE_VIDEO){
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_video_collection,parent,false);
            return new MyBookVideoCollectionHolder(view);
        }else if (viewType==TYPE_BOOK){
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_book_collection,parent,false);
            return new MyBookVideoCollectionHolder(view);
        }
        return null;
    }


}
