// Stand-in for NiceDialog (com.othershe.nicedialog.BaseNiceDialog), written for this app; not the real library.
package com.othershe.nicedialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * DialogFragment showing intLayoutId() and handing it to convertView(). Width and height are in dp;
 * width 0 fills the screen width, height 0 wraps the content. setShowBottom(true) docks it at the
 * bottom of the screen.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private int width, height;
    private boolean showBottom, pending;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /** Adds the dialog unless it is already shown (or about to be). */
    public BaseNiceDialog show(FragmentManager manager) {
        // When the dialog is already added, or its add is still pending, this call does nothing;
        // the library's show() removes the added dialog and adds it again.
        if (!isAdded() && !pending) {
            pending = true;
            manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        pending = false;
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        float density = getResources().getDisplayMetrics().density;
        // Width 0 gives MATCH_PARENT here, while the library takes the screen width less twice its
        // margin.
        lp.width = width > 0 ? (int) (width * density + 0.5f) : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = height > 0 ? (int) (height * density + 0.5f) : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        window.setAttributes(lp);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        pending = false;
        super.onDismiss(dialog);
    }
}
