/*
 * Acts as the game-facing singleton facade: init loads a plugin package's resources into the host
 * Activity, reflectively obtains the plugin's entry object, and every later call is forwarded to
 * that object. How resources are injected depends on the API level. init must run first, since
 * each forwarding method dereferences mSdkEnter, which stays null until then.
 */
package com.mg.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;

import com.seldalor.sdk.dynamic.internal.DLPluginManager;
import com.seldalor.sdk.dynamic.internal.DLPluginPackage;
import com.seldalor.sdk.dynamic.internal.DLPluginResources;
import com.seldalor.sdk.dynamic.utils.Reflection;
import com.seldalor.sdk.dynamic.utils.WebViewResourceHelper;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;
import com.mg.gamesdk.utils.PluginUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MGGameSDK implements IUnionSdk {

    private IUnionApplication mUnionApplication;
    private IUnionSdk mSdkEnter;
    private Activity mActivity;
    private PluginUtil mPluginUtil;

    /**
     * Fully qualified name of the plugin entry class; its static getInstance must return an object
     * implementing both IUnionApplication and IUnionSdk.
     */
    private static final String SDK_ENTER_CLASS = "com.mg.sdkplugin.MGGameSDK";

    private static final MGGameSDK INSTANCE = new MGGameSDK();

    public static MGGameSDK getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Activity activity) {
        init(activity, null);
    }

    @Override
    public void init(Activity activity, final ApiCallback apiCallback) {
        mActivity = activity;
        mPluginUtil = new PluginUtil();
        mPluginUtil.init(activity);
        DLPluginPackage dlPluginPackage = DLPluginManager.getInstance().getDlPluginPackage();
        // On API 19 and lower, Resources are rebuilt directly on the plugin's AssetManager and the
        // theme is re-pointed at it; a theme failure is only printed and init continues.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            replaceResources(dlPluginPackage.assetManager, activity.getResources(), activity, dlPluginPackage.packageName);
            try {
                replaceTheme(activity, dlPluginPackage.assetManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Above API 19 the Activity keeps its own AssetManager; a WebView is constructed first
            // and not kept, then the plugin APK path is appended to the Activity's and the
            // Application's assets.
            new WebView(activity);
            replaceResources(activity.getAssets(), activity.getResources(), activity, dlPluginPackage.packageName);
            addAssets(activity);
            addAssets(activity.getApplication());
            WebViewResourceHelper.addChromeResourceIfNeeded(activity, dlPluginPackage.assetManager);
        }
        try {
            // Both lookups invoke the same static getInstance; any reflection failure, or a result
            // not implementing the cast interface, is rethrown unchecked, so init aborts before
            // the plugin's callbacks run.
            mUnionApplication = (IUnionApplication) Class.forName(SDK_ENTER_CLASS).getDeclaredMethod("getInstance").invoke(null);
            mSdkEnter = (IUnionSdk) Class.forName(SDK_ENTER_CLASS).getDeclaredMethod("getInstance").invoke(null);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Replays the Application lifecycle order, attaching before creating, then initializes the
        // plugin SDK with the caller's callback, which is null when the one-argument init is used.
        mUnionApplication.attachBaseContext(activity.getApplication());
        mUnionApplication.applicationOnCreate(activity.getApplication());
        mSdkEnter.init(activity, apiCallback);
    }

    /**
     * Appends the plugin APK path to the context's AssetManager through the hidden addAssetPath
     * method; any exception is printed and swallowed, so callers continue without the plugin
     * assets.
     */
    private void addAssets(Context context) {
        try {
            new WebView(context);

            AssetManager assetManager = context.getAssets();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, mPluginUtil.getPluginApkPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the given AssetManager in a DLPluginResources that reuses the current display metrics
     * and configuration, and installs it in both the Activity's and its base context's mResources,
     * so lookups through either resolve against it.
     */
    private void replaceResources(AssetManager assetManager, Resources superRes, Activity activity, String sdkId) {
        DLPluginResources resources = new DLPluginResources(
                assetManager,
                superRes.getDisplayMetrics(),
                superRes.getConfiguration(),
                sdkId, superRes);
        Reflection.with(activity).field("mResources").set(resources);
        Object base = Reflection.with(activity).field("mBase").get();
        Reflection.with(base).field("mResources").set(resources);
    }

    /**
     * Points the existing theme at the new AssetManager and clears ContextThemeWrapper.mTheme so
     * the next getTheme call builds a fresh theme; a missing field throws to the caller.
     */
    private void replaceTheme(Activity activity, AssetManager newAsset) throws Exception {
        Resources.Theme th = activity.getTheme();
        Field ma = Resources.Theme.class.getDeclaredField("mAssets");
        ma.setAccessible(true);
        ma.set(th, newAsset);
        Field mt = ContextThemeWrapper.class.getDeclaredField("mTheme");
        mt.setAccessible(true);
        mt.set(activity, null);
    }

    @Override
    public void setOnLogoutCallback(LogoutCallback logoutCallback) {
        mSdkEnter.setOnLogoutCallback(logoutCallback);
    }

    @Override
    public void login(Activity activity, ApiCallback apiCallback) {
        mSdkEnter.login(activity, apiCallback);
    }

    @Override
    public void logout(LogoutCallback logoutCallback) {
        mSdkEnter.logout(logoutCallback);
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        mSdkEnter.pay(activity, payParams);
    }

    @Override
    public void submitExtraData(UserExtraData userExtraData) {
        mSdkEnter.submitExtraData(userExtraData);
    }

    @Override
    public void sdkExit(Activity activity, SdkExitCallBack sdkExitCallBack) {
        mSdkEnter.sdkExit(activity, sdkExitCallBack);
    }

    @Override
    public void onStart() {
        mSdkEnter.onStart();
    }

    @Override
    public void onResume() {
        mSdkEnter.onResume();
    }

    @Override
    public void onPause() {
        mSdkEnter.onPause();
    }

    @Override
    public void onRestart() {
        mSdkEnter.onRestart();
    }

    @Override
    public void onStop() {
        mSdkEnter.onStop();
    }

    @Override
    public void onDestroy() {
        mSdkEnter.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        mSdkEnter.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mSdkEnter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The plugin APK path is appended to the Activity's assets again before the plugin sees
        // the new configuration.
        addAssets(mActivity);
        mSdkEnter.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        mSdkEnter.onRequestPermissionResult(requestCode, permissions, grantResults);
    }


}
