/*
 * Dialog 320 wide where the user types a phone number. Confirm checks the number, passes it to the
 * listener and closes the dialog. The field is cleared on every dismiss, so reopening the same
 * instance starts empty.
 */
package com.zt.detective.view;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.R;

public class AkeyPoliceBottomInputDialog extends BaseNiceDialog {

    private ImageView ivDismiss;
    private EditText etPhone;
    private TextView tvSure;

    public interface onInputListener {
        void onSure(String phone);
    }

    private onInputListener listener;

    public AkeyPoliceBottomInputDialog() {
        setWidth(320);
    }

    public void setOnInputListener(onInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        ivDismiss = holder.getView(R.id.iv_dismiss);
        etPhone = holder.getView(R.id.et_phone);
        tvSure = holder.getView(R.id.tv_sure);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                }
                // Checks only for at least 11 characters; longer input or input with non-digits
                // passes this test.
                if (phone.length()<11){
                    ToastUtils.showShort("请填写正确手机号");
                    return;
                }
                // Rejects the signed-in user's own number, read through LoginInfoHelper when
                // confirm is tapped; the comparison is exact, so added spaces or a prefix make the
                // strings differ.
                if (LoginInfoHelper.getUserInfoBean().getMobile().equals(phone)){
                    ToastUtils.showShort("不能添加自己手机号");
                    return;
                }
                // setOnInputListener must have been called before confirm is tapped, as the
                // listener is used directly here.
                listener.onSure(phone);
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // etPhone is still null if the view was never built, so it is checked before clearing.
        if (etPhone != null) {
            etPhone.getEditableText().clear();
        }
        super.onDismiss(dialog);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_akey_police_input_phone;
    }
}
