/*
 * Shows course details to an owner, built on OnlineCourseDetailsActivity by overriding its hooks.
 * getFrom makes the fragments as "OWNER". onFragmentsCreated hands the catalog already loaded by
 * the caller, and the selected arrangement id, to the catalog tab before the pager shows it. The
 * purchase check is replaced by a fixed true. onStart applies the requested tab and starts the
 * requested lesson only once, removing the extras. The private file key is turned into a playable
 * URL by a separate request that is handled before the base class's results.
 */
package net.dalretec.parents.view.online_course;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.subscribers.ProgressSubscriber;
import net.brisarex.ClientHelper;
import net.brisarex.DataLoader;
import net.dalretec.parents.bean.online_course.GetPrivateFileResourceUrlEntity;
import net.dalretec.parents.bean.online_course.OnlineCourseCatalogGroupBean;
import net.utils.ToastUtils;

/**
 * 已购买课程的详情：以课主身份（"OWNER"）浏览，可直接播放和查看课件，没有购买按钮。
 * 可带入：ONLINE_COURSE_DETAILS_INDEX 打开的页签；ONLINE_COURSE_DETAILS_VIDEO 为 true 时
 * 播放 ONLINE_COURSE_DETAILS_VIDEO_URL（文件 key）对应的课时；ONLINE_COURSE_CATALOG_LIST 和
 * ONLINE_COURSE_CATALOG_EXPAND_LIST 为已加载的目录和展开的分组
 */
public class OnlineCourseBoughtDetailsActivity extends OnlineCourseDetailsActivity {

    @Override
    protected String getFrom() {
        // Read by the base class's initFragments during onCreate, so the value is fixed before any
        // fragment exists.
        return "OWNER";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onFragmentsCreated() {
        // Called from initFragments right after the three fragments are made and before they go
        // into the pager. The list cast is unchecked, and a missing extra passes null.
        mCatalogFragment.setSelectArrangeId(getIntent().getStringExtra("ONLINE_COURSE_DETAILS_ARRANGEID"));
        mCatalogFragment.setCalalogList((List<OnlineCourseCatalogGroupBean>) getIntent().getSerializableExtra("ONLINE_COURSE_CATALOG_LIST"),
                getIntent().getIntegerArrayListExtra("ONLINE_COURSE_CATALOG_EXPAND_LIST"));
    }

    @Override
    protected void onStart() {
        // onStart runs every time the screen returns. Removing the extras after their first use
        // makes the tab switch and the playback happen only once.
        super.onStart();
        // 首次显示时切到指定页签，并开始播放带入的课时
        if (getIntent().hasExtra("ONLINE_COURSE_DETAILS_INDEX")) {
            mVpDetails.setCurrentItem(getIntent().getIntExtra("ONLINE_COURSE_DETAILS_INDEX", 0));
            // The index extra is removed, so coming back from another screen does not jump back to
            // this tab.
            getIntent().removeExtra("ONLINE_COURSE_DETAILS_INDEX");
        }
        if (getIntent().getBooleanExtra("ONLINE_COURSE_DETAILS_VIDEO", false)) {
            // The flag is removed before the key check, so an empty key also ends any further
            // tries.
            getIntent().removeExtra("ONLINE_COURSE_DETAILS_VIDEO");
            String videoKey = getIntent().getStringExtra("ONLINE_COURSE_DETAILS_VIDEO_URL");
            String arrangeId = getIntent().getStringExtra("ONLINE_COURSE_DETAILS_ARRANGEID");
            // With no file key there is nothing to resolve, so no request is sent.
            if (TextUtils.isEmpty(videoKey)) {
                return;
            }
            // 文件 key 要换成带签名的地址才能播放，先刷新课程 token
            ClientHelper.getClassToken(mContext, () -> {
                // Runs in the callback after the token refresh; its response is handled by the
                // CurriculumGetPrivateFileKeyUrl branch of onApiResult below.
                ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.CurriculumGetPrivateFileKeyUrl, null);
                DataLoader.getInstance(mContext).getPrivateFileKeyUrl(subscriber, videoKey, mOnlineCourseId, arrangeId, "");
            });
        }
    }

    /**
     * Skips the purchased-courses request. The base class calls this after every details response,
     * so each reload ends with the buy button hidden.
     */
    @Override
    protected void loadPurchased() {
        // 本页只从已购课程进入，不用再查
        updatePurchased(true);
    }

    /**
     * Ignores its argument: both fragments are always unlocked and the buy button is always
     * hidden.
     */
    @Override
    protected void updatePurchased(boolean purchased) {
        mCatalogFragment.setPurchased(true);
        mCoursewareFragment.setPurchased(true);
        mTvBuy.setVisibility(View.GONE);
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        // This type is handled only here and never reaches the base switch, while every other type
        // goes on to super. An empty or missing result shows the "cannot preview" toast. The video
        // title comes from the ONLINE_COURSE_DETAILS_VIDEO_TITLE extra, which is never removed.
        if (type == ApiType.CurriculumGetPrivateFileKeyUrl) {
            if (data instanceof GetPrivateFileResourceUrlEntity && !TextUtils.isEmpty(((GetPrivateFileResourceUrlEntity) data).getResult())) {
                playChangeUrl(((GetPrivateFileResourceUrlEntity) data).getResult(), getIntent().getStringExtra("ONLINE_COURSE_DETAILS_VIDEO_TITLE"));
            } else {
                ToastUtils.show("文件无法预览");
            }
            return;
        }
        super.onApiResult(data, type, tag);
    }
}
