/*
 * Builds an AlertDialog from the stored version info: the title adds app_version, the message is
 * note, and the positive button opens url through an ACTION_VIEW intent. setUpdateVersionInfo must
 * be called before build, because build reads versionInfo without a null check. updateType
 * defaults to 0, which counts as optional.
 */
package com.zt.detecitve.base.updateversion;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zt.detecitve.base.pojo.AppVersionBean;

/**
 * Offers the new version; the update button opens its download url. A forced update (type 1) can
 * be neither put off nor cancelled.
 */
public class UpdateVersionDialog {

    public static class Builder {
        private final Context context;
        private int updateType;
        private AppVersionBean versionInfo;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUpdateType(int updateType) {
            this.updateType = updateType;
            return this;
        }

        public Builder setUpdateVersionInfo(AppVersionBean versionInfo) {
            this.versionInfo = versionInfo;
            return this;
        }

        public Dialog build() {
            // Example: type 1 gives setCancelable(false) and no negative button, while type 0 or 2
            // gives both.
            boolean forced = updateType == 1;
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + versionInfo.app_version)
                    .setMessage(versionInfo.note)
                    .setCancelable(!forced)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // AlertDialog buttons close the dialog when clicked, so even a forced
                            // dialog is gone after this click.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.url)));
                        }
                    });
            if (!forced) {
                // A null listener still closes the dialog when the button is clicked.
                builder.setNegativeButton("以后再说", null);
            }
            return builder.create();
        }
    }
}
