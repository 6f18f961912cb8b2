/*
 * Shows the detail page of one gift pack. getPagerState loads the lucky-button config and a
 * banner, takes the detail bean from the hosting LiBaoDetailsActivity and returns a page state.
 * createContentView then reads those fields, so it depends on that call having run first. It picks
 * one info holder by receive type or type id and binds the grab button through LuckyLibaoDialogs.
 * Between onInit and onRelease the fragment is registered with EventBus: status events redraw the
 * novice or lucky holder, and ad result events tagged with this fragment's requestId claim the
 * pack for free.
 */
package com.zaltevex.corelibrary.fragment.libao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.piasy.biv.view.BigImageView;
import com.google.gson.Gson;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.RewardVideoAdOfTTActivity;
import com.zaltevex.corelibrary.activities.libao.LiBaoDetailsActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.content.attach.AttachLibaoBean;
import com.zaltevex.corelibrary.bean.content.attach.AttachLuckyLibaoBean;
import com.zaltevex.corelibrary.bean.libao.LiBaoDetailBean;
import com.zaltevex.corelibrary.bean.libao.LuckyButtonBean;
import com.zaltevex.corelibrary.fragment.BasePagerFirstFragment;
import com.zaltevex.corelibrary.holder.libao.LibaoLuckyInfoHolder;
import com.zaltevex.corelibrary.holder.libao.LibaoNoviceInfoHolder;
import com.zaltevex.corelibrary.http.libao.CatchCodeProtocol;
import com.zaltevex.corelibrary.ui.LoadingPager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChallengeEvent;
import unnamed.GiftInfoHolder;
import unnamed.InfoHolder;
import unnamed.JsonRequest;
import unnamed.LibaoCatchProtocol;
import unnamed.LibaoStatusEvent;
import unnamed.LogUtils;
import unnamed.LuckyButtonRequest;
import unnamed.LuckyLibaoDialogs;
import unnamed.NoviceStatusEvent;
import unnamed.PageNavigator;
import unnamed.QuestionRefreshEvent;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.BuildSettings;
import unnamed.BannerRequestParams;
import unnamed.StringFormatter;
import unnamed.ZoomDisablingImageListener;

public class LiBaoDetailFragment extends BasePagerFirstFragment {
    /**
     * Filled by getPagerState. When it is null, the lucky button keeps its layout text and gets no
     * click handler.
     */
    private LuckyButtonBean luckyButtonBean;
    private BigImageView bannerImage;
    /**
     * Filled by getPagerState. When it or its banner is null, the banner image is hidden.
     */
    private RecommendBannerBean bannerBean;
    private TextView contentText;
    private TextView giftWayText;
    private Button getGiftButton;
    private Button luckyBtn, free_gift_btn;
    /**
     * Taken from the hosting activity in getPagerState. createContentView and the event handlers
     * dereference it, so it must be set before the view is built.
     */
    private LiBaoDetailBean detailBean;
    private Context context;
    /**
     * At most one of these holders is created per view, matching the branch taken in
     * createContentView. The event handlers use the null ones to tell which branch ran.
     */
    private InfoHolder infoHolder;
    private LibaoNoviceInfoHolder noviceInfoHolder;
    private LibaoLuckyInfoHolder luckyInfoHolder;
    private FrameLayout libaoInfoLayout;
    private GiftInfoHolder giftInfoHolder;
    /**
     * Novice-pack status, first parsed from the attach JSON and later replaced by
     * NoviceStatusEvent. requestGift hands it to bindNoviceButton.
     */
    private String status;
    /**
     * Random id sent with the reward ad launch. ChallengeEvents carrying a different id are
     * ignored, so separate detail pages don't react to each other's ads.
     */
    private String requestId = StringFormatter.randomUuidNoDashes();
    /**
     * Set by a PENDING event and cleared by the first RESULT after it. A RESULT with no PENDING
     * before it, or a second RESULT, claims nothing.
     */
    private boolean isPlaceAd = false;

