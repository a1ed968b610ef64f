/*
 * Dialog, 295 wide, that either sends the user to the VIP screen or just closes.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;
import com.zt.detective.me.VipActivity;

public class UnLockDialog extends BaseNiceDialog implements View.OnClickListener {

    private ImageView ivDismiss;
    private TextView tvUnLock;

    public UnLockDialog() {
        setWidth(295);

    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        ivDismiss = holder.getView(R.id.iv_dismiss);
        tvUnLock = holder.getView(R.id.tv_unlock);
        ivDismiss.setOnClickListener(this);
        tvUnLock.setOnClickListener(this);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_un_lock;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unlock:
                // The VIP screen is started with the dialog's context before the dismiss below,
                // which also runs for the close icon.
                VipActivity.toVipActivity(getContext());
                break;
        }
        dismiss();
    }


}
