/*
 * Lets the signed-in user pick another child (parent side) or class (teacher side) and make it the
 * current one. onCreate picks the branch from KindergartenApplication.isTeacher(). It wires the
 * matching adapter and a footer confirm button, then asks DataLoader for the list. Each request
 * passes this activity as the ProgressSubscriber listener, so every reply arrives in onApiResult
 * tagged with its ApiType. A row tap only records the choice and the confirm button sends it; a
 * successful switch resets stored message state, rewrites the saved school and class fields,
 * broadcasts the change over EventBus and closes the screen.
 */
package net.dalretec.parents.frame_module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.account.ChangeClassRecycleAdapter;
import net.dalretec.parents.adapter.account.ChangeRecycleAdapter;
import net.dalretec.parents.bean.SwtichStudentList;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.bean.teacher.SwtichClassList;
import net.zalrefen.recycleView.DividerItemDecoration;
import net.zalrefen.recycleView.HeaderAndFooterRecyclerViewAdapter;
import net.zalrefen.recycleView.RecyclerViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 切换宝贝界面
 */

public class ChangeActivity extends NavigationBarActivity implements SubscriberOnNextListener{

    /**
     * Assigned by ChangeActivity_ViewBinding during ButterKnife.bind in onCreate; it is null
     * before that call and after unbind.
     */
    RecyclerView mRecycleview;
    /**
     * Intent extra key under which startTargetActivity stores the list.
     */
    private static String sDataList = "dataList";

    /**
     * One footer per screen, built in whichever branch onCreate takes; it is removed again when
     * the loaded list has a single entry.
     */
    private ChangeFooter mFooter;
    private ChangeRecycleAdapter mAdapter;
    /**
     * Wraps whichever role adapter is active so RecyclerViewUtils can attach the footer below the
     * rows.
     */
    private HeaderAndFooterRecyclerViewAdapter mRecyclerViewAdapter;

    //老师端
    private ChangeClassRecycleAdapter mClassAdapter;
    /**
     * Last tapped class row; it stays null until the user taps one, so swtichClass does nothing
     * before that even when a default row is highlighted.
     */
    private SwtichClassList.SubClass mSelectClassItem;

    //家长端
    private SwtichStudentList.SubStudent mSelectItem;

