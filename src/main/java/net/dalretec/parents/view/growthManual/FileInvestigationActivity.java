/*
 * Runs a survey one question per page. onCreate requests the subjects for the lifeCycleId extra.
 * The answer arrives in onApiResult, which builds one FileInvestigationFragment per subject,
 * attaches the pager adapter and only then wires the buttons. Next moves forward only if the
 * current fragment reports an answer. On the last page it opens a confirm dialog, which gathers
 * every fragment's JSON and posts it together with the logged-in user id and the student id. A
 * successful post opens FileFillSuccessActivity, and RESULT_OK coming back through REQUEST_CODE
 * closes this screen as well. mFragmentList is shared with VpAdapter.
 */
package net.dalretec.parents.view.growthManual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.growthManual.BaseItem;
import net.dalretec.parents.bean.growthManual.LifeCycleSubjectAnswerBean;
import net.utils.ToastUtils;
import net.zalrefen.CommonDialog;
import net.zalrefen.NoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileInvestigationActivity extends NavigationBarActivity implements SubscriberOnNextListener{
    /**
     * FileFillSuccessActivity is started with the same value, 1001, so its result reaches
     * onActivityResult here under this code.
     */
    public static final int REQUEST_CODE = 1001;

    NoScrollViewPager mVpContent;
    Button mBtnLastQuestion;
    Button mBtnNextQuestion;

    /**
     * Both lists stay null until the first non-empty subject response. The pager adapter and the
     * button listeners read mFragmentList.
     */
    private List<LifeCycleSubjectAnswerBean.DataBean> mSubjectList;
    private List<FileInvestigationFragment> mFragmentList;
    private String mLifeCycleId;
    private String mStudentId;

    /**
     * The context must be a BaseActivity so the result comes back to it.
     */
    public static void StartAct(Context context, String lifeCycleId, String title, String studentId){
        Intent intent = new Intent(context, FileInvestigationActivity.class);
        intent.putExtra("lifeCycleId", lifeCycleId);
        intent.putExtra("title", title);
        intent.putExtra("studentId", studentId);
        ((BaseActivity)context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_investigation);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        loadData();
    }

    private void loadData() {
        String title = getIntent().getStringExtra("title");
        setNavbarTitle(title);

        mLifeCycleId = getIntent().getStringExtra("lifeCycleId");
        mStudentId = getIntent().getStringExtra("studentId");

        // The subscriber reports back to this activity, so the response is handled in onApiResult
        // under ApiType.lifeCycleSubjectAnswer.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.lifeCycleSubjectAnswer, null);
        DataLoader.getInstance(mContext).lifeCycleSubjectAnswer(mSubscriber, mLifeCycleId);
    }

    /**
     * Called only from onApiResult after mFragmentList has been filled, because every handler here
     * indexes that list.
     */
    private void initListener() {
        mBtnLastQuestion.setOnClickListener(v->{
            // Pressing previous on the first page does nothing.
            if (mVpContent.getCurrentItem() != 0){
                int currentIndex = mVpContent.getCurrentItem();
                currentIndex--;
                mVpContent.setCurrentItem(currentIndex);
            }
        });

        mBtnNextQuestion.setOnClickListener(v->{
            // Moving forward requires an answer on the current page. With 3 questions: an answered
            // page at index 1 goes to index 2, and an answered page at index 2 opens the submit
            // dialog. An unanswered page shows one toast on the last page and another toast on
            // every other page.
            if (mFragmentList.get(mVpContent.getCurrentItem()).isFillAnswer()) {
                int currentIndex = mVpContent.getCurrentItem();

                if (currentIndex != (mFragmentList.size() - 1)) {
                    currentIndex++;
                    mVpContent.setCurrentItem(currentIndex);
                }else {
                    showSubmitDialog();
                }
            }else {
                if (mVpContent.getCurrentItem() != (mFragmentList.size() - 1)) {
                    ToastUtils.showShort(mContext, "请完成当前题目才可以填写下一题");
                }else {
                    ToastUtils.showShort(mContext, "请完成所有题目后再提交");
                }
            }
        });

        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so page 0 of 5 gets the label "1/5". The label is
                // pushed into the fragment being shown.
                int currentIndex = position + 1;
                String index = currentIndex + "/" + mFragmentList.size();
                mFragmentList.get(position).setCurrentIndex(index);

                // On the last page the same button reads as submit, matching the dialog branch in
                // its click handler.
                if (position == (mFragmentList.size() - 1)){
                    mBtnNextQuestion.setText(R.string.submit);
                }else {
                    mBtnNextQuestion.setText(R.string.next_question);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * On confirm, the dialog is dismissed and each fragment's answer JSON is collected in page
     * order into one array. That array is sent with the lifeCycleId, the logged-in user id and the
     * student id. Nothing is sent if the builder has no dialog.
     */
    private void showSubmitDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        builder.setContent("温馨提示：一经提交暂不支持修改喔！")
                .setBtn(v->{
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss();

                        JSONArray array = new JSONArray();

                        for (int i = 0; i < mFragmentList.size(); i++) {
                            JSONObject jsonObject = mFragmentList.get(i).getParamsJb();
                            array.put(jsonObject);
                        }

                        String param = array.toString();

                        // The new subscriber replaces the one used for loading, and its result
                        // comes back to onApiResult under ApiType.insertAnswerRecord.
                        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.insertAnswerRecord, null);
                        DataLoader.getInstance(mContext).insertAnswerRecord(mSubscriber, param, mLifeCycleId, SharedPreferenceHandler.getLoginInfo(mContext).userId, mStudentId);

                    }
                })
                .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_submit_file, null));
        builder.create().show();
    }

    /**
     * Asks whether to drop the current answers. Confirming finishes without setting a result, so
     * the caller receives no RESULT_OK.
     */
    private void showCloseDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        builder.setTitle("提示")
                .setContent("是否放弃当前记录？")
                .setCancelBtnStr("继续")
                .setConfirmBtnStr("放弃")
                .setBtn(v->{
                    if (builder.getDialog() != null) {
                        builder.getDialog().dismiss();

                        finish();
                    }
                })
                .setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_submit_file, null));
        builder.create().show();
    }

    @Override
    public void onBtnLeftClick(View view) {
        showCloseDialog();
    }

    /**
     * Back is sent through the discard dialog rather than closing at once.
     */
    @Override
    public void onBackPressed() {
        showCloseDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onApiResult(Object result, ApiType type, Object param) {
        switch (type){
            case lifeCycleSubjectAnswer:
                if (result instanceof LifeCycleSubjectAnswerBean){
                    LifeCycleSubjectAnswerBean bean = (LifeCycleSubjectAnswerBean)result;
                    // Null or empty data leaves the pager without an adapter and the buttons
                    // without listeners.
                    if (bean.getData() != null && !bean.getData().isEmpty()) {
                        mSubjectList = bean.getData();
                        mFragmentList = new ArrayList<>();

                        for (int i = 0; i < mSubjectList.size(); i++) {
                            mFragmentList.add(FileInvestigationFragment.NewInstance(mSubjectList.get(i)));
                        }

                        // The adapter keeps a reference to this activity and reads mFragmentList
                        // from it, so the list must be filled before this line.
                        VpAdapter adapter = new VpAdapter(getSupportFragmentManager(), this);
                        mVpContent.setAdapter(adapter);

                        int allNum = mFragmentList.size();
                        String firstIndex = 1 + "/" + allNum;
                        // The page-change listener is registered later, in initListener, so the
                        // label for the first page is set here by hand.
                        mFragmentList.get(0).setCurrentIndex(firstIndex);

                        initListener();
                    }
                }
                break;
            case insertAnswerRecord:
                if (result instanceof BaseItem){
                    BaseItem item = (BaseItem)result;
                    // A code of 200 counts as success; any other code shows the server's message.
                    if (item.getCode() == 200){
                        FileFillSuccessActivity.StartAct(mContext, mLifeCycleId, getIntent().getStringExtra("title"), mStudentId);
                    }else {
                        ToastUtils.showShort(mContext, item.message);
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType type, Object param) {
        // Errors from both the load call and the submit call end up here and show only the
        // message.
        ToastUtils.showShort(mContext, apiResult.message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FileFillSuccessActivity returns RESULT_OK under this code once the user leaves it, so
        // the survey screen closes too.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Serves the fragments already built in the activity's list instead of creating them, and
     * reports a count of 0 while that list is null.
     */
    static class VpAdapter extends FragmentPagerAdapter{
        FileInvestigationActivity mAct;

        VpAdapter(FragmentManager fm, FileInvestigationActivity act) {
            super(fm);
            mAct = act;
        }

        @Override
        public Fragment getItem(int position) {
            return mAct.mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mAct.mFragmentList != null ? mAct.mFragmentList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
