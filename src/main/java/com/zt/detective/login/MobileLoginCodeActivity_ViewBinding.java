/*
 * Looks up the verification-code input, the submit text and the close icon in the given root view
 * and stores them in the activity's fields. Clicks on the submit text and the close icon both go
 * to the activity's single onViewClicked handler. Each lookup fails at once with a message naming
 * the field if its view is missing or has the wrong type. unbind reverses the work and may be
 * called only once; afterwards the activity's view fields are null.
 */
package com.zt.detective.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;
import com.zt.detective.view.waveview.PinView;

public class MobileLoginCodeActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    private MobileLoginCodeActivity target;
    private View view7f080234;
    private View view7f08009d;


    /**
     * Searches from the window's decor view, so the content view must already be set.
     */
    public MobileLoginCodeActivity_ViewBinding(MobileLoginCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MobileLoginCodeActivity_ViewBinding(final MobileLoginCodeActivity target, View source) {
        this.target = target;
        target.verificationcodeinput = Utils.findRequiredViewAsType(source, R.id.verificationcodeinput, "field 'verificationcodeinput'", PinView.class);
        View view = Utils.findRequiredView(source, R.id.sub_tv, "field 'subTv' and method 'onViewClicked'");
        target.subTv = Utils.castView(view, R.id.sub_tv, "field 'subTv'", TextView.class);
        this.view7f080234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTextCode = Utils.findRequiredViewAsType(source, R.id.tv_text_code, "field 'tvTextCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        this.view7f08009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MobileLoginCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verificationcodeinput = null;
        target.subTv = null;
        target.tvTextCode = null;

        this.view7f080234.setOnClickListener(null);
        this.view7f080234 = null;
        this.view7f08009d.setOnClickListener(null);
        this.view7f08009d = null;
    }
}
