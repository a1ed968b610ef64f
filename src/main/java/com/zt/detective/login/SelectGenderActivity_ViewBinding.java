/*
 * Binds the two gender icons into the activity's fields and attaches click listeners to the close
 * icon, both gender rows and the submit text. Each listener passes the clicked view to the
 * activity's onViewClicked, which tells them apart by id. Each clickable view is kept in its own
 * field so that unbind can detach its listener. unbind then nulls the activity's fields and this
 * object's references, and it throws if called a second time.
 */
package com.zt.detective.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zt.detective.R;

public class SelectGenderActivity_ViewBinding implements Unbinder {

    private SelectGenderActivity target;
    private View view7f08009d;
    private View view7f0800df;
    private View view7f080072;
    private View view7f080234;


    public SelectGenderActivity_ViewBinding(SelectGenderActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SelectGenderActivity_ViewBinding(final SelectGenderActivity target, View source) {
        this.target = target;
        target.girlIv = Utils.findRequiredViewAsType(source, R.id.girl_iv, "field 'girlIv'", ImageView.class);
        target.boyIv = Utils.findRequiredViewAsType(source, R.id.boy_iv, "field 'boyIv'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        this.view7f08009d = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap on a row or on submit reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.girl_ll, "method 'onViewClicked'");
        this.view7f0800df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.boy_ll, "method 'onViewClicked'");
        this.view7f080072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.sub_tv, "method 'onViewClicked'");
        this.view7f080234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectGenderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind call hits the exception above instead of touching
        // views that were already released.
        this.target = null;

        target.girlIv = null;
        target.boyIv = null;

        this.view7f08009d.setOnClickListener(null);
        this.view7f08009d = null;
        this.view7f0800df.setOnClickListener(null);
        this.view7f0800df = null;
        this.view7f080072.setOnClickListener(null);
        this.view7f080072 = null;
        this.view7f080234.setOnClickListener(null);
        this.view7f080234 = null;
    }
}
