/*
 * Shows a paged, pull-to-refresh list of leave applications on top of SwipeRecyclerFragment.
 * initListener starts the first refresh. loadData sends the vactionList request with this fragment
 * as the result listener. onApiResult merges each returned page into mDataList, the same list the
 * adapter displays. Tapping a row opens LeaveDetailActivity for that entry, and coming back with
 * RESULT_OK and request code 10001 refreshes the list.
 */
package net.dalretec.parents.view.attendance;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.SwipeRecyclerFragment;
import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.brisarex.DataLoader;
import net.dalretec.parents.adapter.LeaveReviewAdapter;
import net.dalretec.parents.bean.VacationListBean;
import net.utils.Utils;

public class LeaveReviewFragment extends SwipeRecyclerFragment implements SubscriberOnNextListener {

	/**
	 * 数据源
	 */
	private List<VacationListBean.DataBean> mDataList = new ArrayList<VacationListBean.DataBean>();

	/**
	 * 请假 申请列表
	 */
	private ProgressSubscriber mSubscriber;

	/**
	 * Built in getAdapter over the same mDataList instance, so changing that list and calling
	 * notifyDataSetChanged is how rows appear.
	 */
	private LeaveReviewAdapter mAdapter;

	public LeaveReviewFragment() {
	}

	/**
	 * 创建一个fragmennt 实例
	 */
	public static LeaveReviewFragment newInstance() {
		return new LeaveReviewFragment();
	}

	/**
	 * 设置View 获取控件
	 */
	@Override
	public void initView() {

		super.initView();

		swipeRecyclerView.addLoadMoreView();
	}

	/**
	 * 设置监听
	 */
	@Override
	protected void initListener() {

		super.initListener();

		// Called after the base listeners are set, so the first page loads as soon as the fragment
		// is wired.
		startRefresh();

	}

	/**
	 * 获取Adapter
	 *
	 * @return
	 */
	@Override
	protected MultiItemTypeAdapter getAdapter() {

		mAdapter = new LeaveReviewAdapter(mContext, mDataList);

		return mAdapter;
	}

	/**
	 * 加载数据
	 *
	 * @param hashMap
	 */
	@Override
	protected void loadData(HashMap<String, Object> hashMap) {
		mSubscriber = new ProgressSubscriber(LeaveReviewFragment.this, mContext, false, ApiType.vactionList, null);

		// The casts assume pageNo and pageSize hold Integer values; a value of any other type
		// throws ClassCastException here.
		DataLoader.getInstance(mContext).vactionList(mSubscriber, (Integer) hashMap.get("pageNo"), (Integer) hashMap.get("pageSize"));
	}


	/**
	 * 空数据视图
	 *
	 * @return
	 */
	@Override
	protected View setEmptyView() {

		return super.setEmptyView();

	}


	/**
	 * 条目点击事件
	 *
	 * @param view
	 * @param holder
	 * @param position
	 */
	@Override
	protected void itemClick(View view, RecyclerView.ViewHolder holder, int position) {

		// The position indexes mDataList directly, so rows must be shown in list order; the false
		// argument is passed through unchanged.
		LeaveDetailActivity.StartAct(mContext, mDataList.get(position).id, false);

	}

	/**
	 * 数据返回接口
	 *
	 * @param result 返回结果
	 * @param type   返回类型
	 */
	@Override
	public void onApiResult(Object result, ApiType type, Object object) {

		// Loading state is cleared before the type check, so it is cleared even for unexpected
		// result types.
		stopLoad();

		switch (type) {
			case vactionList:
				if (result instanceof VacationListBean) {
					List<VacationListBean.DataBean> data = ((VacationListBean) result).getData();
					// Page 1 replaces the list instead of appending to it, so a refresh does not
					// duplicate rows.
					if (mPageNo == 1) {
						mDataList.clear();
					}
					// A null or short page ends paging: with 7 items noMoreData is called and the
					// 7 rows are still appended, while exactly 10 items leave loading more
					// enabled.
					if (data == null || data.size() < 10) {
						swipeRecyclerView.noMoreData();
					}
					if (Utils.isNotEmpty(data)) {

						mDataList.addAll(data);
					}
					mAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 数据返回错误接口
	 *
	 * @param result 错误信息
	 * @param type   接口类型
	 */
	@Override
	public void onApiError(ApiResult result, ApiType type, Object object) {
		super.onApiError(result, type, object);
	}

	/**
	 * 页面 返回刷新
	 *
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the two codes are checked; the returned Intent is ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
			startRefresh();
		}

	}
}
