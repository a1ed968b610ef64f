/*
 * Binds friend-request messages into item_message_list_view rows, showing the avatar, nickname,
 * content and time. A refuse/accept button row appears only when do_status is 1, and taps on it go
 * to the OnFriendMessageListener if one is set.
 */
package com.zt.detective.home.adapter;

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
import com.zt.detecitve.base.pojo.FriendMessageInfo;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;

import java.text.SimpleDateFormat;

public class FriendsMessageAdapter extends BaseQuickAdapter<FriendMessageInfo, BaseViewHolder> {
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private OnFriendMessageListener listener;

    public FriendsMessageAdapter() {
        super(R.layout.item_message_list_view);
    }

    public void setOnFriendMessageListener(OnFriendMessageListener listener) {
        this.listener = listener;
    }

    public interface OnFriendMessageListener {
        void onRefus(FriendMessageInfo info);

        void onAccept(FriendMessageInfo info);
    }

    @Override
    protected void convert(BaseViewHolder holder, FriendMessageInfo item) {
        CircleImageView ivPhoto = holder.getView(R.id.iv_photo);
        LinearLayout customLayoutTv = holder.getView(R.id.layout_tv);
        // An empty avatar gets the default picture directly; otherwise Glide loads the URL with
        // the same drawable passed as its fallback.
        if (TextUtils.isEmpty(item.avatar)) {
            ivPhoto.setImageResource(R.drawable.default_photo_icon);
        } else {
            GlideLoader.with(mContext).loadCenterCrop(ivPhoto, item.avatar,
                    R.drawable.default_photo_icon);
        }
        holder.setText(R.id.tv_name, item.nickname);
        TextView content = holder.getView(R.id.content);
        holder.setText(R.id.content, item.content);
        // create_time is a string of seconds, multiplied by 1000 for milliseconds, so "60" becomes
        // 60000. An empty value leaves tv_date unset.
        if (!TextUtils.isEmpty(item.create_time)) {
            holder.setText(R.id.tv_date, TimeUtils.millis2String(Long.parseLong(item.create_time) * 1000, "yyyy-MM-dd HH:mm"));
        }
        // Only do_status 1 shows the buttons; any other value hides the row, which then drives the
        // margin below.
        customLayoutTv.setVisibility(item.do_status == 1 ? View.VISIBLE : View.GONE);
        // With the button row hidden, the content gets a 21dp bottom margin; with it shown, none.
        if (customLayoutTv.getVisibility() == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
            layoutParams.bottomMargin = SizeUtils.dp2px(21);
            content.requestLayout();
        } else {
            ((RelativeLayout.LayoutParams) content.getLayoutParams()).bottomMargin = 0;
            content.requestLayout();
        }


        // Listeners are reattached on every bind so they capture this row's item rather than a
        // recycled one; with no listener set, taps do nothing.
        holder.getView(R.id.tv_refuse).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRefus(item);
                        }
                    }
                }
        );
        holder.getView(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAccept(item);
                }
            }
        });
    }
}
