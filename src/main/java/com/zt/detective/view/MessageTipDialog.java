/*
 * Dialog 300 wide with two buttons that both close it; only the confirm button also notifies the
 * listener.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class MessageTipDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvIdea, tvSure;

    public interface ONMessageTipListener {
        void onSureClick();
    }

    private ONMessageTipListener listener;

    public MessageTipDialog() {
        setWidth(300);
    }

    public void setONMessageTipListener(ONMessageTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvIdea = holder.getView(R.id.tv_idea);
        tvSure = holder.getView(R.id.tv_sure);
        tvIdea.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // tv_idea has no case, so it only reaches the dismiss that follows; the listener is
        // optional.
        switch (view.getId()) {
            case R.id.tv_sure:
                if (listener != null) {
                    listener.onSureClick();
                }
                break;
        }
        // Runs for both buttons, after the listener call on confirm.
        dismiss();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_message_tip;
    }
}
