/*
 * Forwards the host game's lifecycle and events to the AppLog analytics SDK. onCreate reads the
 * app id and channel from XmlUtil, builds an InitConfig, starts AppLog with encryption and
 * compression, then calls upload(0, 0). Registrations and purchases go through GameReportHelper
 * and then upload with codes 1 and 2. getChannel reads the HumeSDK channel using the activity
 * stored by onCreate, so onCreate must run first.
 */
package com.calsario.toutiao;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.util.XmlUtil;
import com.mg.sdkplugin.bean.UserInfo;
import com.mg.sdkplugin.statistics.BasePartners;
import com.mg.sdkplugin.utils.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TouTiaoStatisticsImpl extends BasePartners {
    /**
     * Set only in onCreate; if getChannel runs earlier, HumeSDK.getChannel receives null.
     */
    private Activity mActivity;

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        log("头条init");
        String appId = XmlUtil.getStringValue(activity, "MG_TT_APP_ID");
        String appChannel = XmlUtil.getStringValue(activity, "MG_TT_APP_CHANNEL");
        log("appId=" + appId);
        log("appChannel=" + appChannel);
        InitConfig config = new InitConfig(appId, appChannel);
        config.setUriConfig(0);
        config.setEnablePlay(true);
        config.setAbEnable(true);
        config.setAutoStart(true);
        config.setImeiEnable(true);
        //配置自动化埋点
        config.setAutoTrackEnabled(true);
        config.setLogEnable(true);
        config.setLogger(new ILogger() {
            @Override
            public void log(String s, Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                Log.d("toutiao", s);
            }
        });

        AppLog.setEncryptAndCompress(true);
        AppLog.init(activity, config,activity);
        upload(0, 0);
    }

    @Override
    public void onPause(Activity activity) {
        AppLog.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        AppLog.onResume(activity);
    }

    @Override
    public void login(UserInfo userInfo, boolean isRegister) {
        // Only registrations are reported; a plain login sends nothing.
        if (isRegister) {
            GameReportHelper.onEventRegister("register", true);
            upload(1, 0);
        }

    }

    @Override
    public void payComplete(PayParams payParams, int money) {

        // The content fields are fixed "default" strings and payParams is never read, so a null
        // payParams works, as debug relies on; only money varies.
        GameReportHelper.onEventPurchase("default", "default", "default", 1, "default", "¥", true, money);
        upload(2, money);
    }

    @Override
    protected int getChannelId() {
        return 0;
    }

    private void log(String msg) {
        Log.d("toutiao", msg);
    }

    @Override
    public String getChannel() {

        try {
            String ttCN = HumeSDK.getChannel(mActivity);
            LogUtil.logD("ttCN=" + ttCN);
            if (!TextUtils.isEmpty(ttCN)) {
                // Extract game, platform, channel and trailing number from the channel string
                String regex = "(\\d+)-([a-z0-9]+)_(android)_([a-z0-9]+)_(\\d+).*";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(ttCN);
                if (matcher.find()) {
                    String ttGame = matcher.group(2);
                    String ttPf = matcher.group(3);
                    String ttChannel = matcher.group(4);
                    String ttGuanjia = matcher.group(5);

                    return ttGame + "_" + ttPf + "_" + ttChannel + "_" + ttGuanjia;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on an empty channel, on no regex match or on any exception.
        return "";
    }

    @Override
    public void debug() {
        // Simulates a registration and then, one second later, a payment of 6, blocking the
        // calling thread during the sleep.
        login(null,true);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        payComplete(null,6);
    }


}
