/*
 * Static shortcuts that write error and debug messages under one shared log tag.
 */
package com.mg.sqsdk;

import android.util.Log;

public class LogHelper {

    public static void logE(String msg) {
        Log.e("mj_h5", msg);
    }
    public static void logD(String msg) {
        Log.d("mj_h5", msg);
    }
}
