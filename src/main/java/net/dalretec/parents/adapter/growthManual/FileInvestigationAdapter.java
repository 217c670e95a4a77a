/*
 * Lists answer options in a RecyclerView, labelling each row with a letter and styling the label
 * by a parallel list of selection flags. Both lists are held by reference and indexed by the same
 * position, so the flag list must be at least as long as the answer list. The row count follows
 * the answer list alone, and a null answer list gives zero rows.
 */
package net.dalretec.parents.adapter.growthManual;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.growthManual.LifeCycleSubjectAnswerBean;

public class FileInvestigationAdapter extends RecyclerView.Adapter<FileInvestigationAdapter.ViewHolder> {

    private Context mContext;
    private List<Boolean> mIsSelectedList;
    private List<LifeCycleSubjectAnswerBean.DataBean.AnswerBOListBean> mAnswerBOList;

    public FileInvestigationAdapter(Context context, List<Boolean> isSelectedList, List<LifeCycleSubjectAnswerBean.DataBean.AnswerBOListBean> answerBOList) {
        this.mContext = context;
        this.mIsSelectedList = isSelectedList;
        this.mAnswerBOList = answerBOList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_file_investigation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTvContent.setText(mAnswerBOList.get(position).getAnswerContent());
        String serialNum;
        // Positions 0 to 6 map to A through G; every later position, such as 7 or 9, is labelled
        // H.
        switch (position) {
            case 0:
                serialNum = "A";
                break;
            case 1:
                serialNum = "B";
                break;
            case 2:
                serialNum = "C";
                break;
            case 3:
                serialNum = "D";
                break;
            case 4:
                serialNum = "E";
                break;
            case 5:
                serialNum = "F";
                break;
            case 6:
                serialNum = "G";
                break;
            default:
                serialNum = "H";
        }
        holder.mTvSerialNum.setText(serialNum);

        // The Boolean flag is unboxed here, so a null entry throws. Selected rows set the label's
        // selected state and white text, and other rows clear it and use gray, so a recycled row
        // never keeps a stale look.
        if (mIsSelectedList.get(position)) {
            holder.mTvSerialNum.setSelected(true);
            holder.mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        } else {
            holder.mTvSerialNum.setSelected(false);
            holder.mTvSerialNum.setTextColor(mContext.getResources().getColor(R.color.gray_B3B3B3));
        }
    }

    @Override
    public int getItemCount() {
        return mAnswerBOList == null ? 0 : mAnswerBOList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_serial_num)
        TextView mTvSerialNum;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
