/*
 * Runs the account-cancellation screen. A checkbox-style image toggles whether the cancel button
 * is enabled, and the button asks for confirmation in a dialog. Confirming hands the request to
 * CancelAccountPresenter. When the ccountCancel callback arrives, the stored login info is cleared
 * and the screen closes. A third link opens the cancellation notice page.
 */
package com.zt.detective.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.Constants;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.pojo.LoginInfoHelper;
import com.zt.detective.HtmlActivity;
import com.zt.detective.R;
import com.zt.detective.me.contract.ICancelAccountView;
import com.zt.detective.me.presenter.CancelAccountPresenter;
import com.zt.detective.view.RelieveFriendDialog;

/**
 *  注销账号
 */
public class CancelAccountActivity extends BaseActivity<ICancelAccountView,CancelAccountPresenter> implements ICancelAccountView {

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.select_iv)
    ImageView selectIv;
    @BindView(R.id.xuzhi_tv)
    TextView xuzhiTv;

    /**
     * Mirrors the selected state of selectIv; it starts false and changes only in the select_iv
     * click branch.
     */
    private boolean isSelect=false;

    public static void toCancelAccountActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext,CancelAccountActivity.class));
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_account);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        // tvTitle is not declared in this class, so it comes from BaseActivity.
        tvTitle.setText("注销账号");
    }

    @Override
    protected void initPresenter() {
        // The null guard means repeated initPresenter calls keep the same presenter instance.
        if (presenter==null){
            presenter=new CancelAccountPresenter(this);
        }
    }

    @OnClick({R.id.cancel_tv, R.id.select_iv, R.id.xuzhi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Each tap creates a new dialog, and its text and listener are set after show is
                // called.
                RelieveFriendDialog relieveFriendDialog= new RelieveFriendDialog();
                relieveFriendDialog.show(getSupportFragmentManager());
                relieveFriendDialog.setContentInfo("确定彻底注销账号吗？","彻底注销账号后，您的设备信息、手机号码、会员信息、所有位置信息、好友信息及关联的所有信息都将彻底删除。","注销","再想想");
                relieveFriendDialog.setRelieveClickListener(new RelieveFriendDialog.onRelieveClickListener() {
                    @Override
                    public void onCancel() {
                        relieveFriendDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        // The dialog is dismissed first, and then accountCancel is passed to the
                        // presenter.
                        relieveFriendDialog.dismiss();
                        presenter.accountCancel();
                    }
                });
                break;
            case R.id.select_iv:
                // Each tap flips the state. A selected box becomes unselected and disables the
                // button with the gray background; an unselected box does the reverse with the
                // black background. After any tap, the button's enabled state matches isSelect.
                if (isSelect){
                    //yes
                    isSelect=false;
                    cancelTv.setEnabled(false);
                    cancelTv.setBackgroundResource(R.drawable.shape_round_gray_30);
                    selectIv.setImageResource(R.drawable.login_select_n_icon);
                }else{
                    isSelect=true;
                    selectIv.setImageResource(R.drawable.login_select_y_icon);
                    cancelTv.setBackgroundResource(R.drawable.shape_round_black1_30);
                    cancelTv.setEnabled(true);
                }
                break;
            case R.id.xuzhi_tv:
                // Opens HtmlActivity with the notice title and the Constants.ACCOUNT_CANCEL
                // address.
                HtmlActivity.toClass(this,"账号注销须知", Constants.ACCOUNT_CANCEL);
                break;
        }
    }

    private void initData() {

    }

    @Override
    public void ccountCancel() {
        //退出清除记录
        LoginInfoHelper.clear();
        // Login data is cleared before finish, so no saved login info is left when the screen
        // closes.
        finish();
    }
}
