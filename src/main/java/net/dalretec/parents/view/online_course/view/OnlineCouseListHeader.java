/*
 * Header for the course list: an image banner on top and a three-column grid of course types
 * below, both drawn from lists held here. setData copies new content into those lists, refreshes
 * both views and hides any view whose list is empty. Taps on a banner page or a type cell go, with
 * position and bean, to the listener set through setOnlineCouseListHeaderListener. startTurning
 * and stopTurning start and stop the automatic page change.
 */
package net.dalretec.parents.view.online_course.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.convenientbanner.ConvenientBanner;
import com.convenientbanner.helper.OnItemClickListener;
import com.convenientbanner.holder.CBViewHolderCreator;
import com.convenientbanner.holder.Holder;
import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.List;

import net.draberex.recyclerviewAdapter.MultiItemTypeAdapter;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.onlineCourse.OnlineCouseHeaderAdapter;
import net.dalretec.parents.bean.online_course.CurriculumIndex;

public class OnlineCouseListHeader extends LinearLayout {

    private ConvenientBanner mConvenientBanner;
    private RecyclerView mRvOnlineCouse;
    /**
     * The banner and the grid adapter are given these list objects in initBanner and initRv, so
     * setData fills them in place and never replaces them.
     */
    private List<CurriculumIndex.ResultBean.BannerListBean> bannerList = new ArrayList<>();
    private List<CurriculumIndex.ResultBean.TypeListBean> dataList = new ArrayList<>();
    private OnlineCouseHeaderAdapter mOnlineCouseHeaderAdapter;
    private OnlineCouseListHeaderListener mOnlineCouseListHeaderListener;

    public OnlineCouseListHeader(Context context) {
        super(context);
        initView(context);
    }

    public OnlineCouseListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mcontext) {
        // Inflating with this header as the root attaches the layout to it, so the views looked up
        // next are found inside it.
        View view = ViewGroup.inflate(mcontext, R.layout.view_header_online_couse_list, this);
        initBanner(view);
        initRv(mcontext, view);
    }

    private void initRv(Context mcontext, View view) {
        mRvOnlineCouse = view.findViewById(R.id.rv_header_online_couser);
        // Three type cells per row.
        mRvOnlineCouse.setLayoutManager(new GridLayoutManager(mcontext, 3));
        mOnlineCouseHeaderAdapter = new OnlineCouseHeaderAdapter(mcontext, dataList);
        mRvOnlineCouse.setAdapter(mOnlineCouseHeaderAdapter);
        mOnlineCouseHeaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps made before a listener is set are ignored.
                if (mOnlineCouseListHeaderListener != null) {
                    mOnlineCouseListHeaderListener.typeItemClick(position, dataList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initBanner(View view) {
        mConvenientBanner = view.findViewById(R.id.banner_header_online_couser);
        // Two drawables for the page dots, one for unselected pages and one for the current page.
        mConvenientBanner.setPageIndicator(new int[]{R.drawable.shape_round_white_6, R.drawable.shape_round_green_6});
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return bannerHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.view_item_round_iv_banner;
            }
        }, bannerList);
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mOnlineCouseListHeaderListener != null) {
                    mOnlineCouseListHeaderListener.bannerItemClick(position, bannerList.get(position));
                }
            }
        });
    }

    //轮播
    public void startTurning() {
        // The page changes every 3000 ms, that is every 3 seconds.
        mConvenientBanner.startTurning(3000);
    }

    public void stopTurning() {
        mConvenientBanner.stopTurning();
    }

    /**
     * Neither argument may be null, since addAll and size are called on them; e.g. 0 banners and 5
     * types hide the banner and show the grid in two rows.
     */
    public void setData(List<CurriculumIndex.ResultBean.BannerListBean> mBannerList, List<CurriculumIndex.ResultBean.TypeListBean> mTypeList) {
        bannerList.clear();
        bannerList.addAll(mBannerList);
        dataList.clear();
        dataList.addAll(mTypeList);

        if (mConvenientBanner != null) {
            mConvenientBanner.notifyDataSetChanged();
            mConvenientBanner.setVisibility(mBannerList.size() > 0 ? VISIBLE : GONE);
        }
        if (mRvOnlineCouse != null) {
            mOnlineCouseHeaderAdapter.notifyDataSetChanged();
            mRvOnlineCouse.setVisibility(dataList.size() > 0 ? VISIBLE : GONE);
        }
    }

    /**
     * 设置广告列表Item
     */
    private Holder bannerHolder(View itemview) {
        // Each banner page gets its own holder: initView finds the image view once, and updateUI
        // loads that page's image into it.
        return new Holder<CurriculumIndex.ResultBean.BannerListBean>(itemview)  {

            ImageView imageView;

            @Override
            protected void initView(View itemView) {
                imageView = itemView.findViewById(R.id.ivPost);
            }

            @Override
            public void updateUI(CurriculumIndex.ResultBean.BannerListBean data) {
                GlideLoader.load(itemview.getContext(), imageView, data.getImage());
            }
        };
    }

    public void setOnlineCouseListHeaderListener(OnlineCouseListHeaderListener mOnlineCouseListHeaderListener) {
        this.mOnlineCouseListHeaderListener = mOnlineCouseListHeaderListener;
    }

    /**
     * Each callback gets the position and the bean at that position in the header's current lists.
     */
    public interface OnlineCouseListHeaderListener {
        void bannerItemClick(int position, CurriculumIndex.ResultBean.BannerListBean bannerList);
        void typeItemClick(int position, CurriculumIndex.ResultBean.TypeListBean mtypeBean);
    }

}
