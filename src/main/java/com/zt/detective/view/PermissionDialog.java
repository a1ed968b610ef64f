/*
 * Prompt that either opens this app's page in the system settings or gives up on the host screen.
 * The settings button builds an application-details intent for the host's package and then
 * dismisses. The close icon dismisses and also finishes the host activity, so closing the prompt
 * leaves the screen behind it as well.
 */
package com.zt.detective.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

import java.util.Objects;

public class PermissionDialog extends BaseNiceDialog {

    private ImageView ivDismiss;
    private TextView tvSet;

    public PermissionDialog() {
        setWidth(300);

    }
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvSet = holder.getView(R.id.tv_set);
        ivDismiss = holder.getView(R.id.iv_dismiss);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Context context = getActivity();
                // The view's context is the dialog's theme wrapper, so the host comes from the
                // fragment; it is finished while still attached.
                if (context instanceof Activity){
                    ((Activity) context).finish();
                }
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goIntentSetting needs getActivity, so it runs before dismiss.
                goIntentSetting();
                dismiss();
            }
        });
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_permission;
    }

    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // requireNonNull throws a NullPointerException if the dialog is no longer attached to an
        // activity.
        Uri uri = Uri.fromParts("package", Objects.requireNonNull(getActivity()).getPackageName(), null);
        intent.setData(uri);
        // If starting the settings screen throws, the exception is printed and swallowed, and the
        // caller still dismisses the dialog.
        try {
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
