/*
 * Shows a rating screen for a finished order and submits a star mark with a text review.
 * getLoadingState reads the order from the launching intent. createContentView binds the buyer's
 * avatar and name and wires the star bar and submit button. submitEvaluation posts order_id, rate
 * and rate_desc; on success it broadcasts the updated order back to the order list, stores the
 * returned coin balance and closes the screen.
 */
package com.zaltevex.corelibrary.activities.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.LoadingBaseActivity;
import com.zaltevex.corelibrary.activities.main.MainActivity;
import com.zaltevex.corelibrary.bean.my.MyCommodityOrderBean;
import com.zaltevex.corelibrary.bean.my.MyCurrencyBean;
import com.zaltevex.corelibrary.ui.LoadingPager;
import com.zaltevex.corelibrary.ui.StarBar;
import com.zaltevex.corelibrary.ui.UserIconView;

import unnamed.AppConstants;
import unnamed.EvaluateParamsRequest;
import unnamed.RequestManager;
import unnamed.RequestResultCallback;
import unnamed.RequestParams;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class MyOrderBuyerEvaluateActivity extends LoadingBaseActivity {
	/**
	 * The order being rated, read from the "orderData" extra in getLoadingState. Every other
	 * method dereferences it, so it must be non-null before createContentView runs.
	 */
	public MyCommodityOrderBean order;
	public StarBar starBar;
	public EditText evaluateDesc;
	public Context context=this;

	@Override
	public View createContentView() throws Exception {
		View view = View.inflate(this, R.layout.activity_buyer_evaluate, null);
		UserIconView ic_user_icon = (UserIconView) view
				.findViewById(R.id.ic_user_icon);
		TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		final TextView tv_evaluate_num = (TextView) view
				.findViewById(R.id.tv_evaluate_num);
		TextView tv_coin_num=(TextView) view.findViewById(R.id.tv_coin_num);
		starBar = (StarBar) view.findViewById(R.id.star_bar_evaluate);
		evaluateDesc = (EditText) view.findViewById(R.id.edt_evaluate_desc);
		Button btn_submit = (Button) view.findViewById(R.id.btn_submit);

		if (order.getBuyer() != null) {
			ic_user_icon.setTag(order.getBuyer().getUid());
			ic_user_icon.setImageURI(Uri.parse(order.getBuyer().getImage_url()));
			tv_user_name.setText(order.getBuyer().getNickname());
		}

		starBar.setIntegerMark(true);
		starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
			@Override
			public void onStarChange(float mark) {
				// The mark label is revealed on the first change if the layout starts it as GONE.
				// A mark of 4 shows as "4.0" because String.valueOf formats the float.
				if (tv_evaluate_num.getVisibility() == View.GONE) {
					tv_evaluate_num.setVisibility(View.VISIBLE);
				}
				tv_evaluate_num.setText(String.valueOf(mark));
			}
		});
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitEvaluation(v);

			}
		});
		// Uses the evaluate_user value when both the switch settings and their reward_coin block
		// are present; otherwise it falls back to the fixed "50".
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
		// Stores the order that createContentView and submitEvaluation depend on, so this must run
		// first. The page always reports SUCCESS, so a missing extra is not caught here.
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
		// The button stays unclickable until onFinish, which blocks a second submission while the
		// request is pending.
		v.setClickable(false);
		EvaluateParamsRequest evaluateTask = new EvaluateParamsRequest() {
			@Override
			public RequestParams getParams() {
				RequestParams params = super.getParams();
				params.put("order_id", order.getPurchase_id());
				// The rating is sent as the float's text, so a three-star mark goes out as "3.0".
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
						// Clears the rateable flag before broadcasting. Receivers of
						// updateMyCompleteOrderAction then get the updated copy plus the launch
						// position, which is 0 if none was passed.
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
}
