/*
 * Receives the WeChat payment result and turns it into package-local broadcasts. onCreate and
 * onNewIntent both hand the intent to the IWXAPI, which calls back into onResp. onResp maps
 * errCode to a "payResult" broadcast (0 on success, 1 otherwise), shows a toast, and finishes the
 * activity.
 */
package com.zaltevex.corelibrary.activities.wechat;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltevex.corelibrary.R;

import unnamed.LogUtils;
import unnamed.ToastUtils;
import unnamed.WxConfig;

/**
 * 微信支付结果回调
 */

public class BaseWXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler
{
	/**
	 * Created and registered in onCreate. onNewIntent uses it afterwards, so onCreate must have
	 * run first.
	 */
	public IWXAPI api;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wechat_pay_result);

		String appId = WxConfig.getInstance().getWechatAppId();
		api = WXAPIFactory.createWXAPI(this,appId);
		api.registerApp(appId);
		// The launching intent carries the payment response, and handleIntent dispatches it to
		// onResp on this handler.
		api.handleIntent(getIntent(),this);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);

		// setIntent makes later getIntent calls return the re-delivery rather than the first
		// launch intent.
		setIntent(intent);
		api.handleIntent(intent,this);
	}

	@Override
	public void onReq(BaseReq baseReq)
	{

	}

	@Override
	public void onResp(BaseResp baseResp)
	{
		LogUtils.log("error","wx  cancel broadcast call---------------");
		switch(baseResp.errCode)
		{
			//支付成功
			case 0:
				LogUtils.log("error","wx  cancel  0-----");
				Intent intent = new Intent("payResult");
				// setPackage limits delivery to receivers inside this app's own package.
				intent.setPackage(getPackageName());
				intent.putExtra("payResult",0);
				sendBroadcast(intent);
				ToastUtils.showToast(getApplicationContext(),"支付成功");
				LogUtils.log("error","wx  cancel finish---------------");
				finish();
				break;
			//支付失败
			case -1:
				LogUtils.log("error","wx  cancel -1---------------");
				intent = new Intent("payResult");
				intent.setPackage(getPackageName());
				intent.putExtra("payResult",1);
				sendBroadcast(intent);
				ToastUtils.showToast(getApplicationContext(),"请检查您的微信账号是否异常");
				// 失败后继续按取消处理
			case -2:
				// Reached both for errCode -2 and, by fall-through, for -1. Both paths therefore
				// send "cancelOrder" after the payResult 1 broadcast.
				LogUtils.log("error","wx  cancel -2---------------");
				intent = new Intent("payResult");
				intent.setPackage(getPackageName());
				intent.putExtra("payResult",1);
				sendBroadcast(intent);
				sendBroadcast(new Intent("cancelOrder").setPackage(getPackageName()));
				LogUtils.log("error","wx  cancel broadcast call");
				LogUtils.log("error","wx  cancel finish---------------");
				finish();
				break;
			default:
				// Any other errCode sends no broadcast and just closes the screen.
				LogUtils.log("error","wx  cancel finish---------------");
				finish();
				break;
		}
	}
}
