/*
 * Two-button confirmation dialog whose title, message and button labels can be replaced through
 * setContentInfo. convertView applies those texts only when the message is non-empty; otherwise
 * the layout's own texts stay. The tv_delete button reports onSure and tv_ideal reports onCancel
 * to an optional listener. Any tap closes the dialog.
 */
package com.zt.detective.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;
import com.zt.detective.R;

public class RelieveFriendDialog extends BaseNiceDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvdel,tvIdeal;
    /**
     * Empty defaults mean no custom text; see the check in convertView.
     */
    private String title = "";
    private String content = "";
    private String left = "";
    private String right = "";
    public RelieveFriendDialog(){
        setWidth(300);
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
        tvTitle = holder.getView(R.id.tv_title);
        tvContent = holder.getView(R.id.tv_content);
        tvdel = holder.getView(R.id.tv_delete);
        tvIdeal = holder.getView(R.id.tv_ideal);
        tvIdeal.setOnClickListener(this);
        tvdel.setOnClickListener(this);
        // Only content is tested, so a call with empty content and a non-empty title still leaves
        // all four views at their layout text.
        if (!TextUtils.isEmpty(content)){
            tvTitle.setText(title);
            tvContent.setText(content);
            tvdel.setText(left);
            tvIdeal.setText(right);
        }
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_relieve_friend;
    }

    /**
     * Must be called before the view is built, because convertView reads these fields once and
     * nothing updates the views later.
     */
    public void setContentInfo(String title,String content,String left,String right){
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
    }


    onRelieveClickListener relieveClickListener;

    public void setRelieveClickListener(onRelieveClickListener relieveClickListener) {
        this.relieveClickListener = relieveClickListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_delete:
                if (relieveClickListener != null) {
                    relieveClickListener.onSure();
                }
                break;
            case R.id.tv_ideal:
                if (relieveClickListener != null) {
                    relieveClickListener.onCancel();
                }
                break;
        }
        // Runs for every click, so the dialog closes even when no listener is set.
        dismiss();
    }

    public interface onRelieveClickListener{
        void onSure();
        void onCancel();
    }


}
