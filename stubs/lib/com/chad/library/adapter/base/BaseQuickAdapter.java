/**
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base), which no
 * registry serves at a version with this API: a RecyclerView adapter over a list that inflates one
 * item layout, binds each row through convert, and keeps a header and a footer layout, a load-more
 * row and an optional fade-in of new rows.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out adapter positions as one header wrapper row (only once a header view was added), then
 * the data rows, then a load-more row while isLoadMore holds, then one footer wrapper row.
 * getItemViewType, onBindViewHolder and the add and remove notifications all shift data indexes by
 * that header count. Binding the load-more row is what asks the listener for the next page.
 * mLoadingMoreEnable then blocks further asks until setNewData or notifyDataChangedAfterLoadMore
 * clears it. Rows fade in once each, when they first attach at a position above mLastPosition.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The load animation that fades new rows in.
     */
    public static final int ALPHAIN = 0x00000001;

    protected static final int HEADER_VIEW = 0x00000111;
    protected static final int LOADING_VIEW = 0x00000222;
    protected static final int FOOTER_VIEW = 0x00000333;

    private static final int ANIMATION_DURATION = 300;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mPageSize = -1;
    private boolean mNextLoadEnable = false;
    private boolean mLoadingMoreEnable = false;

    private boolean mOpenAnimationEnable = false;
    private int mLastPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    /* ------------------------------------------------------------------ data */

    /**
     * Shows the given list (kept as is, not copied) instead of the current one and enables load
     * more again.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
        }
        mLoadingMoreEnable = false;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        boolean loadMoreRow = isLoadMore();
        int start = mData.size();
        mData.addAll(data);
        if (loadMoreRow != isLoadMore()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), data.size());
        }
    }

    public void add(int position, T item) {
        boolean loadMoreRow = isLoadMore();
        mData.add(position, item);
        if (loadMoreRow != isLoadMore()) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    public void remove(int position) {
        boolean loadMoreRow = isLoadMore();
        mData.remove(position);
        if (loadMoreRow != isLoadMore()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /* ------------------------------------------------------------- load more */

    /**
     * Once the list holds at least pageSize rows, reaching its end asks the listener for more.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        this.mPageSize = pageSize;
        this.mNextLoadEnable = enable;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
    }

    /**
     * Appends a loaded page; isNextLoad says whether a further page may be asked for.
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        if (data != null) {
            mData.addAll(data);
        }
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mPageSize != -1 && mRequestLoadMoreListener != null
                && mData.size() >= mPageSize;
    }

    /* ------------------------------------------------------- header / footer */

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newWrapper(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newWrapper(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    private static LinearLayout newWrapper(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /* ------------------------------------------------------------ animation */

    /**
     * Fades rows in the first time they are shown.
     */
    public void openLoadAnimation() {
        this.mOpenAnimationEnable = true;
    }

    /**
     * @param animationType ALPHAIN, the one animation kept here
     */
    public void openLoadAnimation(int animationType) {
        // The argument is ignored in this stub, so every value fades rows in; the library's
        // adapter plays the animation the constant names, and it has further constants for scaling
        // and sliding rows in.
        this.mOpenAnimationEnable = true;
    }

    /* -------------------------------------------------------------- adapter */

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + (isLoadMore() ? 1 : 0) + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        if (index == mData.size() && isLoadMore()) {
            return LOADING_VIEW;
        }
        return FOOTER_VIEW;
    }

    /**
     * The view type of data row index (not counting the header).
     */
    protected int getDefItemViewType(int index) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                return new BaseViewHolder(mFooterLayout);
            case LOADING_VIEW:
                return new BaseViewHolder(newLoadingView(mContext));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    private static View newLoadingView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progressBar);
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        return layout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                requestLoadMore(holder.itemView);
                break;
            default:
                onBindDefViewHolder((BaseViewHolder) holder,
                        mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    protected void onBindDefViewHolder(BaseViewHolder holder, T item) {
        convert(holder, item);
    }

    /**
     * Asks the listener for the next page once per shown load-more row. The call is posted, so
     * the listener may change the data without disturbing the layout pass that bound the row.
     */
    private void requestLoadMore(View loadingView) {
        if (mLoadingMoreEnable) {
            return;
        }
        mLoadingMoreEnable = true;
        loadingView.post(new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
            return;
        }
        if (mOpenAnimationEnable && holder.getLayoutPosition() > mLastPosition) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            mLastPosition = holder.getLayoutPosition();
        }
    }
}
