/*
 * Wraps runtime permission calls: a check against the current process and a request that runs only
 * where the platform supports it.
 */
package com.mg.gamesdk.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class PermissionUtil {

    /**
     * 判断是否有权限
     */
    public static int checkPermission(Context context, String per){
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process's pid
        // and uid.
        return context.checkPermission(per, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * 申请权限
     */
    public static void requestPermission(Activity context, String[] pers, int requestCode){
        // Below API 23 nothing is requested, so no permission result callback arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.requestPermissions(pers, requestCode);
        }
    }

}
