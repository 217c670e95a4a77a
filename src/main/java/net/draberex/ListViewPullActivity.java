/*
 * Base screen that shows a pull-to-refresh list inside the navigation-bar layout and forwards the
 * list's refresh, item-click and load-more events to abstract hooks. onCreate adds the list layout
 * and then calls init. init asks the subclass for a header and an adapter before binding the
 * adapter to the list. The paging fields are left for subclasses to use.
 */
package net.draberex;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.prirario.widget.PullToRefreshListView;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;

public abstract class ListViewPullActivity  extends NavigationBarActivity {
	// 翻页设置
	protected PullToRefreshListView mListView;
	protected MyBaseAdapter mListAdapter;

	protected int mPageNo = 1;
	protected int mPageSize = 20;
	protected boolean mIsReadmore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The parent onCreate has already set the navigation layout, so this call adds the list
		// layout into the content frame instead of replacing the screen.
		setContentView(R.layout.pulltolistview);
		init();
	}

	public void init() {
		mListView = (PullToRefreshListView) findViewById(R.id.puulto_listview);
		mListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				OnRefreshListener();
			}
		});

		// The subclass hooks run before setAdapter. getAdapter must assign mListAdapter, because
		// the next line binds whatever that field holds.
		getHeaderView();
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

		// Load-more is switched on for every subclass. Each load-more event reaches
		// OnRemoreListener through the listener below.
		mListView.setRemoreable(true);
		mListView.setOnRemoreListener(new PullToRefreshListView.OnRemoreListener() {
			@Override
			public void onRemore() {
				OnRemoreListener();
			}
		});

	}

	public abstract void OnRemoreListener();

	public abstract void getAdapter();

	public abstract void getHeaderView();

	public abstract void OnRefreshListener();

	public abstract void OnItemClickListener(AdapterView<?> parent, View view,
											 int position, long id);

}
