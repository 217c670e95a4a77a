/*
 * Builds the top block of the campus home screen: a banner carousel, a module grid and a
 * horizontal strip of information entries, all inflated from one layout into this frame. The
 * constructor finds the child views in initViews before initBannerView sizes and wires the banner,
 * so that order must hold. setData supplies the banner list, which both the banner page factory
 * and the banner click handler index by position. It also hands modules to the grid adapter and
 * rebuilds the information strip. Taps on banners and entries open other screens by casting the
 * hosting context to an activity type.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirario.Utils;
import com.prirario.widget.BannerView;
import com.prirario.widget.GlideLoader;
import com.prirario.widget.StaticGridView;

import java.util.ArrayList;

import net.draberex.BaseActivity;
import net.brisarex.DefineTypeHandler;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.CampusModuleAdapter;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.view.EmploymentActivity;
import net.dalretec.parents.view.VideoPlayActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.growthManual.GrowthRecordActivity;
import net.dalretec.parents.view.growthManual.StudentGrowthRecordActivity;
import net.dalretec.parents.view.online_course.OnlineCourseListActivity;

public class CampusHeaderView extends FrameLayout {
    private ViewGroup mGroupView;
    StaticGridView mGrideview;
    LinearLayout mLlClassify;
    BannerView mBannerImg;
    /**
     * Read by position in the banner page factory and click handler; it is null until setData
     * runs, and a null list is reported to the banner as zero pages.
     */
    private ArrayList<CampusIndex.Banner> mBannersList;
    /**
     * Holds the views found under R.id.ll_classify, which setData clears and refills with one
     * inflated item per information entry.
     */
    private LinearLayout mInforContainer;
    private Context mContext;
    private CampusModuleAdapter mModuleAdapter;

    public CampusHeaderView(Context context) {
        this(context, null);
    }

    public CampusHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and the layout must be inflated before the banner is
     * configured, because initBannerView reads mBannerImg's layout params.
     */
    public CampusHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        initViews();
        initBannerView();
    }

    private void initBannerView() {
        Resources rs = mContext.getResources();
        // Keeps the banner at a 750:320 width-to-height ratio of the screen width, with 1.0
        // forcing floating-point division; a 1080-pixel-wide screen gives 320*1080/750 = 460.8,
        // truncated to 460.
        int height = (int) (320 * rs.getDisplayMetrics().widthPixels * 1.0 / 750);
        // The cast requires the banner's parent in the layout to be a LinearLayout; any other
        // parent type throws ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBannerImg.getLayoutParams();
        params.height = height;
        mBannerImg.setLayoutParams(params);
        mBannerImg.setOnPageViewCreateListener(new BannerView.OnPageViewCreate() {
            @Override
            public View getView(int position) {
                // A new page view is inflated for each requested position, with the image loaded
                // from banner.image.
                View view = View.inflate(mContext, R.layout.item_campus_banner, null);
                final ImageView imgView = (ImageView) view.findViewById(R.id.ivImg);
                ImageView imgPlay = (ImageView) view.findViewById(R.id.iv_play);
                CampusIndex.Banner banner = mBannersList.get(position);
                GlideLoader.load(mContext, imgView, banner.image);
                // The play icon is shown only when the type equals "video" ignoring case, so type
                // must be non-null here.
                if (banner.type.equalsIgnoreCase("video")) {
                    imgPlay.setVisibility(View.VISIBLE);
                } else {
                    imgPlay.setVisibility(View.GONE);
                }
                return view;
            }
        });
        mBannerImg.setPointRectangleStyle();
        // During construction the list is still null, so this reports zero pages; setData repeats
        // the call with the real count.
        mBannerImg.notifyView(mBannersList == null ? 0 : mBannersList.size(), null);
        mBannerImg.setOnItemClickListener(new BannerView.OnItemClickListener() {
            @Override
            public void click(View view, int position, Object objectData) {
                CampusIndex.Banner mbean = mBannersList.get(position);
                // Matching is case-sensitive, unlike the play-icon check, and unmatched types do
                // nothing; the link case passes video_url as the address to open.
                switch (mbean.type) {
                    case "video":        //视频
                        VideoPlayActivity.startTargetActivity((Activity) mContext, mbean.video_url);
                        break;
                    case "module":        //展示列表页
                        ClassifyActivity.startTargetActivity((BaseActivity) mContext, mbean.info_id, mbean.name);
                        break;
                    case "link":            //打开一个链接
                        WebViewActivity.startTargetActivity((BaseActivity) mContext, null, mbean.video_url, null);
                        break;
                }
            }
        });
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout to this frame, and the returned view
        // is this frame itself, so later lookups search the whole header.
        mGroupView = (ViewGroup) ViewGroup.inflate(mContext, R.layout.campus_headerview, this);
        mGroupView.findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListActivity.startTargetActivity((Activity) mContext);
            }
        });
        mBannerImg = (BannerView) mGroupView.findViewById(R.id.bannerImg);
        mInforContainer = (LinearLayout) mGroupView.findViewById(R.id.ll_classify);

        mGrideview = (StaticGridView) mGroupView.findViewById(R.id.grideview);

        // The adapter starts empty and is only filled when setData receives a non-empty module
        // list.
        mModuleAdapter = new CampusModuleAdapter(mContext);
        mGrideview.setAdapter(mModuleAdapter);

    }

    /**
     * Banners may be null, which gives zero pages. A null or empty module list leaves the grid
     * showing its previous modules. inforlist is iterated directly, so it must be non-null. The
     * information strip is rebuilt on every call.
     */
    public void setData(ArrayList<CampusIndex.Banner> bannerList, final ArrayList<CampusIndex.Information> inforlist, ArrayList<CampusIndex.Module> modulelist) {
        this.mBannersList = bannerList;
        mBannerImg.notifyView(mBannersList == null ? 0 : mBannersList.size(), null);
        if (modulelist != null && modulelist.size() > 0) {
            mModuleAdapter.setmList(modulelist);
        }

        // Clearing first keeps repeated calls from stacking duplicate entries.
        mInforContainer.removeAllViews();
        int leftMargin = Utils.dipToPixels(mContext, 15);
        // Fits four tiles across the screen after the left margin, with each image 1.75 times as
        // wide as it is tall; a 1080-pixel screen with a 45-pixel margin gives width 258, height
        // 147, and a strip height of 147 plus 50 dp in pixels.
        int width = (mContext.getResources().getDisplayMetrics().widthPixels - leftMargin) / 4;
        int height = (int) (width / 1.75);
        int mLinearheight=height+Utils.dipToPixels(mContext, 50);
        HorizontalScrollView mScrollView=(HorizontalScrollView)mGroupView.findViewById(R.id.parent_scroll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        layoutParams.height =mLinearheight;
        mScrollView.setLayoutParams(layoutParams);

        for (int i = 0; i < inforlist.size(); i++) {
            final CampusIndex.Information bean = inforlist.get(i);
            View view = View.inflate(mContext, R.layout.item_campus_info, null);
            ImageView imgview = (ImageView) view.findViewById(R.id.iv_img);
            // The cast requires the image's parent in item_campus_info to be a RelativeLayout.
            RelativeLayout.LayoutParams relparams = (RelativeLayout.LayoutParams) imgview.getLayoutParams();
            relparams.width = width;
            relparams.height = height;
            imgview.setLayoutParams(relparams);
            GlideLoader.load(mContext, imgview, bean.icon);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setText(bean.name);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mapped type chooses the target screen: 1 opens the classify list, 2
                    // branches on the link value, and 3 opens the link in a web view; any other
                    // value does nothing.
                    int type = DefineTypeHandler.getCampusType(bean.type);
                    switch (type) {
                        case 1:  //相册
                            ClassifyActivity.startTargetActivity((BaseActivity) mContext, bean.info_id, bean.name);
                            break;
                        case 2:  //自定义
                            // "czda" is matched exactly, and "zxkc" below is matched ignoring
                            // case. Teachers get the general growth record screen, and others get
                            // one for the student in the saved login info.
                            if (!TextUtils.isEmpty(bean.link) && bean.link.equals("czda")) {//成长册
                                if (KindergartenApplication.getInstance().isTeacher()) { //老师
                                    GrowthRecordActivity.startTargetActivity(mContext);
                                } else {  //家长
                                    AppUserInfo info = SharedPreferenceHandler.getLoginInfo(mContext);
                                    StudentGrowthRecordActivity.StartAct(mContext, info.studentId, info.classId, info.name);
                                }
                            } else if (!TextUtils.isEmpty(bean.link) && bean.link.equalsIgnoreCase("zxkc")) {  //在线课程
                                OnlineCourseListActivity.StartAct(mContext);
                            } else {       //就业创业
                                EmploymentActivity.startTargetActivity((BaseActivity) mContext);
                            }
                            break;
                        case 3:        //网页
                            WebViewActivity.startTargetActivity((BaseActivity) mContext, null, bean.link, null);
                            break;
                    }

                }
            });
            mInforContainer.addView(view);
        }

    }


}
