/*
 * Lists the user's saved addresses on top of BaseLoadMoreAdapter, which holds the item list read
 * through getItems and getItem. selectedPosition marks the default address (defaultX equal to 1).
 * It is derived at construction and on each init, and each bind styles its row from it. A row's
 * select button submits a SelectAddressRequest and a SelectAddressCallback through RequestManager,
 * both given this adapter and the row position. The edit button opens MyAddressEditActivity with
 * the address fields as extras. Load-more is switched off, and row clicks go to the optional
 * itemClickListener.
 */
package com.zaltevex.corelibrary.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.my.MyAddressEditActivity;
import com.zaltevex.corelibrary.adapter.BaseLoadMoreAdapter;
import com.zaltevex.corelibrary.bean.my.MyAddressBean;

import java.util.List;

import unnamed.EventLogger;
import unnamed.RequestManager;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.SelectAddressCallback;
import unnamed.SelectAddressRequest;

public class PersonInfoMyAddressAdapter extends BaseLoadMoreAdapter<MyAddressBean> {


    /**
     * A value of -1 matches no position, so every row is drawn in the unselected style.
     */
    public int selectedPosition = -1;

    /**
     * Scans all items without stopping at a match, so if several are marked default the last one
     * wins. If none is marked, the field keeps its earlier value; it is -1 only when it was never
     * set before.
     */
    private void initSelectedPosition() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItem(i).getDefaultX() == 1) {
                selectedPosition = i;
            }
        }
    }

    public PersonInfoMyAddressAdapter(Context context, List<MyAddressBean> mAdapterList) {
        super(context, mAdapterList);
        // Runs after the superclass constructor, so the scan sees the list the base class was
        // given.
        initSelectedPosition();
    }

    @Override
    public void init(Context context, List<MyAddressBean> list) {
        super.init(context, list);
        // Re-derives the selection whenever the list is replaced through init.
        initSelectedPosition();
    }

    public AddressViewHolder currentHolder;

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder h, int position) {
        currentHolder = (AddressViewHolder) h;

        // Titles are numbered from 1, so position 0 shows the title string followed by 1.
        currentHolder.titleText.setText(ResourceUtils.getString(R.string.my_address_title) + (position + 1));
        // select this address
        currentHolder.selectButton.setOnClickListener(event -> {
            EventLogger.logEvent(getContext(), "addressListSelect", "我的地址列表页-选择其他地址按钮");
            // The lambda captures the position from bind time. If items shift without a rebind,
            // the request and callback still get the old index.
            RequestManager.getInstance().submit(new RequestTask<>(new SelectAddressRequest(this, position), new SelectAddressCallback(this, position)));
        });

        // The default row shows the marker icon and makes its button unclickable, so the current
        // default cannot be selected again.
        if (position == selectedPosition) {
            currentHolder.addressIcon.setVisibility(View.VISIBLE);
            currentHolder.selectButton.setBackgroundResource(R.drawable.icon_btn_address_selected);
            currentHolder.selectButton.setClickable(false);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected rows
            // line up.
            currentHolder.addressIcon.setVisibility(View.INVISIBLE);
            currentHolder.selectButton.setBackgroundResource(R.drawable.icon_btn_address_not_select);
            // Clickability is reset explicitly because reused holders may carry the selected row's
            // state.
            currentHolder.selectButton.setClickable(true);
        }

        // Each field rereads the item at this position through getItem.
        currentHolder.nameText.setText(getItem(position).getReceiver());
        currentHolder.phoneText.setText(getItem(position).getMobile());
        currentHolder.qqText.setText(getItem(position).getQq());
        currentHolder.addressText.setText(getItem(position).getAddress());
        currentHolder.gameAreaText.setText(getItem(position).getGame_area());
        currentHolder.editButton.setOnClickListener(event -> {
            EventLogger.logEvent(getContext(), "editAddress", "");
            Intent intent = new Intent(getContext(), MyAddressEditActivity.class);
            // The default flag is passed as a boolean and the address id as a String.
            intent.putExtra("AddressIsDefault", getItem(position).getDefaultX() == 1);
            intent.putExtra("AddressId", String.valueOf(getItem(position).getAddress_id()));
            intent.putExtra("AddressPhoneType", getItem(position).getPhone_type());
            intent.putExtra("AddressName", getItem(position).getReceiver());
            intent.putExtra("AddressPhone", getItem(position).getMobile());
            intent.putExtra("AddressQq", getItem(position).getQq());
            intent.putExtra("Address", getItem(position).getAddress());
            intent.putExtra("AddressSocialType", getItem(position).getSocial_type());
            intent.putExtra("AddressGameArea", getItem(position).getGame_area());
            intent.putExtra("AddressRoleName", getItem(position).getRole_name());
            intent.putExtra("AddressComment", getItem(position).getUser_comment());
            // Starts the edit screen with the adapter's context.
            getContext().startActivity(intent);
        });
    }

    @Override
    public boolean hasLoadMore() {
        // Returning false disables the base class's load-more behaviour for this list.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View v = layoutInflater.inflate(
                R.layout.person_info_my_address_item, viewGroup, false);
        return new AddressViewHolder(v);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView addressText;
        public TextView qqText;
        public TextView phoneText;
        public TextView nameText;
        public Button selectButton;
        public TextView editButton;
        public ImageView addressIcon;
        public TextView gameAreaText;
        public TextView titleText;

        public AddressViewHolder(View v) {
            super(v);
            addressText = v.findViewById(R.id.my_address);
            qqText = v.findViewById(R.id.my_address_qq);
            phoneText = v.findViewById(R.id.my_address_phone);
            nameText = v.findViewById(R.id.my_address_name);
            selectButton = v.findViewById(R.id.my_address_selected);
            editButton = v.findViewById(R.id.my_address_edit);
            addressIcon = v.findViewById(R.id.my_tolerant_address);
            gameAreaText = v.findViewById(R.id.my_game_area);
            titleText = v.findViewById(R.id.my_address_title);

            // The whole row is clickable, with the holder as its listener.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // getLayoutPosition gives the position as currently laid out, not the bind-time
                // one that the button lambdas captured.
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    //自定义的ItemClickListener接口

    /**
     * 设置点击事件监听对象
     */
    public ItemClickListener itemClickListener;

    /**
     * Passing null turns row click forwarding off.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getSelectedPosition() {
        // Returns -1 when no address has been found marked default.
        return selectedPosition;
    }

    public static interface ItemClickListener {
        public void onItemClick(View v, int position);
    }
}
