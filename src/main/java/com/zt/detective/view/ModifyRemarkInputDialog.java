package com.zt.detective.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

/**
 * Remark input. The listener gets the text only when the confirm button is tapped with non-empty
 * input of at most 8 characters.
 */
public class ModifyRemarkInputDialog extends BaseNiceDialog {


    private ImageView ivDismiss;
    private EditText etRemark;
    private TextView tvSure;

    public OnIModifyRemarkListener listener;

    public void setOnIModifyRemarkListener(OnIModifyRemarkListener listener) {
        this.listener = listener;
    }

    public ModifyRemarkInputDialog() {
        setWidth(320);

    }
    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        ivDismiss = holder.getView(R.id.iv_dismiss);
        etRemark = holder.getView(R.id.et_remark);
        tvSure = holder.getView(R.id.tv_sure);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Long input triggers a warning. Text past 8 characters stays in the field and the
                // toast repeats on each change, but that text cannot be confirmed.
                if (etRemark.getText().toString().length() > 8){
                    ToastUtils.showShort("只能填写8位字符");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String remark = etRemark.getEditableText().toString();
                // Empty input is ignored without feedback, input past 8 characters with only the
                // toast above. The dialog never closes itself here, so the listener must dismiss it
                // if needed.
                if (!TextUtils.isEmpty(remark) && remark.length() <= 8) {
                    // No listener may be set, in which case confirming does nothing.
                    if (listener !=null) {
                        listener.onTvSureClick(remark);
                    }

                }
            }
        });
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_modify_input_remark;
    }


    public interface OnIModifyRemarkListener{
        void onTvSureClick(String remark);
    }


}
