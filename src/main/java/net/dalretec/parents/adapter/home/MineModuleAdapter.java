/*
 * Fills a grid of feature modules, each a Personal.Module from the inherited mList, and sends a
 * tap on a cell to the screen for that module. getView reuses a cell's ViewHolder through the view
 * tag, sizes the icon once when the holder is made, loads the icon and name, and decides whether
 * the red point shows. The click listener first gets a campus type from bean.type through
 * DefineTypeHandler. It then picks a built-in screen by bean.link for type 2, a category screen
 * for type 1 and a web page for type 3. Several branches cast mContext to Activity or
 * BaseActivity, so the adapter needs an activity context.
 */
package net.dalretec.parents.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prirario.Utils;
import com.prirario.widget.GlideLoader;

import java.util.HashMap;

import net.draberex.BaseActivity;
import net.brisarex.Configs;
import net.brisarex.DataLoader;
import net.brisarex.DefineTypeHandler;
import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.album_module.AlbumMonitorActivity;
import net.dalretec.parents.album_module.AlbumViewActivity;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.homework_module.HomeworkActivity;
import net.dalretec.parents.moment_module.MomentActivity;
import net.dalretec.parents.pay_module.PaymentEnquiryActivity;
import net.dalretec.parents.view.AddressListActivity;
import net.dalretec.parents.view.EducationPlanActivity;
import net.dalretec.parents.view.EmploymentActivity;
import net.dalretec.parents.view.TeamIntroductionActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.WeeklyDietDemoActivity;
import net.dalretec.parents.view.attendance.LeaveAttendanceActivity;
import net.dalretec.parents.view.growthManual.GrowthManualActivity;
import net.dalretec.parents.view.growthManual.StudentGrowthRecordActivity;
import net.dalretec.parents.view.growthManual.TeacherGrowthRecordActivity;
import net.dalretec.parents.view.home.ClassifyActivity;
import net.dalretec.parents.view.medicine_feeding.FeetStudentListActivity;
import net.dalretec.parents.view.medicine_feeding.FeetSystemActivity;
import net.dalretec.parents.view.medicine_feeding.MedicineFeedingActivity;
import net.dalretec.parents.view.notice.MessageListActivity;
import net.dalretec.parents.view.online_course.OnlineCourseListActivity;
import net.dalretec.parents.view.payment.PayOnLineActivity;
import net.dalretec.parents.view.recipe.EditRecipeActivity;

public class MineModuleAdapter extends MyBaseAdapter {
    private final TypedArray mTypedArray;

    public MineModuleAdapter(Context context) {
        super(context);
        mTypedArray = mContext.getResources().obtainTypedArray(R.array.parent_module_img);

    }

