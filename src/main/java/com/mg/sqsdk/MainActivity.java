package com.mg.sqsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mg.gamesdk.MGGameSDK;
import com.mg.gamesdk.SdkExitCallBack;
import com.mg.gamesdk.util.ResourceUtil;
import com.mg.gamesdk.util.XmlUtil;

/**
 * The H5 game shell: shows the MG_GAME_URL page, whose mjsdkapi:// links MyWebViewClient turns
 * into SDK calls, and hands the activity's lifecycle to the SDK.
 */
public class MainActivity extends Activity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "activity_main"));
        mWebView = findViewById(ResourceUtil.getId(this, "webview"));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient(this));
        MGGameSDK.getInstance().init(this);
        mWebView.loadUrl(XmlUtil.getStringValue(this, "MG_GAME_URL"));
    }

    @Override
    public void onBackPressed() {
        MGGameSDK.getInstance().sdkExit(this, new SdkExitCallBack() {
            @Override
            public void onExit() {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        MGGameSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MGGameSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MGGameSDK.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MGGameSDK.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MGGameSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MGGameSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MGGameSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MGGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MGGameSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MGGameSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
