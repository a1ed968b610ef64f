/*
 * Binds emergency contacts into rows, showing the avatar or default picture, and the remark name
 * falling back to the phone. The phone also appears in tv_date, and a delete button passes the
 * contact id to ReportListener. ReportPoliceActivity sets that listener right after creating the
 * adapter.
 */
package com.zt.detective.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.ReportInfoBean;
import com.zt.detective.R;

public class ReportPoliceContactsAdapter extends BaseQuickAdapter<ReportInfoBean, BaseViewHolder> {
    private ReportListener reportListener;

    public ReportPoliceContactsAdapter() {
        super(R.layout.item_view_report_police_contacts);
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportInfoBean item) {
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideLoader.with(mContext).loadCenterCrop(helper.getView(R.id.iv_photo), item.avatar);
        } else {
            ((ImageView) helper.getView(R.id.iv_photo)).setImageResource(R.drawable.default_photo_icon);
        }
        if (TextUtils.isEmpty(item.remark_name)) {
            helper.setText(R.id.tv_name, item.phone);
        } else {
            helper.setText(R.id.tv_name, item.remark_name);
        }
        helper.setText(R.id.tv_date, item.phone);
        helper.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setReportListener must run before any row can be
                // tapped; the id is the one the server list supplied.
                reportListener.delete(item.id);
            }
        });
    }

    public interface ReportListener {
        void delete(int id);
    }
}
