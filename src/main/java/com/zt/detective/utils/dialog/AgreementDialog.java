/*
 * Builds a non-cancelable, centered dialog that asks the user to accept the user agreement and the
 * privacy policy. The constructor assembles everything. The explanatory text gets colored,
 * clickable spans over the two bracketed titles, and these open HtmlActivity with the matching
 * Constants URL. The agree and exit views route to onClick. show() and dismiss() only toggle the
 * Dialog, and each button dismisses it before calling the matching listener method.
 */
package com.zt.detective.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zt.detecitve.base.Constants;
import com.zt.detective.HtmlActivity;
import com.zt.detective.R;

/**
 * 用户协议与隐私政策确认弹窗
 */
public class AgreementDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;

    private OnAgreementClickListener onAgreementClickListener;

    public AgreementDialog(Context context, OnAgreementClickListener onAgreementClickListener) {
        // With a null context nothing is built and mDialog stays null, so show() and dismiss()
        // then do nothing.
        if (context == null) return;
        this.mContext = context;
        this.onAgreementClickListener = onAgreementClickListener;
        mDialog = new Dialog(context, R.style.custom_dialog_type);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        TextView agreementTv = view.findViewById(R.id.agreement_tv);
        TextView agreeTv = view.findViewById(R.id.agree_tv);
        TextView outTv = view.findViewById(R.id.out_tv);
        Intent intent = new Intent();

        // The span offsets below count from the start of this text, including the two leading
        // full-width spaces. The first bracketed title covers indices 27 to 32 (end 33 exclusive)
        // and the second covers 34 to 39. Any wording change before them must move both ranges.
        SpannableStringBuilder builder = new SpannableStringBuilder("\u3000\u3000" +
                "欢迎使用“侦探”，在您使用之前请仔细阅读后确认同意《用户协议》和《隐私政策》" +
                "“侦探”坚决保障您的隐私信息安全，您的信息仅用于为您服务或改善服务体验。" +
                "如果您确实无法认同此协议，可点击关闭并退出。");

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_FBDB32));
        builder.setSpan(colorSpan1, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan mClickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HtmlActivity.toClass(mContext, "用户使用协议", Constants.APP_AGREEMENT);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        UnderlineSpan underlineSpan = new UnderlineSpan();

        // 设置点击
        builder.setSpan(mClickableSpan1, 27, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_FBDB32));
        builder.setSpan(colorSpan2, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan mClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HtmlActivity.toClass(mContext, "用户隐私协议", Constants.PRIVATE_USER_AGREEMENT);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(mClickableSpan2, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTv.setText(builder);
        outTv.setOnClickListener(this);
        agreeTv.setOnClickListener(this);
        view.bringToFront();
        mDialog.setContentView(view);
        // Back press and outside touches are both blocked, so the dialog closes only through the
        // two buttons.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.onAttachedToWindow();

        Window window = mDialog.getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();

        // The width is 80% of the display width, truncated to int; a 1080-pixel-wide display gives
        // 864.
        attributes.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }


    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        // The listener is not null-checked, so the constructor must receive one; the dialog is
        // dismissed first, then onAgree or onOut runs.
        switch (v.getId()) {
            case R.id.agree_tv:
                dismiss();
                onAgreementClickListener.onAgree();
                break;
            case R.id.out_tv:
                dismiss();
                onAgreementClickListener.onOut();
                break;
        }
    }

    /**
     * 协议回调
     */
    public interface OnAgreementClickListener {
        void onAgree();

        void onOut();
    }

}
