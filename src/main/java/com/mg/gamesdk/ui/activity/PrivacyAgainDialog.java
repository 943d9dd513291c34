/*
 * Shows a second, non-cancelable consent notice after the user declines the first privacy dialog.
 * It reuses PrivacyDialog's confirm listener, so confirming here continues exactly as confirming
 * the first dialog would, while cancelling dismisses and ends the process. The two bracketed
 * titles in the text open WebViewActivity when tapped.
 */
package com.mg.gamesdk.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.mg.gamesdk.util.ResourceUtil;
import com.mg.gamesdk.widget.csstextview.CSSTextView;

public class PrivacyAgainDialog extends AlertDialog {
    /**
     * Passed on from PrivacyDialog; it may be null, which the confirm handler checks.
     */
    private PrivacyDialog.OnClickConfirmListener onClickConfirmListener;
    private String content = "亲爱的用户，您的信任对我们非常重要！\n" +
            "我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。在使用我们服务前，请您务必同意《用户协议》和《隐私政策》若您仍不同意本隐私政策和用户协议，很遗憾我们将无法为您提供服务。";
    private CSSTextView contentTv;

    public PrivacyAgainDialog(Context context, PrivacyDialog.OnClickConfirmListener onClickConfirmListener) {
        super(context);
        // Not cancelable, like PrivacyDialog: only confirm or cancel ends it.
        super.setCancelable(false);
        this.onClickConfirmListener = onClickConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResourceUtil.getLayoutId(getContext(), "dialog_mg_privacy_again");
        setContentView(layoutId);
        // The cast requires the layout's tv_spa_content view to be a CSSTextView.
        contentTv = (CSSTextView) getView("tv_spa_content");

        getView("tv_spa_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismiss();
                    // Declining twice ends the whole process; the catch only prints any exception
                    // thrown on the way.
                    System.exit(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        getView("tv_spa_confirm").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(null != onClickConfirmListener){
                    onClickConfirmListener.onConfirm();
                }
            }
        });

        contentTv.setText(content);
        // A fully transparent highlight color hides the tap highlight on the clickable titles.
        contentTv.setHighlightColor(Color.parseColor("#00000000"));
        // Each title is given an orange color and a click handler; neither handler adds a web_url
        // extra, so WebViewActivity loads its fallback privacy page for both.
        contentTv.setTextArrColor("《用户协议》", Color.parseColor("#FFFF8800"), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String string) {
                Context context = getContext();
                Intent webViewIntent = new Intent(context, WebViewActivity.class);
                context.startActivity(webViewIntent);
            }
        });
        contentTv.setTextArrColor("《隐私政策》", Color.parseColor("#FFFF8800"), new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String string) {
                Context context = getContext();
                Intent webViewIntent = new Intent(context, WebViewActivity.class);
                context.startActivity(webViewIntent);
            }
        });


    }


    /**
     * Resolves a view by its resource name through ResourceUtil instead of a compiled id.
     */
    public View getView(String resId) {
        return super.findViewById(ResourceUtil.getId(getContext(), resId));
    }

}
