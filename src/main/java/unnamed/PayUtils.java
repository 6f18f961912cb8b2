/*
 * Turns server-made order beans into calls on the Alipay, QQ wallet and WeChat SDKs. Alipay
 * answers synchronously, and its outcome goes to a PayCallback; QQ and WeChat only receive the
 * request here. QQ needs a signature built locally from the request fields and the merchant key,
 * so those fields must be set before the signing string is built.
 */
package unnamed;

import android.app.Activity;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.zaltevex.corelibrary.bean.pay.ALiPayBean;
import com.zaltevex.corelibrary.bean.pay.QQPayOrderBean;
import com.zaltevex.corelibrary.bean.pay.WeChatPayBean;

import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Starts a payment for an order made by the server: Alipay, QQ wallet or WeChat. WeChat and QQ
 * report their result to their callback screens.
 */
public class PayUtils {

    /**
     * Blocks until Alipay answers, so it must not run on the main thread. Only resultStatus 9000
     * counts as paid.
     */
    public static void payWithAliPay(Activity activity, ALiPayBean bean, PayCallback callback) {
        Map<String, String> result = new PayTask(activity).payV2(bean.getOrder_info(), true);
        // A null map, or any status other than "9000", reports not paid (1).
        callback.onPayResult(result != null && "9000".equals(result.get("resultStatus")));
    }

    /**
     * Signs the order with the merchant key (HMAC-SHA1, as the QQ wallet asks) and hands it to QQ.
     */
    public static void payWithQQ(QQPayOrderBean bean, String merchantKey, IOpenApi openApi) {
        PayApi api = new PayApi();
        api.appId = PayConfig.getInstance().getQqAppId();
        // A random UUID with its dashes removed gives a fresh 32-character serial number on each
        // call.
        api.serialNumber = UUID.randomUUID().toString().replace("-", "");
        // The callback scheme is "qwallet" followed by the app id.
        api.callbackScheme = "qwallet" + api.appId;
        api.tokenId = bean.getToken_id();
        api.pubAcc = "";
        api.pubAccHint = "";
        // The nonce is the clock in milliseconds and the timestamp is the same clock in seconds;
        // for example, 12345678 ms gives 12345.
        api.nonce = String.valueOf(System.currentTimeMillis());
        api.timeStamp = System.currentTimeMillis() / 1000;
        api.bargainorId = bean.getBargainor_id();
        // Fields are joined as key=value with & in alphabetical key order; pubAcc is empty, so the
        // string contains "&pubAcc=&".
        String source = "appId=" + api.appId + "&bargainorId=" + api.bargainorId + "&nonce=" + api.nonce
                + "&pubAcc=" + api.pubAcc + "&tokenId=" + api.tokenId;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // The HMAC key is the merchant key followed by "&".
            mac.init(new SecretKeySpec((merchantKey + "&").getBytes("UTF-8"), "HmacSHA1"));
            api.sig = Base64.encodeToString(mac.doFinal(source.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return;
        }
        api.sigType = "HMAC-SHA1";
        // execApi runs only if checkParams accepts the request; otherwise nothing is sent.
        if (api.checkParams()) {
            openApi.execApi(api);
        }
    }

    /**
     * Every field, signature included, comes straight from the server bean; nothing is computed
     * here.
     */
    public static void payWithWeChat(WeChatPayBean bean, IWXAPI api) {
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
