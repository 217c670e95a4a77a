/*
 * Fragment counterpart of the pull list screen. It inflates the list layout as the fragment's
 * root. In initView it binds the header, adapter and item clicks, then wires load-more and refresh
 * through two overridable setup methods. Subclasses supply the adapter and handle refresh,
 * load-more and item clicks. The paging fields are left for them to use.
 */
package net.draberex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prirario.widget.PullToRefreshListView;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;

public abstract class ListViewPullFragment  extends BaseFragment {
	// 翻页设置
	protected PullToRefreshListView mListView;
	protected MyBaseAdapter mListAdapter;

	protected int mPageNo = 1;
	protected int mPageSize = 20;
	protected boolean mIsReadmore = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onSetLayout() {
		return View.inflate(mContext, R.layout.pulltolistview, null);
	}

	@Override
	public void initView() {
		// The list is looked up in mMainLayout, so that field must already hold the layout
		// returned by onSetLayout when initView runs.
		mListView = (PullToRefreshListView) mMainLayout
				.findViewById(R.id.puulto_listview);
		getHeaderView();
		// getAdapter must assign mListAdapter before the next line binds it to the list.
		getAdapter();
		mListView.setAdapter(mListAdapter);
		mListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						OnItemClickListener(parent, view, position, id);
					}
				});
		// Load-more and refresh are wired after the adapter is set, through methods that
		// subclasses may override.
		setRemoreable();
		setOnRefreshListener();
	}

	/**
	 * Overriding this lets a subclass leave load-more off or attach its own listener. The default
	 * forwards each load-more event to OnRemoreListener.
	 */
	protected void setRemoreable() {
		mListView.setRemoreable(true);
		mListView.setOnRemoreListener(new PullToRefreshListView.OnRemoreListener() {
			@Override
			public void onRemore() {
				OnRemoreListener();
			}
		});
	}

	/**
	 * The default forwards each pull-to-refresh event to OnRefreshListener. A subclass can
	 * override this to skip refresh.
	 */
	protected void setOnRefreshListener() {
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				OnRefreshListener();
			}
		});
	}

	public abstract void OnRemoreListener();

	public abstract void getAdapter();

	public abstract void getHeaderView();

	public abstract void OnRefreshListener();

	public abstract void OnItemClickListener(AdapterView<?> parent,
			View view, int position, long id);

}
