/*
 * Mixes content rows with two kinds of native ad objects in one RecyclerView list. getItemViewType
 * picks a view type from the runtime class of each item and, for TTNativeExpressAd, from its image
 * mode. onCreateViewHolder and onBindViewHolder switch on that type. AdViewHolder places the ad's
 * express view into its FrameLayout and wires dislike and download callbacks. Dislikes remove the
 * ad from the list and record its index in dislikedPositions, which add2 consults so no new item
 * is inserted at that index.
 */
package com.zaltevex.corelibrary.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.holder.AdHolder;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AdapterDataOperator;
import unnamed.ResourceUtils;

public abstract class BaseAdAdapter extends BaseListAdapter<Object> implements AdapterDataOperator {

    /**
     * TYPE_DEFAULT is returned for any item that is not one of the recognised ad kinds.
     */
    public static final int TYPE_DEFAULT = 33;
    /**
     * The TT types correspond one to one to the image modes tested in getItemViewType.
     */
    public static final int TYPE_GDT_EXPRESS = 34;
    public static final int TYPE_TT_IMAGE_4 = 35;
    public static final int TYPE_TT_IMAGE_2 = 36;
    public static final int TYPE_TT_IMAGE_3 = 37;
    public static final int TYPE_TT_IMAGE_5 = 38;
    public static final int TYPE_TT_IMAGE_16 = 39;

    /**
     * Keyed by list index; a true entry blocks add2 from inserting at that index.
     */
    public SparseBooleanArray dislikedPositions = new SparseBooleanArray();

    /**
     * A WeakHashMap lets a holder's entry disappear once the holder is garbage-collected. Each
     * holder keeps at most one listener, the one registered last.
     */
    public Map<AdViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

    public BaseAdAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public void add2(int pos, Object item) {

        // Only existing indexes are accepted. With 5 items, pos 5 (append at end) is rejected, and
        // pos 0 to 4 insert before the current item.
        if (pos < 0 || pos >= getItems().size()) return;
        if (item == null) return;
        // An index where the user disliked an ad stays blocked for later inserts.
        if (getDislikedPositions().get(pos)) return;

        // Inserts without notifying the RecyclerView, so the caller must trigger a refresh.
        getItems().add(pos, item);
    }

    @Override
    public void remove2(int index, Object item) {
        getItems().remove(index);
        notifyItemRemoved(index);
        // Rebinds every row from index 0 so the positions shown stay in step with the shifted
        // list.
        notifyItemRangeChanged(0, getItems().size() - 1);
    }

    @Override
    public int getItemViewType(int position) {

        // An item that is neither ad class, or a TTNativeExpressAd with an image mode other than
        // 2, 3, 4, 5 or 16, ends as TYPE_DEFAULT.
        if (getItems().get(position) instanceof NativeExpressADView) {
            return TYPE_GDT_EXPRESS;
        } else if (getItems().get(position) instanceof TTNativeExpressAd) {

            TTNativeExpressAd ttNativeExpressAd = (TTNativeExpressAd) getItems().get(position);
            if (ttNativeExpressAd.getImageMode() == 2) {
                return TYPE_TT_IMAGE_2;
            } else if (ttNativeExpressAd.getImageMode() == 3) {
                return TYPE_TT_IMAGE_3;
            } else if (ttNativeExpressAd.getImageMode() == 4) {
                return TYPE_TT_IMAGE_4;
            } else if (ttNativeExpressAd.getImageMode() == 5) {
                return TYPE_TT_IMAGE_5;
            } else if (ttNativeExpressAd.getImageMode() == 16) {
                return TYPE_TT_IMAGE_16;
            }
        }

        return TYPE_DEFAULT;
    }

