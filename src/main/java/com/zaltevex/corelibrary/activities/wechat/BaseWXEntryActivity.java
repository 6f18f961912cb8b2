/*
 * Shows a waiting screen while the WeChat callback handling inherited from WXCallbackActivity
 * runs. The progress bar gets a tinted circular indeterminate drawable, and the Home and Back keys
 * are swallowed.
 */
package com.zaltevex.corelibrary.activities.wechat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zaltevex.corelibrary.R;

import unnamed.CircularProgressDrawable;
import unnamed.IndeterminateDrawable;
import unnamed.ResourceUtils;

public class BaseWXEntryActivity extends WXCallbackActivity
{

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxentry);

		ProgressBar progressBar = findViewById(R.id.wechat_login_wait);
		IndeterminateDrawable drawable = new CircularProgressDrawable();
		drawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
		progressBar.setIndeterminateDrawable(drawable);
	}

	@Override
	public boolean onKeyDown(int keyCode,  KeyEvent event)
	{
		// Returning true marks Home and Back as handled, so super never receives them and the
		// screen cannot be left by those keys; any other key falls through to the default
		// handling.
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_HOME:
				return true;
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				break;
		}

		return super.onKeyDown(keyCode,event);
	}
}
