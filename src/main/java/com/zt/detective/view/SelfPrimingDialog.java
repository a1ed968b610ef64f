/*
 * Single-button dialog, 300 wide, whose confirm button notifies an OnPowerListener and then
 * closes.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class SelfPrimingDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvSure;

    private OnPowerListener listener;

    /**
     * Sets the OnPowerListener despite its name; call it before the button is tapped.
     */
    public void setOnEidtInfoListener(OnPowerListener listener) {
        this.listener = listener;
    }

    public SelfPrimingDialog() {
        setWidth(300);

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
                // Without a listener the tap does nothing and the dialog stays open, since dismiss
                // sits inside the null check.
                if (listener != null) {
                    listener.onSureClick();
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_self_priming;
    }

    public interface OnPowerListener{
        void onSureClick();
    }

}
