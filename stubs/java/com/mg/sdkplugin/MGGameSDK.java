/*
 * Stand-in for the channel plugin, the client of a sign-in and billing service that can't be had
 * here. The host finds it by name, as it finds the plugin's entry in the plugin APK. Sign-in is a
 * guest account kept on the device; pay always answers unpaid; every call is logged.
 */
package com.mg.sdkplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.mg.gamesdk.ApiCallback;
import com.mg.gamesdk.IUnionApplication;
import com.mg.gamesdk.IUnionSdk;
import com.mg.gamesdk.LogoutCallback;
import com.mg.gamesdk.SdkExitCallBack;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;
import com.mg.sdkplugin.bean.UserInfo;
import com.mg.sdkplugin.statistics.BasePartners;
import com.mg.sdkplugin.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MGGameSDK implements IUnionApplication, IUnionSdk {

    private static final String[] PARTNER_CLASSES = {"com.calsario.toutiao.TouTiaoStatisticsImpl"};
    private static final String SP_NAME = "mg_plugin_user";
    private static final String SP_KEY_UID = "uid";

    private static final MGGameSDK INSTANCE = new MGGameSDK();

    /**
     * The billing service is not here, so no payment completes. Only a test sets this.
     */
    private static boolean sPaid = false;

    private Activity mActivity;
    private List<BasePartners> mPartners;
    private String mSessionCode;
    private LogoutCallback mLogoutCallback;

    public static MGGameSDK getInstance() {
        return INSTANCE;
    }

    @Override
    public void attachBaseContext(Application application) {
        LogUtil.logD("attachBaseContext");
    }

    @Override
    public void applicationOnCreate(Application application) {
        LogUtil.logD("applicationOnCreate");
    }

    @Override
    public void init(Activity activity) {
        init(activity, null);
    }

    @Override
    public void init(Activity activity, ApiCallback apiCallback) {
        LogUtil.logD("init");
        mActivity = activity;
        if (mPartners == null) {
            mPartners = new ArrayList<>();
            for (String className : PARTNER_CLASSES) {
                try {
                    mPartners.add((BasePartners) Class.forName(className).newInstance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        for (BasePartners partner : mPartners) {
            partner.onCreate(activity);
        }
        if (apiCallback != null) {
            apiCallback.onSuccess("{\"state\":1}");
        }
    }

    /**
     * A guest sign-in: the first one on this device makes the uid and counts as a registration.
     */
    @Override
    public void login(Activity activity, ApiCallback apiCallback) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String uid = sp.getString(SP_KEY_UID, null);
        boolean isRegister = uid == null;
        if (isRegister) {
            uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
            sp.edit().putString(SP_KEY_UID, uid).apply();
        }
        mSessionCode = UUID.randomUUID().toString().replace("-", "");
        LogUtil.logD("login uid=" + uid + " register=" + isRegister);
        UserInfo userInfo = new UserInfo();
        userInfo.uid = uid;
        for (BasePartners partner : mPartners) {
            partner.login(userInfo, isRegister);
        }
        try {
            JSONObject data = new JSONObject().put("uid", uid).put("code", mSessionCode);
            apiCallback.onSuccess(new JSONObject().put("state", 1).put("data", data).toString());
        } catch (JSONException e) {
            apiCallback.onFailure(-1, e.getMessage());
        }
    }

    @Override
    public void logout(LogoutCallback logoutCallback) {
        LogUtil.logD("logout");
        mSessionCode = null;
        if (logoutCallback != null) {
            logoutCallback.onLogout();
        }
        if (mLogoutCallback != null) {
            mLogoutCallback.onLogout();
        }
    }

    @Override
    public void setOnLogoutCallback(LogoutCallback callback) {
        mLogoutCallback = callback;
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        LogUtil.logD("pay order=" + payParams.cpOrderNum + " totalFee=" + payParams.totalFee + " roleName=" + payParams.roleName
                + (sPaid ? " paid" : " unpaid"));
        if (!sPaid) {
            return;
        }
        for (BasePartners partner : mPartners) {
            partner.payComplete(payParams, Integer.parseInt(payParams.totalFee));
        }
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        LogUtil.logD("submitExtraData serverId=" + data.serverId + " serverName=" + data.serverName + " roleId=" + data.roleId
                + " roleName=" + data.roleName + " roleLevel=" + data.roleLevel + " updateTime=" + data.updateTime);
    }

    @Override
    public void sdkExit(Activity activity, SdkExitCallBack sdkExitCallBack) {
        LogUtil.logD("sdkExit");
        sdkExitCallBack.onExit();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        for (BasePartners partner : mPartners) {
            partner.onResume(mActivity);
        }
    }

    @Override
    public void onPause() {
        for (BasePartners partner : mPartners) {
            partner.onPause(mActivity);
        }
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
