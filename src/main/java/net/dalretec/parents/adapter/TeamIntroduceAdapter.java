/*
 * Binds each teacher group in mList to a row with the group title and a StaticGridView of that
 * group's teachers, served by the inner TeacherGridAdapter. Portrait URLs arrive separately
 * through setImgList as a list of lists indexed like mList. The row position picks a group's
 * portrait list, and the grid cell position picks one portrait within it. Tapping a cell opens
 * TeamIntroductionDetailActivity for that teacher, and both that launch and the portrait loading
 * cast mContext to Activity.
 */
package net.dalretec.parents.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.widget.GlideLoader;
import com.prirario.widget.StaticGridView;

import java.util.ArrayList;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.GardenTeacher;
import net.dalretec.parents.view.TeamIntroductionDetailActivity;

/**
 * 师资介绍：每行一个教师分组（标题 + 教师头像网格），点头像进教师详情
 */
public class TeamIntroduceAdapter extends MyBaseAdapter<GardenTeacher> {

    /**
     * 每组教师的头像地址，下标与 mList 的分组一一对应
     */
    private ArrayList<ArrayList<String>> mImgList;

    public TeamIntroduceAdapter(Context context) {
        super(context);
    }

    /**
     * Call this before the list is bound, because every row reads mImgList.get(position). The
     * outer list needs one entry per group in mList, and each inner list needs at least as many
     * portraits as its group has teachers, in the same order.
     */
    public void setImgList(ArrayList<ArrayList<String>> imgList) {
        mImgList = imgList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_team_introduce, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GardenTeacher group = mList.get(position);
        holder.mTvTitle.setText(group.title);
        // A new grid adapter is built on every bind, so a recycled row never keeps the group it
        // showed before. For row 2 it pairs group 2's teachers with mImgList.get(2).
        holder.mGvTeacher.setAdapter(new TeacherGridAdapter(group.data, mImgList.get(position)));
        holder.mGvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // index is the tapped cell, and it equals the teacher's index in group.data
                // because the grid serves that list in order. group is final, so each row's
                // listener uses its own group.
                TeamIntroductionDetailActivity.startTargetActivity((Activity) mContext, null, group.data.get(index).id);
            }
        });
        return convertView;
    }

    /**
     * 组内教师网格
     */
    private class TeacherGridAdapter extends BaseAdapter {
        private ArrayList<GardenTeacher.Teacher> mTeachers;
        private ArrayList<String> mPortraits;

        TeacherGridAdapter(ArrayList<GardenTeacher.Teacher> teachers, ArrayList<String> portraits) {
            mTeachers = teachers;
            mPortraits = portraits;
        }

        @Override
        public int getCount() {
            return mTeachers.size();
        }

        @Override
        public Object getItem(int position) {
            return mTeachers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This adapter has no holder, so the name and portrait views are looked up again on
            // every bind.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_team_teacher, null);
            }
            ImageView ivHead = convertView.findViewById(R.id.iv_head);
            TextView tvName = convertView.findViewById(R.id.tv_name);
            GlideLoader.loadRoundImage((Activity) mContext, ivHead, R.mipmap.ico_touxiang, mPortraits.get(position));
            tvName.setText(mTeachers.get(position).name);
            return convertView;
        }
    }

    static class ViewHolder {
        TextView mTvTitle;
        StaticGridView mGvTeacher;

        ViewHolder(View view) {
            mTvTitle = view.findViewById(R.id.tv_title);
            mGvTeacher = view.findViewById(R.id.gv_teacher);
        }
    }
}
