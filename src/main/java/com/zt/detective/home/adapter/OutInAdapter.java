/*
 * Shows each OutInBean's content text in an item_out_in row, with no click targets registered.
 */
package com.zt.detective.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.pojo.OutInBean;
import com.zt.detective.R;

public class OutInAdapter extends BaseQuickAdapter<OutInBean,BaseViewHolder> {

    public OutInAdapter() {
        super(R.layout.item_out_in);
    }

    @Override
    protected void convert(BaseViewHolder helper, OutInBean item) {
        helper.setText(R.id.tv_content,item.content);
    }
}
