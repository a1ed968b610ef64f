/*
 * Shows a fixed 313 by 45 dp strip with a phone number and one action label. Taps on that label go
 * to a listener together with the status code last passed to setData. Status starts at 0, which no
 * case handles, so setData should run before the strip is shown. The delete icon only dismisses
 * the window.
 */
package com.zt.detective.view;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.zt.detective.R;

public class AddUserPopupwindow extends PopupWindow {

    private TextView tvPhone, tvAdd;
    /**
     * Status code from the latest setData call, handed back unchanged in onAddClick so the
     * listener decides what the label means.
     */
    private int status;

    public void setOnAddUserPopupWindowListener(OnAddUserPopupWindowListener listener) {
        this.listener = listener;
    }

    private OnAddUserPopupWindowListener listener;


    public AddUserPopupwindow(View contentView) {
        super(contentView, SizeUtils.dp2px(313), SizeUtils.dp2px(45));
        setContentView(contentView);
        this.setBackgroundDrawable(ContextCompat.getDrawable(contentView.getContext(), R.drawable.shape_popupwindow_tv_phone_bg));
        // Not focusable and not closed by outside touches, so touches outside the strip reach the
        // screen underneath while it stays up; only the delete icon or a caller's dismiss closes
        // it.
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        tvPhone = contentView.findViewById(R.id.tv_phone);
        tvAdd = contentView.findViewById(R.id.tv_add);
        contentView.findViewById(R.id.iv_del).setOnClickListener(v -> {
            dismiss();
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one a tap on the label does nothing.
                if (listener != null) {
                    listener.onAddClick(status);
                }
            }
        });
    }

    public void setData(String phone, int status) {
        this.status = status;
        tvPhone.setText(phone);
        // Codes 1, 4 and 5 get a grey label and 2, 3 and 6 a red one, and 4 and 5 show the same
        // text. Any other code leaves the label's earlier text and colour, though the phone text
        // and stored status still change. For example, code 2 shows the number with a
        // not-registered suffix and a red invite label.
        switch (status) {
            case 1://本机号
                tvAdd.setText("本机号");
                tvAdd.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:/// 未注册
                tvPhone.setText(phone + " (尚未注册)");
                tvAdd.setText("微信邀请");
                tvAdd.setTextColor(Color.RED);
                break;
            case 3://立即查看
                tvAdd.setText("立即查看");
                tvAdd.setTextColor(Color.RED);
                break;
            case 4://已发送
                tvAdd.setText("已发送");
                tvAdd.setTextColor(Color.parseColor("#666666"));
                break;
            case 5://已发送
                tvAdd.setText("已发送");
                tvAdd.setTextColor(Color.parseColor("#666666"));

                break;
            case 6://立即添加
                tvAdd.setText("立即添加");
                tvAdd.setTextColor(Color.RED);

                break;
        }
    }


    public interface OnAddUserPopupWindowListener {
        void onAddClick(int status);
    }


}
