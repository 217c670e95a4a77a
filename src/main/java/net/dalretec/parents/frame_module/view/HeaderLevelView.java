/*
 * Builds a profile header in one of three layouts chosen by user kind, fills it from AppUserInfo,
 * and reports button taps to a listener as an OperateType. loadViewData must run first, because it
 * inflates the layout and stores the kind, listener and container. refreshPersionData,
 * refreshPortrait and clickListener all rely on that state. refreshPersionData can be called again
 * later to update the text and portrait in place.
 */
package net.dalretec.parents.frame_module.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirario.widget.GlideLoader;

import net.dalretec.parents.R;
import net.dalretec.parents.bean.account.AppUserInfo;

public class HeaderLevelView extends FrameLayout {

    /**
     * Cast to Activity for image loading, so it must be an Activity.
     */
    private Context context;
    /**
     * Set by loadViewData; because inflate attaches to this view, it holds this FrameLayout, and
     * lookups search the inflated children.
     */
    private View container;
    private PersonType type;
    private MineHeaderOperateListener listener;

    public enum PersonType {
        Teacher,
        Parents,
        Tourists
    }

    public enum OperateType {
        setting,
        callPhone,
        feedback
    }

    public interface MineHeaderOperateListener {
        void operaAction(OperateType t);
    }

    public HeaderLevelView(Context context) {
        this(context, null);
    }

    public HeaderLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // An empty click listener makes the header clickable, so taps on its background are
        // consumed here instead of passing to its parent.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Works only after loadViewData, since container is null before it.
     */
    public void refreshPortrait(String portraitPath) {
        ImageView img = container.findViewById(R.id.person_image_id);
        GlideLoader.loadRoundImage((Activity) context, img, R.mipmap.ico_touxiang, portraitPath);
    }

    public void loadViewData(PersonType type, AppUserInfo userInfo, MineHeaderOperateListener listener) {
        this.type = type;
        switch (type) {
            case Parents:
                container = LayoutInflater.from(context).inflate(R.layout.item_mine_header_top_parents, this);
                break;
            case Teacher:
                container = LayoutInflater.from(context).inflate(R.layout.item_mine_header_top_teacher, this);
                break;
            case Tourists:
                container = LayoutInflater.from(context).inflate(R.layout.item_tourist_header, this);
                break;
        }
        this.listener = listener;
        // Tourist layouts get no setting-button wiring, so only teacher and parent headers report
        // setting taps.
        if (type != PersonType.Tourists) {
            container.findViewById(R.id.setting_iv_id).setOnClickListener(clickListener);
        }
        refreshPersionData(userInfo);
    }

    public void refreshPersionData(AppUserInfo userInfo) {
        // Returns without change before loadViewData has run or when no user info is given, so it
        // can be called before the header is built.
        if (container == null || userInfo == null) {
            return;
        }
        TextView schoolNameTv = container.findViewById(R.id.school_name_tv_id);
        ImageView img = container.findViewById(R.id.person_image_id);
        TextView namTv = container.findViewById(R.id.name_tv_id);
        TextView classTv = container.findViewById(R.id.class_tv_id);
        schoolNameTv.setText(userInfo.school_name);
        GlideLoader.loadRoundImage((Activity) context, img, R.mipmap.ico_touxiang, userInfo.picurl);
        namTv.setText(userInfo.name);
        classTv.setText(context.getText(R.string.mine_class_name_title) + userInfo.school_class);
        // Only the parent layout is read for age, teacher name, feedback and call views, so these
        // are filled and wired only for Parents.
        if (type == PersonType.Parents) {
            TextView ageTv = container.findViewById(R.id.age_tv_id);
            TextView teacherTv = container.findViewById(R.id.teacher_name_tv_id);
            ageTv.setText(context.getText(R.string.mine_age_title) + userInfo.age + "岁");
            teacherTv.setText(context.getText(R.string.mine_teacher_name_title) + userInfo.teacher_name);
            //担忧反馈按钮
            container.findViewById(R.id.feedback_bt_id).setOnClickListener(clickListener);
            //老师电话按钮
            container.findViewById(R.id.call_bt_id).setOnClickListener(clickListener);

        }

    }

    /**
     * Maps a tapped view to an OperateType by id. Feedback and call buttons map to their own
     * types, and any other id falls through to setting; for example, a tap on setting_iv_id
     * reports setting. With no listener, the tap does nothing.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            OperateType operaType = OperateType.setting;
            switch (v.getId()) {
                case R.id.feedback_bt_id:
                    operaType = OperateType.feedback;
                    break;
                case R.id.call_bt_id:
                    operaType = OperateType.callPhone;
                    break;
            }
            if (listener != null) {
                listener.operaAction(operaType);
            }
        }
    };
}
