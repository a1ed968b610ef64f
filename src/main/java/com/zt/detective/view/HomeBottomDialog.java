/*
 * Bottom sheet with three actions and a cancel button. Each action tap calls its own listener
 * method, and every tap, cancel included, then dismisses the sheet.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

/**
 * 主页弹窗选项
 */
public class HomeBottomDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvArrive, tvModifyName, tvRelieve, tvCancel;

    public interface OnIHomeBottomListener {
        void onArriveClick();

        void onModifyNameClick();

        void onRelieveClick();
    }

    private OnIHomeBottomListener listener;

    public HomeBottomDialog() {
        setShowBottom(true);
    }

    public void setOnIHomeBottomListener(OnIHomeBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvArrive = holder.getView(R.id.tv_arrive);
        tvModifyName = holder.getView(R.id.tv_modify_name);
        tvRelieve = holder.getView(R.id.tv_relieve);
        tvCancel = holder.getView(R.id.tv_cancel);
        tvArrive.setOnClickListener(this);
        tvModifyName.setOnClickListener(this);
        tvRelieve.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case maps one view to one callback; cancel gets no case and goes straight to the
        // dismiss below, as does any tap made while no listener is set.
        switch (view.getId()) {
            case R.id.tv_arrive:
                if (listener != null) {
                    listener.onArriveClick();
                }
                break;
            case R.id.tv_modify_name:
                if (listener != null) {
                    listener.onModifyNameClick();
                }
                break;
            case R.id.tv_relieve:
                if (listener != null) {
                    listener.onRelieveClick();
                }
                break;
        }
        // Runs after every click, so the sheet always closes, even when the listener itself opens
        // something new.
        dismiss();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_home_bottom;
    }
}
