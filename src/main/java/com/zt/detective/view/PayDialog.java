/*
 * Payment-method chooser with a WeChat row, an Alipay row and a confirm button. Tapping a row
 * stores "wxpay" or "alipay" in payType and swaps the two check icons so only the chosen row looks
 * selected. Confirm hands the stored value to the onPayListener and closes the dialog. With
 * nothing chosen it shows a toast and stays open.
 */
package com.zt.detective.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class PayDialog extends BaseNiceDialog implements View.OnClickListener{
    private TextView tvSure;
    private RelativeLayout wechatRl,alipayRl;
    private ImageView wechatIv,alipayIv;

    /**
     * Must be set through setPayListener before confirm is tapped with a method chosen, because it
     * is called without a null check.
     */
    private onPayListener listener;
    private static String WXPAY = "wxpay";
    private static String ALIPAY = "alipay";

    /**
     * Empty until a row is tapped; the last tapped row wins.
     */
    private String payType = "";

    public PayDialog(){
        setWidth(300);
    }

    public void setPayListener(onPayListener l){
        this.listener = l;
    }



    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
        wechatRl = holder.getView(R.id.weixin_rl);
        alipayRl = holder.getView(R.id.zhifubao_rl);
        wechatIv = holder.getView(R.id.weixin_iv);
        alipayIv = holder.getView(R.id.zhifubao_iv);
        tvSure = holder.getView(R.id.tv_sure);
        wechatRl.setOnClickListener(this);
        alipayRl.setOnClickListener(this);
        tvSure.setOnClickListener(this);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_pay;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.weixin_rl:
                payType = WXPAY;
                wechatIv.setImageResource(R.drawable.login_select_y_icon);
                alipayIv.setImageResource(R.drawable.login_select_n_icon);
                break;
            case R.id.zhifubao_rl:
                payType = ALIPAY;
                wechatIv.setImageResource(R.drawable.login_select_n_icon);
                alipayIv.setImageResource(R.drawable.login_select_y_icon);
                break;
            case R.id.tv_sure:
                // Example: tapping confirm right after opening gives the toast, while tapping the
                // Alipay row and then confirm passes "alipay" to the listener.
                if (payType.equals("")){
                    ToastUtils.showShort("请选择支付方式");
                }else {
                    listener.selectPayType(payType);
                    dismiss();
                }
                break;
        }
    }

    public interface onPayListener{
        void selectPayType(String payType);
    }
}
