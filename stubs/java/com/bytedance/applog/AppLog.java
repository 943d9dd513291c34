/*
 * Stand-in for the analytics SDK's entry (no registry serves the SDK, and its servers can't be
 * reached): it keeps the config of init and, instead of sending, writes each event with its fields
 * through the config's ILogger while logging is on.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public class AppLog {

    private static InitConfig sConfig;

    public static void setEncryptAndCompress(boolean encryptAndCompress) {
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        sConfig = config;
        onEvent("init", "appId=" + config.appId + " channel=" + config.channel);
    }

    public static void onResume(Context context) {
        onEvent("resume", context.getClass().getName());
    }

    public static void onPause(Context context) {
        onEvent("pause", context.getClass().getName());
    }

    /**
     * Writes the event through the logger of init's config; nothing before init or with logging
     * off.
     */
    public static void onEvent(String event, String params) {
        InitConfig config = sConfig;
        if (config != null && config.logEnable && config.logger != null) {
            config.logger.log("applog event=" + event + " " + params, null);
        }
    }
}
