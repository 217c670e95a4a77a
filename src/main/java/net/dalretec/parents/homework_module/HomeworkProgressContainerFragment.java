/*
 * Hosts three tabs for one homework (read, submitted, not submitted) and swaps their fragments in
 * a frame of its layout. The id arrives through setupHomewordInfo and survives recreation through
 * the saved state. initView builds the three children, giving the id to the first by setter and to
 * the other two by a "homeworkIdKey" argument, then shows the first; each tab click restyles the
 * three labels and shows its fragment. The children live in the activity's fragment manager under
 * their class names as tags, which lets initView find and remove ones restored from an earlier
 * instance.
 */
package net.dalretec.parents.homework_module;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.draberex.BaseFragment;
import net.dalretec.parents.R;

public class HomeworkProgressContainerFragment extends BaseFragment {

    @BindView(R.id.tv_homework_progress_read)
    TextView mTvRead;
    @BindView(R.id.tv_homework_progress_submitted)
    TextView mTvSubmitted;
    @BindView(R.id.tv_homework_progress_unlisted)
    TextView mTvUnlisted;
    Unbinder unbinder;

    /**
     * Set in initView to the activity's support manager; the children are added there, not to a
     * child manager.
     */
    protected FragmentManager fragmentManager;

    /**
     * 作业id
     */
    private int homework_id;

    public void setupHomewordInfo(int homeworkId) {
        this.homework_id = homeworkId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which builds the tabs through initView.
        if (savedInstanceState != null && savedInstanceState.containsKey("homeworkIdKey")) {
            homework_id = savedInstanceState.getInt("homeworkIdKey");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id so onCreate can restore it when the fragment is recreated.
        outState.putInt("homeworkIdKey", homework_id);
    }

    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_homework_progress_container, null);
    }

    @Override
    public void initView() {
        fragmentManager = getActivity().getSupportFragmentManager();
        fragments = new Fragment[3];

        // Children restored with the activity are removed, so the new ones are not added twice.
        FragmentTransaction cleanup = fragmentManager.beginTransaction();
        // These tags must match the ones showTargetFragment adds with, the class's simple name.
        String[] tags = {HomeworkProgressFragment.class.getSimpleName(), HomeworkFinishFragment.class.getSimpleName(), HomeworkUnfinishedFragment.class.getSimpleName()};
        for (String tag : tags) {
            Fragment old = fragmentManager.findFragmentByTag(tag);
            if (old != null) {
                cleanup.remove(old);
            }
        }
        // Allowing state loss lets this commit go through even after the state has been saved.
        cleanup.commitAllowingStateLoss();

        HomeworkProgressFragment progressFragment = new HomeworkProgressFragment();//已阅
        progressFragment.setupHomewordInfo(homework_id);

        // One bundle serves both children; HomeworkFinishFragment reads this key with -1 as
        // default.
        Bundle bundle = new Bundle();
        bundle.putInt("homeworkIdKey", homework_id);

        HomeworkFinishFragment finishFragment = new HomeworkFinishFragment();//已交
        finishFragment.setArguments(bundle);

        HomeworkUnfinishedFragment unfinishedFragment = new HomeworkUnfinishedFragment();//未交
        unfinishedFragment.setArguments(bundle);

        fragments[0] = progressFragment;
        fragments[1] = finishFragment;
        fragments[2] = unfinishedFragment;

        // Only the first tab's fragment is added now; the others are added the first time they are
        // shown.
        showTargetFragment(0);
    }

    /**
     * 三个fragment的集合
     */
    private Fragment[] fragments;

    @OnClick({R.id.tv_homework_progress_read, R.id.tv_homework_progress_submitted, R.id.tv_homework_progress_unlisted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_homework_progress_read://已阅
                setSelect(mTvRead);
                showTargetFragment(0);
                break;
            case R.id.tv_homework_progress_submitted://已交
                setSelect(mTvSubmitted);
                showTargetFragment(1);
                break;
            case R.id.tv_homework_progress_unlisted://未交
                setSelect(mTvUnlisted);
                showTargetFragment(2);
                break;

        }
    }

    /**
     * Resets all three labels to unselected color33, then marks only the given one, e.g. tapping
     * submitted leaves read and not submitted in color33.
     */
    public void setSelect(TextView textView) {
        mTvRead.setSelected(false);
        mTvRead.setTextColor(getResources().getColor(R.color.color33));
        mTvSubmitted.setSelected(false);
        mTvSubmitted.setTextColor(getResources().getColor(R.color.color33));
        mTvUnlisted.setSelected(false);
        mTvUnlisted.setTextColor(getResources().getColor(R.color.color33));

        textView.setSelected(true);
        textView.setTextColor(getResources().getColor(R.color.colorBlue_42));
    }


    /**
     * 切换fragment
     */
    protected void showTargetFragment(int showTarget) {
        // Hides every child, then adds the target on first use and shows it, so only the target is
        // left visible after commit.
        this.fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            this.fragmentTransaction.hide(fragments[i]);
        }
        if (!fragments[showTarget].isAdded()) {
            // Tagged with its class name so a later initView can find and remove it.
            this.fragmentTransaction.add(R.id.fl_homework_progress_container, fragments[showTarget], fragments[showTarget].getClass().getSimpleName());
        }
        this.fragmentTransaction.show(this.fragments[showTarget]);
        this.fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Overwritten by each showTargetFragment call, which begins a fresh transaction every time.
     */
    protected FragmentTransaction fragmentTransaction;
}
