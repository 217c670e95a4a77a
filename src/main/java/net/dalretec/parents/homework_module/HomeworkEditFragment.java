/*
 * Inflates the same edit-homework layout as the detail fragment and has no behaviour of its own:
 * onCreateView inflates straight into the container without calling BaseFragment's onCreateView,
 * and initView is empty.
 */
package net.dalretec.parents.homework_module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.draberex.BaseFragment;
import net.dalretec.parents.R;

public class HomeworkEditFragment extends BaseFragment {
    @Override
    public View onSetLayout() {
        return View.inflate(mContext, R.layout.fragment_edit_homework, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_edit_homework, container, false);
    }
}
