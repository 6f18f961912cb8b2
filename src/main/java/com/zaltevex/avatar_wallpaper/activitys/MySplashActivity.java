/*
 * Splash screen for this app, with all behaviour taken unchanged from SplashActivity.
 */
package com.zaltevex.avatar_wallpaper.activitys;

import com.zaltevex.corelibrary.activities.SplashActivity;

public class MySplashActivity extends SplashActivity {
}