    @Override
    public void setContextAndItems(Context context, List items) {
        super.setContextAndItems(context, items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // TYPE_DEFAULT rows are not bound here. Both ad branches cast the holder to the class that
        // onCreateViewHolder created for that type.
        if (getItemViewType(position) == TYPE_GDT_EXPRESS) {
            ((AdHolder) holder).bindAdView((NativeExpressADView) getItems().get(position), createLayoutParams());
        } else if (getItemViewType(position) == TYPE_TT_IMAGE_4 ||
                getItemViewType(position) == TYPE_TT_IMAGE_3 || getItemViewType(position) == TYPE_TT_IMAGE_2 ||
                getItemViewType(position) == TYPE_TT_IMAGE_5 || getItemViewType(position) == TYPE_TT_IMAGE_16) {
            ((AdViewHolder) holder).bind(getContext(), (TTNativeExpressAd) getItems().get(position), downloadListeners, createLayoutParams(), this);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All five TT image types share one layout and holder class; only the GDT express ad uses
        // AdHolder.
        if (viewType == TYPE_GDT_EXPRESS) {
            RecyclerView.ViewHolder holder;
            View viewL = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
            holder = new AdHolder(viewL);
            return holder;
        } else if (viewType == TYPE_TT_IMAGE_2 || viewType == TYPE_TT_IMAGE_3 ||
                viewType == TYPE_TT_IMAGE_4 || viewType == TYPE_TT_IMAGE_5 || viewType == TYPE_TT_IMAGE_16) {
            RecyclerView.ViewHolder holder;
            View viewL = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_native_express, parent, false);
            holder = new AdViewHolder(viewL);
            return holder;
        }

        // No holder is created here for TYPE_DEFAULT.
        return null;
    }

    public SparseBooleanArray getDislikedPositions() {
        return dislikedPositions;
    }

    /**
     * Supplied by subclasses and applied to the item view of every bound ad row.
     */
    public abstract RecyclerView.LayoutParams createLayoutParams();

    @Override
    public int getAdSpanSize() {
        return 8;
    }

    @Override
    public int getAdLoadCount() {
        return 9;
    }

    /**
     * Holds the FrameLayout that hosts a TTNativeExpressAd's express view. The field is bound by
     * ButterKnife in the constructor.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(6524)
        public FrameLayout ivListitemExpress;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindAd(final Context context, final AdViewHolder holder, final TTNativeExpressAd ad,
                            Map<AdViewHolder, TTAppDownloadListener> downloadListeners, BaseAdAdapter adapter) {
            // The dislike callback is set on every bind. The download listener is registered only
            // for interaction type 4.
            setupDislike(context, ad, adapter);
            // 4: 下载类广告
            if (ad.getInteractionType() == 4) {
                setupDownloadListener(holder, ad, downloadListeners);
            }
        }

        private void setupDislike(Context context, final TTNativeExpressAd ad, final BaseAdAdapter adapter) {
            // The cast requires the adapter's context to be an Activity; otherwise a
            // ClassCastException is thrown and swallowed by bind's catch.
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // indexOf runs before remove, because after removal the ad is no longer found
                    // and the recorded index would be -1.
                    adapter.getDislikedPositions().put(adapter.getItems().indexOf(ad), true);
                    adapter.getItems().remove(ad);
                    // A full refresh is used because every later row shifts up by one.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }
            });
        }

        private void setupDownloadListener(AdViewHolder holder, TTNativeExpressAd ad, Map<AdViewHolder, TTAppDownloadListener> downloadListeners) {
            TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                public boolean started = false;

                // A rebound holder gets a new listener in the map, so callbacks from the ad it
                // showed before fail this check and return.
                private boolean isCurrentListener() {
                    return downloadListeners.get(holder) == this;
                }

                @Override
                public void onIdle() {
                    if (!isCurrentListener()) return;

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadActive(long currBytes, long totalBytes, String fileName, String appName) {
                    if (!isCurrentListener()) return;
                    if (!started) {
                        started = true;
                    }

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onDownloadPaused(long currBytes, long totalBytes, String fileName, String appName) {
                    if (!isCurrentListener()) return;

                }

                @Override
                public void onDownloadFailed(long currBytes, long totalBytes, String fileName, String appName) {
                    if (!isCurrentListener()) return;

                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    if (!isCurrentListener()) return;

                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    if (!isCurrentListener()) return;

                }
            };
            // The listener is put in the map right after it is set on the ad, so it is current
            // from its first callback.
            ad.setDownloadListener(downloadListener);
            downloadListeners.put(holder, downloadListener);
        }

        public void bind(final Context context, TTNativeExpressAd ad,
                         Map<AdViewHolder, TTAppDownloadListener> downloadListeners, RecyclerView.LayoutParams params, BaseAdAdapter adapter) {
            // The layout params from createLayoutParams are applied before binding, on every bind.
            itemView.setLayoutParams(params);
            try {
                bindAd(context, this, ad, downloadListeners, adapter);
                if (ivListitemExpress != null) {
                    View expressView = ad.getExpressAdView();
                    // A view that still has a parent cannot be added to another ViewGroup, so an
                    // express view already attached somewhere is left where it is and the old
                    // contents stay.
                    if (expressView != null && expressView.getParent() == null) {
                        ivListitemExpress.removeAllViews();
                        ivListitemExpress.addView(expressView);
                    }

                    // Left and right padding come from dimen x9 and bottom padding from x4; top
                    // padding is 0.
                    int space = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x9);
                    int space2 = ResourceUtils.getResources().getDimensionPixelOffset(R.dimen.x4);
                    ivListitemExpress.setPadding(space, 0, space, space2);
                }
            } catch (Exception e) {
                // 忽略绑定异常
            }
        }
    }
}
