/*
 * Runs a blank white launch screen that gates the game's main activity behind privacy consent and
 * a one-time phone-state permission prompt. onCreate checks the stored consent flag and shows
 * PrivacyDialog until it is confirmed. requestPermission then decides whether to show
 * HostPermissionDialog. Each path that continues ends in jump, which starts the class named by
 * MG_JUMP_MAIN and finishes this activity. Three boolean flags stored through PreferenceUtil carry
 * consent and prompt state across launches.
 */
package com.mg.gamesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.mg.gamesdk.util.PermissionUtil;
import com.mg.gamesdk.util.PreferenceUtil;
import com.mg.gamesdk.util.XmlUtil;

public class PrivacyActivity extends Activity {
    /**
     * Set to true once the user confirms a privacy dialog, so later launches skip it.
     */
    private static final String SP_KEY = "privacyOk";
    /**
     * Set only when the user taps enter on the prompt, recording that the system request was made.
     */
    private static final String DEVICES_PERMISSION_KEY = "request_device";
    /**
     * Set by either prompt button, so the prompt appears at most once while the stored flags
     * remain.
     */
    private static final String PERMISSION_SHOW = "permissionShow";
    /**
     * Matched in onRequestPermissionsResult to continue after the system dialog closes.
     */
    private static final int DEVICES_PERMISSION_REQUEST_CODE = 1020;
    /**
     *  闪屏页的实现
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cloud_service = XmlUtil.getStringValue(this,"MG_CLOUD_SERVICE");
        Log.d("base", "cloud_service:" + cloud_service);
        // A non-empty MG_CLOUD_SERVICE skips consent and the permission prompt and goes straight
        // to jump.
        if (TextUtils.isEmpty(cloud_service)) {
            FrameLayout fl = new FrameLayout(this);
            fl.setBackgroundColor(Color.parseColor("#ffffff"));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            fl.setLayoutParams(lp);
            setContentView(fl);
            boolean isOK = PreferenceUtil.getBoolean(this, SP_KEY);
            if (isOK) {
                requestPermission();
            } else {
                PrivacyDialog dialog = new PrivacyDialog(this);
                dialog.setOnClickConfirmListener(new PrivacyDialog.OnClickConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PreferenceUtil.putBoolean(PrivacyActivity.this, SP_KEY, true);
                        requestPermission();
                    }
                });
                dialog.show();
            }
        } else {
            jump();
        }
    }

    /**
     * Below API 23 no check runs and it jumps at once. Example: first launch, permission not
     * granted, isRequested and hasShow both false, so the prompt shows and the method returns.
     * After either button hasShow is true, so later launches go to jump whatever the grant state.
     */
    private void requestPermission() {
        final String permission = "android.permission.READ_PHONE_STATE";
        //sdk23以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //当前是否已经获得权限
            boolean permissionState = PermissionUtil.checkPermission(PrivacyActivity.this, permission) == PackageManager.PERMISSION_GRANTED;
            //权限是否曾被拒绝(需向用户说明用途)
            boolean isAlways = shouldShowRequestPermissionRationale(permission);
            //是否权限申请过
            boolean isRequested = PreferenceUtil.getBoolean(PrivacyActivity.this, DEVICES_PERMISSION_KEY, false);
            logD("permissionState==>"+permissionState);
            logD("isAlways==>"+isAlways);
            logD("isRequested==>"+isRequested);
            // Once hasShow is true neither case in the condition below can show the prompt.
            boolean hasShow = PreferenceUtil.getBoolean(PrivacyActivity.this, PERMISSION_SHOW, false);
            //1.如果权限没有获得,并且还没有申请过权限,弹窗提示后申请
            //2.如果权限没有获得且曾被拒绝,同样弹窗提示
            if (((!permissionState && !isRequested) || (!permissionState && isAlways)) && !hasShow) {
                //单独弹出提示框
                requestPermission(permission);
                // Return so jump waits for the prompt's buttons, which continue the flow
                // themselves.
                return;
            }
        }
        jump();
    }

    private void requestPermission(final String permission) {
        new HostPermissionDialog(this, new HostPermissionDialog.OnPermissionListener() {
            @Override
            public void onEnter() {
                PreferenceUtil.putBoolean(PrivacyActivity.this, DEVICES_PERMISSION_KEY, true);
                PreferenceUtil.putBoolean(PrivacyActivity.this, PERMISSION_SHOW, true);
                requestPermissions(new String[]{permission}, DEVICES_PERMISSION_REQUEST_CODE);
            }

            @Override
            public void onCancel() {
                PreferenceUtil.putBoolean(PrivacyActivity.this, PERMISSION_SHOW, true);
                jump();
            }
        }).show();
    }

    /**
     * If the named class cannot be loaded the exception is only printed and this blank screen
     * stays open.
     */
    private void jump() {
        try {
            Class<?> cls = Class.forName(XmlUtil.getStringValue(this,"MG_JUMP_MAIN"));
            Intent intent = new Intent(this, cls);
            startActivity(intent);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Jumps whether or not the permission was granted; the result arrays are not read.
        if(requestCode == DEVICES_PERMISSION_REQUEST_CODE){
            jump();
        }
    }

    private void logD(String string){
        Log.d("privacy",""+string);
    }
}
