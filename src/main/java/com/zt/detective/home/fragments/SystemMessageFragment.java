/*
 * Shows system notices in a vertical paged list with pull-to-refresh, driven by
 * SystemMessagePresenter through ISystemMessageView. createView binds the views and runs initData,
 * and initPresenter uses refresh, so it needs that binding first. Unlike the friends list, an
 * accept is sent without confirmation and the adapter keeps its default load-more footer.
 * Refreshes replace the list, loaded pages append or end paging, and a completed accept reloads
 * from the start.
 */
package com.zt.detective.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zt.detecitve.base.base.BaseFragment;
import com.zt.detecitve.base.pojo.SystemNoticeBean;
import com.zt.detective.R;
import com.zt.detective.home.adapter.SystemMessageAdapter;
import com.zt.detective.home.contract.ISystemMessageView;
import com.zt.detective.home.presenter.SystemMessagePresenter;
import com.zt.detective.view.CustomRefreshView;

import java.util.List;

public class SystemMessageFragment extends BaseFragment<ISystemMessageView, SystemMessagePresenter> implements ISystemMessageView , BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_view)    RecyclerView recyclerView;
    @BindView(R.id.refresh)    CustomRefreshView refresh;
    private SystemMessageAdapter messageAdapter;
    public static SystemMessageFragment newInstance() {
        Bundle args = new Bundle();
        SystemMessageFragment fragment = new SystemMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_message, container,false);
        mBind= ButterKnife.bind(this,view);
        // Must follow the bind call, because initData reads recyclerView.
        initData();
        return view;
    }

    @Override
    protected void initParams() {

    }

    public void initData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        messageAdapter=new SystemMessageAdapter();
        messageAdapter.setEmptyView(R.layout.empty_common,recyclerView);
        // Reaching the end of the list calls onLoadMoreRequested.
        messageAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setISystemMessageListener(new SystemMessageAdapter.ISystemMessageListener() {
            @Override
            public void onRefus(SystemNoticeBean bean) {

            }

            @Override
            public void onAccept(SystemNoticeBean bean) {
                // Posts the notice id at once; the adapter's disabled expired button keeps this
                // from running for expired receive notices.
                presenter.followAccept("accept",bean.id);
            }
        });
    }


    @Override
    protected void initPresenter() {
        if (presenter==null){
            presenter=new SystemMessagePresenter(getActivity());
        }
        // The first load passes false and the swipe passes true.
        presenter.initAndRefreshmessage(false);
        refresh.setOnRefreshListener(refreshLayout -> presenter.initAndRefreshmessage(true));
    }

    @Override
    public void onRefreshData(List<SystemNoticeBean> list) {
        messageAdapter.setNewData(list);
        // Reopens paging after a refresh that may have followed loadMoreEnd.
        messageAdapter.loadMoreComplete();
    }

    @Override
    public void onRefreshComplete() {
        refresh.finishRefresh();
    }

    @Override
    public void onLoadData(List<SystemNoticeBean> list) {
        // An empty page ends paging; a non-empty one is appended and paging continues.
        if (list.size()>0){
            messageAdapter.addData(list);
            messageAdapter.loadMoreComplete();
        }else{
            messageAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMessage();
    }

    @Override
    public void onloadEnd() {
        messageAdapter.loadMoreEnd();
    }

    @Override
    public void onFollowAccept() {
        // Reloads from the start so the accepted notice shows its new state.
        presenter.initAndRefreshmessage(false);
    }
}