    /**
     * Starts this screen with the given parcelable list put into the Intent under sDataList.
     */
    public static <T extends Parcelable>void startTargetActivity(Activity activity, ArrayList<T> dataList) {
        Intent intent = new Intent(activity, ChangeActivity.class);
        intent.putParcelableArrayListExtra(sDataList,dataList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);

        setNavbarTitle(getString(R.string.change_student));
        setRightImageStaus(View.GONE);
        mRecycleview.setLayoutManager(new LinearLayoutManager(this));

        // Only one of mClassAdapter and mAdapter is ever created and the other stays null;
        // onApiResult touches each only for the ApiType its own branch requested.
        if(KindergartenApplication.getInstance().isTeacher()){  //老师端

            mClassAdapter=new ChangeClassRecycleAdapter(ChangeActivity.this);
            mRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mClassAdapter);
            mRecycleview.setAdapter(mRecyclerViewAdapter);
            mRecycleview.addItemDecoration(new DividerItemDecoration(this,1));
            mFooter=new ChangeFooter(this);
            RecyclerViewUtils.setFooterView(mRecycleview,mFooter);
            mFooter.setConfirmOnClickListener(new ChangeFooter.OnclickListener() {
                @Override
                public void Onclick(View v) {
                    swtichClass();
                }
            });

            mClassAdapter.setItemClickListener(new ChangeClassRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int postion) {
                    // Taps that supply no item are ignored and keep the previous selection.
                    if(o==null)return;
                    mSelectClassItem =(SwtichClassList.SubClass) o;
                }
            });

            // The request goes out after the adapter and listeners exist, so the reply in
            // onApiResult always finds mClassAdapter set.
            initClassListData();
        }
        else {  //家长端

            mAdapter=new ChangeRecycleAdapter(ChangeActivity.this);
            mRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
            mRecycleview.setAdapter(mRecyclerViewAdapter);
            mRecycleview.addItemDecoration(new DividerItemDecoration(this,1));
            mFooter=new ChangeFooter(this);
            RecyclerViewUtils.setFooterView(mRecycleview,mFooter);
            mFooter.setConfirmOnClickListener(new ChangeFooter.OnclickListener() {
                @Override
                public void Onclick(View v) {
                    swtichStudent();
                }
            });

            mAdapter.setItemClickListener(new ChangeRecycleAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int postion) {
                    if(o==null)return;
                    mSelectItem =(SwtichStudentList.SubStudent) o;
                }
            });

            initStudentListData();
        }
    }

    /**
     * Fetches the parent's child list; the reply comes back through onApiResult as
     * ApiType.swtichStudentList.
     */
    public void initStudentListData(){
        mSubscriber=new ProgressSubscriber<>(this,mContext,true,ApiType.swtichStudentList,null);
        DataLoader.getInstance(mContext).swtichStudentList(mSubscriber);
    }
    public void swtichStudent(){
        // Confirming without a tapped row is a silent no-op.
        if(mSelectItem ==null)return;
        mSubscriber=new ProgressSubscriber<>(this,mContext,true,ApiType.swtichStudent,null);
        // Sends the chosen child's schoolregid; the result returns through onApiResult as
        // ApiType.swtichStudent.
        DataLoader.getInstance(mContext).swtichStudent(mSubscriber, mSelectItem.schoolregid);
    }

    public void initClassListData(){
        mSubscriber=new ProgressSubscriber<>(this,mContext,true,ApiType.swtichClassList,null);
        DataLoader.getInstance(mContext).swtichClassList(mSubscriber);
    }
    public void swtichClass(){
        if(mSelectClassItem ==null)return;
        mSubscriber=new ProgressSubscriber<>(this,mContext,true,ApiType.swtichClass,null);
        // Sends the chosen class's class_num; the reply is handled in the same case as a child
        // switch.
        DataLoader.getInstance(mContext).swtichClass(mSubscriber, mSelectClassItem.class_num);
    }

    @Override
    public void onApiResult(Object resultObj, ApiType apiType, Object param) {
        // In every case a result of an unexpected type is ignored, leaving the list hidden or the
        // screen open.
        switch (apiType){
            case swtichStudentList:         //请求孩子列表（家长端）
                if (resultObj instanceof SwtichStudentList) {
                    SwtichStudentList swtichStudentList = (SwtichStudentList) resultObj;
                    ArrayList<SwtichStudentList.SubStudent> student = swtichStudentList.data;
                    // An empty or missing list leaves the adapter without data and the visibility
                    // of mRecycleview untouched.
                    if(student!=null&&student.size()>0){
                        for(int i=0;i<student.size();i++){
                            // Only the first row with is_default equal to 1 is marked: for flags
                            // 0,1,1 position 1 is highlighted, and with no flagged row no position
                            // is set.
                            if(student.get(i).is_default==1){ //当前选择孩子
                                mAdapter.setCurrentSeletPosition(i);
                                break;
                            }
                        }
                        mAdapter.setData(student);
                        mRecycleview.setVisibility(View.VISIBLE);
                        // With a single entry there is nothing to switch to, so the confirm footer
                        // is removed.
                        if(student.size()==1)
                            RecyclerViewUtils.removeFooterView(mRecycleview);
                    }
                }
                break;
            case swtichClassList:           //班级列表(老师端)
                if (resultObj instanceof SwtichClassList) {
                    SwtichClassList swtichClassList = (SwtichClassList) resultObj;
                    ArrayList<SwtichClassList.SubClass> classList =swtichClassList.data;
                    if(classList!=null&&classList.size()>0){
                        for(int i=0;i<classList.size();i++){
                            if(classList.get(i).is_default==1){ //当前选择班级
                                mClassAdapter.setCurrentSeletPosition(i);
                                break;
                            }
                        }
                        mClassAdapter.setData(classList);
                        mRecycleview.setVisibility(View.VISIBLE);
                        if(classList.size()==1)
                            RecyclerViewUtils.removeFooterView(mRecycleview);
                    }
                }
                break;
            // Both switches share one success path, since each replies with an AppUserInfo.
            case swtichStudent:
            case swtichClass:
                if (resultObj instanceof AppUserInfo) {
                    AppUserInfo appUserInfo=(AppUserInfo)resultObj;
                    
                    /*
                    * 清空进入主界面前数据，清空详情界面等全局变量（当切换学生时）
                    * */
                    AppUserInfo currentUserInfo=DataLoader.getInstance(ChangeActivity.this).getLoginInfo();
                    // Clears the unread badge count in storage and tells current listeners through
                    // an EventType_RcUnread event carrying 0.
                    SharedPreferenceHandler.saveUnReadMessageNum(ChangeActivity.this,0);    //红点数字
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_RcUnread,0));
                    SharedPreferenceHandler.saveRcReceiverMessageInfo(mContext,null);   //接受者消息
                    SharedPreferenceHandler.saveRcConversationalistCurrentTimeMillis(ChangeActivity.this,0);    //当前时间
                    // The school and class values come from DataLoader.getLoginInfo(), not from
                    // appUserInfo in the reply; currentUserInfo must be non-null here or this line
                    // throws.
                    SharedPreferenceHandler.saveSchoolId( ChangeActivity.this,currentUserInfo.school_id);  //保存园所Id
                    SharedPreferenceHandler.saveClassName( ChangeActivity.this,currentUserInfo.school_class);  //保存班级名称
                    SharedPreferenceHandler.saveSchoolName(mContext,currentUserInfo.school_name);
                    SharedPreferenceHandler.saveClassId( ChangeActivity.this,currentUserInfo.classId);  //保存班级Id
                    // Subscribers receive the login info just read, after all the preferences
                    // above have been written.
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_SwtichStudent,currentUserInfo));

                    // Only the reply's message text is used from appUserInfo before the screen
                    // closes.
                    showToast(appUserInfo.apiBean.message);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult apiResult, ApiType apiType, Object param) {
        // Errors get only the base class handling, and the selection and list stay as they were.
        super.onApiError(apiResult, apiType, param);
    }
}
