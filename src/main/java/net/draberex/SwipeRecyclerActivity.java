/*
 * Base screen that shows a swipe-refresh recycler list inside the navigation-bar layout and turns
 * its refresh and load-more gestures into paged load requests. onCreate adds the refresh layout
 * and builds the list with an optional header, a default empty view and the subclass adapter, then
 * registers listeners. Refresh resets mPageNo to 1 and load-more increments it. Either way,
 * loadData receives a map with the page number and a page size of 10. Subclasses report results
 * back through stopLoad, noMoreData and addLoadMoreView.
 */
package net.draberex;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.R;
import net.zalrefen.refreshlayout.ListEmptyView;
import net.zalrefen.refreshlayout.SwipeRecyclerView;

public abstract class SwipeRecyclerActivity extends NavigationBarActivity {
    protected SwipeRecyclerView swipeRecyclerView;
    protected MultiItemTypeAdapter mAdapter;
    protected int mPageNo = 1;
    protected LinearLayout llContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the refresh layout into the content frame that the parent onCreate created.
        setContentView(R.layout.view_refresh);
        initView();
        // initListener must follow initView, because it registers on mAdapter, which initView
        // fills from getAdapter.
        initListener();
    }

    protected void initView() {

        swipeRecyclerView = (SwipeRecyclerView) mMainLayout.findViewById(R.id.swipeRecyclerView);

        llContainer = (LinearLayout) mMainLayout.findViewById(R.id.ll_container);

        // A null header adds nothing. The default returns null.
        View headerView = setHeaderView();
        if (headerView != null) {
            swipeRecyclerView.addHeaderView(headerView);
        }
        View emptyView = setEmptyView();
        if (emptyView != null) {
            swipeRecyclerView.setEmptyView(emptyView);
        }
        // The subclass adapter is both kept in mAdapter for listener registration and bound to the
        // list.
        mAdapter = getAdapter();
        swipeRecyclerView.setAdapter(mAdapter);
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
                // Returns false, so the long press is reported as unhandled whatever itemLongClick
                // does.
                return false;
            }
        });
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
     * The default empty view is a ListEmptyView. Overriding this to return null leaves the list
     * without one.
     */
    protected View setEmptyView() {
        return new ListEmptyView(this);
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

    protected abstract void loadData(HashMap<String, Object> params);

    /**
     * Pull-to-refresh always restarts from page 1 before requesting.
     */
    private void refresh() {
        mPageNo = 1;
        startTask();
    }

    /**
     * Advances the page before requesting: after page 1, a load-more asks for pageNo 2. mPageNo is
     * not rolled back here if the load fails.
     */
    private void loadMore() {
        mPageNo++;
        startTask();
    }

    /**
     * Builds a fresh parameter map for each request and hands it to the subclass, which does the
     * actual loading.
     */
    private void startTask() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", mPageNo);
        // The page size is fixed at 10 for every request.
        params.put("pageSize", 10);
        loadData(params);
    }

    /**
     * 设置刷新
     */
    protected void startRefresh() {
        // Starts the refreshing state on the list.
        swipeRecyclerView.setRefreshing(true);
    }

    /**
     * 设置无更多数据
     */
    protected void noMoreData() {
        swipeRecyclerView.noMoreData();
    }

    /**
     * 加载更多
     */
    protected void addLoadMoreView() {
        swipeRecyclerView.addLoadMoreView();
    }

    /**
     * 停止加载
     */
    protected void stopLoad() {
        swipeRecyclerView.stopLoad();
    }

    /**
     * 设置背景颜色为白色
     */
    protected void setBgWhite() {
        llContainer.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * 设置背景颜色为灰色
     */
    protected void setBgGray() {
        llContainer.setBackgroundColor(getResources().getColor(R.color.color_background));
    }
}
