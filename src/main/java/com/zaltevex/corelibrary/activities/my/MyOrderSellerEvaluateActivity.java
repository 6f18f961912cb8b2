/*
 * Rates a finished order. The screen shows the merchant and the commodity's cover, name and
 * prices, and takes a star mark, text and optional photos. Photos live in photoLayout3:
 * getMaxCounts and getPhotoCounts give the image-select base its request codes, and
 * onActivityResult appends the picked paths to the layout. submitEvaluation sends the text fields
 * through getParams and the photos as files. On success it broadcasts the updated order, saves the
 * returned coin balance and finishes.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mark.pictureselector.SelectorActivity;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseImageSelectActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.StarBar;
import com.zaltevex.corelibrary.ui.UserIconView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConstants;
import unnamed.EvaluateFileRequest;
import unnamed.FileUtils;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class MyOrderSellerEvaluateActivity extends BaseImageSelectActivity {
	public MyCommodityOrderBean order;
	public StarBar starBar;
	public EditText evaluateDesc;
	public BGASortableNinePhotoLayout photoLayout3;
	public Context context=this;
	/**
	 * Both codes belong to the one photo layout, and onActivityResult treats a result under either
	 * code the same way.
	 */
	public final static int PHOTO_REQUEST_CODE_1 = 11;
	public final static int PHOTO_REQUEST_CODE_2 = 12;
	@Override
	public View createContentView() throws Exception {
		View view = View.inflate(this, R.layout.activity_seller_evaluate, null);
		UserIconView ic_user_icon = (UserIconView) view
				.findViewById(R.id.ic_user_icon);
		TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		SimpleDraweeView ic_commodity_cover_image = (SimpleDraweeView) view
				.findViewById(R.id.ic_commodity_cover_image);
		TextView tv_commodity_name = (TextView) view
				.findViewById(R.id.tv_commodity_name);
		TextView tv_commodity_total_price = (TextView) view
				.findViewById(R.id.tv_commodity_total_price);
		TextView tv_origin_price = (TextView) view
				.findViewById(R.id.tv_origin_price);
		starBar = (StarBar) view.findViewById(R.id.star_bar_evaluate);
		final TextView tv_evaluate_num = (TextView) view
				.findViewById(R.id.tv_evaluate_num);
		evaluateDesc = (EditText) view.findViewById(R.id.edt_evaluate_desc);
		photoLayout3 = (BGASortableNinePhotoLayout) view
				.findViewById(R.id.snpl_seller_evaluate_pics);
		Button btn_submit = (Button) view.findViewById(R.id.btn_submit);
		TextView tv_coin_num=(TextView) view.findViewById(R.id.tv_coin_num);
		// Merchant details are optional here, but order.getCommodity() is used without a check and
		// must be non-null.
		if (order.getMerchant() != null) {
			ic_user_icon.setTag(order.getMerchant().getUid());
			ic_user_icon
					.setImageURI(Uri.parse(order.getMerchant().getImage_url()));
			tv_user_name.setText(order.getMerchant().getNickname());
		}

		ic_commodity_cover_image.setImageURI(Uri.parse(order.getCommodity()
				.getCover_image()));
		tv_commodity_name.setText(order.getCommodity().getName());
		// Both prices are formatted through the money_num string resource.
		tv_commodity_total_price.setText(ResourceUtils.getFormattedString(R.string.money_num,
				order.getCommodity().getTotal_price()));
		tv_origin_price.setText(ResourceUtils.getFormattedString(R.string.money_num,
				order.getCommodity().getOriginal_price()));
		starBar.setIntegerMark(true);
		starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
			@Override
			public void onStarChange(float mark) {
				if (tv_evaluate_num.getVisibility() == View.GONE) {
					tv_evaluate_num.setVisibility(View.VISIBLE);
				}
				tv_evaluate_num.setText(String.valueOf(mark));
			}
		});
		photoLayout3.setDelegate(this);
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitEvaluation(v);

			}
		});
		// Shows the evaluate_user reward when the switch settings and their reward_coin block both
		// exist; otherwise it shows the fixed "50".
		if(MainActivity.loadSwitchBean()!=null&&MainActivity.loadSwitchBean().getReward_coin()!=null){
			tv_coin_num.setText(ResourceUtils.getFormattedString(R.string.add_coin,MainActivity.loadSwitchBean().getReward_coin().getEvaluate_user()));
		}
		else{
			tv_coin_num.setText(ResourceUtils.getFormattedString(R.string.add_coin,"50"));
		}
		return view;
	}

	@Override
	public LoadingPager.PageState getLoadingState() {
		order = (MyCommodityOrderBean) getIntent().getSerializableExtra(
				"orderData");
		return LoadingPager.PageState.SUCCESS;
	}

	@Override
	public void setupData() {
		
	}

	@Override
	public void onInitTitleBar() {

	}

	@Override
	public String getTitleText() {
		return ResourceUtils.getString(R.string.write_comment_get_coin);
	}

	private void submitEvaluation(final View v) {
		// Keeps the button unclickable until onFinish, so a second tap cannot send the review
		// twice while the upload is in flight.
		v.setClickable(false);
		EvaluateFileRequest evaluateTask = new EvaluateFileRequest() {
			@Override
			public String[] getFileParamsName() {
				// With no photos the request keeps its default part names. Otherwise each photo
				// gets an indexed name, so three photos give evaluate_image[0], evaluate_image[1]
				// and evaluate_image[2].
				if (photoLayout3.getData().size() == 0) {
					return super.getFileParamsName();
				} else {
					String[] fileParamsName = new String[photoLayout3.getData()
							.size()];
					for (int i = 0; i < photoLayout3.getData().size(); i++) {
						fileParamsName[i] = "evaluate_image[" + i + "]";
					}
					return fileParamsName;
				}
			}

			@Override
			public List<File> getFiles() {
				// Uses the same empty check as getFileParamsName, so the names and the files are
				// both taken from the same photo list. With photos, FileUtils.toFiles converts the
				// paths to File objects.
				if (photoLayout3.getData().size() == 0) {
					return super.getFiles();
				} else {
					return FileUtils.toFiles(photoLayout3.getData());

				}
			}

			@Override
			public RequestParams getParams() {
				RequestParams params = super.getParams();
				params.put("order_id", order.getPurchase_id());
				// The rating goes out as the float's text, for example "5.0" for five stars.
				params.put("rate", String.valueOf(starBar.getStarMark()));
				params.put("rate_desc", evaluateDesc.getText().toString());

				return params;
			}
		};
		RequestManager.getInstance().execute(new RequestTask<MyCurrencyBean>(
				evaluateTask, new RequestResultCallback<MyCurrencyBean>() {
					@Override
					public void onFinish() {
						v.setClickable(true);
					}

					@Override
					public void onData(MyCurrencyBean myCurrencyBean) {
						ToastUtils.show(context,"评价成功");
						Intent mIntent=new Intent();
						// Clears the rateable flag before broadcasting the order with the launch
						// position (0 if absent), so the receiving list can update that row. The
						// coin balance from the response is then saved to the session.
						order.setIs_can_evaluate(0);
						mIntent.putExtra("position",getIntent().getIntExtra("position",0));
						mIntent.putExtra("orderData", order);
						mIntent.setAction(AppConstants.updateMyCompleteOrderAction);
						sendBroadcast(mIntent);
						UserSession.setCoin(context,myCurrencyBean.getCoin());
						finish();
					}

				}));
	}

	@Override
	public HashMap<BGASortableNinePhotoLayout, Integer> getMaxCounts() {
		// Only photoLayout3 is registered here, paired with request code 11; getPhotoCounts pairs
		// the same layout with 12.
		HashMap<BGASortableNinePhotoLayout, Integer> hashMap = new HashMap<BGASortableNinePhotoLayout, Integer>();
		hashMap.put(photoLayout3, PHOTO_REQUEST_CODE_1);
		return hashMap;
	}

	@Override
	public HashMap<BGASortableNinePhotoLayout, Integer> getPhotoCounts() {
		HashMap<BGASortableNinePhotoLayout, Integer> hashMap = new HashMap<BGASortableNinePhotoLayout, Integer>();
		hashMap.put(photoLayout3, PHOTO_REQUEST_CODE_2);
		return hashMap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Base handling runs first. Then, only for a successful result under either photo code,
		// the picked paths are appended to the current list rather than replacing it: 2 existing
		// photos plus 3 picked leaves 5.
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == RESULT_OK
				&& (requestCode == PHOTO_REQUEST_CODE_1 || requestCode == PHOTO_REQUEST_CODE_2)) {
			ArrayList<String> photos = photoLayout3.getData();
			photos.addAll(SelectorActivity.getResultPaths(intent));
			photoLayout3.setData(photos);
		}
	}
}
