/*
 * Displays a web page in a full-screen activity, taking the address from the web_url extra or
 * falling back to the game's privacy page. The back button simply finishes the activity.
 */
package com.mg.gamesdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mg.gamesdk.util.ResourceUtil;
import com.mg.gamesdk.util.XmlUtil;

public class WebViewActivity extends Activity {
    private WebView webview;
    private String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResourceUtil.getLayoutId(this, "activity_mg_webview");
        setContentView(layoutId);
        webview = (WebView) getView("wv_sw_webview");

        getView("iv_sw_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Extras may be absent, as with PrivacyAgainDialog's intents, which leaves webUrl null for
        // the fallback below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("web_url");
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);

        // An empty or absent web_url loads the privacy page for MG_GAME_ID.
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = "https://api.platform.example/?ct=jump&ac=privacy&game_id=" + XmlUtil.getStringValue(this, "MG_GAME_ID");
        }
        webview.loadUrl(webUrl);
    }

    public View getView(String resId) {
        return super.findViewById(ResourceUtil.getId(this, resId));
    }

}
