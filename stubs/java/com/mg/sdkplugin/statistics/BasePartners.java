/*
 * Part of the stand-in channel plugin: the base of a statistics partner, which the plugin creates by
 * class name and drives. upload stands in for the platform's report call and only logs it.
 */
package com.mg.sdkplugin.statistics;

import android.app.Activity;

import com.mg.gamesdk.bean.PayParams;
import com.mg.sdkplugin.bean.UserInfo;
import com.mg.sdkplugin.utils.LogUtil;

public abstract class BasePartners {

    public abstract void onCreate(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void login(UserInfo userInfo, boolean isRegister);

    public abstract void payComplete(PayParams payParams, int money);

    protected abstract int getChannelId();

    public abstract String getChannel();

    public abstract void debug();

    /**
     * type: 0 init, 1 registration, 2 payment of money.
     */
    protected void upload(int type, int money) {
        LogUtil.logD("upload type=" + type + " money=" + money + " channelId=" + getChannelId() + " channel=" + getChannel());
    }
}
