/*
 * Shows a non-cancelable prompt before the phone-state permission request and reports which of its
 * two buttons was tapped. The caller supplies the listener at construction, onCreate inflates the
 * layout by name and wires both buttons, and show clears the window background.
 */
package com.mg.gamesdk.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mg.gamesdk.util.ResourceUtil;

public class HostPermissionDialog extends AlertDialog {

    private OnPermissionListener mListener;

    /**
     * The listener is called without a null check, so a non-null one must be passed.
     */
    public HostPermissionDialog(Context context,OnPermissionListener listener){
        super(context);
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResourceUtil.getLayoutId(getContext(),"mg_host_plugin_dialog_permision_tip");
        super.setContentView(layoutId);
        super.setCancelable(false);

        // Each button dismisses first and then calls the listener, so the dialog is already gone
        // when the host reacts, for example by finishing.
        getView("tv_cancel").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onCancel();
            }
        });

        getView("tv_enter").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mListener.onEnter();
            }
        });

    }

    public View getView(String resId) {
        return super.findViewById(ResourceUtil.getId(getContext(), resId));
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which has already run onCreate on first show, so the
        // transparent background replaces the default dialog frame.
        Window window = getWindow();
        if(null != window){
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public interface OnPermissionListener{
        void onEnter();
        void onCancel();
    }
}
