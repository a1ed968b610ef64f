/*
 * Binds each followed place to a list row. Its name and address fill two text views, and a switch
 * icon shows the closed image when status is 0 and the open image for any other value.
 */
package com.zt.detective.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.pojo.FollowLocationInfo;
import com.zt.detective.R;

public class SettingLocalRemindAdapter extends BaseQuickAdapter<FollowLocationInfo, BaseViewHolder> {


    public SettingLocalRemindAdapter() {
        super(R.layout.item_setting_loacal_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowLocationInfo item) {
        // Registers the edit and switch views for child clicks, so the host receives taps on them
        // through the adapter's item child click callback rather than as whole-row clicks.
        helper.addOnClickListener(R.id.iv_edit, R.id.iv_swich);
        helper.setText(R.id.tv_name, item.address_name);
        helper.setText(R.id.tv_address, item.address);
        ImageView imageView = helper.getView(R.id.iv_swich);
        if (item.status == 0){
            imageView.setImageResource(R.drawable.close);
        } else {
            imageView.setImageResource(R.drawable.open);
        }
    }
}
