/*
 * Defines the full surface a sub-package SDK exposes to the game: initialization, login, logout,
 * payment, extra-data submission and exit, plus forwarding of Activity lifecycle, intent, result,
 * configuration and permission callbacks. MGGameSDK implements it as a facade and forwards the
 * calls to a reflectively loaded implementation of the same interface.
 */
package com.mg.gamesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;

/**
 * 分包需要实现的SDK入口
 */

public interface IUnionSdk {
    void init(Activity activity);

    void init(Activity activity, ApiCallback apiCallback);

    void login(Activity activity, ApiCallback apiCallback);

    void logout(LogoutCallback logoutCallback);

    void pay(Activity activity, PayParams payParams);

    void submitExtraData(UserExtraData userExtraData);

    void sdkExit(Activity activity, SdkExitCallBack sdkExitCallBack);

    void onStart();

    void onResume();

    void onPause();

    void onRestart();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Configuration newConfig);

    void setOnLogoutCallback(LogoutCallback callback);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

}