    /**
     * Runs for each visible cell. A recycled view keeps whatever state the previous row left, so
     * every field this method touches, including the red point's visibility and the click
     * listener, is set again on each call.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_grid_common, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The cast assumes every item in mList is a Personal.Module; bean is final so the click
        // listener below reads this row's module.
        final Personal.Module bean = (Personal.Module) mList.get(position);
        GlideLoader.load(mContext, holder.mIvImg, bean.icon);
        holder.mTvName.setText(bean.name);
        // A module with this exact name shows the red point whenever new_flag is 1, whatever its
        // link; bean.name must not be null or equals throws.
        if (bean.name.equals("教学评价")) {
            holder.mIvRedPoint.setVisibility(bean.new_flag == 1 ? View.VISIBLE : View.GONE);

        } else {
            // Other modules use the red point only for the links qjsq, qj and zxjf, again when
            // new_flag is 1. Every other link hides it, which also clears a point left on a
            // recycled view. A null link throws NullPointerException here, as any String switch
            // does.
            switch (bean.link) {
                case "qjsq":
                    holder.mIvRedPoint.setVisibility(bean.new_flag == 1 ? View.VISIBLE : View.GONE);
                    break;
                case "qj":
                    holder.mIvRedPoint.setVisibility(bean.new_flag == 1 ? View.VISIBLE : View.GONE);
                    break;
                case "zxjf":
                    holder.mIvRedPoint.setVisibility(bean.new_flag == 1 ? View.VISIBLE : View.GONE);
                    break;
                default:
                    holder.mIvRedPoint.setVisibility(View.GONE);
                    break;
            }
        }


        // A new listener replaces the previous one on each bind, so a recycled cell always opens
        // the module now shown in it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //服务（园区，行业，外部入口）
                int campusType = DefineTypeHandler.getCampusType(bean.type);
                // Campus types other than 1, 2 and 3 ignore the tap.
                switch (campusType) {
                    case 2: //2 园区服务功能
                        // Links are matched exactly. An unmatched link falls to the default branch
                        // and opens EmploymentActivity, while jrgs is matched only to do nothing.
                        switch (bean.link) {
                            case "zxkc"://在线课程
                                OnlineCourseListActivity.StartAct(mContext);
                                break;
                            case "jxjh"://教学计划
                                EducationPlanActivity.startTargetActivity((BaseActivity) mContext);
                                break;
                            case "czsc"://成长手册
                                GrowthManualActivity.StartAct(mContext);
                                break;
                            case "scsp"://编辑食谱
                                EditRecipeActivity.StartAct(mContext);
                                break;
                            case "txl"://通讯录
                                AddressListActivity.startTargetActivity((BaseActivity) mContext);
                                break;
                            case "mzsp"://每周食谱
                                WeeklyDietDemoActivity.startTargetActivity((BaseActivity) mContext);
                                break;
                            case "zxjf"://在线缴费
                                PayOnLineActivity.startTargetActivity((BaseActivity) mContext);
                                break;
                            case "fbxx"://通知公告
                                MessageListActivity.startTargetActivity((Activity) mContext);
                                break;
                            case "xcjk"://园区监控
                                AlbumMonitorActivity.startTargetActivity((BaseActivity) mContext, bean.name);
                                break;
                            case "ypwf"://药品喂服
                                // Until SharedPreferenceHandler reports agreement, every user is
                                // sent to FeetSystemActivity. After that, teachers get
                                // FeetStudentListActivity and everyone else gets
                                // MedicineFeedingActivity with the schoolregid of the stored
                                // login.
                                if (SharedPreferenceHandler.isAgreeFeetSystem(mContext)) {
                                    if (KindergartenApplication.getInstance().isTeacher()) {
                                        FeetStudentListActivity.StartAct(mContext);
                                    } else {
                                        MedicineFeedingActivity.StartAct(mContext, SharedPreferenceHandler.getLoginInfo(mContext).schoolregid);
                                    }

                                } else {
                                    FeetSystemActivity.StartAct(mContext);
                                }
                                break;
                            case "bjxc"://班级相册
                                // The flag passed to AlbumViewActivity equals
                                // Configs.TeacherClient in both branches.
                                if (Configs.TeacherClient) {
                                    AlbumViewActivity.startTargetActivity((Activity) mContext, true);
                                } else {
                                    AlbumViewActivity.startTargetActivity((Activity) mContext, false);
                                }
                                break;
                            case "bjqz"://班级亲子
                                MomentActivity.startTagActivity((Activity) mContext, 1, bean.name);
                                break;
                            // Both homework links share one screen, titled with the module name.
                            case "fbzy"://发布作业
                            case "jtzy"://家庭作业
                                HomeworkActivity.StartAct(mContext, bean.name);
                                break;
                            case "qzjk"://亲子接口
                                MomentActivity.startTagActivity((BaseActivity) mContext, 2, bean.name);
                                break;
                            case "czda"://成长档案

                                // Teachers open the record for the stored login's classId; other
                                // users open the one for its studentId, classId and name.
                                if (KindergartenApplication.getInstance().isTeacher()) {
                                    AppUserInfo appUserInfo = SharedPreferenceHandler.getLoginInfo(mContext);
                                    TeacherGrowthRecordActivity.StartAct(mContext, appUserInfo.classId);
                                } else {
                                    AppUserInfo appUserInfo = SharedPreferenceHandler.getLoginInfo(mContext);
                                    StudentGrowthRecordActivity.StartAct(mContext, appUserInfo.studentId, appUserInfo.classId, appUserInfo.name);
                                }
                                break;

                            case "szjs"://师资介绍
                                TeamIntroductionActivity.startTargetActivity((BaseActivity) mContext);
                                break;
                            case "jrgs":
                                break;
                            case "jfcx"://缴费查询
                                PaymentEnquiryActivity.StartAct(mContext);
                                break;
                            // qjsq and qj both open LeaveAttendanceActivity.
                            case "qjsq"://请假申请
                                LeaveAttendanceActivity.StartAct(mContext);
                                break;
                            case "qj"://请假
                                LeaveAttendanceActivity.StartAct(mContext);
                                break;
                            default:
                                EmploymentActivity.startTargetActivity((BaseActivity) mContext);
                                break;
                        }
                        break;
                    case 1://1 行业模块
                        // Industry modules open ClassifyActivity with the module's info_id and
                        // name instead of using link.
                        ClassifyActivity.startTargetActivity((BaseActivity) mContext, bean.info_id, bean.name);
                        break;
                    case 3://3 外部入口
                        // For external entries, link holds the page address. The login token, read
                        // from DataLoader rather than SharedPreferenceHandler, is added as a token
                        // parameter only when it is non-empty and the address contains
                        // needLogin=1. For example, a link containing needLogin=1 with token abc
                        // is passed to Utils.appendUrlParams with token=abc. A link without that
                        // marker, or any link when the token is empty, opens unchanged.
                        String url = bean.link;
                        String needLoginStr = "needLogin=1";
                        DataLoader dataLoader = DataLoader.getInstance(mContext);
                        String token = dataLoader.getLoginInfo().userToken;
                        //判断是否需要登录
                        if (!Utils.isTextEmpty(token) && url.contains(needLoginStr)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("token", token);
                            //token传值
                            url = Utils.appendUrlParams(params, url);
                        }

                        WebViewActivity.startTargetActivity((BaseActivity) mContext, null,
                                url, null);
                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Created once per inflated cell. ButterKnife fills its three fields through the generated
     * binding, so they are null until bind returns and must not be touched before it.
     */
    static class ViewHolder {
        ImageView mIvImg;
        ImageView mIvRedPoint;
        TextView mTvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Done once per inflated view, not per bind: the icon is made square and a quarter of
            // the screen width left after 155 dp. For a 1080 px screen where dipToPixels gives 465
            // px, width = (1080 - 465) / 4 = 153 px after integer division. The cast requires the
            // icon's parent to be a RelativeLayout.
            int screenWidth = view.getContext().getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvImg.getLayoutParams();
            int width = (screenWidth - Utils.dipToPixels(view.getContext(), 155f)) / 4;
            layoutParams.width = width;
            layoutParams.height = width;
            mIvImg.setLayoutParams(layoutParams);
        }
    }
}
