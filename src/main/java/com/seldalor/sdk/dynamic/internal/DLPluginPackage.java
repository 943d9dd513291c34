package com.seldalor.sdk.dynamic.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;

/**
 * A loaded plugin APK: its package, as read from the archive, and the assets built on it.
 */
public class DLPluginPackage {

    public String packageName;
    public PackageInfo packageInfo;
    public AssetManager assetManager;

    public DLPluginPackage(PackageInfo packageInfo, AssetManager assetManager) {
        this.packageName = packageInfo.packageName;
        this.packageInfo = packageInfo;
        this.assetManager = assetManager;
    }
}
