/*
 * Lets a parent pick one child for a course and returns that child's student number to the caller
 * as the activity result. initData puts the list into refreshing state, and the refresh callback
 * requests the student list for mCurriculunId. onApiResult replaces studentList and clears the
 * selection. A row tap marks only that row through mSelectPosition and each bean's select flag.
 * The confirm button returns STUDENT_NO, or shows a prompt when nothing is selected.
 */
package net.dalretec.parents.view.online_course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.refreshlayout.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.onlineCourse.SelectStudentAdapter;
import net.dalretec.parents.bean.online_course.ParentUserStudentListEntity;
import net.utils.ToastUtils;
import net.utils.Utils;
import net.zalrefen.refreshlayout.ListEmptyView;

public class SelectStudentActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Set by ButterKnife.bind in onCreate; null before that call.
     */
    SwipeRecyclerView mSrvSelectStudent;
    TextView mTvSelectStudent;

    private List<ParentUserStudentListEntity.ResultBean> studentList = new ArrayList<>();
    private SelectStudentAdapter mStudentAdapter;
    private String mCurriculunId;
    /**
     * -1 means no child chosen; any other value is an index into the current studentList.
     */
    private int mSelectPosition = -1;

    /**
     * The caller gets the answer in onActivityResult under request code 50016, with STUDENT_NO in
     * the data intent when the result is RESULT_OK.
     */
    public static void StartActForResult(Activity mActivity, String curriculunId) {
        Intent intent = new Intent(mActivity, SelectStudentActivity.class);
        intent.putExtra("CURRICULUM_ID", curriculunId);
        mActivity.startActivityForResult(intent, 50016);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_student);
        ButterKnife.bind(this);

        setNavbarTitle(getString(R.string.select_student));
        mCurriculunId = getIntent().getStringExtra("CURRICULUM_ID");
        // The adapter must exist before initListener, which registers its select callback.
        mStudentAdapter = new SelectStudentAdapter(mContext, studentList);
        mSrvSelectStudent.setAdapter(mStudentAdapter);
        mSrvSelectStudent.setEmptyView(new ListEmptyView(this));
        initListener();
        initData();
    }

    private void initData() {
        mSrvSelectStudent.setRefreshing(true);
    }

    private void initListener() {
        mSrvSelectStudent.setOnLoadListener(new SwipeRecyclerView.OnLoadListener() {
            @Override
            public void onRefresh() {
                mSubscriber = new ProgressSubscriber(SelectStudentActivity.this, mContext, false, ApiType.CurriculumParentUserStudentList, null);
                DataLoader.getInstance(mContext).parentUserStudentList(mSubscriber, mCurriculunId);
            }

            @Override
            public void onLoadMore() {

            }
        });

        mStudentAdapter.setOnSelectListener(new SelectStudentAdapter.OnSelectListener() {
            @Override
            public void select(int position, ParentUserStudentListEntity.ResultBean resultBean) {
                // A repeat tap on the selected row does nothing; otherwise every bean's flag is
                // rewritten so only the tapped one is set, e.g. tapping row 2 clears row 0.
                if (mSelectPosition != position) {
                    mSelectPosition = position;
                    for (int index = 0; index < studentList.size(); index++) {
                        studentList.get(index).setSelect(index == position);
                    }
                    mStudentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onApiResult(Object object, ApiType apiType, Object tag) {
        switch (apiType) {
            case CurriculumParentUserStudentList://学生列表
                mSrvSelectStudent.stopLoad();
                // The list is about to be replaced, so an old index could point at a different
                // child or past the end; the selection is reset first.
                mSelectPosition = -1;
                if (object instanceof ParentUserStudentListEntity) {
                    ParentUserStudentListEntity entity = (ParentUserStudentListEntity) object;

                    List<ParentUserStudentListEntity.ResultBean> list = entity.getResult();
                    // Cleared even when the result is empty, so a stale list is not left on
                    // screen.
                    studentList.clear();

                    if (Utils.isNotEmpty(list)) {
                        studentList.addAll(list);
                    }
                    mStudentAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType apiType, Object tag) {
        super.onApiError(result, apiType, tag);
        switch (apiType) {
            case CurriculumParentUserStudentList:
                // Ends the refreshing state so the list can be pulled again.
                mSrvSelectStudent.stopLoad();
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the confirm button by SelectStudentActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_student:
                if (mSelectPosition == -1) {
                    //toast  请选择孩子
                    ToastUtils.show(R.string.pls_select_student);
                } else {
                    Intent intent = new Intent();
                    // mSelectPosition is set only by row taps and reset on every reload, so here
                    // it is a valid index into the current list.
                    intent.putExtra("STUDENT_NO", studentList.get(mSelectPosition).getStudentNo());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
