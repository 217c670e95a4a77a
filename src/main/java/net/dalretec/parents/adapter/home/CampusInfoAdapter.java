/*
 * Shows campus information entries as an icon with a name and routes each tap by the entry's type:
 * to a classify list for its info_id, to the employment module, or to a web page at its link. Rows
 * are reused through the holder kept in the view tag. Items must be CampusIndex.Information, and
 * mContext must be a BaseActivity for the casts in the click handler.
 */
package net.dalretec.parents.adapter.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.draberex.BaseActivity;
import net.brisarex.DefineTypeHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.view.EmploymentActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.home.ClassifyActivity;

public class CampusInfoAdapter extends MyBaseAdapter {

    private final TypedArray mDateImg;
    private final String[] mNameList;

    public CampusInfoAdapter(Context mContext) {
        super(mContext);
        // Both resource arrays are read once, when the adapter is built.
        mNameList = mContext.getResources().getStringArray(R.array.campus_info_name);
        mDateImg = mContext.getResources().obtainTypedArray(R.array.campus_info_img);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_campus_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bean is final so the listener captures this row's entry. The listener is replaced on
        // every bind, so a recycled row never keeps an older entry.
        final CampusIndex.Information bean = (CampusIndex.Information) mList.get(position);
        GlideLoader.load(mContext, holder.mIvImg, bean.icon);
        holder.mTvName.setText(bean.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCampusType maps the raw type to a case number. Any result other than 1, 2 or
                // 3 falls through the switch, and the tap does nothing.
                switch (DefineTypeHandler.getCampusType(bean.type)) {
                    case 1://列表
                        ClassifyActivity.startTargetActivity((BaseActivity) mContext, bean.info_id, bean.name);
                        break;
                    case 2://模块
                        EmploymentActivity.startTargetActivity((BaseActivity) mContext);
                        break;
                    case 3://h5
                        // Only the link is passed on; the two null arguments are forwarded as they
                        // are.
                        WebViewActivity.startTargetActivity((BaseActivity) mContext, null, bean.link, null);
                        break;
                }
            }
        });

        return convertView;
    }

    /**
     * 设置左边或右边的margin
     *
     * @param img
     * @param leftOrRight true-left    false-right
     */
    public void setImgMarginParams(float dip, ImageView img, boolean leftOrRight) {
        // Only one margin changes per call, and the other keeps its layout value. The image's
        // parent must be a FrameLayout, or the cast throws. Example: dip 15 on a screen where 1dp
        // is 2px sets 30px on the chosen side.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) img.getLayoutParams();
        if (leftOrRight) {
            params.leftMargin = Utils.dipToPixels(mContext, dip);
        } else {
            params.rightMargin = Utils.dipToPixels(mContext, dip);
        }
        img.setLayoutParams(params);
    }

    static class ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;

        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
