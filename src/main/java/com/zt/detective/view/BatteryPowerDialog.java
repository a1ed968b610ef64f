/*
 * Dialog 300 wide with a single confirm button that notifies the listener and then closes.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class BatteryPowerDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvSure;

    public interface OnPowerListener {
        void onSureClick();
    }

    private OnPowerListener listener;

    public BatteryPowerDialog() {
        setWidth(300);
    }

    public void setOnEidtInfoListener(OnPowerListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvSure = holder.getView(R.id.tv_sure);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Without a listener a confirm tap does nothing and the dialog stays open, since
                // dismiss sits inside this check.
                if (listener != null) {
                    listener.onSureClick();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_battery_power;
    }
}
