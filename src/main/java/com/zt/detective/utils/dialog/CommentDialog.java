/*
 * Shows a one-message dialog with a single confirm button, centered horizontally at 80% of the
 * display width. The constructor configures the window and then inflates the layout. setContent
 * fills in the message, and setActionListener supplies an optional confirm callback.
 */
package com.zt.detective.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.detective.R;

/**
 * 通用弹窗
 */
public class CommentDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private CommentDialog dialog;
    private View view;
    private TextView titleTv;
    private TextView confirmTv;
    private TextView cancelTv;
    private onCommonClickListener actionListener;
    private int type = 1;

    public CommentDialog(Context context) {
        // A null context leaves mDialog null, which makes show() and dismiss() do nothing.
        if (context == null) return;
        this.mContext = context;
        mDialog = new Dialog(context, R.style.waiting_dialog_theme);
        // Back press may cancel the dialog, but touches outside it do not.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        initView();
    }

    private void initView() {
        // Only the content and confirm views are looked up; titleTv holds the content_tv view that
        // setContent writes to.
        view = View.inflate(mContext, R.layout.dialog_commone, null);
        titleTv = view.findViewById(R.id.content_tv);
        confirmTv = view.findViewById(R.id.confirm);
        confirmTv.setOnClickListener(this);
        mDialog.setContentView(view);
    }


    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The listener is optional and runs before the dialog is dismissed.
                if (actionListener != null)
                    actionListener.onConfirm();
                dismiss();
                break;
        }
    }

    public void setActionListener(onCommonClickListener actionListener) {
        this.actionListener = actionListener;
    }


    public interface onCommonClickListener {
        void onConfirm();
    }


    public void setContent(final String content) {
        // The Handler binds to the calling thread's Looper, so setContent must be called on a
        // thread that has one; the text is applied on a later pass of that loop, not immediately.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                titleTv.setText(content);
            }
        });
    }

}
