/*
 * Shows the week's recipes as a paged list with pull-to-refresh and load-more, and lets a teacher
 * delete an entry. The refresh and load-more listeners set mPageNo and isReMoreLoading before each
 * request, and onApiResult reads that flag to decide whether to replace or extend the list.
 * Tapping a recipe row opens its picture in PhotoViewer. A delete from the adapter sends a
 * request, and its success, like a successful return from the edit screen, starts a fresh load
 * from page one.
 */
package net.dalretec.parents.view.recipe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseFragment;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.EducationPlantAdapter;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.teacher.TeacherPlantList;
import net.dalretec.parents.view.EducationPlantEditActivity;
import net.utils.ToastUtils;
import net.zalrefen.PhotoViewer;

/**
 * Describe: 本周食谱Fragment
 */

public class WeekRecipeFragment extends BaseFragment implements SubscriberOnNextListener,
        EducationPlantAdapter.IDeleteEducationPlantCallback {
    /**
     * Assigned by WeekRecipeFragment_ViewBinding.
     */
    SwipeView mSvRecipe;
    TextView mTvNoData;
    /**
     * A page shorter than this means the server has no more pages.
     */
    private int mPageSize = 10;
    /**
     * Stays 0 until the first refresh sets it to 1.
     */
    private int mPageNo;
    private EducationPlantAdapter mAdapter;
    private ProgressSubscriber mSubscriber;
    /**
     * True while the pending recipeList request is a load-more, so results are appended and an
     * error rolls the page back.
     */
    private boolean isReMoreLoading;

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_week_recipe, null);
    }

    @Override
    public void initView() {
        // The adapter reports deletes back to this fragment through deleteEducationPlant.
        mSvRecipe.setAdapter(mAdapter = new EducationPlantAdapter(mContext, 2));
        mAdapter.setIDeleteEducationPlantCallback(this);
        // A refresh always restarts from page 1 and replaces the list.
        mSvRecipe.setOnRefreshListener(() -> {
            mPageNo = 1;
            isReMoreLoading = false;
            loadListData();
        });

        mSvRecipe.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // Only recipe rows open the viewer, and each shows its single picture, at index 0.
            if (mAdapter.getmList().get(position) instanceof TeacherPlantList.SubTeacherPlant) {
                TeacherPlantList.SubTeacherPlant subTeacherPlant = (TeacherPlantList.SubTeacherPlant) mAdapter.getmList().get(position);
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(subTeacherPlant.picture);
                PhotoViewer photoViewer = new PhotoViewer(view.getContext(), 0);
                photoViewer.setStringListPath(imageList);
                photoViewer.showPhotoViewer(view);
            }
        });

        mSvRecipe.setOnReLoadListener(() -> {
            // The page number is raised before the request is sent. A failed load-more rolls it
            // back, so the next attempt asks for the same page again.
            mPageNo++;
            isReMoreLoading = true;
            loadListData();
        });
        // Starts the first load as soon as the views are set up.
        mSvRecipe.startRefresh();
    }

    private void loadListData() {
        // Hidden before every request and shown again only when a page comes back empty.
        mTvNoData.setVisibility(View.GONE);
        mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.recipeList, null);
        DataLoader.getInstance(mContext).recipeList(mSubscriber, mPageNo, mPageSize);
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object extra) {
        switch (type) {
            case recipeList:
                if (result instanceof TeacherPlantList) {
                    TeacherPlantList teacherPlantList = (TeacherPlantList) result;
                    ArrayList<TeacherPlantList.SubTeacherPlant> SubTeacherPlants = teacherPlantList.data;
                    if (SubTeacherPlants != null && SubTeacherPlants.size() > 0) {
                        if (!isReMoreLoading) {
                            mAdapter.setmList(SubTeacherPlants);
                            // A refresh that returns, say, 7 rows, fewer than 10, turns load-more
                            // off; exactly 10 rows keep it on.
                            if (SubTeacherPlants.size() < mPageSize) {
                                mSvRecipe.setReLoadAble(false);
                                mSvRecipe.ReLoadComplete();
                            } else {
                                mSvRecipe.setReLoadAble(true);
                            }
                            mSvRecipe.stopFreshing();
                        } else {
                            // Load-more appends the page; a short page, say 4 rows, also marks
                            // loading as complete.
                            mAdapter.addList(SubTeacherPlants);
                            mSvRecipe.stopReLoad();
                            if (SubTeacherPlants.size() < mPageSize) {
                                mSvRecipe.ReLoadComplete();
                            }
                        }
                    } else {
                        // An empty refresh clears the list, while an empty load-more keeps the
                        // rows already shown; both turn load-more off and show the empty label.
                        if (!isReMoreLoading) {
                            mAdapter.clear();
                        }
                        mSvRecipe.setReLoadAble(false);
                        mSvRecipe.stopFreshing();
                        mSvRecipe.ReLoadComplete();
                        mTvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case deleteRecipe:
                // After a delete succeeds, the list reloads from page 1 so removed rows disappear.
                if (result instanceof BaseBean) {
                    ToastUtils.showShort(mContext, getString(R.string.delete_success));
                    mSvRecipe.startRefresh();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        // The refresh indicator is stopped on error; a failed load-more also stops its indicator.
        mSvRecipe.stopFreshing();
        if (type == ApiType.recipeList && isReMoreLoading) {
            mPageNo--;
            mSvRecipe.stopReLoad();
        }
    }

    @Override
    public void deleteEducationPlant(String id) {
        mSubscriber = new ProgressSubscriber<>(this, mContext, true,
                ApiType.deleteRecipe, null);
        DataLoader.getInstance(mContext).deleteRecipe(mSubscriber, id);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the edit screen returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == EducationPlantEditActivity.EDUCATION_PLANT_EDIT_REQUEST_CODE) {
            mSvRecipe.startRefresh();
        }
    }
}
