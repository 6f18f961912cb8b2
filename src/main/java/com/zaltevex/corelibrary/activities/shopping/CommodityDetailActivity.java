/*
 * Shows one commodity's detail page and lets the user buy it, favourite it or contact customer
 * service. getLoadingState reads two ids from the intent. Within that one call it fetches the
 * detail, then one evaluation, then the favourite state when logged in, and records a page view,
 * storing the results in fields. createContentView then builds every view from those fields, so
 * commodity must already be set. Click handlers open other activities or send requests through
 * RequestManager. collectState and the favourite views change together through
 * updateFavoriteState, and onDestroy drops the views, the adapter data and Glide's memory cache.
 */
package com.zaltevex.corelibrary.activities.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseNplActivity;
import com.zaltevex.corelibrary.activities.login.LoginActivity;
import com.zaltevex.corelibrary.activities.user.UserInfoDetailActivity;
import com.zaltevex.corelibrary.adapter.shopping.CommodityDetailDescriptionImgAdapter;
import com.zaltevex.corelibrary.adapter.shopping.CommodityEvaluationAdapter;
import com.zaltevex.corelibrary.bean.NetworkPictureBean;
import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.shopping.CommodityBean;
import com.zaltevex.corelibrary.bean.shopping.CommodityEvaluationBean;
import com.zaltevex.corelibrary.bean.shopping.PreOrderBean;
import com.zaltevex.corelibrary.bean.store.CommodityCollectionBean;
import com.zaltevex.corelibrary.holder.PictureSlideHolder;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.StarBar;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddCollectionCallback;
import unnamed.AddCollectionRequest;
import unnamed.CommodityCollectionRequest;
import unnamed.CommodityDetailRequest;
import unnamed.CommodityEvaluationRequest;
import unnamed.ContentHolder;
import unnamed.ContentViewPageRequest;
import unnamed.CustomerServiceDialog;
import unnamed.EventLogger;
import unnamed.LogUtils;
import unnamed.PreOrderRequest;
import unnamed.RemoveCollectionCallback;
import unnamed.RemoveCollectionRequest;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.UserSession;

/**
 * 商品详情
 */
public class CommodityDetailActivity extends BaseNplActivity {

	/**
	 * Same object as activityContext: both hold this activity and are used inside the lambdas to
	 * start activities and show toasts.
	 */
	private Context context = this;
	private View rootView;
	/**传进来的商品编号*/
	private String commodityId; 
	/**获取信息用*/
	private String dataCommodityId;
	private CommodityBean commodity;			// 商品详情
	private List<CommodityEvaluationBean> evaluations;			// 商品评价
	private LinearLayout serviceLayout;			// 客服QQ入口
	private String qqServerNumber = ResourceUtils.getString(R.string.qq_server_number);			// qq客服号码
	private LinearLayout favoriteLayout;
	private ImageView favoriteIcon;
	private TextView favoriteText;
	/**
	 * 0 means not favourited and 1 means favourited. The icon and text show the favourited look
	 * only for 1, and a click sends an add request only for 0. The value stays 0 when the user is
	 * logged out or the collection query returns no data.
	 */
	private int collectState = 0;				// 收藏状态
	/**
	 * Set only when the user is logged in during getLoadingState; otherwise it stays null.
	 */
	private CommodityCollectionBean collectionBean;
	private Button buyButton; 					// 购买按钮
	/*** 商品描述 */
	private RecyclerView descriptionImageList;
	private CommodityDetailDescriptionImgAdapter descriptionImgAdapter;

	/**
	 * Put into the loading pager's tip text by onPagerViewsBound.
	 */
	private String unavailableText = "商品不存在或已下架";

