/*
 * Shows up to nine images as a grid that does not scroll itself. The grid's shape is picked from
 * how many thumbnails there are. setPics stores the full and thumbnail lists and then rebuilds
 * everything in init. Each call makes a new layout manager and a new adapter. Spacing given
 * through setSpaceWidth reaches the grid only on the next setPics.
 */
package net.zalrefen.NineGrid;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.List;

import net.dalretec.parents.adapter.growthManual.NineGridRvAdapter;
import net.zalrefen.recycleView.RecyclerViewSpacesItemDecoration;

/**
 * 类说明：九宫格视图
 *
 */

public class NineGridRecycleView extends RecyclerView {
    private Context           mContext;
    //  图片间距
    private int               spaceWidth    = 36;
    private NineGridRvAdapter mAdapter;
    private List<String>      mPicList;
    private List<String>      mThumbPicList;

    public NineGridRecycleView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only this constructor adds the 5-unit decoration on all four sides, so views made with the
     * one-argument constructor have no item spacing.
     */
    public NineGridRecycleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        HashMap<String, Integer> itemDecoration = new HashMap<>();
        itemDecoration.put("top_decoration", 5);
        itemDecoration.put("bottom_decoration", 5);
        itemDecoration.put("right_decoration", 5);
        itemDecoration.put("left_decoration", 5);
        addItemDecoration(new RecyclerViewSpacesItemDecoration(itemDecoration));
    }

    /**
     * 设置图片间距
     *
     * @param mSpaceWidth
     */
    public void setSpaceWidth(int mSpaceWidth) {
        // Changing this after setPics does not affect the current adapter until setPics is called
        // again.
        spaceWidth = mSpaceWidth;
    }

    /**
     * 设置显示的图片
     *
     * @param mPicList
     */
    public void setPics(List<String> mPicList, List<String> thumbPicList) {
        this.mPicList = mPicList;
        mThumbPicList = thumbPicList;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // When there are no thumbnails, no layout manager is set, but an adapter is still built
        // with the null list.
        if (mThumbPicList != null) {
            int size = mThumbPicList.size();
            GridLayoutManager layoutManager = null;
            // The column count follows the thumbnail count: 1 gives one column, 2 or 4 give two
            // columns (4 becomes a 2x2 square), and every other size, including 0, 3 and 5 to 9,
            // gives three columns.
            switch (size) {
                case 1:
                    layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            // Vertical scrolling is turned off so the grid does not scroll its
                            // rows on its own.
                            return false;
                        }
                    };
                    break;
                case 2:
                case 4:
                    layoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    break;
                default:
                    layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    break;
            }
            setLayoutManager(layoutManager);
        }
        // Thumbnails are the adapter's items, and the full-size list is handed over separately.
        mAdapter = new NineGridRvAdapter(mContext, mThumbPicList, spaceWidth);
        mAdapter.setPicList(mPicList);
        setAdapter(mAdapter);
    }
}
