/*
 * Part of the stand-in channel plugin: its log.
 */
package com.mg.sdkplugin.utils;

import android.util.Log;

public class LogUtil {

    public static void logD(String msg) {
        Log.d("mg_plugin", msg);
    }
}