	private Context activityContext = CommodityDetailActivity.this;
	@Override
	public View createContentView() throws Exception {
		// Kept in a field so onDestroy can remove its child views.
		rootView = View.inflate(this, R.layout.activity_commodity_detail, null);
		// 轮播视图
		LinearLayout slidePicLl = rootView.findViewById(R.id.commodity_detail_slide_pic_ll);  
		// 商品标题
		TextView name = rootView.findViewById(R.id.commodity_detail_name);
		// 商品现价
		TextView nowPrice = rootView.findViewById(R.id.commodity_detail_now_price); 
		// 商品原价
		TextView originalPrice = rootView.findViewById(R.id.commodity_detail_original_price);
		// 商家头像
		UserIconView sellerIcon = rootView.findViewById(R.id.commodity_detail_seller_icon); 
		// 商家名称
		TextView sellerName = rootView.findViewById(R.id.commodity_detail_seller_name); 
		// 最近一周销量
		TextView saleNum = rootView.findViewById(R.id.commodity_detail_sale_num);
		// 最近一周销量百分比
		TextView salePercent = rootView.findViewById(R.id.commodity_detail_sale_percent); 
		// 认证信息
		TextView isIdentityVerified = rootView.findViewById(R.id.commodity_detail_is_identity_verified);
		// 好评率
		TextView rateNum = rootView.findViewById(R.id.commodity_detail_rate_num);
		// 评分星级
		StarBar starBar = rootView.findViewById(R.id.commodity_detail_star_bar);
		// 无评价视图
		TextView tvEvaluateEmpty = rootView.findViewById(R.id.tv_evaluate_empty);
		// 评价标题
		TextView evaluateTitle = rootView.findViewById(R.id.tv_evaluate_title);
		// 评价视图
		LinearLayout evaluateCheckMore = rootView.findViewById(R.id.ll_evaluate_check_more);
		RecyclerView rvEvaluate = rootView.findViewById(R.id.rv_evaluate_list);

		// 描述
		TextView description = rootView.findViewById(R.id.commodity_detail_description);
		descriptionImageList = rootView.findViewById(R.id.commodity_detail_description_img_list);
		// 购买
		buyButton = rootView.findViewById(R.id.commodity_detail_buy);  
		// 价格对比 xxxx立省xxx
		TextView priceDifferences = rootView.findViewById(R.id.commodity_detail_price_differences);
		// 交易保障
		TextView transactionSecurity = rootView.findViewById(R.id.commodity_detail_transaction_security); 
		// 客服
		serviceLayout = rootView.findViewById(R.id.commodity_detail_kefu); 
		// 收藏
		favoriteLayout = rootView.findViewById(R.id.commodity_detail_favorite); 
		favoriteIcon = rootView.findViewById(R.id.commodity_detail_favorite_iv); 
		favoriteText = rootView.findViewById(R.id.commodity_detail_favorite_tv);

		// 初始化ContentHolder
		ContentHolder<List<NetworkPictureBean>> slidecontentHolder = new PictureSlideHolder(this) {
			@Override
			public void onPictureClick(int position) {
				// 点击图片事件
			}
		};

		// 获取图片的数量
		int num = commodity.getCommodity_image().getCarousel_image().size(); 
		List<NetworkPictureBean> pictures = new ArrayList<>();
		// Copies each carousel entry in order, with its width and height, so slide positions match
		// carousel indices.
		for (int i = 0; i < num; i++) {
			CommodityBean.CommodityImageBean.CarouselImageBean bean = (CommodityBean.CommodityImageBean.CarouselImageBean) commodity.getCommodity_image().getCarousel_image().get(i);
			NetworkPictureBean pictureBean = new NetworkPictureBean(bean.getPicture(), bean.getWidth(), bean.getHeight());
			pictures.add(pictureBean);
		}
		slidecontentHolder.setData(pictures);

		// The slide holder's own root view is added into the placeholder layout.
		slidePicLl.addView(slidecontentHolder.getRootView()); // 添加轮播图到视图
		name.setText(commodity.getName());  // 商品标题
		nowPrice.setText(ResourceUtils.formatString(R.string.money_num, commodity.getNow_price()));  // 现金价格
		originalPrice.setText(ResourceUtils.formatString(R.string.money_num, commodity.getOriginal_price()));  // 商品原价
		// 添加删除线
		originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// 计算立省价格
		double priceDifferencesCent = Math.round(
				((Double.valueOf(commodity.getOriginal_price()) - Double.valueOf(commodity.getTotal_price()))) * 100) / 100.0;
		// 立省xxx元
		priceDifferences.setText("立省"+priceDifferencesCent + "元");
		// Logs an analytics event, then opens the trade-safety page.
		transactionSecurity.setOnClickListener(view -> {
			// 记录数据统计 点击交易保障入口
			EventLogger.logEvent(CommodityDetailActivity.this, "ShangPinDetail_security", "点击搜索入口");
			// 跳转到交易保障页面
			Intent intent = new Intent(context, CommodityTradeSafetyActivity.class);
			startActivity(intent);
		});

		// 商家头像
		sellerIcon.setImageURI(Uri.parse(commodity.getUser_info().getImage_url()));  
		// The seller's uid is stored as the icon's tag.
		sellerIcon.setTag(commodity.getUser_info().getUid());
		sellerName.setText(commodity.getUser_info().getNickname());  // 商家姓名
		// 商家姓名点击事件
		sellerName.setOnClickListener(view -> {
			Intent intent = new Intent(context, UserInfoDetailActivity.class);
			// The seller uid goes out under the extra key "userId".
			intent.putExtra("userId", commodity.getUser_info().getUid());
			startActivity(intent);
		});

		// 一周内销量
		saleNum.setText(ResourceUtils.formatString(R.string.week_sale_num, commodity.getWeek_statistics().getSale_num())); 
		// 一周占比
		salePercent.setText(ResourceUtils.formatString(R.string.week_sale_percent, commodity.getWeek_statistics().getSale_percent())); 
		int identity = commodity.getUser_info().getIs_verify_identity();
		// Only 0 counts as unverified; any other value gets the verified text, colour and
		// background.
		if (identity == 0) {
			isIdentityVerified.setText(R.string.identity_not_verified);
			isIdentityVerified.setTextColor(ResourceUtils.getColor(R.color.color8B9CAD));
			isIdentityVerified.setBackgroundResource(R.drawable.commodity_detail_identify_not_verified);
		} else {
			isIdentityVerified.setText(R.string.identity_verified);
			isIdentityVerified.setTextColor(ResourceUtils.getColor(R.color.normal_black_text));
			isIdentityVerified.setBackgroundResource(R.drawable.commodity_detail_identify_verified);
		}
		// 好评数
		rateNum.setText(commodity.getRate()); 
		// 好评星级
		starBar.setStarMark(Float.valueOf(commodity.getRate())); 
		// Not clickable, so the stars only display the rating.
		starBar.setClickable(false);
		// 评价标题
		evaluateTitle.setText(ResourceUtils.formatString(R.string.commodity_evaluate_title, commodity.getRate_num())); 

		// 查看全部评价
		evaluateCheckMore.setOnClickListener(view -> {
			// 记录数据统计
			EventLogger.logEvent(CommodityDetailActivity.this, "ShangPinDetail_chakan", "商品详情页_查看全部");
			// 查看商品所有评论页面
			Intent intent = new Intent(context, CommodityEvaluationListActivity.class);
			// Passes the intent's commodityId, the same id the evaluation request uses, not
			// dataCommodityId.
			intent.putExtra("commodityId", commodityId);
			startActivity(intent);
		});

		// 初始化商品评论信息
		if (evaluations != null && evaluations.size() > 0) {
			rvEvaluate.setHasFixedSize(true);
			rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
			// With nested scrolling off, the list moves with the page instead of scrolling on its
			// own.
			rvEvaluate.setNestedScrollingEnabled(false);
			CommodityEvaluationAdapter evaluationAdapter = new CommodityEvaluationAdapter(this, evaluations) {
				@Override
				public Boolean shouldLoadMore() {
					// Returning false keeps this one-item preview from paging; the full list is in
					// CommodityEvaluationListActivity.
					return false;
				}
			};
			evaluationAdapter.setPhotoListener(this);
			rvEvaluate.setAdapter(evaluationAdapter);
			tvEvaluateEmpty.setVisibility(View.GONE);
		} else {
			rvEvaluate.setVisibility(View.GONE);
			tvEvaluateEmpty.setVisibility(View.VISIBLE);
		}

		description.setText(commodity.getDescription());   
		// 初始化set属性
		descriptionImageList.setHasFixedSize(true);  
		descriptionImageList.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is kept in a field so onDestroy can empty it.
		descriptionImgAdapter = new CommodityDetailDescriptionImgAdapter(this,
				commodity.getCommodity_image().getDescription_image());
		descriptionImageList.setAdapter(descriptionImgAdapter);
		descriptionImageList.setNestedScrollingEnabled(false);

		// Must run after favoriteIcon and favoriteText are found, because it draws the current
		// state at once.
		bindFavoriteClick();  // 添加收藏
		bindServiceClick(activityContext, qqServerNumber); // 跳转到QQ客服

		buyButton.setOnClickListener(view -> {
			// 判断用户是否登陆 登陆了才能购买 否则跳转到登陆界面
			if (UserSession.isLoggedIn(context)) {
				// 记录数据统计 立即购买
				EventLogger.logEvent(CommodityDetailActivity.this, "ShangPinDetail_buy", "商品详情页_立即购买");
				requestPreOrder(view);
			} else {
				Intent intent = new Intent(context, LoginActivity.class);
				startActivity(intent);
			}
		});

		return rootView;
	}


