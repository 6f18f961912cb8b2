/*
 * Shows a list of MyLiBaoBean entries as overdue gift rows. createItemViewHolder inflates
 * person_info_my_libao_item and wraps it in a MyOverDueLibaoHolder, whose view fields are bound
 * once in its constructor. bindItemViewHolder then fetches the entry through getItem and passes
 * it, with getContext, to the holder's bind. bind fills the icon, name and code, hides the copy
 * button, and makes a tap open the detail screen for that entry's libao id. The class is abstract,
 * so only subclasses are created.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyLiBaoBean;

import java.util.List;

/**
 * 我的礼包已过期
 */
public abstract class PersonInfoMyOverdueLibaoAdapter extends BaseLoadMoreAdapter<MyLiBaoBean>{


    public PersonInfoMyOverdueLibaoAdapter(Context context, List<MyLiBaoBean> list) {
        super(context, list);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast expects every item holder to come from createItemViewHolder below; any other
        // holder type here throws ClassCastException.
        MyOverDueLibaoHolder viewholder = (MyOverDueLibaoHolder) holder;
        viewholder.bind(getContext(),getItem(position));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout's own size parameters but
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_info_my_libao_item,parent,false);
        return new MyOverDueLibaoHolder(view);
    }

    public static class MyOverDueLibaoHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.my_libao_icon)
        public SimpleDraweeView myLibaoIcon;
        @BindView(R.id.my_libao_name)
        public TextView myLibaoName;
        @BindView(R.id.my_libao_code)
        public TextView myLibaoCode;
        @BindView(R.id.my_libao_copy)
        public Button myLibaoCopy;
        public MyOverDueLibaoHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the four view fields once per holder, so each later
            // bind call on a recycled row reuses them.
            ButterKnife.bind(this,itemView);
        }

        public void bind(Context context,MyLiBaoBean myLiBaoBean){

            myLibaoIcon.setImageURI(Uri.parse(myLiBaoBean.getIcon_url()));
            myLibaoName.setText(myLiBaoBean.getLibaoname());
            myLibaoCode.setText(myLiBaoBean.getLibaocode());
            // The button is hidden on every bind, so no recycled row ever shows a copy control in
            // this list.
            myLibaoCopy.setVisibility(View.GONE);

            // A new listener replaces the old one on each bind, so a recycled row opens the entry
            // it currently shows, not the one it showed before.
            itemView.setOnClickListener(v -> {
                    //跳转到礼包详情
                    LiBaoDetailsActivity.start(context,myLiBaoBean.getLibao_id());
            });

        }
    }

}
