/*
 * Lists every school fetched from the server and returns the tapped one to the caller with
 * RESULT_OK as a serializable "school" extra. Two lists share the work: mAllSchoolList keeps the
 * full fetch, while mSchoolList is what the adapter shows. The keyboard's search action refills
 * mSchoolList with the schools whose names contain the keyword. Item positions refer to the
 * filtered list.
 */
package net.dalretec.parents.frame_module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.adapter.BindSchoolListAdapter;
import net.dalretec.parents.frame_module.bean.GetSchoolAllEntity;
import net.utils.ToastUtils;
import net.zalrefen.recycleView.OnRecyclerViewItemClickListener;

public class BindSchoolListActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    @BindView(R.id.et_select_school_name)
    EditText mEtName;
    @BindView(R.id.tv_select_school_current_school)
    TextView mTvCurrentSchool;
    @BindView(R.id.rv_select_school)
    RecyclerView mRvSelectSchool;
    private BindSchoolListAdapter mAdapter;
    /**
     * Full fetched list, which is only ever appended to; searches read from it but never change
     * it.
     */
    private List<GetSchoolAllEntity.DataBean> mAllSchoolList = new ArrayList<>();
    /**
     * Shown list, passed to the adapter once; it is changed in place, never replaced, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<GetSchoolAllEntity.DataBean> mSchoolList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_school_list);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        setNavbarTitle(mContext.getString(R.string.school_select));
        // With no login info, the current-school label keeps its layout text.
        if(DataLoader.getInstance(mContext).getLoginInfo() != null) {
            AppUserInfo userInfo = DataLoader.getInstance(mContext).getLoginInfo();
            mTvCurrentSchool.setText(userInfo.school_name);
        }
        mAdapter = new BindSchoolListAdapter(mContext, mSchoolList);
        mRvSelectSchool.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvSelectSchool.setAdapter(mAdapter);
        // The fetch starts after the adapter is attached, so the reply can fill both lists and
        // refresh the view.
        mSubscriber = new ProgressSubscriber<>(this, mContext, true, ApiType.getSchoolAll, null);
        DataLoader.getInstance(mContext).getSchoolAll(mSubscriber);
        mRvSelectSchool.addOnItemTouchListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder viewHodler) {
                Intent intent = new Intent();
                // position indexes mSchoolList, the filtered list, so the tapped row maps to the
                // school shown rather than to its place in the full list.
                intent.putExtra("school",(Serializable) mSchoolList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //搜索框监听
        mEtName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //关闭软键盘
                    Utils.dismmissSoftInput(BindSchoolListActivity.this);
                    //得到要搜索的关键字
                    String keyword = mEtName.getText().toString().trim();
                    //按照关键字得到搜索结果
                    getSelectResult(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    private void getSelectResult(String keyword) {
        //利用到了java正则表达式
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        mSchoolList.clear();
        for (int i = 0; i < mAllSchoolList.size(); i++) {
            // find matches anywhere in the name, so the keyword "1" keeps both "No. 1 Middle" and
            // "Class 12 Hall".
            Matcher matcher = pattern.matcher(mAllSchoolList.get(i).getName());
            if (matcher.find()) {
                mSchoolList.add(mAllSchoolList.get(i));
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onApiResult(Object data, ApiType type, Object extra) {
        switch (type){
            case getSchoolAll:
                if (data instanceof GetSchoolAllEntity){
                    // Each reply appends to both lists, which start out equal, so the unfiltered
                    // view shows every school.
                    mAllSchoolList.addAll(((GetSchoolAllEntity) data).getData());
                    mSchoolList.addAll(mAllSchoolList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult result, ApiType type, Object extra) {
        // A failed fetch only shows a toast, and the list stays empty.
        ToastUtils.show(result.error.getMessage());
    }

}
