/*
 * A plain Dialog whose only content is an indeterminate ProgressBar.
 */
package com.zt.detecitve.base.widget.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while a request runs.
 */
public class WaitingDialog extends Dialog {
    public WaitingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        // Back presses and outside taps can't close it, so the caller must dismiss it.
        setCancelable(false);
    }
}
