package com.seldalor.sdk.dynamic.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.seldalor.sdk.dynamic.utils.Reflection;

import java.lang.reflect.Array;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexClassLoader;

/**
 * Loads a plugin APK into the host: its classes join the host class loader, so host code finds
 * them with Class.forName, and its resources get an AssetManager of their own.
 */
public class DLPluginManager {

    private static final DLPluginManager INSTANCE = new DLPluginManager();

    private Context mContext;
    private DLPluginPackage mDlPluginPackage;

    public static DLPluginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Reflection.unseal();
    }

    /**
     * Returns null, and loads nothing, when the file is no readable APK.
     */
    public DLPluginPackage loadApk(String dexPath) {
        PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(dexPath, PackageManager.GET_ACTIVITIES);
        if (packageInfo == null) {
            return null;
        }
        ClassLoader hostClassLoader = mContext.getClassLoader();
        DexClassLoader dexClassLoader = new DexClassLoader(dexPath,
                mContext.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(), null, hostClassLoader);
        joinDexElements(hostClassLoader, dexClassLoader);

        AssetManager assetManager = Reflection.on(AssetManager.class).constructor().newInstance();
        Reflection.with(assetManager).method("addAssetPath", String.class).call(dexPath);
        mDlPluginPackage = new DLPluginPackage(packageInfo, assetManager);
        return mDlPluginPackage;
    }

    /**
     * Appends the plugin's dex elements to the host's, so host classes still win. Errors are only
     * printed: the plugin classes are then missing unless the host already has them.
     */
    private void joinDexElements(ClassLoader hostClassLoader, ClassLoader pluginClassLoader) {
        try {
            Reflection pathList = Reflection.on(BaseDexClassLoader.class).field("pathList");
            Object hostPathList = pathList.get(hostClassLoader);
            Object pluginPathList = pathList.get(pluginClassLoader);
            Reflection dexElements = Reflection.with(hostPathList).field("dexElements");
            Object hostElements = dexElements.get();
            Object pluginElements = dexElements.get(pluginPathList);
            int hostLength = Array.getLength(hostElements);
            int pluginLength = Array.getLength(pluginElements);
            Object elements = Array.newInstance(hostElements.getClass().getComponentType(), hostLength + pluginLength);
            System.arraycopy(hostElements, 0, elements, 0, hostLength);
            System.arraycopy(pluginElements, 0, elements, hostLength, pluginLength);
            dexElements.set(elements);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DLPluginPackage getDlPluginPackage() {
        return mDlPluginPackage;
    }
}
