/*
 * Connects AddPlaceActivity's three view fields and its click handler to the views under a given
 * root, and undoes this on unbind. Clicks on complete_tv and on add_place_ll both reach
 * onViewClicked through a debouncing listener. The two views are kept so their listeners can be
 * cleared later.
 */
package com.zt.detective.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class AddPlaceActivity_ViewBinding implements Unbinder {
    private AddPlaceActivity target;

    private View view7f08009f;
    private View view7f08005b;

    public AddPlaceActivity_ViewBinding(AddPlaceActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddPlaceActivity_ViewBinding(final AddPlaceActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a missing id or a wrong view type fails at bind time rather
        // than at first use.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.placeTv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'placeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complete_tv, "field 'completeTv' and method 'onViewClicked'");
        target.completeTv = Utils.castView(view, R.id.complete_tv, "field 'completeTv'", TextView.class);
        view7f08009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_place_ll, "method 'onViewClicked'");
        view7f08005b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddPlaceActivity target = this.target;
        // unbind may run only once; a second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.placeTv = null;
        target.completeTv = null;

        view7f08009f.setOnClickListener(null);
        view7f08009f = null;
        view7f08005b.setOnClickListener(null);
        view7f08005b = null;
    }
}
