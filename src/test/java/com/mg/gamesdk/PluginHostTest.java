package com.mg.gamesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.utils.FileUtil;
import com.mg.gamesdk.utils.PluginUtil;
import com.seldalor.sdk.dynamic.internal.DLPluginManager;
import com.seldalor.sdk.dynamic.internal.DLPluginResources;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {

    private final List<String> calls = new ArrayList<>();

    private List<String> pluginLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mg_plugin")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private ApiCallback recorder() {
        return new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                calls.add(resultMsg);
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                calls.add("failure " + resultMsg);
            }
        };
    }

    @Test
    public void initLoadsThePluginAndForwardsCalls() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MGGameSDK sdk = MGGameSDK.getInstance();
        sdk.init(activity, recorder());

        assertTrue(new File(activity.getFilesDir(), "mg_plugin/mg_plugin.apk").isFile());
        assertEquals("com.mg.sdkplugin", DLPluginManager.getInstance().getDlPluginPackage().packageName);
        assertEquals(2, DLPluginManager.getInstance().getDlPluginPackage().packageInfo.versionCode);
        assertTrue(activity.getResources() instanceof DLPluginResources);
        assertEquals(List.of("attachBaseContext", "applicationOnCreate", "init"), pluginLog().subList(0, 3));
        assertEquals("{\"state\":1}", calls.remove(0));

        sdk.login(activity, recorder());
        JSONObject data = new JSONObject(calls.remove(0)).getJSONObject("data");
        assertTrue(data.getString("uid").length() > 0 && data.getString("code").length() > 0);

        sdk.setOnLogoutCallback(new LogoutCallback() {
            @Override
            public void onLogout() {
                calls.add("listener");
            }
        });
        sdk.logout(new LogoutCallback() {
            @Override
            public void onLogout() {
                calls.add("logout");
            }
        });
        assertEquals(List.of("logout", "listener"), calls);

        PayParams payParams = new PayParams();
        payParams.cpOrderNum = "order-1";
        payParams.totalFee = "6";
        sdk.pay(activity, payParams);
        assertTrue(pluginLog().contains("pay order=order-1 totalFee=6 roleName=null unpaid"));

        sdk.onConfigurationChanged(new Configuration());
        sdk.sdkExit(activity, new SdkExitCallBack() {
            @Override
            public void onExit() {
                calls.add("exit");
            }
        });
        assertEquals("exit", calls.get(2));
    }

    /**
     * The plugin file that PluginUtil leaves in place. Its bytes are compared, not its versionCode:
     * Robolectric reads the archive at a path only once.
     */
    private static byte[] pluginAfterInit(String cached, String update) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "mg_plugin");
        dir.mkdirs();
        FileUtil.copyFile("target/test-plugins/" + cached, new File(dir, "mg_plugin.apk").getPath());
        if (update != null) {
            FileUtil.copyFile("target/test-plugins/" + update, new File(dir, "mg_plugin_update.apk").getPath());
        }
        new PluginUtil().init(context);
        return Files.readAllBytes(new File(dir, "mg_plugin.apk").toPath());
    }

    private static byte[] bytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    @Test
    public void newerAssetsPluginReplacesTheCachedOne() throws IOException {
        assertArrayEquals(bytes("target/assets/mg_plugin.apk"), pluginAfterInit("mg_plugin_1.apk", null));
    }

    @Test
    public void newerCachedPluginStays() throws IOException {
        assertArrayEquals(bytes("target/test-plugins/mg_plugin_5.apk"), pluginAfterInit("mg_plugin_5.apk", null));
    }

    @Test
    public void updatePluginReplacesTheCachedOne() throws IOException {
        assertArrayEquals(bytes("target/test-plugins/mg_plugin_5.apk"), pluginAfterInit("mg_plugin_1.apk", "mg_plugin_5.apk"));
    }
}
