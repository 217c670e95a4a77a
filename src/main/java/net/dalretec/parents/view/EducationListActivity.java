/*
 * Shows a paged list from either the teacherPlanList or the recipeList endpoint, chosen by the
 * "type" extra. Pull-to-refresh sets page 1 and load-more advances the page. Both set
 * isReMoreLoading before loadListData, and onApiResult and onApiError read that shared flag to
 * decide whether to replace, append or roll back. Deletes come in from the adapter callback. A
 * successful delete, or an OK result from the edit screen, restarts the refresh.
 */
package net.dalretec.parents.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.EducationPlantAdapter;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.teacher.TeacherPlantList;
import net.utils.ToastUtils;
import net.zalrefen.PhotoViewer;

/**
 * 课程计划 教学计划
 */

public class EducationListActivity extends NavigationBarActivity implements
        SubscriberOnNextListener, EducationPlantAdapter.IDeleteEducationPlantCallback {
    /**
     * Values of the "type" extra; onCreate, loadListData, the right-button handler and
     * deleteEducationPlant all branch on them.
     */
    public static final int EDUCATION_PLANT = 1;
    public static final int DIET_DEMO = 2;
    private EducationPlantAdapter mAdapter;

    @BindView(R.id.swipview)
    SwipeView mSwipeView;
    @BindView(R.id.tv_nodata)
    TextView mTvNoData;


    /**
     * True while the pending list request is a load-more, so results are appended and a failure
     * rolls back mPageNo.
     */
    private boolean isReMoreLoading;
    private int mType;
    /**
     * Page number sent with each list request: set to 1 on refresh and incremented by load-more.
     */
    private int mPageNo;
    /**
     * A returned page with fewer items than this is taken as the last one.
     */
    private int mPageSize = 10;

    public static void StartAct(Context context, int type) {
        Intent intent = new Intent(context, EducationListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_list);
        ButterKnife.bind(this);

        // A missing extra gives -1, which gets the recipe title but matches neither branch in
        // loadListData, so no list request is made.
        mType = this.getIntent().getIntExtra("type", -1);

        if (mType == EDUCATION_PLANT) {
            setNavbarTitle(mContext.getString(R.string.edit_education_plant));
        } else {
            setNavbarTitle(mContext.getString(R.string.edit_recipe));
        }
        setRightImageStaus(View.GONE);
        setRightText(getString(R.string.add));
        setRightTextColor(R.color.deep_blue);
        initViews();
    }

    private void initViews() {
        // The adapter is created before the listeners because the item-click listener reads its
        // list.
        mAdapter = new EducationPlantAdapter(this, mType);
        mSwipeView.setAdapter(mAdapter);
        mAdapter.setIDeleteEducationPlantCallback(this);

        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNo = 1;
                isReMoreLoading = false;
                loadListData();
            }
        });

        mSwipeView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object data = mAdapter.getmList().get(position);
                // Only SubTeacherPlant rows open the viewer; other row objects ignore the click.
                if (data instanceof TeacherPlantList.SubTeacherPlant) {
                    TeacherPlantList.SubTeacherPlant plant = (TeacherPlantList.SubTeacherPlant) mAdapter.getmList().get(position);
                    ArrayList<String> list = new ArrayList<>();
                    list.add(plant.picture);
                    // the viewer only holds this item's picture, so start at its first entry
                    PhotoViewer photoViewer = new PhotoViewer(view.getContext(), 0);
                    photoViewer.setStringListPath(list);
                    photoViewer.showPhotoViewer(view);
                }
            }
        });

        mSwipeView.setOnReLoadListener(new SwipeView.OnReLoadListener() {
            @Override
            public void onLoad() {
                // The page is raised before the request; onApiError lowers it again if this
                // load-more fails.
                mPageNo++;
                isReMoreLoading = true;
                loadListData();
            }
        });
        mSwipeView.startRefresh();
    }

    private void loadListData() {
        // Hidden at the start of each load; only an empty refresh result shows it again.
        mTvNoData.setVisibility(View.GONE);
        if (mType == EDUCATION_PLANT) {
            // Results arrive in onApiResult tagged with the ApiType given here, which is how the
            // shared callback tells requests apart.
            mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.teacherPlanList, null);
            DataLoader.getInstance(mContext).teacherPlanList(mSubscriber, mPageNo, mPageSize);
        } else if (mType == DIET_DEMO) {
            mSubscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.recipeList, null);
            DataLoader.getInstance(mContext).recipeList(mSubscriber, mPageNo, mPageSize);
        }
    }

    @Override
    public void onRightImgClick(View v) {
        super.onRightImgClick(v);
        // Opens the edit screen with no existing item, tagged "teachingPlan" or "recipe" to match
        // the list type.
        if (mType == EDUCATION_PLANT) {
            EducationPlantEditActivity.StartActForResult(mContext, null, "teachingPlan", mType);
        } else {
            EducationPlantEditActivity.StartActForResult(mContext, null, "recipe", mType);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit reloads from page 1.
        if (resultCode == RESULT_OK && requestCode == EducationPlantEditActivity.EDUCATION_PLANT_EDIT_REQUEST_CODE) {
            mSwipeView.startRefresh();
        }
    }

    @Override
    public void onApiResult(Object data, ApiType type, Object tag) {
        switch (type) {
            case teacherPlanList:
            case recipeList:
                // Both list endpoints are read as TeacherPlantList; any other data object is
                // ignored.
                if (data instanceof TeacherPlantList) {
                    ArrayList<TeacherPlantList.SubTeacherPlant> mList
                            = ((TeacherPlantList) data).data;
                    if (mList != null && mList.size() > 0) {
                        if (!isReMoreLoading) {
                            mAdapter.setmList(mList);
                            // Example with page size 10: a refresh returning 7 items replaces the
                            // list and disables load-more, while 10 items keeps load-more on.
                            if (mList.size() < mPageSize) {
                                mSwipeView.setReLoadAble(false);
                                mSwipeView.ReLoadComplete();
                            } else {
                                mSwipeView.setReLoadAble(true);
                            }
                            mSwipeView.stopFreshing();
                        } else {
                            // Load-more appends; for example, page 3 returning 4 items appends
                            // them and marks loading complete.
                            mAdapter.addList(mList);
                            mSwipeView.stopReLoad();
                            if (mList.size() < mPageSize) {
                                mSwipeView.ReLoadComplete();
                            }
                        }

                    } else {
                        // An empty or null page after load-more keeps the earlier pages and ends
                        // loading; otherwise it clears everything and shows the no-data text.
                        if (isReMoreLoading) {
                            mSwipeView.setReLoadAble(false);
                            break;
                        }
                        mAdapter.clear();
                        mSwipeView.setReLoadAble(false);
                        mSwipeView.stopFreshing();
                        mSwipeView.ReLoadComplete();
                        mTvNoData.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Both delete types share one path: show a toast, then refresh from page 1 so the
            // removed row disappears.
            case deleteTeachingPlan:
            case deleteRecipe:
                if (data instanceof BaseBean) {
                    ToastUtils.showShort(mContext, getString(R.string.delete_success));
                    mSwipeView.startRefresh();
                }
                break;
        }

    }

    @Override
    public void onApiError(ApiResult ret, ApiType type, Object tag) {
        // The refresh indicator is stopped on error; a failed load-more stops too and steps back.
        mSwipeView.stopFreshing();
        if ((type == ApiType.teacherPlanList || type == ApiType.recipeList) && isReMoreLoading) {
            // Example: a failed request for page 3 sets mPageNo back to 2, so the next load-more
            // asks for page 3 again.
            mPageNo--;
            mSwipeView.stopReLoad();
        }
    }

    @Override
    public void deleteEducationPlant(String id) {
        if (mType == EDUCATION_PLANT) {
            mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.deleteTeachingPlan, null);
            DataLoader.getInstance(mContext).deleteTeachingPlan(mSubscriber, id);
        } else {
            mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.deleteRecipe, null);
            DataLoader.getInstance(mContext).deleteRecipe(mSubscriber, id);
        }
    }
}
