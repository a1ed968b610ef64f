/*
 * Bottom sheet that offers picking from contacts or typing a number, plus cancel. Each tap calls
 * the matching listener method, if any, and then dismisses the sheet; cancel calls nothing.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class AkeyPoliceBottomDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvChoice, tvInputPhone, tvCancel;

    public interface OnIAkeyPoliceBottomListener {
        void onChoiceClick();

        void onInputPhone();
    }

    private OnIAkeyPoliceBottomListener listener;

    /** For the system, which recreates the dialog after a rotation; the host is the listener. */
    public AkeyPoliceBottomDialog() {
        this(null);
    }

    public AkeyPoliceBottomDialog(OnIAkeyPoliceBottomListener listener) {
        setShowBottom(true);
        this.listener = listener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // The activity is used only if it implements the interface; otherwise every tap just
        // dismisses.
        if (listener == null && getActivity() instanceof OnIAkeyPoliceBottomListener) {
            listener = (OnIAkeyPoliceBottomListener) getActivity();
        }
        tvChoice = holder.getView(R.id.tv_choice);
        tvInputPhone = holder.getView(R.id.tv_input_phone);
        tvCancel = holder.getView(R.id.tv_cancel);
        tvChoice.setOnClickListener(this);
        tvInputPhone.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cancel view has no case, so it reaches only the dismiss below.
        switch (view.getId()) {
            case R.id.tv_choice:
                if (listener != null) {
                    listener.onChoiceClick();
                }
                break;
            case R.id.tv_input_phone:
                if (listener != null) {
                    listener.onInputPhone();
                }
                break;
        }
        // Runs after every click, so the sheet closes whether or not a listener was called.
        dismiss();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_akey_police_bottom;
    }
}
