/*
 * Dropdown popup listing FollowInfo entries in a vertical RecyclerView, 130 by 250 dp. The
 * constructor wires the adapter to recycler_view_texts inside the passed content view and shows
 * the given list. setList replaces the rows later. Each row shows the remark name, or the mobile
 * number when the remark is empty, and a tap reports that entry to the selection listener and
 * closes the popup.
 */
package com.zt.detective.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detective.R;

import java.util.ArrayList;
import java.util.List;

public class SettingLocalPopupwindow extends PopupWindow {

    private RecyclerView recyclerViewTexts;
    private List<FollowInfo> followInfoList = new ArrayList();
    private onSelectClickListener selectClickListener;
    private MyAdapter myAdapter;
    public SettingLocalPopupwindow(View contentView, List<FollowInfo> list) {
        // Sizes are converted from dp to pixels so the popup keeps the same physical size on every
        // screen density.
        super(contentView, SizeUtils.dp2px(130),SizeUtils.dp2px(250));
        this.setContentView(contentView);
        // Outside touchability and focus let the popup receive touches outside its bounds and key
        // events such as back.
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // The content view must contain recycler_view_texts, otherwise setLayoutManager fails on
        // null.
        this.recyclerViewTexts = contentView.findViewById(R.id.recycler_view_texts);

        this.myAdapter = new MyAdapter();
        this.recyclerViewTexts.setLayoutManager(new LinearLayoutManager(this.getContentView().getContext(), RecyclerView.VERTICAL, false));
        this.recyclerViewTexts.setAdapter(myAdapter);
        // The rows come from the list passed to the constructor, or later to setList.
        myAdapter.setNewData(list);
    }

    public void setList(List<FollowInfo> list){
        this.followInfoList = list;
        myAdapter.setNewData(list);
    }

    public void setSelectClickListener(SettingLocalPopupwindow.onSelectClickListener l){
        this.selectClickListener = l;
    }

    private class MyAdapter extends BaseQuickAdapter<FollowInfo, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_popupwindow_setting_local_view );
        }

        @Override
        protected void convert(BaseViewHolder helper, final FollowInfo item) {
            // A null or empty remark_name falls back to mobile: remark_name "Home" shows Home,
            // while remark_name "" shows the mobile field.
            if (!TextUtils.isEmpty(item.remark_name)){
                helper.setText(R.id.textview,item.remark_name);
            }else {
                helper.setText(R.id.textview,item.mobile);
            }
            // The click handler is attached on every bind and captures that bind's item, so a
            // recycled row view reports the entry it now shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setSelectClickListener must be called before a row is tapped, since the
                    // listener is used without a null check.
                    selectClickListener.onSelect(item);
                    dismiss();
                }
            });
        }
    }

    public interface onSelectClickListener {
        void onSelect(FollowInfo followInfo);
    }
}
