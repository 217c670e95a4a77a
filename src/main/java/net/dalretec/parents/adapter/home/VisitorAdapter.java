/*
 * Shows schools to visitors, each row a cover image with a mask layer over it and the school name.
 * Rows are recycled through a holder kept in the view's tag. On each bind, the image and the mask
 * are sized to the same height, taken from getItemListHeight with factor 2.4. The cover is then
 * loaded into the image. Items must be SchoolSelect.Item.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.home.SchoolSelect;

/**
 * 游客列表
 */

public class VisitorAdapter extends MyBaseAdapter {
    public VisitorAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null){
            convertView = View.inflate(mContext, R.layout.item_visitor_home,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The height is applied on every bind, not only at inflation. Image and mask get the same
        // value so the mask spans the image's full height.
        ViewGroup.LayoutParams params = vh.mIvImg.getLayoutParams();
        params.height = getItemListHeight(2.4f);
        vh.mIvImg.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = vh.mMasklayer.getLayoutParams();
        params2.height = getItemListHeight(2.4f);
        vh.mMasklayer.setLayoutParams(params2);
        SchoolSelect.Item bean = (SchoolSelect.Item) mList.get(position);
        GlideLoader.load(mContext,vh.mIvImg,bean.cover);
        vh.mTvSchoolName.setText(bean.name);
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvImg;

        TextView mTvSchoolName;

        /**
         * Kept as a plain View because only its layout height is changed.
         */
        View mMasklayer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
