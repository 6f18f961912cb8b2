/*
 * Hosts a web payment page in a full-screen WebView and lets the Alipay SDK take over payment
 * URLs. onCreate reads the "url" extra and finishes early when the extras or the string cannot be
 * read. It then builds the layout and the WebView, enables JavaScript, DOM storage and cookies,
 * and loads the page. PayWebViewClient sends each http-prefixed navigation through PayTask and
 * loads any return URL from the result on the UI thread. onDestroy tears the WebView down and
 * clears the field.
 */
package com.zaltevex.corelibrary.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zaltevex.corelibrary.R;

import com.alipay.sdk.util.H5PayResultModel;

/**
 * H5支付Demo，演示如何在应用内快速接入及使用H5支付能力。
 */
public class H5PayDemoActivity extends Activity {

	public WebView webView;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back steps through the page history first and closes the activity only when no history
		// is left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = null;
		// Any exception while reading the extras closes the screen instead of crashing onCreate.
		try {
			extras = getIntent().getExtras();
		} catch (Exception e) {
			finish();
			return;
		}
		if (extras == null) {
			finish();
			return;
		}
		final String url;
		try {
			url = extras.getString("url");
		} catch (Exception e) {
			finish();
			return;
		}
		// An empty URL shows a dialog whose confirm button finishes the activity; onCreate itself
		// carries on past this point.
		if (TextUtils.isEmpty(url)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.error)
					.setMessage(R.string.error_missing_h5_pay_url)
					.setPositiveButton(R.string.confirm, (dialog, which) -> finish())
					.show();
		}

		// 将标题栏隐藏
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 创建WebView
		LinearLayout layout = new LinearLayout(getApplicationContext());
		LayoutParams viewParam = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout, viewParam);
		webView = new WebView(getApplicationContext());
		// Weight 1 on the shared params makes the WebView take all remaining height of the
		// vertical layout.
		viewParam.weight = 1.0f;
		webView.setVisibility(View.VISIBLE);
		layout.addView(webView, viewParam);

		WebSettings webSettings = webView.getSettings();
		// 如果访问的页面中要与Javascript交互，则WebView必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// If `openWindow` used in demo, please specify it.
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 如果要把cookie存储起来直接开启
		CookieManager.getInstance().setAcceptCookie(true);
		// 版本兼容
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// On Lollipop and later, third-party cookies need a separate per-WebView switch; on
			// older APIs the call is skipped.
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView,true);
		}
		webSettings.setDomStorageEnabled(true);
		webView.setVerticalScrollbarOverlay(true);
		webView.setWebViewClient(new PayWebViewClient());
		webView.loadUrl(url);

		// 安卓开启内核开启调试
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			// Remote debugging of web content is turned on only when the app is built debuggable.
			WebView.setWebContentsDebuggingEnabled(true);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// webView stays null when onCreate returned early, so this guard keeps teardown from
		// failing. Errors from destroy are swallowed, and the field is then cleared.
		if (webView != null) {
			webView.removeAllViews();
			try {
				webView.destroy();
			} catch (Throwable t) {
			}
			webView = null;
		}
	}

	public class PayWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			// URLs not starting with "http" are consumed by returning true, and nothing is loaded.
			// Since "https" also starts with "http", the first test alone decides.
			if (!(url.startsWith("http") || url.startsWith("https"))) {
				return true;
			}

			PayTask task = new PayTask(H5PayDemoActivity.this);
			// PayTask reports through the return value whether it took the URL as a payment. Its
			// callback loads the return URL only when one is present, posting the load to the UI
			// thread before it touches the WebView.
			boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
				@Override
				public void onPayResult(final H5PayResultModel result) {
					String url = result.getReturnUrl();
					if (!TextUtils.isEmpty(url)) {
						H5PayDemoActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								view.loadUrl(url);
							}
						});
					}
				}
			});

			// When the SDK leaves the URL alone, it is loaded into the same WebView. Either way,
			// returning true stops the WebView's default handling.
			if (!isIntercepted) {
				view.loadUrl(url);
			}
			return true;
		}
	}
	
}
