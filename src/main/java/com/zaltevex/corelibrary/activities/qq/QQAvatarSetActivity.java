/*
 * Runs a QQ login and then sets the user's QQ avatar to an image file passed in the starting
 * intent, showing only a tinted spinner meanwhile. onCreate creates the SDK instance and a login
 * listener, then starts the login 500 ms later. The login result comes back through
 * onActivityResult, which forwards it to that listener. On success the token is stored on the
 * shared instance before uploadAvatar reads it. Each failure, cancel or finished avatar dialog
 * closes the activity.
 */
package com.zaltevex.corelibrary.activities.qq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.connect.avatar.QQAvatar;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zaltevex.corelibrary.R;

import java.io.File;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CircularProgressDrawable;
import unnamed.FileUtils;
import unnamed.IndeterminateDrawable;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

/**
 * @description: QQ用户头像设置页面
 */
public class QQAvatarSetActivity extends AppCompatActivity {
      /**
       * Extra key under which start puts the avatar File; the login listener in onCreate reads it
       * back as a Serializable.
       */
      public static final String AVATAR_FILE_EXTRA = "avatarFile";

      public Tencent tencent;
      public String appId;
      /**
       * Kept in a field so onActivityResult can hand the login result to the same listener that
       * onCreate built.
       */
      public IUiListener loginListener;

      /**
       * Reads token, expiry and openid from the login response and sets them on the instance only
       * when all three are non-empty. A missing key throws inside the try and is only logged,
       * which leaves the instance without a token.
       */
      private void storeToken(JSONObject object) {
            try {
                  String token = object.getString("access_token");
                  String expires = object.getString("expires_in");
                  String openId = object.getString("openid");
                  if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                          && !TextUtils.isEmpty(openId)) {
                        tencent.setAccessToken(token, expires);
                        tencent.setOpenId(openId);
                  }
            } catch(Exception e) {
                  LogUtils.error(e.getMessage());
            }
      }

      private void uploadAvatar(File avatarFile) {
            // Takes the token that storeToken set, so this must run after storeToken.
            QQAvatar qqAvatar=new QQAvatar(tencent.getQQToken());
            // The file is passed as a Uri from FileUtils, and fade_out is given as the exit
            // animation. Whichever way the avatar dialog ends, the activity finishes.
            qqAvatar.setAvatar(this, FileUtils.getUriForFile(this,avatarFile),new IUiListener() {
                  @Override
                  public void onComplete(Object o) {
                        finish();
                  }

                  @Override
                  public void onError(UiError uiError) {
                        finish();
                  }

                  @Override
                  public void onCancel() {
                        finish();
                  }
            }, R.anim.fade_out);
      }

      public static void start(Context context, File avatar) {
            Intent starter = new Intent(context, QQAvatarSetActivity.class);
            // File is Serializable, so it travels in the intent as an object.
            starter.putExtra(AVATAR_FILE_EXTRA, avatar);
            context.startActivity(starter);
      }

      private void initView() {
            setContentView(R.layout.activity_qq_login);
            ProgressBar progressBar = findViewById(R.id.qq_login);
            IndeterminateDrawable drawable = new CircularProgressDrawable();
            // The spinner drawable is tinted with the app's main_color.
            drawable.setColor(ResourceUtils.getColor(R.color.main_color));
            progressBar.setIndeterminateDrawable(drawable);
      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Lets the SDK parse the result of its login screen and call loginListener; without
            // this forwarding, the listener's callbacks are not reached.
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
      }

      @Override
      public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            appId = AppConfig.getInstance().getQqAppId();
            initView();
            ToastUtils.show(this, "设置头像中...");
            // Created after initView, so the spinner is already on screen when the SDK login
            // starts.
            tencent = Tencent.createInstance(appId, this);
            loginListener = new IUiListener() {
                  @Override
                  public void onComplete(Object o) {
                        // The cast assumes the SDK delivers a JSONObject on a successful login.
                        JSONObject response = (JSONObject) o;
                        storeToken(response);
                        // The file is read only after login succeeds; with no file extra, the
                        // activity just closes.
                        File avatarFile = (File) getIntent().getSerializableExtra(QQAvatarSetActivity.AVATAR_FILE_EXTRA);
                        if (avatarFile != null) {
                              uploadAvatar(avatarFile);
                        } else {
                              finish();
                        }
                  }

                  @Override
                  public void onError(UiError uiError) {
                        finish();
                  }

                  @Override
                  public void onCancel() {
                        finish();
                  }
            };

            // 延迟500毫秒后发起QQ登录
            ResourceUtils.postDelayed(() -> tencent.login(this, "all", loginListener),500);
      }
}
