// Stand-in for BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter), written for this app; not the real library.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list of T, one layout per item, bound by convert(). Optional header
 * row (all header views stacked), empty view (shown instead of the items when the list is empty)
 * and load-more footer (shown after a non-empty list once a RequestLoadMoreListener is set).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int ITEM = 0, HEADER = 0x111, FOOTER = 0x222, EMPTY = 0x555;
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final int layoutResId;
    private LinearLayout header;
    private FrameLayout empty;
    private LoadMoreView loadMoreView = new DefaultLoadMoreView();
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;
    OnItemChildClickListener itemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + headerCount());
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at this data position, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int addHeaderView(View view) {
        if (header == null) {
            header = new LinearLayout(view.getContext());
            header.setOrientation(LinearLayout.VERTICAL);
            header.setLayoutParams(new RecyclerView.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        header.addView(view);
        if (header.getChildCount() == 1) notifyItemInserted(0);
        return header.getChildCount() - 1;
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void setEmptyView(View view) {
        if (empty == null) empty = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        empty.setLayoutParams(new RecyclerView.LayoutParams(lp == null ? MATCH : lp.width, lp == null ? MATCH : lp.height));
        empty.removeAllViews();
        empty.addView(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    /** The listener is called (posted on the RecyclerView) when the footer comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
    }

    /** The page has arrived: the footer shows "loading" again and asks for the next page when seen. */
    public void loadMoreComplete() {
        setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** No more pages: the footer shows its end view and stops asking. */
    public void loadMoreEnd() {
        setLoadMoreStatus(LoadMoreView.STATUS_END);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreView.setLoadMoreStatus(status);
        if (footerCount() > 0) notifyItemChanged(getItemCount() - 1);
    }

    int headerCount() {
        return header == null || header.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showEmpty() {
        return empty != null && mData.isEmpty();
    }

    private int footerCount() {
        return loadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The header stays counted while the empty view shows; the library by default shows only
        // the empty view unless setHeaderAndEmpty(true) is called.
        return headerCount() + (showEmpty() ? 1 : mData.size() + footerCount());
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - headerCount();
        if (index < 0) return HEADER;
        if (showEmpty()) return EMPTY;
        return index < mData.size() ? ITEM : FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER) view = header;
        else if (viewType == EMPTY) view = empty;
        else if (viewType == FOOTER) view = loadMoreView.createView(parent);
        else view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        final K holder = newHolder(view);
        holder.adapter = this;
        if (viewType == ITEM) {
            view.setOnClickListener(v -> {
                int position = holder.getBindingAdapterPosition() - headerCount();
                if (itemClickListener != null && position >= 0) itemClickListener.onItemClick(this, v, position);
            });
        }
        return holder;
    }

    /**
     * Always builds a plain BaseViewHolder; the library instead creates the adapter's own K
     * subclass by reflection.
     */
    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == ITEM) {
            convert(holder, getItem(position - headerCount()));
        } else if (type == FOOTER) {
            loadMoreView.convert(holder);
            if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                (recyclerView != null ? recyclerView : holder.itemView).post(() -> loadMoreListener.onLoadMoreRequested());
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    @SuppressWarnings("rawtypes")
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Footer used until setLoadMoreView: three centred texts built in code. */
    private static class DefaultLoadMoreView extends LoadMoreView {
        private final int[] ids = {View.generateViewId(), View.generateViewId(), View.generateViewId()};

        @Override
        public View createView(ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout root = new FrameLayout(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            root.setPadding(0, pad, 0, pad);
            root.setLayoutParams(new RecyclerView.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT));
            String[] texts = {"正在加载中...", "加载失败", "没有更多数据了"};
            for (int i = 0; i < 3; i++) {
                TextView text = new TextView(context);
                text.setId(ids[i]);
                text.setText(texts[i]);
                text.setGravity(Gravity.CENTER);
                root.addView(text, new FrameLayout.LayoutParams(MATCH, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return root;
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return ids[0];
        }

        @Override
        protected int getLoadFailViewId() {
            return ids[1];
        }

        @Override
        protected int getLoadEndViewId() {
            return ids[2];
        }
    }
}
