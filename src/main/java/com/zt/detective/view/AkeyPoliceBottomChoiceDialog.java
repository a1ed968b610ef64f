/*
 * Bottom sheet of height 350 that lists FollowInfo contacts with an avatar and a display name, and
 * reports the tapped contact to a listener. Whatever list was last given to the constructor or
 * setFollowList is loaded into the adapter when convertView builds the view. setFollowList also
 * pushes its list straight into the adapter. Cancel only dismisses, while tapping a row calls
 * onSure and leaves the sheet open for the caller to close.
 */
package com.zt.detective.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detective.R;

import java.util.ArrayList;
import java.util.List;

public class AkeyPoliceBottomChoiceDialog extends BaseNiceDialog {

    private RecyclerView recyclerView;
    private TextView tvCancel;
    /**
     * Source for the adapter each time convertView runs; the constructor and setFollowList both
     * assign the caller's list reference here.
     */
    private List<FollowInfo> list = new ArrayList<>();
    private ChoiceAdapter choiceAdapter;

    public interface OnIAkeyPoliceBottomChoiceListener {
        void onSure(FollowInfo followInfo);
    }

    private OnIAkeyPoliceBottomChoiceListener listener;


    /** For the system, which recreates the dialog after a rotation; it comes back empty. */
    public AkeyPoliceBottomChoiceDialog() {
        this(new ArrayList<>());
    }

    public AkeyPoliceBottomChoiceDialog(List<FollowInfo> list) {
        setShowBottom(true);
        setHeight(350);
        // The caller's list is held by reference, so later changes to it appear the next time the
        // adapter is filled.
        this.list = list;
    }

    public void setOnIAkeyPoliceBottomChoiceListener(OnIAkeyPoliceBottomChoiceListener listener) {
        this.listener = listener;
    }

    public void setFollowList(List<FollowInfo> list) {
        // Needs convertView to have run first, because choiceAdapter is only created there.
        this.list = list;
        choiceAdapter.setNewData(list);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        recyclerView = holder.getView(R.id.recycler_view);
        tvCancel = holder.getView(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        choiceAdapter = new ChoiceAdapter();
        // An empty list shows the shared empty layout instead of a blank area.
        choiceAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_common, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(choiceAdapter);
        // Loads whatever list was set before the view existed; a rebuilt view starts from this
        // field again.
        choiceAdapter.setNewData(list);
        choiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's FollowInfo goes to the listener; the sheet is not dismissed here.
                listener.onSure(choiceAdapter.getData().get(position));
            }
        });
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_akey_police_bottom_choice;
    }

    /**
     * Static, so it holds no reference to the dialog and uses only the adapter's own mContext.
     */
    private static class ChoiceAdapter extends BaseQuickAdapter<FollowInfo, BaseViewHolder> {

        public ChoiceAdapter() {
            super(R.layout.item_dialog_akey_police_bottom_choice);
        }

        @Override
        protected void convert(BaseViewHolder holder, FollowInfo data) {
            // The image is loaded only when an avatar URL is present; else the default shows.
            if (!TextUtils.isEmpty(data.avatar)) {
                GlideLoader.with(mContext).loadCenterCrop(holder.getView(R.id.iv_photo), data.avatar);
            } else {
                ((ImageView) holder.getView(R.id.iv_photo)).setImageResource(R.drawable.default_photo_icon);
            }
            // Shows the remark name when one is set, and otherwise the mobile number.
            if (TextUtils.isEmpty(data.remark_name)) {
                holder.setText(R.id.tv_name, data.mobile);
            } else {
                holder.setText(R.id.tv_name, data.remark_name);
            }
        }
    }
}
