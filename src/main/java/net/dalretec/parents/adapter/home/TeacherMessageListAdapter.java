/*
 * Fills each notice row with its title and formatted timestamp, plus a read-count line shown only
 * to teachers. Rows are recycled: a new row is inflated once, its holder is stored in the view's
 * tag, and later binds reuse that holder. Items come from the base adapter's list and must be
 * NoticeList.SubNotice, or the cast fails.
 */
package net.dalretec.parents.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;

import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.NoticeList;

public class TeacherMessageListAdapter extends MyBaseAdapter
{
    public TeacherMessageListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder vh;
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.item_teacher_message, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else
        {
            vh = (ViewHolder) convertView.getTag();
        }
        NoticeList.SubNotice subNotice = (NoticeList.SubNotice) mList.get(position);
        vh.mTvTitle.setText(subNotice.title);
        vh.mTvDate.setText(Utils.stampToDate(subNotice.timestamp));

        // Visibility is set in both branches so a reused row never keeps the state it had for an
        // earlier binding.
        if (KindergartenApplication.getInstance().isTeacher())
        {
            vh.mTvReadCount.setVisibility(View.VISIBLE);
            // read_num is passed first and total_num second, so the placeholders in the string
            // resource must follow that order.
            vh.mTvReadCount.setText(String.format(mContext.getString(R.string.already_read_count_format), subNotice.read_num, subNotice.total_num));
        } else
        {
            vh.mTvReadCount.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding class, which
     * requires the three ids in the row layout.
     */
    static class ViewHolder
    {
        TextView mTvTitle;
        TextView mTvDate;
        TextView mTvReadCount;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
