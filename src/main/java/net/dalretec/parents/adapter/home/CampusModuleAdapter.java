/*
 * Shows campus modules as square icons with names and routes each tap by type: to a classify list,
 * to an in-app screen chosen by a code in link, or to a web page at link. getView reuses rows
 * through the holder stored in the view tag, so the icon sizing in the holder runs only when a row
 * is inflated. Items must be CampusIndex.Module, and mContext must be a BaseActivity (one branch
 * needs only an Activity) for the casts in the click handler to succeed.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import net.draberex.BaseActivity;
import net.brisarex.DefineTypeHandler;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.album_module.AlbumViewActivity;
import net.dalretec.parents.bean.home.CampusIndex;
import net.dalretec.parents.moment_module.MomentActivity;
import net.dalretec.parents.view.AddressListActivity;
import net.dalretec.parents.view.ApplyLeaveActivity;
import net.dalretec.parents.view.EducationPlanActivity;
import net.dalretec.parents.view.EmploymentActivity;
import net.dalretec.parents.view.LeaveListActivity;
import net.dalretec.parents.view.TeamIntroductionActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.WeeklyDietDemoActivity;
import net.dalretec.parents.view.home.ClassifyActivity;
import net.dalretec.parents.view.notice.MessageListActivity;

public class CampusModuleAdapter extends MyBaseAdapter {

    public CampusModuleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_campus_module, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bean is final so the listener set on this bind captures this row's module. Replacing the
        // listener on every bind keeps recycled rows from opening an older module.
        final CampusIndex.Module bean = (CampusIndex.Module) mList.get(position);
        GlideLoader.load(mContext, holder.mImg, bean.icon);
        holder.mTvName.setText(bean.name);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any case number other than 1, 2 or 3 matches no branch, and the tap does
                // nothing.
                switch (DefineTypeHandler.getCampusType(bean.type)) {
                    case 1://列表
                        ClassifyActivity.startTargetActivity((BaseActivity) mContext, bean.info_id, bean.name);
                        break;
                    case 2://模块
                        // For type 2, link holds a short code compared without regard to case.
                        // link must not be null here, because calling equalsIgnoreCase on it would
                        // throw. The codes are tried in order and the first match wins.
                        if (bean.link.equalsIgnoreCase("bjxc")) {//班级相册
                            AlbumViewActivity.startTargetActivity((BaseActivity) mContext, false);
                        } else if (bean.link.equalsIgnoreCase("txl")) {//通讯录
                            AddressListActivity.startTargetActivity((BaseActivity) mContext);
                        } else if (bean.link.equalsIgnoreCase("qj")) {//请假
                            LeaveListActivity.startTargetActivity((BaseActivity) mContext);
                        } else if (bean.link.equalsIgnoreCase("szjs")) {//师资介绍
                            TeamIntroductionActivity.startTargetActivity((BaseActivity) mContext);
                        } else if (bean.link.equalsIgnoreCase("mzsp")) {//每周食谱
                            WeeklyDietDemoActivity.startTargetActivity((BaseActivity) mContext);
                        } else if (bean.link.equalsIgnoreCase("jrgs")) {
                            // 不跳转
                        } else if (bean.link.equalsIgnoreCase("jxjh")) {//教学计划
                            EducationPlanActivity.startTargetActivity((BaseActivity) mContext);
                        } else if (bean.link.equalsIgnoreCase("qjsq")) {//请假申请
                            ApplyLeaveActivity.startTargetActivity((BaseActivity) mContext);
                        } else if (bean.link.equalsIgnoreCase("fbxx")) {//发布消息
                            MessageListActivity.startTargetActivity((Activity) mContext);
                        } else if (bean.link.equalsIgnoreCase("bjqz")) {//班级圈子
                            // The moment screen gets the fixed value 1 and the module's name as
                            // its title argument.
                            MomentActivity.startTagActivity((BaseActivity) mContext, 1, bean.name);
                        } else {
                            // Any code not listed above opens the employment module.
                            EmploymentActivity.startTargetActivity((BaseActivity) mContext);
                        }
                        break;
                    case 3://h5
                        // For type 3 the same link field is used as the page address instead of a
                        // module code.
                        WebViewActivity.startTargetActivity((BaseActivity) mContext, null, bean.link, null);
                        break;
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.img)
        ImageView mImg;
        @BindView(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The cast requires the parent of img in item_campus_module to be a LinearLayout.
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) mImg.getLayoutParams();
            // Four icons share the width left after 155dp: screen width minus 155dp, divided by 4
            // with integer division, and the height copies the width so the icon stays square.
            // Example: on a 1080px screen where 155dp converts to 465px, each icon is (1080 - 465)
            // / 4 = 153px.
            imgParams.width = (view.getContext().getResources().getDisplayMetrics().widthPixels - Utils.dipToPixels(view.getContext(), 155)) / 4;
            imgParams.height = imgParams.width;
            mImg.setLayoutParams(imgParams);
        }
    }
}
