/*
 * Shows a paged list of in/out records (OutInBean) for the user whose uid came in the intent. The
 * header shows that user's avatar and name, falling back to a default photo and "我自己" when they
 * are empty. initPresenter requests the first page, and getLocalArea replaces the list with it.
 * Scrolling to the footer calls onLoadMoreRequested, and loadLocalArea then appends the next page
 * or ends paging. The "添加" menu opens the remind settings with the FollowInfo passed under "mode".
 */
package com.zt.detective.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.detecitve.base.base.BaseActivity;
import com.zt.detecitve.base.glide.GlideLoader;
import com.zt.detecitve.base.pojo.FollowInfo;
import com.zt.detecitve.base.pojo.OutInBean;
import com.zt.detecitve.base.widget.LoadMoreFoot;
import com.zt.detective.R;
import com.zt.detective.home.adapter.LocalAreaTipAdapter;
import com.zt.detective.home.contract.ILocalAreaTipView;
import com.zt.detective.home.presenter.LocalAreaTipPresenter;
import com.zt.detective.map.TrackActivity;
import com.zt.detective.mine.SettingLocalRemindActivity;

import java.util.List;

/**
 * 进出记录列表
 */
public class LocalAreaTipActivity extends BaseActivity<ILocalAreaTipView, LocalAreaTipPresenter> implements ILocalAreaTipView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LocalAreaTipAdapter tipAdapter;
    private String uid = "";
    private String name = "";
    private String avatar = "";

    /**
     * followInfo travels as a Serializable extra under "mode" and is read back only when the menu
     * is tapped.
     */
    public static void toActivity(Context context, String uid, String name, String avatar,FollowInfo followInfo) {
        Intent intent = new Intent(context, LocalAreaTipActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        intent.putExtra("avatar", avatar);
        intent.putExtra("mode",followInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // Missing extras come back as null, which the TextUtils.isEmpty checks in createView treat
        // as empty.
        uid = getIntent().getStringExtra("uid");
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loacal_area_tip);
        ButterKnife.bind(this);
        toolbar.setBackgroundColor(Color.WHITE);
        ivAvatar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(avatar)) {
            GlideLoader.with(this).loadCenterCrop(ivAvatar, avatar);
        } else {
            ivAvatar.setImageResource(R.drawable.default_photo_icon);
        }
        if(!TextUtils.isEmpty(name)) {
            tvTitle.setText(name);
        }else {
            tvTitle.setText("我自己");
        }
        tvMenu.setText("添加");
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FollowInfo is read from the intent at click time, not stored in a field.
                SettingLocalRemindActivity.toActivity(LocalAreaTipActivity.this,(FollowInfo)getIntent().getSerializableExtra("mode"));
            }
        });
        initData();
    }

    private void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        tipAdapter = new LocalAreaTipAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));

        // The empty view, load-more footer and load-more listener are all attached before the
        // adapter is set on the list.
        tipAdapter.setEmptyView(R.layout.empty_common, recyclerView);
        tipAdapter.setLoadMoreView(new LoadMoreFoot());
        tipAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(tipAdapter);

        tipAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Every child click opens tracking for this screen's user, whatever position was
                // tapped.
                TrackActivity.toActivity(LocalAreaTipActivity.this, uid, name, avatar);
            }
        });
    }


    @Override
    protected void initPresenter() {
        if (null == presenter) {
            presenter = new LocalAreaTipPresenter(this);
        }
        // The first page is requested as soon as the presenter exists, using the uid read straight
        // from the intent.
        presenter.getLcalArea(getIntent().getStringExtra("uid"));
    }

    @Override
    public void getLocalArea(List<OutInBean> outInBeans) {
        // Replaces all rows, so a refresh never duplicates earlier pages, and re-arms the footer
        // for the next load.
        tipAdapter.setNewData(outInBeans);
        tipAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadLcalArea(getIntent().getStringExtra("uid"));
    }

    @Override
    public void loadLocalArea(List<OutInBean> outInBeans) {
        // A page with at least one record is appended and paging continues. An empty page (size 0)
        // stops further load-more calls.
        if (outInBeans.size() > 0) {
            tipAdapter.addData(outInBeans);
            tipAdapter.loadMoreComplete();
        } else {
            tipAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadEnd() {
        // Lets the presenter end paging directly, without sending an empty page.
        tipAdapter.loadMoreEnd();
    }

}
