/*
 * Runs a QQ login, fetches the QQ user profile and asks the server whether that user is
 * registered, then reports the outcome through a static callback and closes. login starts the SDK
 * login 500 ms after the view is set. The result returns through onActivityResult to a
 * LoginListener, which calls fetchUserInfo, and that in turn calls registerUser. The caller must
 * set the callback with setLoginCallback before start. onDestroy clears it, so each launch needs
 * the callback set again.
 */
package com.zaltevex.corelibrary.activities.qq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.bean.login.RegisterStatusBean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.Base64Utils;
import unnamed.CallbackListener;
import unnamed.LoginRequest;
import unnamed.CircularProgressDrawable;
import unnamed.IndeterminateDrawable;
import unnamed.LogUtils;
import unnamed.RequestManager;
import unnamed.RegisterStatusRequest;
import unnamed.RequestResultCallback;
import unnamed.RequestTask;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;

public class QQLoginActivity extends AppCompatActivity {

      /**
       * A new instance is used for each login call and result. Success moves on to fetchUserInfo;
       * error or cancel closes the activity.
       */
      public class LoginListener implements IUiListener {
            @Override
            public void onComplete(Object o) {
                  JSONObject response = (JSONObject) o;
                  fetchUserInfo(response);
            }

            @Override
            public void onError(UiError uiError) {
                  finish();
            }

            @Override
            public void onCancel() {
                  finish();
            }
      }

      /**
       * 腾讯超级对象
       */
      public Tencent tencent;

      public String appId;

      /**
       * Static, so it outlives any one activity instance. registerUser reads it when the server
       * replies, and onDestroy resets it to null.
       */
      public static CallbackListener loginCallback;

      public static CallbackListener getLoginCallback() {
            return loginCallback;
      }

      public static void setLoginCallback(CallbackListener loginCallback) {
            QQLoginActivity.loginCallback = loginCallback;
      }

      public static void start(Context context) {
            Intent starter = new Intent(context, QQLoginActivity.class);
            context.startActivity(starter);
      }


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


      /**
       * 获取用户信息,补全openid后提交注册状态查询
       */
      private void fetchUserInfo(JSONObject jsonObject) {
            // Filled from the login response and later copied into the profile JSON if the profile
            // lacks it.
            String openId = null;
            try {
                  openId = jsonObject.getString("openid");
            } catch(JSONException e) {
                  LogUtils.error(e.getMessage());
                  // Without an openid in the login response, the flow stops here after logging,
                  // and nothing on this path finishes the activity.
                  return;
            }
            // The token must be on the instance before getQQToken below, because UserInfo is built
            // from that token.
            storeToken(jsonObject);
            QQToken qqToken = tencent.getQQToken();
            UserInfo userInfo = new UserInfo(this, qqToken);
            // An effectively final copy, so the anonymous listener can capture it.
            String finalOpenId = openId;
            userInfo.getUserInfo(new IUiListener() {
                  @Override
                  public void onComplete(Object o) {
                        JSONObject object = (JSONObject) o;
                        // If the profile reply lacks openid, the one from the login response is
                        // added. For example, a reply holding only nickname gains an openid key
                        // before it goes to registerUser.
                        if(!object.has("openid")){
                              try {
                                    object.put("openid", finalOpenId);
                              } catch (JSONException e) {
                                    LogUtils.error(e.getMessage());
                              }
                        }

                        // The profile JSON, now holding the openid, becomes the payload of the
                        // registration status request.
                        registerUser(object);
                  }

                  @Override
                  public void onError(UiError uiError) {
                        ToastUtils.show(QQLoginActivity.this, "登录异常,请重试");
                        finish();
                  }

                  @Override
                  public void onCancel() {


                  }
            });

      }
      /**
       * 注册用户
       */
      private void registerUser(JSONObject jsonObject) {
            // The same string is sent to the server and later passed to the callback, either raw
            // or Base64-encoded.
            String jsonString = jsonObject.toString();
            // The first argument "1" is repeated unchanged in the LoginRequest and onTrack calls
            // below.
            RequestManager.getInstance().enqueue(
                    new RequestTask<>(new RegisterStatusRequest("1", jsonString),
                            new RequestResultCallback<RegisterStatusBean>() {
                                  @Override
                                  public void showError(String s) {
                                        LogUtils.error(s);
                                        ToastUtils.showText("获取用户注册信息异常:" + s);
                                        finish();
                                  }

                                  @Override
                                  public void onFailure(String s) {
                                        super.onFailure(s);
                                        finish();
                                  }

                                  @Override
                                  public void onData(RegisterStatusBean registerStatusBean) {
                                        // With no callback set, a toast is shown on the current
                                        // activity and this one is left open.
                                        if (getLoginCallback() == null) {
                                              ToastUtils.show(BaseActivity.getCurrentActivity(), "QQ登录出错");
                                              return;
                                        }
                                        // Only a user who is both registered and has a valid
                                        // mobile goes to onUpdate. Anyone else goes to onTrack
                                        // with the avatar and nickname from the server's user
                                        // record.
                                        if(registerStatusBean.isIsRegister() && registerStatusBean.isValidMobile()){
                                              // Only the profile JSON is Base64-encoded; the
                                              // remaining string fields are the literal text
                                              // "null".
                                              getLoginCallback().onUpdate(new LoginRequest("1", "null", Base64Utils.encode(jsonString), "null", "null", "null", "null"));
                                        }else{
                                              getLoginCallback().onTrack("1", jsonString,
                                                      registerStatusBean.getUser().getAvatar(),
                                                      registerStatusBean.getUser().getNickname());
                                        }
                                        // Reached from both branches, so the activity closes once
                                        // the callback has been told.
                                        finish();
                                  }
                            }));
      }

      private void initViews() {
            //设置布局
            setContentView(R.layout.activity_qq_login);
            ProgressBar progressBar = findViewById(R.id.qq_login);
            IndeterminateDrawable drawable = new CircularProgressDrawable();
            // The spinner is tinted with color_3ab1ff.
            drawable.setColor(ResourceUtils.getColor(R.color.color_3ab1ff));
            progressBar.setIndeterminateDrawable(drawable);
            // Login starts from here, so it runs once per onCreate.
            login();
      }

      public void login() {
            ToastUtils.show(this, "登录授权中...");
            // Replaces the instance created in onCreate with one built on this activity rather
            // than on the application context.
            tencent = Tencent.createInstance(appId, this);
            // The SDK login opens 500 ms after this call, with a fresh LoginListener.
            ResourceUtils.postDelayed(() -> tencent.login(this, "all", new LoginListener()),500);
      }


      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A new LoginListener works like the one given to login, because it holds no state and
            // acts only through the outer activity.
            Tencent.onActivityResultData(requestCode, resultCode, data, new LoginListener());
      }

      @Override
      @SuppressLint("SourceLockedOrientationActivity")
      public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Locks this screen to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            appId = AppConfig.getInstance().getQqAppId();

            tencent = Tencent.createInstance(appId, getApplicationContext());
            initViews();
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            // Clearing the static reference drops the caller's callback along with this activity.
            loginCallback = null;
      }
}
