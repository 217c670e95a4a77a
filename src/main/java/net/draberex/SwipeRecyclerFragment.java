/*
 * Fragment version of the swipe-refresh recycler list, with the refresh layout as its root.
 * initView finds the list and lets subclasses set a layout manager, header and empty view. It then
 * installs the adapter and registers listeners. Pull-to-refresh sets mPageNo to 1 and load-more
 * increments it; each then calls loadData with the page number and a fixed page size of 10. Unlike
 * the activity version, the default empty view is null.
 */
package net.draberex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.R;
import net.zalrefen.refreshlayout.SwipeRecyclerView;

/**
 * 刷新工具类
 */

public abstract class SwipeRecyclerFragment extends BaseFragment {
    protected SwipeRecyclerView swipeRecyclerView;
    protected MultiItemTypeAdapter mAdapter;
    /**
     * Starts at 0, the Java default, until the first refresh sets it to 1. A load-more before any
     * refresh therefore requests page 1.
     */
    protected int mPageNo;
    /**
     * Package-private, unlike the other fields. setBackgroundWhite uses it.
     */
    LinearLayout llContainer;

    /**
     * 加载更多
     */
    protected void addLoadMoreView() {
        swipeRecyclerView.addLoadMoreView();
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.view_refresh, null);
    }

    protected void initListener() {
        swipeRecyclerView.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
//注册监听
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                itemClick(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                itemLongClick(view, holder, position);
                // Returns false, so the long press counts as unhandled whatever itemLongClick
                // does.
                return false;
            }
        });
    }


    @Override
    public void initView() {
        // The views are looked up in mMainLayout, which must hold the layout from onSetLayout by
        // the time initView runs.
        swipeRecyclerView= (SwipeRecyclerView) mMainLayout.findViewById(R.id.swipeRecyclerView);
        llContainer= (LinearLayout) mMainLayout.findViewById(R.id.ll_container);
        // setLayoutManager runs before the header, empty view and adapter are attached, so a
        // subclass can configure the list first. The default does nothing.
        setLayoutManager();
        View headerView = setHeaderView();
        if (headerView != null) {
            swipeRecyclerView.addHeaderView(headerView);
        }
        View emptyView = setEmptyView();
        if (emptyView != null) {
            swipeRecyclerView.setEmptyView(emptyView);
        }
        // The adapter must exist before initListener, which registers the item click listener on
        // mAdapter.
        mAdapter = getAdapter();
        swipeRecyclerView.setAdapter(mAdapter);
        initListener();
    }


    /**
     * 设置背景颜色为白色
     */
    protected void setBackgroundWhite() {
        llContainer.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 设置无更多数据
     */
    protected void noMoreData() {
        swipeRecyclerView.noMoreData();
    }

    /**
     * 停止加载
     */
    protected void stopLoad() {
        swipeRecyclerView.stopLoad();
    }

    /**
     * 设置刷新
     */
    protected void startRefresh() {
       swipeRecyclerView.setRefreshing(true);
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Refresh always restarts from page 1.
        mPageNo = 1;
        startTask();
    }

    /**
     * 设置空页面视图
     *
     * @return
     */
    protected View setEmptyView() {
        // Returns no empty view by default. A non-null view from an override is installed in
        // initView.
        return null;
    }

    /**
     * 设置页面头部视图
     *
     * @return
     */
    protected View setHeaderView() {
        return null;
    }

    /**
     * 设置列表分隔风格
     */
    protected void setLayoutManager() {
    }

    /**
     * 子类通过实现该抽象方法，返回adapter对象
     *
     * @return adapter对象
     */
    protected abstract MultiItemTypeAdapter getAdapter();

    /**
     * 点击事件回调，可在子类ItemView中实现
     *
     * @param view
     * @param holder
     * @param position
     */
    protected abstract void itemClick(View view, RecyclerView.ViewHolder holder, int position);

    protected void itemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * 加载数据回调
     *
     * @param params
     */
    protected abstract void loadData(HashMap<String, Object> params);

    /**
     * 加载更多
     */
    private void loadMore() {
        // Advances before requesting: from page 3, a load-more asks for pageNo 4. The page is not
        // rolled back here if the load fails.
        mPageNo++;
        startTask();
    }

    //加载任务
    private void startTask() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", mPageNo);
        // The page size is fixed at 10 for every request.
        params.put("pageSize", 10);
        loadData(params);
    }
}
