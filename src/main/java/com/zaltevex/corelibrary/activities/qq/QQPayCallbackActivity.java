/*
 * Receives the result of a QQ wallet payment, relays it inside the app as broadcasts limited to
 * this package, and then closes. onCreate and onNewIntent both hand the current intent to the
 * payment SDK, which calls onOpenResponse. The payResult extra is 0 for a success not paid through
 * WeChat. It is 1 for a null response or a failed payment. A failed PayResponse also sends a
 * cancel-order broadcast.
 */
package com.zaltevex.corelibrary.activities.qq;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.zaltevex.corelibrary.R;

import unnamed.AppConfig;

public class QQPayCallbackActivity extends AppCompatActivity implements IOpenApiListener {
      /**
       * Action of the broadcast sent after a failed payment.
       */
      public static final String ACTION_CANCEL_ORDER = "cancelOrderQQ";
      /**
       * Serves both as the broadcast action and as the key of its int extra.
       */
      public static final String ACTION_PAY_RESULT = "payResult";
      public String appId;

      //实例化IOpenApi
      public IOpenApi openApi;

      @Override
      public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_qqwallet);
            appId = AppConfig.getInstance().getQqPayAppId();
            // 处理请求参数
            openApi = OpenApiFactory.getInstance(this, appId);
            // The SDK reads the payment reply from the intent and calls onOpenResponse on this
            // activity.
            openApi.handleIntent(getIntent(),this);
      }

      @Override
      public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // setIntent keeps getIntent in line with the intent just received, before the SDK
            // handles it.
            setIntent(intent);
            openApi.handleIntent(intent, this);
      }

      /**
       * 响应状态 isSuccess
       */
      @Override
      public void onOpenResponse(BaseResponse baseResponse) {
            // A null response counts as a failure: payResult is 1 and no cancel-order broadcast is
            // sent.
            if(baseResponse == null){
                  Intent intent = new Intent(ACTION_PAY_RESULT);
                  // setPackage limits delivery to receivers in this app.
                  intent.setPackage(getPackageName());
                  intent.putExtra(ACTION_PAY_RESULT, 1);
                  sendBroadcast(intent);
                  return ;
            }
            // Any other response type sends nothing, and the activity just finishes.
            if (baseResponse instanceof PayResponse) {
                  PayResponse response = (PayResponse) baseResponse;
                  String msg = " apiName:" + response.apiName
                          + " serialnumber:" + response.serialNumber
                          + " isSucess:" + response.isSuccess()
                          + " retCode:" + response.retCode
                          + " retMsg:" + response.retMsg;

                  Intent intent = new Intent(ACTION_PAY_RESULT);
                  intent.setPackage(getPackageName());
                  // 如果支付成功,值改为0,error为1
                  if(response.isSuccess()){
                        // A success paid through WeChat sends no broadcast.
                        if(!response.isPayByWeChat()){
                              msg += " transactionId:" + response.transactionId
                                      + " payTime:" + response.payTime
                                      + " callbackUrl:" + response.callbackUrl
                                      + " totalFee:" + response.totalFee
                                      + " spData:" + response.spData;
                              intent.putExtra(ACTION_PAY_RESULT, 0);
                              sendBroadcast(intent);
                        }
                  }else{
                        intent.putExtra(ACTION_PAY_RESULT, 1);
                        sendBroadcast(intent);
                        // 支付失败后通知取消订单
                        intent = new Intent(ACTION_CANCEL_ORDER);
                        // This second broadcast carries no extras.
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                  }
            }
            // Reached on every path except the null response, which returns early.
            finish();
      }
}
