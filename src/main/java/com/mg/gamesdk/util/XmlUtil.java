/*
 * Reads values from the application's manifest meta-data. The typed getters go through getValue,
 * which looks keys up in a Bundle that getMetaData loads once and keeps in a static field for the
 * life of the process. getXmlTagWithKey reads the manifest afresh on each call and returns an
 * empty string when the key is absent.
 */
package com.mg.gamesdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class XmlUtil {

    /**
     * Cached after the first successful load; while it stays null, every lookup queries the
     * package manager again.
     */
    private static Bundle metaData;

    public static String getStringValue(Context context, String key) {
        Object obj = getValue(context, key);
        if (obj != null) {
            // Non-string values such as numbers come back in their text form, and a missing key
            // gives null.
            return String.valueOf(obj);
        }
        return null;
    }

    public static boolean getBooleanValue(Context context, String key) {
        boolean rtn = false;
        Object obj = getValue(context, key);
        if (obj != null) {
            // The key must hold a boolean, and a missing key gives false.
            rtn = (boolean) obj;
        }
        return rtn;
    }

    public static int getIntValue(Context context, String key, int defValue) {
        int rtn = defValue;
        Object obj = getValue(context, key);
        if (obj != null) {
            // The stored value must be an integer, and a missing key yields defValue, e.g.
            // getIntValue(ctx, "k", 5) returns 5 when "k" is absent.
            rtn = (int) obj;
        }
        return rtn;
    }

    private static Object getValue(Context context, String name) {
        Object obj = null;
        Bundle info = getMetaData(context);
        if (info != null) {
            obj = info.get(name);
        }
        return obj;
    }

    private static Bundle getMetaData(Context context) {
        // Once loaded, later calls never see manifest changes until the process restarts.
        if (metaData != null) {
            return metaData;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return metaData;
    }

    public static String getXmlTagWithKey(Context context,String key) {
        String desc = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(key) != null) {
                desc = appInfo.metaData.get(key).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return desc;
    }

}
