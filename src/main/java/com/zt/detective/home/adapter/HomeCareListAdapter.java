/*
 * Binds followed people into item_view_home_care_list rows, showing the avatar, the remark name or
 * else the mobile, the time and an unread tip dot. The address appears only for VIP users. Non-VIP
 * users see a lock icon with "等待解锁", and the area-tip and setting views are made visible for them.
 * Taps on those two views go to the listener when one is set.
 */
package com.zt.detective.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detecitve.base.widget.CircleImageView;
import com.zt.detective.R;

public class HomeCareListAdapter extends BaseQuickAdapter<FollowInfo, BaseViewHolder> {
    private OnHomeCareListAdapterListener listener;

    public void setOnHomeCareListAdapterListener(OnHomeCareListAdapterListener listener) {
        this.listener = listener;
    }

    public HomeCareListAdapter() {
        super(R.layout.item_view_home_care_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowInfo followInfo) {
        TextView address = helper.getView(R.id.tv_content);
        TextView setting = helper.getView(R.id.tv_setting);
        TextView areaTip = helper.getView(R.id.tv_area_tip);
        TextView tvDate = helper.getView(R.id.tv_date);
        CircleImageView ivPhoto = helper.getView(R.id.iv_photo);
        CircleImageView ivPhotoTip = helper.getView(R.id.iv_message_tip);
        ivPhotoTip.setVisibility(followInfo.isVisiableTip ? View.VISIBLE : View.GONE);
        // create_time is in seconds; the 1000L keeps the product in long arithmetic, so 1 becomes
        // 1000 ms, formatted with the default pattern.
        tvDate.setText(TimeUtils.millis2String(followInfo.create_time * 1000L));
        if (!TextUtils.isEmpty(followInfo.avatar)) {
            GlideLoader.with(mContext).loadCenterCrop(ivPhoto, followInfo.avatar);
        } else {
            ivPhoto.setImageResource(R.drawable.default_photo_icon);
        }
        if (TextUtils.isEmpty(followInfo.remark_name)) {
            helper.setText(R.id.tv_name, followInfo.mobile);
        } else {
            helper.setText(R.id.tv_name, followInfo.remark_name);
        }
        if (LoginInfoHelper.isVip()) {
            // Zeros clear the lock icon that a non-VIP bind puts at the start of the text. This
            // branch leaves the visibility of the area-tip and setting views as it finds it.
            address.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (TextUtils.isEmpty(followInfo.address)) {
                address.setText("没有读取到位置");
            } else {
                address.setText(followInfo.address);
            }
        } else {
            address.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_suo, 0, 0, 0);
            address.setText("等待解锁");
            areaTip.setVisibility(View.VISIBLE);
            setting.setVisibility(View.VISIBLE);
        }
        // Listeners are attached whether or not the views are visible and capture this row's
        // followInfo.
        areaTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAreaTipClick(followInfo);
                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettingClick(followInfo);
                }
            }
        });
    }

    public interface OnHomeCareListAdapterListener {
        void onSettingClick(FollowInfo followInfo);

        void onAreaTipClick(FollowInfo followInfo);
    }
}
