/*
 * Runs a customer-service screen with a toolbar menu icon and thirteen clickable rows, each paired
 * with a detail panel that can be expanded. createView inflates the layout, binds the annotated
 * views, and then calls initView to set up the toolbar and the menu icon's dialog. A click on any
 * row goes through onViewClicked, which turns the row's view id into its 1-based index and passes
 * it to setKefuInfo. setKefuInfo shows that index's panel and hides the others. It then uses the
 * kefuSelect field, which persists across clicks, to collapse everything when the same row is
 * clicked twice in a row.
 */
package com.zt.detective.me;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.widget.ItemCustomHorizontalRlyView;
import com.zt.detective.R;
import com.zt.detective.utils.dialog.CommentDialog;

/**
 * The BaseActivity subclass supplies the createView, initParams and initPresenter hooks. It also
 * supplies the tvTitle, toolbar and tvMenu views that initView uses.
 */
public class KeFuActivity extends BaseActivity {

    /**
     * The thirteen row views are the click targets listed in onViewClicked. Row N is paired with
     * the panel field kefuTimeNRl declared below.
     */
    @BindView(R.id.kefu_time1)
    ItemCustomHorizontalRlyView kefuTime1;
    @BindView(R.id.kefu_time2)
    ItemCustomHorizontalRlyView kefuTime2;
    @BindView(R.id.kefu_time3)
    ItemCustomHorizontalRlyView kefuTime3;
    @BindView(R.id.kefu_time4)
    ItemCustomHorizontalRlyView kefuTime4;
    @BindView(R.id.kefu_time5)
    ItemCustomHorizontalRlyView kefuTime5;
    @BindView(R.id.kefu_time6)
    ItemCustomHorizontalRlyView kefuTime6;
    @BindView(R.id.kefu_time7)
    ItemCustomHorizontalRlyView kefuTime7;
    @BindView(R.id.kefu_time8)
    ItemCustomHorizontalRlyView kefuTime8;
    @BindView(R.id.kefu_time9)
    ItemCustomHorizontalRlyView kefuTime9;
    @BindView(R.id.kefu_time10)
    ItemCustomHorizontalRlyView kefuTime10;
    @BindView(R.id.kefu_time11)
    ItemCustomHorizontalRlyView kefuTime11;
    @BindView(R.id.kefu_time12)
    ItemCustomHorizontalRlyView kefuTime12;
    @BindView(R.id.kefu_time13)
    ItemCustomHorizontalRlyView kefuTime13;
    /**
     * The thirteen panels are only ever switched between VISIBLE and GONE by setKefuInfo. After
     * any click, at most one of them is visible.
     */
    @BindView(R.id.kefu_time1_rl)
    RelativeLayout kefuTime1Rl;
    @BindView(R.id.kefu_time2_rl)
    RelativeLayout kefuTime2Rl;
    @BindView(R.id.kefu_time3_rl)
    RelativeLayout kefuTime3Rl;
    @BindView(R.id.kefu_time4_rl)
    RelativeLayout kefuTime4Rl;
    @BindView(R.id.kefu_time5_rl)
    RelativeLayout kefuTime5Rl;
    @BindView(R.id.kefu_time6_rl)
    RelativeLayout kefuTime6Rl;
    @BindView(R.id.kefu_time7_rl)
    RelativeLayout kefuTime7Rl;
    @BindView(R.id.kefu_time8_rl)
    RelativeLayout kefuTime8Rl;
    @BindView(R.id.kefu_time9_rl)
    RelativeLayout kefuTime9Rl;
    @BindView(R.id.kefu_time10_rl)
    RelativeLayout kefuTime10Rl;
    @BindView(R.id.kefu_time11_rl)
    RelativeLayout kefuTime11Rl;
    @BindView(R.id.kefu_time12_rl)
    RelativeLayout kefuTime12Rl;
    @BindView(R.id.kefu_time13_rl)
    RelativeLayout kefuTime13Rl;
    /**
     * This holds the 1-based index of the row whose panel is open, or 0 when none is. It starts at
     * 0, so the first click on any row always opens that row's panel.
     */
    private int kefuSelect = 0;