    @Override
    public void onRelease() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View createContentView() {
        View view = View.inflate(getContext(), R.layout.home_gift_detail_item, null);
        context = getContext();
        libaoInfoLayout = (FrameLayout) view.findViewById(R.id.fl_libao_info);
        bannerImage = view.findViewById(R.id.biv_banner);
        contentText = (TextView) view.findViewById(R.id.content_detail);
        giftWayText = (TextView) view.findViewById(R.id.gift_way);
        getGiftButton = (Button) view.findViewById(R.id.bt_get_gift);
        luckyBtn = (Button) view.findViewById(R.id.lucky_button);
        free_gift_btn = (Button) view.findViewById(R.id.bt_get_gift_free);
        String typeId = detailBean.getType_id();
        // Receive type 1 wins over any type id. Otherwise type "18" is the novice pack, and "19",
        // "20", "22" and "23" use the lucky holder. Any other type gets the generic holder with
        // coin and free-ad buttons.
        if (detailBean.getReceive_type() == 1) {
            giftInfoHolder = new GiftInfoHolder(getContext());
            libaoInfoLayout.addView(giftInfoHolder.getRootView());
            giftInfoHolder.setData(detailBean);
            LuckyLibaoDialogs.setupGrabButton(getContext(), getGiftButton, detailBean.getStatus(), detailBean.getLibao_id(),Double.valueOf(detailBean.getSurplus()));
        } else if ("18".equals(typeId)) {
            noviceInfoHolder = new LibaoNoviceInfoHolder(getContext());
            libaoInfoLayout.addView(noviceInfoHolder.getRootView());
            // The attach string is parsed as AttachLuckyLibaoBean and held through its
            // AttachLibaoBean supertype. Gson returns null for a null or empty string, which
            // leaves status unset and the button unbound until a NoviceStatusEvent arrives.
            AttachLibaoBean AttachLibaoBean = new Gson().fromJson(detailBean.getAttach(), AttachLuckyLibaoBean.class);
            if (AttachLibaoBean != null) {
                status = AttachLibaoBean.getStatus();
                // requestGift returns early without noviceInfoHolder, which is why the holder is
                // created above first.
                requestGift();
            }
        } else if ("19".equals(typeId) || "20".equals(typeId) || "22".equals(typeId) || "23".equals(typeId)) {
            luckyInfoHolder = new LibaoLuckyInfoHolder(getContext());
            libaoInfoLayout.addView(luckyInfoHolder.getRootView());
            luckyInfoHolder.setData(detailBean);
            LuckyLibaoDialogs.bindLuckyButton(getContext(), getGiftButton, detailBean.getLibao_id(), detailBean.getStatus(), typeId);
        } else {
            infoHolder = new InfoHolder(getContext());
            infoHolder.setData(detailBean);
            libaoInfoLayout.addView(infoHolder.getRootView());
            LuckyLibaoDialogs.bindLibaoButton(getActivity(), getGiftButton, detailBean.getStatus(), detailBean.getLibao_id(),
                    detailBean.getCoin(), "", "", detailBean.isCan_free(),
                    result -> {
                        // Only results 1 and 2 switch the button to the claimed look; any other
                        // result leaves it as bound.
                        if (result == 2 || result == 1) {
                            if (getGiftButton!= null) {
                                getGiftButton.setText("已领取");
                                getGiftButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                                getGiftButton.setBackgroundResource(R.drawable.gray_problem_button);
                                // An empty listener replaces the claim handler, so further taps do
                                // nothing.
                                getGiftButton.setOnClickListener(v -> {

                                });
                            }
                            if (null != detailBean){
                                detailBean.setStatus("已领取");
                            }
                        }
                    }
            );
            // The free-ad button is offered only in this generic branch.
            setupFreeGiftButton();
        }
        if (bannerBean != null && bannerBean.getBanner() != null) {
            bannerImage.setVisibility(View.VISIBLE);
            bannerImage.setImageLoaderCallback(new ZoomDisablingImageListener(bannerImage));
            bannerImage.showImage(Uri.parse(bannerBean.getBanner().getCarousel_url()));
            // The redirect parameter comes from the build config, not from the banner bean.
            bannerImage.setOnClickListener(v -> PageNavigator.launchPage(bannerBean.getBanner().getRedirect_type(), BuildSettings.getInstance().getConfig().getRedirectParam()));
        } else {
            bannerImage.setVisibility(View.GONE);
        }
        contentText.setText(detailBean.getContent());
        giftWayText.setText(detailBean.getStep());
        giftWayText.setTextIsSelectable(true);
        // With the gashapon switch off, the lucky button is hidden and the grab button gets new
        // params. They keep only its width and height, centred horizontally at the parent's
        // bottom, so any other layout rules it had are dropped.
        boolean isCheck = MainActivity.loadSwitchBean().getTab().getGashapon().isStatus();//彩蛋页是否显示
        if (!isCheck) {
            luckyBtn.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getGiftButton.getLayoutParams();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lp.width, lp.height);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            getGiftButton.setLayoutParams(params);
        } else if (null != luckyButtonBean){
            luckyBtn.setText(luckyButtonBean.getRedirect_text());
            luckyBtn.setOnClickListener(v -> PageNavigator.launchPage(luckyButtonBean.getRedirect_type(), ""));
        }
        return view;
    }

    @Override
    public LoadingPager.PageState getPagerState() {
        JsonRequest<RequestResult<LuckyButtonBean>> luckButtonRequest = new LuckyButtonRequest();
        JsonRequest<RequestResult<RecommendBannerBean>> bannerRequest = new BannerRequestParams() {
            @Override
            public RequestParams getParams() {
                RequestParams params = new RequestParams();
                // Only the position is sent, because super.getParams() is not merged into these
                // params.
                params.put("position", "105");
                return params;
            }
        };
        // An exception from any step lands in the catch and yields ERROR. That includes either
        // request and the cast of the host to LiBaoDetailsActivity.
        try {
            RequestResult<LuckyButtonBean> luckyButtonResult = luckButtonRequest.loadData(0, false);
            luckyButtonBean = luckyButtonResult.getD();
            detailBean = ((LiBaoDetailsActivity) getActivity()).getDetailBean();
            RequestResult<RecommendBannerBean> bannerResult = bannerRequest.loadData(0, false);
            bannerBean = bannerResult.getD();
            // The page state is derived from the detail bean alone. The two optional beans may
            // still be null here.
            return resolveState(detailBean);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return LoadingPager.PageState.ERROR;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        contentText = null;
        giftWayText = null;
        getGiftButton = null;
        luckyBtn = null;
        // Each holder needs its own cleanup: release for the generic one, clearViews for the
        // novice one, and cancelTimer to stop the lucky one's countdown.
        if (infoHolder != null) {
            infoHolder.release();
        }
        if (noviceInfoHolder != null) {
            noviceInfoHolder.clearViews();
        }
        if (luckyInfoHolder != null) {
            luckyInfoHolder.cancelTimer();
        }
        if (libaoInfoLayout != null) {
            libaoInfoLayout.removeAllViews();
        }
        libaoInfoLayout = null;
        // Asks the runtime for a collection, a finalization run and another collection. These
        // calls are only requests.
        Runtime runtime = Runtime.getRuntime();
        System.gc();
        runtime.runFinalization();
        System.gc();
    }

    /**
     * 监听广告返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChallengeEvent event) {
        // Only events for this fragment's requestId count. A PENDING event arms isPlaceAd for the
        // following RESULT.
        if (event.requestId.equals(requestId) && event.type == ChallengeEvent.TYPE_PENDING) {
            if (!isPlaceAd) {
                isPlaceAd = true;
            }
        }
        // A RESULT with extras claims the pack in two calls. LibaoCatchProtocol goes first with
        // the id and timestamp from the extras, and on success CatchCodeProtocol follows for the
        // same id, whose callback shows the outcome.
        if (event.requestId.equals(requestId) && event.type == ChallengeEvent.TYPE_RESULT) {
            if (event.extras != null) {
                if (isPlaceAd) {
                    isPlaceAd = false;
                    final String libaoId = event.extras.get("LiBaoId");
                    final String status = event.extras.get("status");
                    // Integer.parseInt below throws if the coin extra is absent or not an integer.
                    // setupFreeGiftButton stores it with String.valueOf of the bean's coin.
                    final String coin = event.extras.get("coin");
                    final String timestamp = event.extras.get("timestamp");
                    RequestManager.getInstance().execute(new RequestTask<>(new LibaoCatchProtocol(libaoId, timestamp), new RequestResultCallback() {
                        @Override
                        public void onData(Object data) {
                            RequestManager.getInstance().execute(new RequestTask<>(new CatchCodeProtocol() {
                                @Override
                                public String getLibaoId() {
                                    return libaoId;
                                }
                            }, LuckyLibaoDialogs.buildCatchCallback(LiBaoDetailFragment.this.getContext(), status, libaoId, Integer.parseInt(coin),
                                    result -> {
                                        // On result 1 or 2, the free button is hidden, the grab
                                        // button shows the status carried in the extras and greys
                                        // out, and the bean is marked "已领取".
                                        if (result == 2 || result == 1) {
                                            // onDestroy nulls the view fields, so a network
                                            // callback arriving after it checks them first.
                                            if (free_gift_btn!= null){
                                                free_gift_btn.setVisibility(View.GONE);
                                            }
                                            if (getGiftButton!= null) {
                                                getGiftButton.setText(status);
                                                getGiftButton.setTextColor(ResourceUtils.getColor(R.color.color_B3E8E8E8));
                                                getGiftButton.setBackgroundResource(R.drawable.gray_problem_button);
                                                getGiftButton.setOnClickListener(v -> {

                                                });
                                            }
                                            if (null != detailBean){
                                                detailBean.setStatus("已领取");
                                            }
                                        }
                                    }
                            )));
                        }
                    }));
                }
            }
        }
    }

    /**
     * 监听新手礼包状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoviceStatusEvent event) {
        // The new status replaces the one parsed from the attach JSON. requestGift does nothing
        // unless the novice holder exists.
        status = event.getStatus();
        requestGift();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LibaoStatusEvent event) {
        // Only the lucky branch reacts. The bean's status is updated before the holder and button
        // are re-bound, so both show the same state.
        if (luckyInfoHolder == null) return;
        detailBean.setStatus(event.getStatus());
        luckyInfoHolder.setData(detailBean);
        LuckyLibaoDialogs.bindLuckyButton(getContext(), getGiftButton, detailBean.getLibao_id(), detailBean.getStatus(), detailBean.getType_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuestionRefreshEvent event) {
        // Re-binds the novice button with the last known status.
        requestGift();
    }

    /**
     * 刷新新手礼包信息，并按当前状态绑定领取按钮
     */
    private void requestGift() {
        // Guards every caller, including the event handlers, against pages built through the other
        // branches.
        if (noviceInfoHolder == null) return;
        noviceInfoHolder.setData(detailBean);
        LuckyLibaoDialogs.CountdownCallback refreshCallback = new LuckyLibaoDialogs.CountdownCallback() {
            @Override
            public long getCountdownMillis() {
                // The dialog reads the remaining time from the holder each time it asks, not a
                // value captured now.
                return noviceInfoHolder.getRemainingMillis();
            }

            @Override
            public void onDismissed() {
                // When the dialog reports dismissal, the bean is set to "已领取" and the holder is
                // redrawn.
                detailBean.setStatus("已领取");
                noviceInfoHolder.setData(detailBean);
            }
        };
        LuckyLibaoDialogs.bindNoviceButton(getContext(), getGiftButton, detailBean.getLibao_id(), status, refreshCallback);
    }

    /**
     * 可免费领取时，金币抢礼包按钮下面显示一个免费抢按钮
     */
    private void setupFreeGiftButton() {
        boolean adsPriority = detailBean.isCan_free();
        // With can_free false, the grab button keeps the binding from bindLibaoButton and the free
        // button stays in its layout state.
        if (!adsPriority) return;//不可免费领取时不展示

        // Statuses "抢完了", "坐等抢号" and "已领取" leave both buttons as they are. For "猛击抢号" the free
        // button is relabelled, and any other status keeps its layout text.
        if ("抢完了".equals(detailBean.getStatus()) || "坐等抢号".equals(detailBean.getStatus()) ||
                "已领取".equals(detailBean.getStatus())) {
            return;//状态为抢完了、坐等抢号、已领取时不展示
        } else if ("猛击抢号".equals(detailBean.getStatus())) {
            free_gift_btn.setText("免费抢礼包");//猛击抢号时此按钮显示免费抢礼包
        }

        // Past the checks, the coin path is restyled and renamed, and the free path is shown under
        // it.
        getGiftButton.setBackground(getContext().getResources().getDrawable(R.drawable.blue_main_button));
        getGiftButton.setText("金币抢礼包");//此按钮显示金币抢礼包
        free_gift_btn.setVisibility(View.VISIBLE);
        free_gift_btn.setOnClickListener((View view) -> {
            // The ChallengeEvent handler reads these same four keys (LiBaoId, status, coin,
            // timestamp) from event.extras, so the names must stay in step. The timestamp is also
            // passed to the launch itself.
            final String timestamp = StringFormatter.currentTimeSeconds();
            Map<String, String> map = new HashMap<>();
            map.put("LiBaoId", detailBean.getLibao_id());
            map.put("status", detailBean.getStatus());
            map.put("coin", String.valueOf(detailBean.getCoin()));
            map.put("timestamp", timestamp);
            // The result event's requestId must equal this fragment's id, which is how it gets
            // routed back here.
            RewardVideoAdOfTTActivity.launchWithExtras(getActivity(), 1, timestamp,
                    "getLiBao", BuildSettings.getInstance().getConfig().getRewardVideoAdId(), requestId, map);
        });//点击免费抢
    }
}
