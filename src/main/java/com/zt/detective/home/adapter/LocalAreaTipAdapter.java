/*
 * Shows each OutInBean's content in an item_out_in row and registers content_ll as a child click
 * target, so taps reach the adapter's item-child click listener.
 */
package com.zt.detective.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.pojo.OutInBean;
import com.zt.detective.R;

public class LocalAreaTipAdapter extends BaseQuickAdapter<OutInBean, BaseViewHolder> {

    public LocalAreaTipAdapter() {
        super(R.layout.item_out_in);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInBean item) {
        helper.addOnClickListener(R.id.content_ll);
        helper.setText(R.id.tv_content, item.content);
    }
}