    /**
     * This must run after ButterKnife.bind in createView. It only adjusts the toolbar and attaches
     * the menu-icon listener, and it leaves the row panels untouched.
     */
    private void initView() {
        tvTitle.setText("客服");
        // Color.parseColor reads the eight-digit form as alpha then RGB, so this is opaque white.
        toolbar.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        // This shows the drawable resource as the toolbar's menu item. The click handling for it
        // is attached just below.
        setTvMenu(R.drawable.kefu_icon, true);
        // Each tap on the menu icon builds and shows a fresh dialog. No dialog instance is kept
        // between taps.
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is passed as the dialog's context, so the dialog is tied to this
                // screen's window.
                CommentDialog commentDialog = new CommentDialog(KeFuActivity.this);
                commentDialog.setActionListener(new CommentDialog.onCommonClickListener() {
                    @Override
                    public void onConfirm() {

                    }
                });
                // The content is set before show() so that the text is already in place when the
                // dialog first appears.
                commentDialog.setContent("您可添加客服QQ：123456789进行联系，我们会收到消息第一时间与您取得联系。");
                commentDialog.show();
            }
        });
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * The order inside this method matters. The layout must be set before binding, and binding
     * must happen before initView touches the views.
     */
    @Override
    protected void createView(Bundle savedInstanceState) {
        // This inflates the layout that holds every R.id referenced by the @BindView and @OnClick
        // annotations.
        setContentView(R.layout.activity_ke_fu);
        // ButterKnife looks up the annotated ids in the content view set just above. If binding
        // ran before setContentView, the required views could not be found. This call also wires
        // onViewClicked to all thirteen rows.
        ButterKnife.bind(this);
        initView();
    }


    /**
     * ButterKnife routes clicks from exactly these thirteen ids to this method. The panels
     * themselves have no click handler here.
     */
    @OnClick({R.id.kefu_time1, R.id.kefu_time2, R.id.kefu_time3, R.id.kefu_time4, R.id.kefu_time5, R.id.kefu_time6, R.id.kefu_time7, R.id.kefu_time8, R.id.kefu_time9, R.id.kefu_time10, R.id.kefu_time11, R.id.kefu_time12, R.id.kefu_time13})
    public void onViewClicked(View view) {
        // Each case maps a row id to its position, from 1 for kefu_time1 to 13 for kefu_time13.
        // That index selects the matching kefuTimeNRl panel in setKefuInfo. An id outside the list
        // falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.kefu_time1:
                setKefuInfo(1);
                break;
            case R.id.kefu_time2:
                setKefuInfo(2);
                break;
            case R.id.kefu_time3:
                setKefuInfo(3);
                break;
            case R.id.kefu_time4:
                setKefuInfo(4);
                break;
            case R.id.kefu_time5:
                setKefuInfo(5);
                break;
            case R.id.kefu_time6:
                setKefuInfo(6);
                break;
            case R.id.kefu_time7:
                setKefuInfo(7);
                break;
            case R.id.kefu_time8:
                setKefuInfo(8);
                break;
            case R.id.kefu_time9:
                setKefuInfo(9);
                break;
            case R.id.kefu_time10:
                setKefuInfo(10);
                break;
            case R.id.kefu_time11:
                setKefuInfo(11);
                break;
            case R.id.kefu_time12:
                setKefuInfo(12);
                break;
            case R.id.kefu_time13:
                setKefuInfo(13);
                break;
        }
    }

    //展开所选客服时段，再次点击同一项则全部收起
    private void setKefuInfo(int kefuSelect) {
        // The parameter shadows the field, so the bare name means the newly clicked index and
        // this.kefuSelect means the previous one. The first step always opens the clicked panel
        // and hides the other twelve, whatever was open before. For example, with row 3 open,
        // clicking row 5 shows panel 5 and hides panel 3.
        if (kefuSelect == 1) {
            kefuTime1Rl.setVisibility(View.VISIBLE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 2) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.VISIBLE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 3) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.VISIBLE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 4) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.VISIBLE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 5) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.VISIBLE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 6) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.VISIBLE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 7) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.VISIBLE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 8) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.VISIBLE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 9) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.VISIBLE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 10) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.VISIBLE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 11) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.VISIBLE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 12) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.VISIBLE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else if (kefuSelect == 13) {
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.VISIBLE);
        }
        // The toggle check runs after the panel has already been shown. A repeat click briefly
        // sets it VISIBLE and then hides it below. Trace: from state 0, clicking row 3 shows panel
        // 3 and stores 3. Clicking row 3 again shows it, then matches here, hides all panels and
        // resets the state to 0. Clicking row 3 a third time reopens it.
        if (this.kefuSelect == kefuSelect) {
            // Resetting to 0 rather than keeping the index means the next click on the same row
            // counts as a new selection and opens the panel again.
            this.kefuSelect = 0;
            // All thirteen panels are hidden here, not just the clicked one. This keeps the rule
            // that at most one panel is open, and here none is.
            kefuTime1Rl.setVisibility(View.GONE);
            kefuTime2Rl.setVisibility(View.GONE);
            kefuTime3Rl.setVisibility(View.GONE);
            kefuTime4Rl.setVisibility(View.GONE);
            kefuTime5Rl.setVisibility(View.GONE);
            kefuTime6Rl.setVisibility(View.GONE);
            kefuTime7Rl.setVisibility(View.GONE);
            kefuTime8Rl.setVisibility(View.GONE);
            kefuTime9Rl.setVisibility(View.GONE);
            kefuTime10Rl.setVisibility(View.GONE);
            kefuTime11Rl.setVisibility(View.GONE);
            kefuTime12Rl.setVisibility(View.GONE);
            kefuTime13Rl.setVisibility(View.GONE);
        } else {
            // This records the newly opened row, so a second consecutive click on it will hit the
            // collapse branch above. A click on a different row simply replaces the stored index.
            this.kefuSelect = kefuSelect;
        }
    }
}
