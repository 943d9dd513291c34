/*
 * Stand-in for the channel reader of the analytics SDK (no registry serves it): the channel that
 * packaging writes into the installed APK, read here from the APK's zip comment.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class HumeSDK {

    /**
     * "" when the APK has no comment or can't be read.
     */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null ? "" : comment;
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }
}
