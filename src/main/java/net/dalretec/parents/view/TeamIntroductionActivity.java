/*
 * Lists a school's teaching staff in a pull-to-refresh list, with the principal shown in a header
 * above it. onCreate binds views and calls initView, which reads the school id, attaches a hidden
 * header, sets a refresh listener and starts a refresh; each refresh requests the staff data, and
 * onApiResult receives it. The response is a list of JSON strings: entries flagged as principal
 * become the header bean, and the rest become list items whose portrait URLs are also gathered per
 * entry for the adapter. A user with no saved login info sees a right-side image that opens the
 * login screen.
 */
package net.dalretec.parents.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.prirario.JsonUtil;
import com.prirario.widget.SwipeView;

import java.util.ArrayList;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.TeamIntroduceAdapter;
import net.dalretec.parents.bean.GardenPresident;
import net.dalretec.parents.bean.GardenTeacher;
import net.dalretec.parents.bean.TeacherIntroduce;
import net.dalretec.parents.frame_module.login.LoginActivity;

import org.json.JSONObject;

public class TeamIntroductionActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    /**
     * Read from shared preferences; when it is null the list is never set up or refreshed.
     */
    private String mSchoolId;
    private TeamIntroduceAdapter mListAdapter;
    private TeamIntroduceHeaderView mHeadView;
    /**
     * Not cleared between refreshes, so a response without a principal keeps the earlier header.
     */
    private GardenPresident mPresidentBean;
    /**
     * Rebuilt on every TeacherIntroduce response and handed to the adapter.
     */
    private ArrayList<GardenTeacher> mGardenTeacherList;
    @BindView(R.id.swipeView)
    SwipeView mSwipeView;


    /**
     * 动作跳转
     *
     * @param activity
     */
    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, TeamIntroductionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_view);
        // Binding must come before initView, which uses mSwipeView.
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.team_introduction));
        initView();
        // With no saved login info the right image is shown; tapping it runs onRightImgClick,
        // which opens the login screen.
        if (DataLoader.getInstance(mContext).getLoginInfo() == null) {
            setRightImageStaus(View.VISIBLE);
        } else {
            setRightImageStaus(View.GONE);
        }
    }

    /**
     * 点击图片
     *
     * @param view
     */
    @Override
    public void onRightImgClick(View view) {
        LoginActivity.startTargetActivity(mContext);
        // Swaps the default transition for the bottom pop-up animations.
        overridePendingTransition(R.anim.popshow_bottom_anim, R.anim.pophidden_bottom_anim);
    }

    /**
     * 页面初始化
     */
    private void initView() {
        mSchoolId = SharedPreferenceHandler.getSchoolId(this);
        // Without a school id nothing below runs, so the header is never created and no refresh
        // listener is set.
        if (mSchoolId == null) {
            return;
        }
        mListAdapter = new TeamIntroduceAdapter(mContext);
        mHeadView = new TeamIntroduceHeaderView(mContext);
        // Stays hidden until a response contains a principal.
        mHeadView.setVisibility(View.GONE);
        // Added as a non-selectable header with no data object, and before setAdapter, the order
        // older ListView versions require.
        mSwipeView.getListView().addHeaderView(mHeadView,null,false);
        mSwipeView.setAdapter(mListAdapter);
        mSwipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initTeacherIntroduce();
            }
        });
        // Called after the listener is set, so a refresh started here can reach
        // initTeacherIntroduce.
        mSwipeView.startRefresh();
    }



    /**
     * 老师介绍
     */

    private void initTeacherIntroduce() {
        // Each refresh replaces the shared mSubscriber; its result comes back to onApiResult
        // tagged teacherIntroduce.
        mSubscriber = new ProgressSubscriber<TeacherIntroduce>(this, this, false, ApiType.teacherIntroduce, null);
        DataLoader.getInstance(mContext).teacherIntroduce(mSubscriber,mSchoolId);
    }

    @Override
    public void onApiResult(Object obj, ApiType type, Object obj1) {
        switch (type) {
            case teacherIntroduce:
                // A result of any other class leaves the refresh indicator running and the list
                // unchanged.
                if (obj instanceof TeacherIntroduce) {
                    mSwipeView.stopFreshing();
                    // Each item is a JSON string, turned into a JSONObject so its isprincipal flag
                    // can be read.
                    ArrayList<String> data = ((TeacherIntroduce) obj).data;
                    ArrayList<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(JsonUtil.stringToJsonObject(data.get(i)));
                    }
                    mGardenTeacherList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // optBoolean gives false when the key is missing, so an entry without the
                        // flag is treated as a teacher.
                        if (list.get(i).optBoolean("isprincipal") == true) {
                            // Parsed with fastjson, written back with null values kept and null
                            // strings written as empty, then parsed again through JsonUtil; a null
                            // name thus comes back as an empty string. With several principals the
                            // last one wins.
                            GardenPresident president = JSON.parseObject(list.get(i).toString(), GardenPresident.class);
                            String json = JSON.toJSONString(president, JsonUtil.stringDefaultFilter,
                                    SerializerFeature.WriteMapNullValue,
                                    SerializerFeature.WriteNullStringAsEmpty);
                            mPresidentBean = JsonUtil.fromJson(json, GardenPresident.class);

                        } else {
                            // Same round trip as the principal, so teacher beans get empty strings
                            // in place of null string fields.
                            GardenTeacher parsedTeacher = JSON.parseObject(list.get(i).toString(), GardenTeacher.class);
                            String json = JSON.toJSONString(
                                    parsedTeacher,JsonUtil.stringDefaultFilter,
                                    SerializerFeature.WriteMapNullValue,
                                    SerializerFeature.WriteNullStringAsEmpty);
                            GardenTeacher teacher = JsonUtil.fromJson(json,GardenTeacher.class);
                            mGardenTeacherList.add(teacher);
                        }
                    }
                    // Without a principal in this or an earlier response, the header stays hidden.
                    if(mPresidentBean != null)
                    {
                        mHeadView.setData(mPresidentBean);
                        mHeadView.setVisibility(View.VISIBLE);
                    }
                    // An empty response leaves the adapter with its previous lists.
                    if (mGardenTeacherList != null && mGardenTeacherList.size() > 0) {
                        // One list of portrait URLs per entry, in the same order as
                        // mGardenTeacherList, so index s in both refers to the same entry; entries
                        // with 3 and 1 teachers give [[p1,p2,p3],[p4]].
                        ArrayList<ArrayList<String>> imgget = new ArrayList<>();
                        for (int s = 0;s < mGardenTeacherList.size();s++){
                            ArrayList<GardenTeacher.Teacher> teachers = mGardenTeacherList.get(s).data;
                            ArrayList<String> imgList = new ArrayList<>();
                            for(int x = 0; x < teachers.size(); x++)
                            {
                                imgList.add(teachers.get(x).portrait);
                            }
                            imgget.add(imgList);
                        }
                        mListAdapter.setImgList(imgget);
                        mListAdapter.setmList(mGardenTeacherList);
                    }
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object obj) {
        super.onApiError(result, type, obj);
        // Ends the refresh indicator after the base class has handled the error.
        mSwipeView.stopFreshing();
    }
}
