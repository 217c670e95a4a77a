/*
 * Shows one student's drug-feeding requests, chosen by the School_Reg_Id extra, with student info
 * above a single list. onCreate seeds mStatusData with one empty bucket per status in a fixed
 * order and loads the student info once. onResume sends one listStudentDrugs request per status,
 * with the status as the tag. Each response replaces only its own bucket, then updateList rebuilds
 * mDataList from all buckets in key order, so the list can redraw up to three times per refresh.
 * Adapter callbacks delete a request, open the feeding screen or save a teacher's explanation; a
 * successful delete or explanation reloads all three statuses.
 */
package net.dalretec.parents.view.medicine_feeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.widget.GlideLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.medine_feeding.MedineFeedingAdapter;
import net.dalretec.parents.bean.medineFeeding.ListStudentDrugsEntity;
import net.dalretec.parents.bean.medineFeeding.MedineFeedingBaseEntity;
import net.dalretec.parents.bean.medineFeeding.StudentInfo;
import net.zalrefen.CommonReplyDialog;
import net.utils.ToastUtils;

/**
 * 一个学生的药品喂服记录：学生信息 + 未喂、已喂、过期三类喂药申请。
 * 家长可添加和删除申请，老师去喂服或对过期的申请填写说明
 */
public class MedicineFeedingActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    private static final String sSchoolRegId = "School_Reg_Id";

    ImageView mIvHeader;
    TextView mTvStudentName;
    TextView mTvParentsName;
    RecyclerView mRvMedicineFeeding;
    TextView mTvNodata;

    /**
     * Names the student in every request sent here, and is passed on to the feeding screen.
     */
    private String mSchoolRegId;
    private MedineFeedingAdapter mAdapter;
    /**
     * The flat list the adapter reads; updateList rebuilds it in place and never reassigns it.
     */
    private List<MedineFeedingBaseEntity> mDataList = new ArrayList<>();
    /**
     * 按状态分开的数据，合并显示时按 未喂、已喂、过期 的顺序
     */
    private Map<String, List<ListStudentDrugsEntity.DataBean>> mStatusData = new LinkedHashMap<>();

    public static void StartAct(Context context, String schoolRegId) {
        Intent intent = new Intent(context, MedicineFeedingActivity.class);
        intent.putExtra(sSchoolRegId, schoolRegId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_feeding);
        setNavbarTitle("药品喂服");
        mSchoolRegId = getIntent().getStringExtra(sSchoolRegId);
        mIvHeader = (ImageView) findViewById(R.id.iv_medicine_feeding_header);
        mTvStudentName = (TextView) findViewById(R.id.tv_student_name);
        mTvParentsName = (TextView) findViewById(R.id.tv_parents_name);
        mRvMedicineFeeding = (RecyclerView) findViewById(R.id.rv_medicine_feeding);
        mTvNodata = (TextView) findViewById(R.id.tv_nodata);
        // 只有家长能添加喂药申请
        setRightImageStaus(View.GONE);
        // Only non-teachers get the "add" text, and onRightImgClick repeats the same role check.
        if (!KindergartenApplication.getInstance().isTeacher()) {
            setRightText(getString(R.string.add));
        }
        // Every status key must be in the map before loadDrugs runs. The request loop goes over
        // these keys, and each response looks up its bucket by the same key.
        mStatusData.put(MedineFeedingBaseEntity.TYPE_NOT_FEED, new ArrayList<>());
        mStatusData.put(MedineFeedingBaseEntity.TYPE_FED, new ArrayList<>());
        mStatusData.put(MedineFeedingBaseEntity.TYPE_PASS_TIME, new ArrayList<>());
        // initView creates mAdapter before any response can reach updateList.
        initView();
        // Student info is loaded only here. The drug lists are loaded in onResume, which also runs
        // right after the first onCreate.
        loadStudentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 添加、喂服后回到这里都会重新拉取记录
        loadDrugs();
    }

    private void initView() {
        mRvMedicineFeeding.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MedineFeedingAdapter(this, mDataList);
        mRvMedicineFeeding.setAdapter(mAdapter);
        // The adapter calls these with the row's position and the entity; the data bean's id
        // identifies the request to the server.
        mAdapter.setOnUpdateStatuListener(new MedineFeedingAdapter.OnUpdateStatuListener() {
            @Override
            public void delete(int position, MedineFeedingBaseEntity entity) {
                // Its response comes back as DeleteDrugs, and a success reloads every status.
                mSubscriber = new ProgressSubscriber<>(MedicineFeedingActivity.this, mContext, true, ApiType.DeleteDrugs, null);
                DataLoader.getInstance(mContext).deleteDrugs(mSubscriber, String.valueOf(entity.getDataBean().getId()));
            }

            @Override
            public void feed(int position, MedineFeedingBaseEntity entity) {
                // The feeding screen gets the request id and mSchoolRegId; its result shows up
                // because onResume reloads the lists on return.
                DoingMedicineFeedingActivity.StartAct(mContext, String.valueOf(entity.getDataBean().getId()), mSchoolRegId);
            }

            @Override
            public void teacherExplain(int position, MedineFeedingBaseEntity entity) {
                CommonReplyDialog dialog = new CommonReplyDialog(mContext);
                dialog.setTitle("过期说明");
                dialog.setHint("请填写未能按时喂药的说明");
                // Runs when the dialog confirms with text msg. The explanation is saved under the
                // logged-in teacher_account, and a success comes back as DrugsSaveTeacherExplain,
                // which reloads the lists.
                dialog.setOnClickListener(msg -> {
                    mSubscriber = new ProgressSubscriber<>(MedicineFeedingActivity.this, mContext, true, ApiType.DrugsSaveTeacherExplain, null);
                    DataLoader.getInstance(mContext).saveTeacherExplain(mSubscriber, String.valueOf(entity.getDataBean().getId()), msg,
                            SharedPreferenceHandler.getLoginInfo(mContext).teacher_account);
                });
                dialog.show();
            }
        });
    }

    private void loadStudentInfo() {
        // A local subscriber is used here, so mSubscriber is left for the requests the user
        // starts.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.DrugsStudentInfo, null);
        DataLoader.getInstance(mContext).studentInfo(subscriber, mSchoolRegId);
    }

    /**
     * 三种状态各取一次，状态放在 tag 里带回
     */
    private void loadDrugs() {
        // Sends one request per status key. Each response finds its bucket through the tag, so the
        // order in which they return does not matter.
        for (String status : mStatusData.keySet()) {
            ProgressSubscriber subscriber = new ProgressSubscriber<>(this, mContext, false, ApiType.ListStudentDrugs, status);
            DataLoader.getInstance(mContext).listStudentDrugs(subscriber, mSchoolRegId, status);
        }
    }

    private void updateList() {
        mDataList.clear();
        // Follows the map's insertion order: not fed, fed, expired. For example, buckets of sizes
        // 2, 1 and 0 put the not-fed items at positions 0–1 and the fed item at position 2.
        for (Map.Entry<String, List<ListStudentDrugsEntity.DataBean>> entry : mStatusData.entrySet()) {
            for (ListStudentDrugsEntity.DataBean bean : entry.getValue()) {
                MedineFeedingBaseEntity entity = new MedineFeedingBaseEntity();
                entity.setType(entry.getKey());
                entity.setDataBean(bean);
                mDataList.add(entity);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The no-data text shows only when all three buckets are empty.
        mTvNodata.setVisibility(mDataList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRightImgClick(View v) {
        // The right control does nothing for a teacher.
        if (!KindergartenApplication.getInstance().isTeacher()) {
            AddMedicineActivity.StartAct(mContext);
        }
    }

    @Override
    public void onApiResult(Object response, ApiType type, Object tag) {
        switch (type) {
            case DrugsStudentInfo:
                if (response instanceof StudentInfo) {
                    StudentInfo info = (StudentInfo) response;
                    GlideLoader.load(this, mIvHeader, R.mipmap.ico_touxiang, info.getPortrait());
                    mTvStudentName.setText(String.format(getString(R.string.name_), info.getStudentName()));
                    // age_and_parents takes the age first and then the parent names.
                    mTvParentsName.setText(String.format(getString(R.string.age_and_parents), info.getAge(), info.getParentNames()));
                }
                break;
            case ListStudentDrugs:
                if (response instanceof ListStudentDrugsEntity) {
                    // The tag is cast back to the status string, and that bucket is cleared first,
                    // so a null data field leaves it empty instead of keeping old items.
                    List<ListStudentDrugsEntity.DataBean> list = mStatusData.get((String) tag);
                    list.clear();
                    if (((ListStudentDrugsEntity) response).getData() != null) {
                        list.addAll(((ListStudentDrugsEntity) response).getData());
                    }
                    updateList();
                }
                break;
            case DeleteDrugs:
                // Instead of removing the row locally, all three statuses are fetched again.
                ToastUtils.show(getString(R.string.delete_success));
                loadDrugs();
                break;
            case DrugsSaveTeacherExplain:
                loadDrugs();
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object tag) {
        // Nothing is added; the base class reports the error and the list keeps what it showed
        // before.
        super.onApiError(result, type, tag);
    }
}
