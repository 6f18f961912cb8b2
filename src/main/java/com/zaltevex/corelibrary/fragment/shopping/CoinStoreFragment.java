/*
 * Lists coin-priced commodities in a two-column grid and lets a logged-in user buy one by tapping
 * it. A tap sends a CoinStoreBuyProtocol request for the item at that position. On success, a
 * congratulation dialog names the item and links to MyAwardActivity, the row is replaced with the
 * commodity from the response, and the stored coin balance is updated. A user who is not logged in
 * is sent to LoginActivity instead. Pages load through a plain CoinStoreRequest.
 */
package com.zaltevex.corelibrary.fragment.shopping;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.my.MyAwardActivity;
import com.zaltevex.corelibrary.adapter.BaseListAdapter;
import com.zaltevex.corelibrary.adapter.shopping.CoinStoreAdapter;
import com.zaltevex.corelibrary.bean.CoinStoreUpdateBean;
import com.zaltevex.corelibrary.bean.shopping.CoinCommodityBean;
import com.zaltevex.corelibrary.fragment.BaseSwipeToLoadListFragment;
import com.zaltevex.corelibrary.http.shopping.CoinStoreBuyProtocol;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.UserSession;
import unnamed.LogUtils;
import unnamed.ImageTransformation;
import unnamed.CoinStoreRequest;
import unnamed.EventLogger;
import unnamed.DialogHelper;

public class CoinStoreFragment extends BaseSwipeToLoadListFragment<CoinCommodityBean, CoinStoreRequest> implements BaseListAdapter.OnItemClickListener {
    @Override
    public BaseListAdapter<CoinCommodityBean> createAdapter() {
        BaseListAdapter<CoinCommodityBean> listAdapter = new CoinStoreAdapter(getContext(), new ArrayList<CoinCommodityBean>());
        // The fragment itself receives item taps through onClick.
        listAdapter.setOnItemClickListener(this);
        return listAdapter;
    }

    @Override
    public List<CoinCommodityBean> loadItems(CoinStoreRequest source, int page) {
        try {
            // Returns the getD payload for the page, or null after logging the message if the
            // request throws.
            return (List) source.loadData(page, false).getD();
        } catch (Exception e) {
            LogUtils.logError(e.getMessage());
        }
        return null;
    }

    @Override
    public CoinStoreRequest createSource() {
        return new CoinStoreRequest();
    }

    @Override
    public View createContentView() {
        // Logs a view event every time the content view is built, before the superclass builds it.
        EventLogger.logEvent(getContext(), "new-coin-store", "新金币商城分tab");
        return super.createContentView();
    }

    @Override
    public void onClick(final View itemView, final int position) {
        if (UserSession.isLoggedIn()) {
            // Makes the tapped item unclickable while the purchase request is in flight. onFinish
            // makes it clickable again, so repeated taps on that item can't queue a second
            // purchase in the meantime.
            itemView.setClickable(false);
            RequestManager.getInstance().execute(new RequestTask<>(new CoinStoreBuyProtocol() {
                @Override
                public String getCommodityId() {
                    // The id is looked up when the protocol asks for it, from the current list at
                    // the captured position, not copied at tap time.
                    return getDataList(CoinStoreFragment.this).get(position).getCommodity_id();
                }
            }, new RequestResultCallback<CoinStoreUpdateBean>() {

                @Override
                public void onData(CoinStoreUpdateBean coinStoreUpdateBean) {
                    DialogHelper.showOneButtonDialog(getContext(), ResourceUtils.getString(R.string.congratulation), new DialogHelper.OneButtonCallback() {
                        @Override
                        public void fillContent(FrameLayout contentContainer) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coin_mall_content_coin_enough, contentContainer, false);
                            final ImageView commodityImg = ((ImageView) view.findViewById(R.id.ic_congratulation));
                            TextView commodityName = ((TextView) view.findViewById(R.id.commodity_get_name));
                            // Deferred with post because an unlaid-out view reports a width and
                            // height of 0. Loading earlier would size the transformation to 0 by
                            // 0.
                            commodityImg.post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(getContext())
                                            .load(R.drawable.congratulation_you)
                                            .apply(new ImageTransformation().setSize(commodityImg.getWidth(), commodityImg.getHeight()))
                                            .into(commodityImg);
                                }
                            });
                            // Takes the name from the list item at the tapped position.
                            commodityName.setText(getDataListForName(CoinStoreFragment.this).get(position).getName());
                            contentContainer.addView(view);
                        }

                        @Override
                        public void bindConfirmButton(Button confirmButton, final AlertDialog dialog) {
                            confirmButton.setText(R.string.draw_get_my_award);
                            confirmButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The confirm button opens MyAwardActivity with the
                                    // myMallAward flag set to true, then dismisses the dialog.
                                    Intent intent = new Intent(getContext(), MyAwardActivity.class);
                                    intent.putExtra("myMallAward", true);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                    // Swaps the bought item in the adapter's list for the commodity in the
                    // response and redraws only that row. The coin balance from the same response
                    // is then saved to the session.
                    getAdapterForNotify(CoinStoreFragment.this).getItems().set(position, coinStoreUpdateBean.getCommodity());
                    getAdapterForChange(CoinStoreFragment.this).notifyItemChanged(position);
                    UserSession.setCoin(getContext(), coinStoreUpdateBean.getBalance().getCoin());
                }

                @Override
                public void onFinish() {
                    // Restores clickability that onClick removed when the request was sent.
                    itemView.setClickable(true);
                }
            }));
        } else startActivity(new Intent(getContext(), LoginActivity.class));

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Grid with two columns per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x3);
        // Applies x3-dimension padding on all four sides before the superclass configures the
        // view.
        recyclerView.setPadding(space, space, space, space);
        super.setupRecyclerView(recyclerView);
    }

    /**
     * Static helpers used by the anonymous callbacks. getDataList and getDataListForName both
     * return getItems(). getAdapterForNotify and getAdapterForChange both return getAdapter().
     */
    public static List<CoinCommodityBean> getDataList(CoinStoreFragment coinStoreFragment) {
        return coinStoreFragment.getItems();
    }

    public static List<CoinCommodityBean> getDataListForName(CoinStoreFragment coinStoreFragment) {
        return coinStoreFragment.getItems();
    }

    public static BaseListAdapter<CoinCommodityBean> getAdapterForNotify(CoinStoreFragment coinStoreFragment) {
        return coinStoreFragment.getAdapter();
    }

    public static BaseListAdapter<CoinCommodityBean> getAdapterForChange(CoinStoreFragment coinStoreFragment) {
        return coinStoreFragment.getAdapter();
    }
}
