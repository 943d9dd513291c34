/*
 * Prepares a plugin APK under the app's files directory and loads it. init picks the copy to use
 * in a fixed order. First, a pending update file replaces the cached plugin. Next, an empty cache
 * is filled from assets. Otherwise the assets copy is extracted beside the cache and takes its
 * place only when its versionCode is higher. The chosen path then goes to DLPluginManager, so init
 * must run before getPluginApkPath or any plugin use.
 */
package com.mg.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.seldalor.sdk.dynamic.internal.DLPluginManager;

import java.io.File;

public class PluginUtil {

    private static final String TAG = "mgPlugin";

    private static final String PLUGIN_DIR_NAME = "mg_plugin";          // 插件缓存目录名称
    private static final String PLUGIN_APK_NAME = "mg_plugin.apk";      // 插件名称
    private static final String PLUGIN_APK_UPDATE_NAME = "mg_plugin_update.apk";      // 更新插件名称

    private File mPluginFile;
    private File mPluginUpdateFile;

    public void init(Context context){
        // 创建目录
        File pluginDirFile = new File(context.getFilesDir(), PLUGIN_DIR_NAME);
        if(!pluginDirFile.exists()){
            pluginDirFile.mkdir();
        }
        // 确定路径
        mPluginUpdateFile = new File(pluginDirFile, PLUGIN_APK_UPDATE_NAME);
        mPluginFile = new File(pluginDirFile, PLUGIN_APK_NAME);

        // 如果存在更新插件，用它覆盖当前插件
        if(mPluginUpdateFile.exists()){
            if (mPluginFile.exists()) {
                mPluginFile.delete();
            }
            // The update file is copied, not moved, so it stays in place and is applied again on
            // every init.
            FileUtil.copyFile(mPluginUpdateFile.getAbsolutePath(), mPluginFile.getAbsolutePath());
        }

        // 准备插件
        String pluginPath = mPluginFile.getAbsolutePath();

        // 如果目录中没有缓存插件
        if (!mPluginFile.exists()) {
            // 直接复制插件到目录
            AssetsUtil.copyFileWithAssets(context, PLUGIN_APK_NAME, pluginPath);
        }
        else {
            // 先把assets插件拷贝出来
            File pluginTempFile = new File(pluginDirFile, "mg_plugin_temp.apk");
            // Removes any leftover temp copy so the version check reads a fresh extraction from
            // assets.
            pluginTempFile.delete();
            String pluginTempPath = pluginTempFile.getAbsolutePath();
            if (!pluginTempFile.exists()) {
                AssetsUtil.copyFileWithAssets(context,PLUGIN_APK_NAME, pluginTempPath);
            }

            // 比较插件版本，如果assets里插件较高，使用assets里的插件
            int pluginCode = 0;
            int assetsCode = 0;
            PackageManager pm = context.getPackageManager();
            // An archive that cannot be parsed leaves its code at 0. So a broken cache (0) loses
            // to an assets copy with code 3, while equal codes keep the cache.
            PackageInfo packageInfo = pm.getPackageArchiveInfo(pluginPath, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                pluginCode = packageInfo.versionCode;
            }
            PackageInfo assetsInfo = pm.getPackageArchiveInfo(pluginTempPath, PackageManager.GET_ACTIVITIES);
            if (assetsInfo != null) {
                assetsCode = assetsInfo.versionCode;
            }

            if (pluginCode < assetsCode) {
                mPluginFile.delete();
                pluginTempFile.renameTo(mPluginFile);
            }
        }

        // 加载插件
        DLPluginManager.getInstance().init(context);
        // pluginPath names mPluginFile, the file the chosen copy was written to.
        DLPluginManager.getInstance().loadApk(pluginPath);
        // 获取插件版本号
        int pluginVerCode = DLPluginManager.getInstance().getDlPluginPackage().packageInfo.versionCode;
        log("插件版本号=" + pluginVerCode);

    }

    public String getPluginApkPath(){
        return mPluginFile.getAbsolutePath();
    }


    private void log(String msg) {
        Log.d(TAG, msg);
    }
    private void logE(String msg) {
        Log.e(TAG, msg);
    }
}
