/*
 * Lets the user pick a gender by tapping one of two rows, swapping the selected and unselected
 * icons to show the choice, then submits it through the presenter. The choice lives in selectType:
 * 0 means nothing is picked yet and blocks submission with a toast, 1 is the boy row and 2 the
 * girl row. When the presenter reports success through onEditSeccess, the screen opens the main
 * activity and closes itself.
 */
package com.zt.detective.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detective.MainActivity;
import com.zt.detective.R;
import com.zt.detective.login.contract.IEidtView;
import com.zt.detective.login.presenter.SelectGenderPresenter;

public class SelectGenderActivity extends BaseActivity<IEidtView, SelectGenderPresenter> implements IEidtView {

    @BindView(R.id.boy_iv)
    ImageView boyIv;
    @BindView(R.id.girl_iv)
    ImageView girlIv;

    public static void toSelectGenderActivity(Context context) {
        Intent intent = new Intent(context, SelectGenderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void createView(Bundle bundle) {
        setContentView(R.layout.activity_select_gender);
        ButterKnife.bind(this);
        // The inherited toolbar is hidden, leaving the close icon as the way out of this screen.
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initPresenter() {
        if (presenter == null) {
            presenter = new SelectGenderPresenter();
        }
    }

    @OnClick({R.id.girl_ll, R.id.boy_ll, R.id.sub_tv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.girl_ll:
                selectGender(2);
                break;
            case R.id.boy_ll:
                selectGender(1);
                break;
            case R.id.sub_tv:
                if (selectType == 0) {
                    showToast("请选择性别");
                    return;
                }
                // The numeric choice is sent as text; for example, tapping the girl row and then
                // submit sends "2".
                presenter.editGender(getBaseContext(), String.valueOf(selectType));
                break;
            case R.id.close_iv:
                finish();
                break;
        }
    }

    private int selectType = 0;

    /**
     * Both icons are set on every call, so exactly one shows the selected drawable; any type other
     * than 1 is drawn as the girl choice.
     */
    private void selectGender(int type) {
        selectType = type;
        if (type == 1) {
            boyIv.setImageResource(R.drawable.gender_select_y_icon);
            girlIv.setImageResource(R.drawable.gender_select_n_icon);
        } else {
            boyIv.setImageResource(R.drawable.gender_select_n_icon);
            girlIv.setImageResource(R.drawable.gender_select_y_icon);
        }
    }

    @Override
    public void onEditSeccess() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
