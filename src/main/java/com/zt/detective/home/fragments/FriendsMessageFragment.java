/*
 * Shows friend messages in a vertical paged list with pull-to-refresh, driven by
 * FriendsMessagePresenter through the IFriendsMessageView callbacks. createView binds the views
 * and builds the adapter. initPresenter then asks for the first page and hooks the swipe gesture,
 * so it needs refresh to be bound already. onRefreshData replaces the list, and onLoadData appends
 * a page or ends paging. A refuse is sent at once, while an accept waits for a MessageTipDialog
 * confirmation. After either, onFollowAccept reloads from the start.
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
import com.zt.detecitve.base.pojo.FriendMessageInfo;
import com.zt.detecitve.base.widget.LoadMoreFoot;
import com.zt.detective.R;
import com.zt.detective.home.adapter.FriendsMessageAdapter;
import com.zt.detective.home.contract.IFriendsMessageView;
import com.zt.detective.home.presenter.FriendsMessagePresenter;
import com.zt.detective.view.CustomRefreshView;
import com.zt.detective.view.MessageTipDialog;

import java.util.List;

public class FriendsMessageFragment extends BaseFragment<IFriendsMessageView, FriendsMessagePresenter> implements IFriendsMessageView ,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_view)RecyclerView recyclerView;
    @BindView(R.id.refresh)CustomRefreshView refresh;
    private FriendsMessageAdapter messageAdapter;
    /**
     * Created on the first accept and reused afterwards.
     */
    private MessageTipDialog messageTipDialog;
    public static FriendsMessageFragment newInstance() {
        Bundle args = new Bundle();
        FriendsMessageFragment fragment = new FriendsMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends_message, container,false);
        mBind= ButterKnife.bind(this,view);
        // Must come after the bind call, because initData uses recyclerView.
        initData();
        return view;
    }

    @Override
    protected void initParams() {

    }

    private void initData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        messageAdapter=new FriendsMessageAdapter();
        messageAdapter.setEmptyView(R.layout.empty_common,recyclerView);
        // Uses a LoadMoreFoot footer instead of the adapter's default one.
        messageAdapter.setLoadMoreView(new LoadMoreFoot());
        // Scrolling to the end of recyclerView calls onLoadMoreRequested, which asks the presenter
        // for the next page.
        messageAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnFriendMessageListener(new FriendsMessageAdapter.OnFriendMessageListener() {
            @Override
            public void onRefus(FriendMessageInfo bean) {
                // Sent straight away, without the confirmation that accept goes through.
                presenter.followAccept("refuse",bean.id);
            }

            @Override
            public void onAccept(FriendMessageInfo friendMessageBean) {
                if (messageTipDialog==null){
                    messageTipDialog=new MessageTipDialog();
                }
                messageTipDialog.show(getChildFragmentManager());
                // The listener is replaced on every accept, so confirming posts the id of the most
                // recently tapped row.
                messageTipDialog.setONMessageTipListener(new MessageTipDialog.ONMessageTipListener() {
                    @Override
                    public void onSureClick() {
                        presenter.followAccept("accept",friendMessageBean.id);
                    }
                });
            }
        });
    }


    @Override
    protected void initPresenter() {
        if (presenter==null){
            presenter=new FriendsMessagePresenter(getActivity());
        }
        // The first load passes false and the swipe passes true; the presenter then answers
        // through the callbacks below.
        presenter.initAndRefreshmessage(false);
        refresh.setOnRefreshListener(refreshLayout -> presenter.initAndRefreshmessage(true));
    }

    @Override
    public void onRefreshData(List<FriendMessageInfo> list) {
        messageAdapter.setNewData(list);
        // Resets the load-more state after a full refresh so that later pages can be requested
        // again.
        messageAdapter.loadMoreComplete();
    }

    @Override
    public void onLoadData(List<FriendMessageInfo> list) {
        // An empty page stops paging: after loadMoreEnd, scrolling no longer triggers
        // onLoadMoreRequested until a refresh resets it.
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
    public void onRefreshComplete() {
        refresh.finishRefresh();
    }

    @Override
    public void onFollowAccept() {
        // Reloads with the same call as the first load, so the list reflects the status just
        // changed.
        presenter.initAndRefreshmessage(false);
    }

    @Override
    public void onloadEnd() {
        messageAdapter.loadMoreEnd();
    }
}
