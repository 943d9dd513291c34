package com.mg.sqsdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.*;

import com.mg.gamesdk.util.XmlUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class H5ShellTest {

    private MainActivity activity;
    private WebView webView;
    private WebViewClient client;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(activity.getResources().getIdentifier("webview", "id", activity.getPackageName()));
        client = shadowOf(webView).getWebViewClient();
    }

    private boolean open(String url) {
        return client.shouldOverrideUrlLoading(webView, url);
    }

    private static boolean pluginLogged(String msg) {
        return ShadowLog.getLogsForTag("mg_plugin").stream().anyMatch(l -> l.msg.equals(msg));
    }

    private Matcher login() {
        String page = webView.getUrl();
        open("mjsdkapi://login");
        Matcher m = Pattern.compile("javascript:loginRespond\\('1','(\\d+)','(\\w+)'\\)").matcher(shadowOf(webView).getLastLoadedUrl());
        assertTrue(m.matches());
        // On a device a javascript: load leaves the page's URL as it was; the shadow's does not.
        shadowOf(webView).pushEntryToHistory(page);
        return m;
    }

    @Test
    public void pageLoginLogoutAndLinks() {
        start();
        assertEquals(XmlUtil.getStringValue(activity, "MG_GAME_URL"), shadowOf(webView).getLastLoadedUrl());
        Matcher first = login(), second = login();
        assertEquals(first.group(1), second.group(1));
        assertNotEquals(first.group(2), second.group(2));
        assertTrue(open("mjsdkapi://logout"));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(open("https://h5.gamehost.example/next.html"));
    }

    @Test
    public void foreignPageCommandsIgnored() {
        start();
        webView.loadUrl("https://other.example/");
        open("mjsdkapi://login");
        open("mjsdkapi://pay?server_id=1&role_id=9&role_name=a&role_level=3&cp_order_num=A1&total_fee=6&ext=x");
        assertEquals("https://other.example/", shadowOf(webView).getLastLoadedUrl());
        assertFalse(pluginLogged("pay order=A1 totalFee=6 roleName=a unpaid"));
    }

    @Test
    public void roleAndPayReachPlugin() {
        start();
        String role = "&role_id=9&role_name=%E5%BC%A0%E4%B8%89&role_level=3";
        open("mjsdkapi://role?server_id=1&server_name=%E4%B8%80%E5%8C%BA" + role + "&update_time=100");
        assertTrue(pluginLogged("submitExtraData serverId=1 serverName=一区 roleId=9 roleName=张三 roleLevel=3 updateTime=100"));
        open("mjsdkapi://pay?server_id=1" + role + "&cp_order_num=A1&total_fee=6&ext=x");
        assertTrue(pluginLogged("pay order=A1 totalFee=6 roleName=张三 unpaid"));
    }

    @Test
    public void backAsksPluginToExit() {
        start();
        activity.onBackPressed();
        assertTrue(pluginLogged("sdkExit"));
        assertTrue(activity.isFinishing());
    }

    private static WebResourceRequest request(String url, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
        };
    }

    @Test
    public void unchangedResourceComesFromCache() throws Exception {
        start();
        AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/a.js", ex -> {
            hits.incrementAndGet();
            ex.getResponseHeaders().add("Cache-Control", "max-age=600");
            ex.sendResponseHeaders(200, 2);
            try (OutputStream out = ex.getResponseBody()) { out.write("ok".getBytes()); }
        });
        server.start();
        try {
            InetSocketAddress at = server.getAddress();
            String url = "http://" + at.getAddress().getHostAddress() + ":" + at.getPort() + "/a.js";
            for (int i = 0; i < 2; i++) {
                try (InputStream in = client.shouldInterceptRequest(webView, request(url, "GET")).getData()) {
                    assertEquals("ok", new String(in.readAllBytes()));
                }
            }
            assertEquals(1, hits.get());
            assertNull(client.shouldInterceptRequest(webView, request(url, "POST")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void urlUtilTakesExactKey() {
        String url = "mjsdkapi://role?xrole_id=1&role_id_x=2&role_id=3";
        assertEquals("3", URLUtil.getValueByName(url, "role_id"));
        assertEquals("", URLUtil.getValueByName("mjsdkapi://role?xrole_id=1&role_id_x=2", "role_id"));
        assertEquals("", URLUtil.getValueByName(url, "server_id"));
    }
}
