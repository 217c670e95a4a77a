/*
 * Lists attendance records for a parent to confirm. Each row shows the record's title and a status
 * icon that is selected once the record carries a signature image.
 */
package net.dalretec.parents.adapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import net.draberex.recyclerviewAdapter.CommonAdapter;
import net.draberex.recyclerviewAdapter.ViewHolder;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.attendance.StudentRecordInfoEntity;

public class ParentAttendanceConfirmAdapter extends CommonAdapter<StudentRecordInfoEntity.DataBean> {
    public ParentAttendanceConfirmAdapter(Context context, List<StudentRecordInfoEntity.DataBean> datas) {
        super(context, R.layout.item_student_attendance_confirm, datas);
    }

    @Override
    protected void convert(ViewHolder holder, StudentRecordInfoEntity.DataBean item, int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        // A null or empty autograph image leaves the icon unselected.
        holder.getView(R.id.iv_attendance_status).setSelected(!TextUtils.isEmpty(item.getAutographImage()));//是否已签名
    }
}
