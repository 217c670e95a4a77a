/*
 * Lists schools for a visitor to pick from, then opens the matching home screen. onCreate binds
 * the views, registers a VisitorPresenter and starts a refresh. The refresh listener set in
 * initView asks the presenter for schools, and the presenter answers through updateData or
 * updateFailed, both of which stop the spinner. Picking a row stores the school id in shared
 * preferences before opening the teacher or parent home. The right navbar image opens login, and
 * the back key asks before exiting the whole app.
 */
package net.dalretec.parents.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.widget.MsgDialog;
import com.prirario.widget.SwipeView;

import net.draberex.NavigationBarActivity;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.home.VisitorAdapter;
import net.dalretec.parents.bean.home.SchoolSelect;
import net.dalretec.parents.frame_module.HomeActivity;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.presenter.home.VisitorPresenter;
import net.dalretec.parents.viewinterface.home.VisitorContract;

public class VisitorHomeActivity extends NavigationBarActivity implements VisitorContract.View {

    @BindView(R.id.swipeView)
    SwipeView mListview;

    private VisitorPresenter mPresenter;

    private VisitorAdapter mAdapter;

    public static void startTargetActivity(Activity activity) {
        Intent intent = new Intent(activity, VisitorHomeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_home);
        ButterKnife.bind(this);
        this.isHideLeftBtn(true);

        // This activity is passed twice to the presenter, which reports back through the
        // VisitorContract.View methods below.
        this.mPresenter = new VisitorPresenter(this, this);
        this.createPresenter(mPresenter);

        mListview.startRefresh();
    }

    @Override
    public void initView() {
        mAdapter = new VisitorAdapter(this);
        mListview.setAdapter(mAdapter);
        mListview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.schoolSelect();
            }
        });
        mListview.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used directly as the adapter index, since no header view is added
                // to this list.
                SchoolSelect.Item item = (SchoolSelect.Item) mAdapter.getItem(i);
                // The chosen school id is saved before either home screen is opened.
                SharedPreferenceHandler.saveSchoolId(mContext, item.school_id);

                // The application's teacher flag picks which home activity starts; this visitor
                // screen is not finished here.
                if (KindergartenApplication.getInstance().isTeacher()) {
                    HomeActivity.startTargetActivity(mContext);
                } else {
                    ParentHomeActivity.startTargetActivity(mContext);
                }
            }
        });
    }

    @Override
    public void updateData(SchoolSelect data) {
        // Replaces the adapter's rows with the reply's items before the spinner stops.
        this.mAdapter.setmList(data.items);
        mListview.stopFreshing();
    }

    @Override
    public void updateFailed() {
        mListview.stopFreshing();
    }

    @Override
    public void onRightImgClick(View view) {
        LoginActivity.startTargetActivity(VisitorHomeActivity.this);
        overridePendingTransition(R.anim.popshow_bottom_anim
                , R.anim.pophidden_bottom_anim);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of back is consumed; every other key event, including the matching
        // key-up, goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitAlertDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The left button tears down all tracked activities, finishes this one and ends the process
     * with System.exit(0); the right button's listener does nothing.
     */
    protected void showExitAlertDialog() {
        showTipsDialog(
                getString(R.string.message_exit_app),
                getString(R.string.confirm),
                getString(R.string.cancel),
                new MsgDialog.LeftBtnClickListener() {
                    @Override
                    public void onClick() {
                        ((KindergartenApplication) getApplication())
                                .finishActivityList();
                        finish();
                        System.exit(0);
                    }
                },
                new MsgDialog.RightBtnClickListener() {
                    @Override
                    public void onClick() {
                    }
                });
    }


}
