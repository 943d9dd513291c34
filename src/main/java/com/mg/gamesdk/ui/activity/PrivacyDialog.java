/*
 * Shows the first, non-cancelable privacy consent dialog with clickable agreement and privacy
 * titles. Confirming dismisses it and calls the listener set through setOnClickConfirmListener.
 * Declining opens PrivacyAgainDialog with that same listener, giving the user a second chance
 * before the app exits. Each title opens WebViewActivity with a web_url built from MG_GAME_ID.
 */
package com.mg.gamesdk.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mg.gamesdk.util.ResourceUtil;
import com.mg.gamesdk.util.XmlUtil;
import com.mg.gamesdk.widget.csstextview.CSSTextView;

public class PrivacyDialog extends AlertDialog {

    private String content = "亲爱的用户，感谢您体验本游戏！如您已详细阅读并同意《用户协议》、《隐私政策》，请您点击“同意”开始使用我们的服务；如您拒绝点击“不同意”将会退出关闭游戏。\n" +
            "为了提供完整的游戏体验我们会向您申请必要的权限。权限包括：为了提供完整的游戏游戏体验我们会向您申请必要的权限。权限包括：存储权限：目的为了实现账号、图片的缓存和使用。图片保存及分享\n" +
            "电话权限：目的为验证用户身份、实现手机号码\n" +
            "登录功能\n" +
            "设备信息：读取Android-ID、硬件序列号、IMEI、手机号、OAID、MAC地址信息目的为了保护账号安全";
    private CSSTextView contentTv;
    /**
     * Optional; if unset, confirming only dismisses, and the follow-up dialog receives null too.
     */
    private OnClickConfirmListener onClickConfirmListener;

    public PrivacyDialog(Context context) {
        super(context);
        super.setCancelable(false);
    }

    /**
     * Set before either button is tapped, since both handlers read the field at click time.
     */
    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResourceUtil.getLayoutId(getContext(), "dialog_mg_privacy");
        setContentView(layoutId);
        // The cast requires tv_sp_content in the layout to be a CSSTextView.
        contentTv = (CSSTextView) getView("tv_sp_content");

        getView("tv_sp_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is handed over so that confirming in PrivacyAgainDialog resumes the
                // flow the caller set up.
                PrivacyAgainDialog dialog = new PrivacyAgainDialog(getContext(), onClickConfirmListener);
                dialog.show();
            }
        });


        getView("tv_sp_confirm").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(null != onClickConfirmListener){
                    onClickConfirmListener.onConfirm();
                }
            }
        });

        contentTv.setText(content);
        // Transparent highlight, so tapping a title shows no colored background.
        contentTv.setHighlightColor(Color.parseColor("#00000000"));
        contentTv.setTextArrColor("《用户协议》", Color.parseColor("#FFFF8800"), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String string) {
                Context context = getContext();
                Intent webViewIntent = new Intent(context, WebViewActivity.class);
                // The agreement address is a fixed base with ac=agreement plus the MG_GAME_ID
                // value; the privacy handler below differs only in using ac=privacy.
                webViewIntent.putExtra("web_url","https://api.platform.example/?ct=jump&ac=agreement&game_id="+ XmlUtil.getStringValue(context,"MG_GAME_ID"));
                context.startActivity(webViewIntent);
            }
        });
        contentTv.setTextArrColor("《隐私政策》", Color.parseColor("#FFFF8800"), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String string) {
                Context context = getContext();
                Intent webViewIntent = new Intent(context, WebViewActivity.class);
                webViewIntent.putExtra("web_url","https://api.platform.example/?ct=jump&ac=privacy&game_id="+XmlUtil.getStringValue(context,"MG_GAME_ID"));
                context.startActivity(webViewIntent);
            }
        });


    }

    /**
     * Looks up views by resource name through ResourceUtil and returns whatever findViewById gives
     * for that id.
     */
    public View getView(String resId) {
        return super.findViewById(ResourceUtil.getId(getContext(), resId));
    }


    @Override
    public void show() {
        super.show();
    }

    public interface OnClickConfirmListener {
        void onConfirm();
    }
}
