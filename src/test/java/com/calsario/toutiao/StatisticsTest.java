package com.calsario.toutiao;

import static org.junit.Assert.*;

import android.app.Activity;

import com.mg.gamesdk.ApiCallback;
import com.mg.gamesdk.MGGameSDK;
import com.mg.gamesdk.bean.PayParams;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static long count(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(part)).count();
    }

    @Test
    public void partnerReportsInitRegisterAndPurchase() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MGGameSDK sdk = MGGameSDK.getInstance();
        sdk.init(activity);
        assertEquals(1, count("toutiao", "event=init appId=200001 channel=jrtt"));
        assertEquals(1, count("mg_plugin", "upload type=0 money=0"));
        ApiCallback none = new ApiCallback() {
            public void onSuccess(String resultMsg) { }
            public void onFailure(int resultCode, String resultMsg) { }
        };
        sdk.login(activity, none);
        sdk.login(activity, none);
        assertEquals(1, count("toutiao", "event=register"));
        assertEquals(1, count("mg_plugin", "upload type=1"));
        PayParams pay = new PayParams();
        pay.totalFee = "6";
        sdk.pay(activity, pay);
        assertEquals(0, count("toutiao", "event=purchase"));
        Field paid = com.mg.sdkplugin.MGGameSDK.class.getDeclaredField("sPaid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            sdk.pay(activity, pay);
        } finally {
            paid.set(null, false);
        }
        assertEquals(1, count("toutiao", "event=purchase"));
        assertEquals(1, count("toutiao", "amount=6"));
        assertEquals(1, count("mg_plugin", "upload type=2 money=6"));
    }

    private String channelOf(TouTiaoStatisticsImpl impl, Activity activity, String comment) throws Exception {
        File apk = tmp.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("a"));
            zip.closeEntry();
            if (comment != null) {
                zip.setComment(comment);
            }
        }
        activity.getApplicationInfo().sourceDir = apk.getPath();
        return impl.getChannel();
    }

    @Test
    public void channelFromApkComment() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouTiaoStatisticsImpl impl = new TouTiaoStatisticsImpl();
        impl.onCreate(activity);
        assertEquals("abc_android_xy1_7", channelOf(impl, activity, "12-abc_android_xy1_7extra"));
        assertEquals("", channelOf(impl, activity, "abc-android"));
        assertEquals("", channelOf(impl, activity, null));
    }
}
