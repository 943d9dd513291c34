package com.mg.gamesdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mg.gamesdk.util.XmlUtil;
import com.mg.gamesdk.widget.csstextview.CSSTextView;
import com.mg.sqsdk.MainActivity;
import com.seldalor.sdk.dynamic.utils.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String PHONE = "android.permission.READ_PHONE_STATE";

    private static PrivacyActivity launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static <T> T view(Dialog dialog, String id) {
        return (T) dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    private static void click(String id) {
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) view(dialog, id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertJumpedToMain(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunConsentPermissionThenMain() {
        PrivacyActivity activity = launch();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertTrue(latestDialog() instanceof PrivacyDialog);
        click("tv_sp_confirm");
        assertTrue(latestDialog() instanceof HostPermissionDialog);
        click("tv_enter");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PHONE, request.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertJumpedToMain(activity);
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void tipCancelJumpsAndLaterLaunchesSkipThePrompts() {
        PrivacyActivity activity = launch();
        click("tv_sp_confirm");
        click("tv_cancel");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertJumpedToMain(activity);

        int dialogs = ShadowDialog.getShownDialogs().size();
        assertJumpedToMain(launch());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void grantedPermissionJumpsRightAfterConsent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        PrivacyActivity activity = launch();
        click("tv_sp_confirm");
        assertTrue(latestDialog() instanceof PrivacyDialog);
        assertJumpedToMain(activity);
    }

    @Test
    public void declineThenAgreeInSecondDialogCountsAsConsent() {
        launch();
        click("tv_sp_cancel");
        assertTrue(latestDialog() instanceof PrivacyAgainDialog);
        latestDialog().onBackPressed();
        click("tv_spa_confirm");
        assertTrue(latestDialog() instanceof HostPermissionDialog);

        launch();
        assertTrue(latestDialog() instanceof HostPermissionDialog);
    }

    @Test
    public void cloudServiceJumpsWithoutDialog() {
        XmlUtil.getStringValue(RuntimeEnvironment.getApplication(), "MG_GAME_ID");
        Reflection metaData = Reflection.on(XmlUtil.class).field("metaData");
        Bundle saved = metaData.get(null);
        Bundle cloud = new Bundle(saved);
        cloud.putString("MG_CLOUD_SERVICE", "1");
        metaData.set(null, cloud);
        try {
            assertJumpedToMain(launch());
            assertNull(latestDialog());
        } finally {
            metaData.set(null, saved);
        }
    }

    private static void clickTitle(TextView content, String title) {
        Spanned text = (Spanned) content.getText();
        int start = text.toString().indexOf(title);
        text.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(content);
    }

    @Test
    public void titlesOpenAgreementPagesAndBackClosesThem() {
        PrivacyActivity activity = launch();
        TextView content = view(latestDialog(), "tv_sp_content");
        clickTitle(content, "《用户协议》");
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://api.platform.example/?ct=jump&ac=agreement&game_id=1001", agreement.getStringExtra("web_url"));
        clickTitle(content, "《隐私政策》");
        assertEquals("https://api.platform.example/?ct=jump&ac=privacy&game_id=1001",
                shadowOf(activity).getNextStartedActivity().getStringExtra("web_url"));

        click("tv_sp_cancel");
        clickTitle((TextView) view(latestDialog(), "tv_spa_content"), "《用户协议》");
        Intent fallback = shadowOf(activity).getNextStartedActivity();
        assertNull(fallback.getStringExtra("web_url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals(agreement.getStringExtra("web_url"), shadowOf((android.webkit.WebView) page.getView("wv_sw_webview")).getLastLoadedUrl());
        page.getView("iv_sw_back").performClick();
        assertTrue(page.isFinishing());
        page = Robolectric.buildActivity(WebViewActivity.class, fallback).setup().get();
        assertEquals("https://api.platform.example/?ct=jump&ac=privacy&game_id=1001",
                shadowOf((android.webkit.WebView) page.getView("wv_sw_webview")).getLastLoadedUrl());
    }

    @Test
    public void cssTextViewColoursEveryOccurrenceAndKeepsEarlierSpans() {
        CSSTextView view = new CSSTextView(RuntimeEnvironment.getApplication(), null);
        view.setText("《A》 and 《B》 and 《A》");
        final List<String> clicked = new ArrayList<>();
        CSSTextView.OnClickSpan onClick = new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String string) {
                clicked.add(string);
            }
        };
        view.setTextArrColor("《A》", Color.RED, onClick);
        view.setTextArrColor("《B》", Color.BLUE, onClick);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        for (ClickableSpan span : spans) {
            TextPaint paint = new TextPaint();
            span.updateDrawState(paint);
            String title = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            assertEquals(title.equals("《A》") ? Color.RED : Color.BLUE, paint.getColor());
            span.onClick(view);
            assertEquals(title, clicked.remove(0));
        }
    }
}
