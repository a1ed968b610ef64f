/*
 * Bottom sheet that offers three share targets and hands a ShareParam to the host activity.
 * convertView looks up the cancel text and the three target rows, fills the fixed link, title and
 * text through setShareCenter, and makes this dialog their click handler. A tap on a target builds
 * the parameters in share. The avatar comes from the arguments set by setAvtar, and the source
 * comes from setShareSource when it is not empty. The dialog then closes, so setAvtar belongs
 * before show and setShareSource before a target is tapped.
 */
package com.zt.detective.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;
import com.zt.detective.utils.share.Platform;
import com.zt.detective.utils.share.ShareParam;

public class MineShareDialog extends BaseNiceDialog implements View.OnClickListener{

    private TextView tvCancel;
    private LinearLayout layoutWechat,layoutCircle,layoutQQ;
    private String url,title,text,imagePath,shareSource;
    /**
     * The share is shown with the dialog's current activity. The avatar is kept in the arguments,
     * so a sheet recreated after a rotation still has it.
     */
    public MineShareDialog() {
        setShowBottom(true);
    }

    /**
     * 设置头像
     * @param url
     */
    public void setAvtar(String url) {
        // Each call builds a fresh Bundle, so any earlier arguments, including a previous avatar,
        // are replaced rather than merged.
        Bundle args = new Bundle();
        args.putString("imageUrl", url);
        setArguments(args);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        tvCancel = holder.getView(R.id.tv_cancel);
        layoutWechat = holder.getView(R.id.layout_wechat);
        layoutCircle = holder.getView(R.id.layout_circle);
        layoutQQ = holder.getView(R.id.layout_qq);
        // The share fields are filled when the view is built, so share relies on convertView
        // having run; taps can only arrive after that.
        setShareCenter();
        tvCancel.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
        layoutCircle.setOnClickListener(this);
        layoutQQ.setOnClickListener(this);
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_mine_share;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.layout_wechat:
                share(Platform.WECHAT_FRIENDS);
                break;
            case R.id.layout_circle:
                share(Platform.WECHAT_CIRCLE);
                break;
            case R.id.layout_qq:
                share(Platform.QQ_FRIENDS);
                break;
            default:
                break;
        }
        // Every tap closes the dialog, including a target row after its share has been started.
        dismiss();
    }

    public void setShareSource(String shareSource) {
        this.shareSource = shareSource;
    }

    private void setShareCenter() {
        url = "https://www.share-site.example";
        text = "送你一个侦探的密探";
        title = "侦探";
    }

    void share(int platform){
        ShareParam shareParam = new ShareParam();
        // A missing argument bundle gives a null image URL instead of an exception.
        shareParam.setImageUrl(getArguments() == null ? null : getArguments().getString("imageUrl"));
        shareParam.setUrl(url);
        shareParam.setText(text);
        shareParam.setTitle(title);
        shareParam.setPlatform(platform);
        // A null or empty source leaves the ShareParam's own value untouched.
        if (!TextUtils.isEmpty(shareSource)){
            shareParam.setShareSource(shareSource);
        }
        shareParam.show(getActivity());
    }
}