    @Override
    public LoadingPager.PageState getLoadingState() {
        // Both ids are read on every load. commodityId drives the detail and evaluation requests,
        // and dataCommodityId drives the collection query and the view count.
        commodityId = getIntent().getStringExtra("commodityId");
        dataCommodityId = getIntent().getStringExtra("dataCommodityId");
        
        // 加载商品详情信息
        final CommodityDetailRequest commodityDetailLoader = new CommodityDetailRequest() {
            @Override
            public String getCommodityId() {
                return commodityId;
            }
        };

        // 加载商品评论
        final CommodityEvaluationRequest evaluationLoader = new CommodityEvaluationRequest() {
            @Override
            public String getCommodityId() {
                return commodityId;
            }
        };
        // 只加载1条评价
        evaluationLoader.setPageSize(1);  
        
        // 加载商品收藏情况
        final CommodityCollectionRequest commodityCollectionLoader = new CommodityCollectionRequest() {
            @Override
            public String getCommodityId() {
                return dataCommodityId;
            }
        };

        // 记录浏览量
        final ContentViewPageRequest viewPageLoader = new ContentViewPageRequest() {
            @Override
            public RequestParams getParams() {
                RequestParams params = super.getParams();
                // The view count is sent with dataCommodityId under the parameter "id".
                params.put("id", dataCommodityId);
                return params;
            }
        };

        try {
            // The requests run one after another in this call, and the others run only when the
            // detail's code is 0.
            RequestResult<CommodityBean> detailResp = commodityDetailLoader.loadData(0, false);  // 获取商品详情
            if (detailResp.getC() == 0) {
                commodity =  detailResp.getD();
                // 查询评论
                RequestResult<List<CommodityEvaluationBean>> listRequestResults = evaluationLoader.loadData(1, false);
                evaluations = listRequestResults.getD();
                
                // The collection is queried only for a logged-in user, so collectState keeps 0
                // otherwise.
                if (UserSession.isLoggedIn(this)) { // 登陆和没登陆的区别
                	RequestResult<CommodityCollectionBean> collectionBeanRequestResult = commodityCollectionLoader.loadData(0, false);
                	collectionBean = collectionBeanRequestResult.getD();
                    if (collectionBean != null) {
                    	// 判断用户是否收藏了该商品
                    	collectState = collectionBean.getIs_collect(); 
                    }
                }
                // 记录浏览量
                viewPageLoader.loadData(0, false); 
                // The page state is chosen by resolveState from the loaded commodity.
                return resolveState(commodity);
            }
            // A 404 means an empty page. Any other nonzero code falls through to ERROR.
            if (detailResp.getC() == 404) {
                return LoadingPager.PageState.EMPTY;
            }
        } catch (Exception e) {
            // An exception from any request, even after the detail loaded, makes the page ERROR.
            LogUtils.e(e.getMessage());
        }

        return LoadingPager.PageState.ERROR;
    }

