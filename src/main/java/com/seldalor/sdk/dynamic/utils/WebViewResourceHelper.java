package com.seldalor.sdk.dynamic.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;
import android.webkit.WebView;

/**
 * Adds the system WebView's resources to a plugin AssetManager, so a WebView inflated with plugin
 * resources finds its own.
 */
public class WebViewResourceHelper {

    public static void addChromeResourceIfNeeded(Context context, AssetManager assetManager) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        try {
            PackageInfo packageInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                packageInfo = WebView.getCurrentWebViewPackage();
            } else {
                packageInfo = Reflection.on("android.webkit.WebViewFactory").method("getLoadedPackageInfo").call();
            }
            if (packageInfo == null) {
                return;
            }
            Reflection.with(assetManager).method("addAssetPath", String.class).call(packageInfo.applicationInfo.sourceDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
