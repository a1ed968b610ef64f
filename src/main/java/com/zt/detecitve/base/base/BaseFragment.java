package com.zt.detecitve.base.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

/**
 * onCreateView runs initParams and createView, then creates and attaches the presenter, so it is
 * ready before onResume.
 */
public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends Fragment {

    protected P presenter;
    protected Unbinder mBind;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initParams();
        View view = createView(inflater, container, savedInstanceState);
        initPresenter();
        if (presenter != null) {
            presenter.onAttachedView((V) this);
        }
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initParams();

    protected abstract void initPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onDetachedView();
        }
    }

    /** Unbinds after the subclasses' own onDestroy, which may still release bound views. */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mBind != null) {
            mBind.unbind();
        }
    }
}