    private void requestPreOrder(final View view) {
        // The button stays disabled until onFinish, so repeated taps cannot start a second
        // pre-order while one is running.
        view.setClickable(false);
        RequestManager.getInstance().execute(new RequestTask<>(new PreOrderRequest() {
            @Override
            public String getCommodityId() {
                // Uses the id from the loaded detail rather than the intent extra.
                return commodity.getCommodity_id();
            }
        }, new RequestResultCallback<PreOrderBean>() {
            @Override
            public void onFinish() {
                view.setClickable(true);
            }

            @Override
            public void onData(PreOrderBean preOrderBean) {
                // The pre-order result goes to the pay page under the extra key "preOrderData".
                Intent intent = new Intent(context, CommodityPayOrderActivity.class);
                intent.putExtra("preOrderData", preOrderBean);
                startActivity(intent);
            }
        }));
    }

    private void bindFavoriteClick() {
        // Draws the state that getLoadingState loaded before the first click.
        updateFavoriteState();
        favoriteLayout.setOnClickListener(view -> {
            if (UserSession.isLoggedIn(context)) { // 判断是否登陆
                // The clicked view is disabled here and handed to the callback; nothing in this
                // method enables it again.
                view.setClickable(false);
                if (collectState == 0) {
                	// 收藏商品
                    RequestManager.getInstance().execute(new RequestTask<>(new AddCollectionRequest(CommodityDetailActivity.this), 
                    		new AddCollectionCallback(CommodityDetailActivity.this, view)));
                } else {
                	// 撤销收藏商品
                    RequestManager.getInstance().execute(new RequestTask<>(new RemoveCollectionRequest(CommodityDetailActivity.this), 
                    		new RemoveCollectionCallback(CommodityDetailActivity.this, view)));
                }
            } else {
            	// 跳转到登陆页面
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /**
     * Lets code holding an activity reference change collectState. It redraws the icon and text at
     * once, so the views follow the field.
     */
    public static void setCollectState(CommodityDetailActivity activity, int state) {
        activity.collectState = state;
        activity.updateFavoriteState();
    }

    private void updateFavoriteState() {
    	// 设置图标状态
        favoriteIcon.setImageResource(collectState == 1 ? R.drawable.ic_collection : R.drawable.store_uncollection); // 设置图标状态
        favoriteText.setText(collectState == 1 ? R.string.aleady_collection : R.string.collection); // 设置收藏状态
    }

    private void bindServiceClick(Context context, final String qqServerNumber) {
        serviceLayout.setOnClickListener(view -> {
            try {
                // Any exception from the QQ jump is caught and shown as a short toast instead.
                CustomerServiceDialog.jumpToQq(context, qqServerNumber);
            } catch (Exception e) {
                Toast.makeText(activityContext, ResourceUtils.getString(R.string.cannot_goto_qq), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPagerViewsBound(Button buttonRetry, TextView textTipText, ImageView imageTipIcon) {
        // Only the tip text changes; the retry button and icon are left as bound.
        textTipText.setText(unavailableText);
    }

    @Override
    public void setupData() {
        
    }

    @Override
    public String getTitleText() {
        return ResourceUtils.getString(R.string.goods_detail_title);
    }

    @Override
    public void onInitTitleBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(rootView!= null) {
            ViewGroup viewGroup= (ViewGroup)rootView;
            viewGroup.removeAllViews();
        }

        if(descriptionImgAdapter != null) {
            descriptionImgAdapter.init(this, new ArrayList<>());
            descriptionImgAdapter.notifyDataSetChanged();
        }
        descriptionImgAdapter = null;
        descriptionImageList = null;

        Glide.get(this).clearMemory();
        System.gc();
    }
}
