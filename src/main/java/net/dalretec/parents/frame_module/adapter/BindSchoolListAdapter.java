/*
 * Binds a list of schools to a RecyclerView, one row per entry showing only its name. The list is
 * kept by reference, not copied, so the caller must notify the adapter after changing it, and a
 * null list counts as empty.
 */
package net.dalretec.parents.frame_module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.frame_module.bean.GetSchoolAllEntity;

public class BindSchoolListAdapter extends RecyclerView.Adapter<BindSchoolListAdapter.Holder> {
    private Context                    mContext;
    private List<GetSchoolAllEntity.DataBean> mSchoolList;

    public BindSchoolListAdapter(Context context, List<GetSchoolAllEntity.DataBean> schoolList) {
        this.mContext = context;
        this.mSchoolList = schoolList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.view_item_select_school, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvSchoolName.setText(mSchoolList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mSchoolList == null ? 0 : mSchoolList.size();
    }


    /**
     * Caches the name view of each inflated row, so binding does not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tvSchoolName;

        Holder(View view) {
            super(view);
            tvSchoolName = (TextView) view.findViewById(R.id.tv_item_select_school_name);
        }
    }
}
