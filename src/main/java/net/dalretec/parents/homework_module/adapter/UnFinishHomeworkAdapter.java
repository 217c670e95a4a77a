/*
 * Reuses the parent's row binding and then hides the arrow, so rows for students who have not
 * submitted look the same but without the arrow.
 */
package net.dalretec.parents.homework_module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.dalretec.parents.R;

/**
 * 未提交作业的学生列表：同已提交的列表，只是条目没有箭头
 */
public class UnFinishHomeworkAdapter extends FinishHomeworkAdapter {

    public UnFinishHomeworkAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Must run after super.getView, which makes the arrow visible again on every bind.
        view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        return view;
    }
}
