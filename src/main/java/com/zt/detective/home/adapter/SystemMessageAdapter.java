/*
 * Binds each SystemNoticeBean to one row of item_system_message_list_view: the avatar, title, HTML
 * content, creation time and an action row with refuse and accept buttons. The action row is shown
 * only when do_status is "1". For "receive" notices the accept button's label, background and
 * enabled state depend on whether expire_time is still ahead of the current clock. Taps on either
 * button go to the listener set through setISystemMessageListener, with the row's current bean.
 */
package com.zt.detective.home.adapter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.SystemNoticeBean;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemNoticeBean, BaseViewHolder> {
    public SystemMessageAdapter() {
        super(R.layout.item_system_message_list_view);
    }

    /**
     * Stays null until setISystemMessageListener is called; both click handlers check for null, so
     * taps before then do nothing.
     */
    private ISystemMessageListener listener;

    public void setISystemMessageListener(ISystemMessageListener listener){
        this.listener=listener;
    }

    /**
     * Runs for every row shown, often on a recycled holder, so each view state is set in both
     * branches of each condition rather than only when it differs from the layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, SystemNoticeBean item) {
        CircleImageView iv_photo = helper.getView(R.id.iv_photo);
        LinearLayout layout_tv = helper.getView(R.id.layout_tv);
        TextView tv_accept=helper.getView(R.id.tv_accept);
        if (!TextUtils.isEmpty(item.avatar)){
            GlideLoader.with(mContext).loadCenterCrop(iv_photo,item.avatar);
        }else{
            // Without this, a recycled row would keep the previous notice's avatar when this
            // notice has none.
            iv_photo.setImageResource(R.drawable.default_photo_icon);
        }
        helper.setText(R.id.tv_name,item.title);
        TextView tv_content= helper.getView(R.id.content);
        // From API 24 the paragraph-separator flag splits paragraphs with a single line break;
        // older releases only have the legacy one-argument parse.
        tv_content.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(item.content, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH) : Html.fromHtml(item.content));
        // 是否在操作前
        layout_tv.setVisibility(item.do_status.equals("1")? View.VISIBLE:View.GONE);
        // 判断是否过了操作时间
        if (item.op_value.equals("receive")){
            // Whole seconds since the epoch, the unit expire_time is compared in. Example:
            // expire_time "1000" at now 999 gives outTime 1 and an enabled button; at now 1000 it
            // gives 0, which counts as expired.
            long now  = System.currentTimeMillis()/1000;
            long outTime=Long.valueOf(item.expire_time)-now;
            if (outTime>0){
                tv_accept.setEnabled(true);
                tv_accept.setText("领取");
                tv_accept.setBackgroundResource(R.drawable.shape_dialog_home_idea);
            }else{
                tv_accept.setEnabled(false);
                tv_accept.setText("已过期");
                tv_accept.setBackgroundResource(R.drawable.shape_dialog_home_del);
            }
        } else {
            // A recycled row may still show a receive notice's state: back to the layout's.
            tv_accept.setEnabled(true);
            tv_accept.setText("同意");
            tv_accept.setBackgroundResource(R.drawable.shape_dialog_home_idea);
        }
        // 时间
        if (!TextUtils.isEmpty(item.create_time)){
            // create_time is in seconds, so it is scaled to milliseconds for millis2String;
            // "1700000000" becomes 1700000000000.
            helper.setText(R.id.tv_date, TimeUtils.millis2String(Long.parseLong(item.create_time)*1000,"yyyy-MM-dd HH:mm"));
        }
        // 设置内容显示位置
        if (layout_tv.getVisibility()==View.GONE){
            RelativeLayout.LayoutParams contentParams= (RelativeLayout.LayoutParams) tv_content.getLayoutParams();
            contentParams.bottomMargin= SizeUtils.dp2px(21);
            // Changing LayoutParams fields in place does not trigger a relayout by itself, hence
            // the explicit request in both branches.
            tv_content.requestLayout();
        }else{
            ((RelativeLayout.LayoutParams) tv_content.getLayoutParams()).bottomMargin=0;
            tv_content.requestLayout();
        }
        // A new listener is attached on every bind so that it captures this bind's item; a
        // recycled row then reports its current notice, not an earlier one.
        helper.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onRefus(item);
                }
            }
        });
        helper.getView(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onAccept(item);
                }
            }
        });
    }

    /**
     * onRefus is fired by tv_refuse and onAccept by tv_accept, each with the bean of the tapped
     * row.
     */
    public interface ISystemMessageListener{
        void onRefus(SystemNoticeBean bean);
        void onAccept(SystemNoticeBean bean);
    }
}
