/*
 * Shows a mixed list of collected entries, turning each entry's type code into a view type that
 * decides the layout, the holder class and the bind calls. getItemViewType maps codes 1 to 6 to
 * the constants of the same value, and any other code to TYPE_LIBAO_WIDE. onCreateViewHolder
 * builds a content, libao or store holder for that view type, and onBindViewHolder casts back to
 * the same class. The two methods must therefore stay in step whenever a type is added or moved.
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
import com.zaltevex.corelibrary.holder.libao.LiBaoItemHolder;
import com.zaltevex.corelibrary.holder.store.StoreListItemHolder;

import java.util.List;

public class MyComprehensiveCollectionAdapter extends BaseListAdapter<ContentAllTypeListBean.DataBean> {

    /**
     * Values match the entry type codes they are mapped from in getItemViewType.
     */
    public static final int TYPE_CONTENT_NORMAL = 1;
    public static final int TYPE_CONTENT_BIG_BANNER = 2;
    public static final int TYPE_CONTENT_HIGHLIGHT = 3;

    public static final int TYPE_CONTENT_PLAIN=4;

    /**
     * TYPE_LIBAO and TYPE_LIBAO_ALT share the value 5, so they name the same rows: getItemViewType
     * returns the ALT name and onCreateViewHolder tests the other.
     */
    public static final int TYPE_LIBAO = 5;
    public static final int TYPE_LIBAO_ALT = 5;
    public static final int TYPE_STORE = 6;
    /**
     * Also the fallback for any type code outside 1 to 6.
     */
    public static final int TYPE_LIBAO_WIDE = 7;

    public MyComprehensiveCollectionAdapter(Context context, List<ContentAllTypeListBean.DataBean> list){
        super(context,list);
    }

    @Override
    public int getItemViewType(int position) {
        // A null element fails instanceof and takes the base adapter's view type.
        if(getItems().get(position) instanceof ContentAllTypeListBean.DataBean){
            switch (((ContentAllTypeListBean.DataBean) getItems().get(position)).getType()){
                case 1:return TYPE_CONTENT_NORMAL;
                case 2:return TYPE_CONTENT_BIG_BANNER;
                case 3:return TYPE_CONTENT_HIGHLIGHT;
                case 4:return TYPE_CONTENT_PLAIN;
                case 5:return TYPE_LIBAO_ALT;
                case 6:return TYPE_STORE;
                // Example: an entry of type 9 becomes 7, so it gets the item_libao layout and is
                // bound through bindOutSideLibao.
                default: return TYPE_LIBAO_WIDE;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched once, while the view type is recomputed for each test. Content rows
        // end with bindCollectionItem, libao rows of both shapes with bindCollectedState, and
        // store rows with showCollectionInfo.
        ContentAllTypeListBean.DataBean entity=getItems().get(position);
        // Normal and big-banner rows share this branch; the boolean is true only for normal rows,
        // which matches the true that highlight rows always pass and the false of plain rows.
        if (getItemViewType(position)==TYPE_CONTENT_NORMAL||getItemViewType(position)==TYPE_CONTENT_BIG_BANNER){
            ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindData(getContext(),entity,getItemViewType(position)==TYPE_CONTENT_NORMAL,this,position);
            ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindCollectionItem((ContentAllTypeListBean.DataBean)getItems().get(position));
        }else if (getItemViewType(position)==TYPE_CONTENT_HIGHLIGHT){
            ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindData(getContext(),entity,true,this,position);
            ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindCollectionItem((ContentAllTypeListBean.DataBean)getItems().get(position));
        }else if (getItemViewType(position)==TYPE_LIBAO_ALT){
            ((LiBaoItemHolder)holder).bindItem(getContext(),entity,this,position);
            ((LiBaoItemHolder)holder).bindCollectedState(entity);
        }else if (getItemViewType(position)==TYPE_LIBAO_WIDE){
            ((LiBaoItemHolder)holder).bindOutSideLibao(entity,getContext(),this,position);
            ((LiBaoItemHolder)holder).bindCollectedState(entity);
        }else if (getItemViewType(position)==TYPE_STORE){
            ((StoreListItemHolder)holder).bindItem(getContext(),entity,this,position);
            ((StoreListItemHolder)holder).showCollectionInfo(entity);
        }else if (getItemViewType(position)==TYPE_CONTENT_PLAIN){
            ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindData(getContext(),getItems().get(position),false,this,position);
            ((ContentAllTypeListAdapter.ContentViewHolder)holder).bindCollectionItem((ContentAllTypeListBean.DataBean)getItems().get(position));
        }

    }

    /**
     * Overwritten each time a store holder is created, so it refers only to the most recently
     * inflated store row.
     */
    public View storeItemView;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Normal and highlight rows share item_content_normal and differ only in the flag passed
        // at bind time.
        if(viewType==TYPE_CONTENT_NORMAL){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_normal, parent, false);
            return new ContentAllTypeListAdapter.ContentViewHolder(view);
        }
        if(viewType==TYPE_CONTENT_BIG_BANNER){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_big_banner, parent, false);
            return new ContentAllTypeListAdapter.ContentViewHolder(view);
        }
        if(viewType==TYPE_CONTENT_HIGHLIGHT){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_normal, parent, false);
            return new ContentAllTypeListAdapter.ContentViewHolder(view);
        }
        // Matches both 5 and 7, so libao rows of either shape get the same layout and holder
        // class.
        if(viewType==TYPE_LIBAO||viewType==TYPE_LIBAO_WIDE){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_libao, parent, false);

            return new LiBaoItemHolder(view);
        }
        if(viewType==TYPE_STORE){
            // Assigns both the local and the field before building the holder from the field.
            storeItemView = view = LayoutInflater.from(parent.getContext()).inflate(R.layout.commodity_search_item,parent,false);

            return new StoreListItemHolder(storeItemView);
        }
        // Of the types getItemViewType maps to, only TYPE_CONTENT_PLAIN (4) reaches this point, so
        // plain rows reuse the big banner layout with the content holder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_big_banner, parent, false);
        return new ContentAllTypeListAdapter.ContentViewHolder(view);
    }


}
