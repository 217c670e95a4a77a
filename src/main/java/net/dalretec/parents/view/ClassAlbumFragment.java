/*
 * Fragment that inflates a fixed layout with no parent view and does no other view setup in
 * initView.
 */
package net.dalretec.parents.view;

import android.view.View;
import android.view.ViewGroup;

import net.draberex.BaseFragment;
import net.dalretec.parents.R;

/**
 * 班级相册 Fragment
 */
public class ClassAlbumFragment extends BaseFragment {

    @Override
    public View onSetLayout() {
        return ViewGroup.inflate(mContext, R.layout.fragment_class_album, null);
    }

    @Override
    public void initView() {

    }
}
