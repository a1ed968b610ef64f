/*
 * Dialog 300 wide with a text field for a nickname, a button that just closes it, and a confirm
 * button that hands the typed text to the listener.
 */
package com.zt.detective.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class EidtInfoDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvIdea, tvSure;
    private EditText et;

    public interface OnEidtInfoListener {
        void onSureClick(String name);
    }

    private OnEidtInfoListener listener;

    public EidtInfoDialog() {
        setWidth(300);
    }

    public void setOnEidtInfoListener(OnEidtInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvIdea = holder.getView(R.id.tv_idea);
        tvSure = holder.getView(R.id.tv_sure);
        et = holder.getView(R.id.edit_et);
        tvIdea.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_idea:
                dismiss();
                break;
            case R.id.tv_sure:
                // Empty input shows a prompt and keeps the dialog open; input of only spaces
                // counts as non-empty and passes.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // The dialog closes only after the listener receives the name; with no listener
                // set, confirm leaves it open.
                if (listener != null) {
                    listener.onSureClick(et.getText().toString());
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_edit_info;
    }
}
