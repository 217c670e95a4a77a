/*
 * Shared base for leave-request lists. It styles a status button for each request, lets a teacher
 * open the review screen for pending requests, and handles API callbacks. Subclasses supply
 * getView and call initButtonStatus for each row. The adapter is itself the
 * SubscriberOnNextListener, so requests started with it report back through onApiResult and
 * onApiError. A successful agree result is posted on the default EventBus as a leave-confirm event
 * for other subscribers.
 */
package net.dalretec.parents.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.prirario.JsonUtil;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.BaseActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.dalretec.parents.KindergartenApplication;
import net.dalretec.parents.R;
import net.dalretec.parents.adapter.MyBaseAdapter;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.bean.VacationAgree;
import net.dalretec.parents.bean.VacationListBean;
import net.dalretec.parents.view.leave.DisagreedLeaveActivity;
import net.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLeaveConfirmAdapter extends MyBaseAdapter implements SubscriberOnNextListener {

    private String mStatus;
    protected boolean isteacher = false;
    protected ProgressSubscriber mSubscriber;

    public BaseLeaveConfirmAdapter(Context mContext) {
        super(mContext);
        // The role is read once, when the adapter is built, so a role change after construction is
        // not seen.
        isteacher = ((KindergartenApplication) KindergartenApplication.getInstance()).isTeacher();
    }

    /**
     * The state codes "0", "1" and "2" pick the label and background. Any other code leaves a
     * recycled view's previous label and background in place, yet still sets white text. state
     * must not be null, because a switch on a null String throws.
     */
    public void initButtonStatus(TextView view, String state, String msg, final int position) {

        switch (state) {
            case "0":
                view.setText(mContext.getString(R.string.waitagree));
                view.setBackgroundResource(R.drawable.shape_rectangle_red_round_ff4e4e);
                break;
            case "1":
                view.setText(mContext.getString(R.string.agreed));
                view.setBackgroundResource(R.drawable.shape_rectangle_blue_round_2599f2);
                break;
            case "2":
                view.setText(mContext.getString(R.string.disagree_title));
                view.setBackgroundResource(R.drawable.shape_rectangle_gray_round_cccccc);
                break;
            default:
                break;
        }
        view.setTextColor(Color.WHITE);
        // Only a teacher looking at a pending ("0") request gets a working click. Every other row
        // is made unclickable, so a listener left over from an earlier bind of a recycled view no
        // longer fires.
        if (isteacher && state.equalsIgnoreCase("0")) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeaveConfirmClick(position);
                }
            });
        } else {
            view.setClickable(false);
        }
    }

    public void onLeaveConfirmClick(int position) {
        // The item may be either of two bean types that carry id, name and content. For any other
        // type all three stay null, but the review screen is still started with those nulls.
        Object currentItem = mList.get(position);
        String id = null;
        String name = null;
        String content = null;
        if (currentItem instanceof VacationListBean.DataBean) {
            id = ((VacationListBean.DataBean) currentItem).id;
            name = ((VacationListBean.DataBean) currentItem).name;
            content = ((VacationListBean.DataBean) currentItem).content;
        } else if (currentItem instanceof Personal.PersonalDataInfo) {
            id = ((Personal.PersonalDataInfo) currentItem).id;
            name = ((Personal.PersonalDataInfo) currentItem).name;
            content = ((Personal.PersonalDataInfo) currentItem).content;
        }
        DisagreedLeaveActivity.startDisagreedLeaveActivity(mContext, name, id, content, true);
    }

    @Override
    public void onApiResult(Object result, ApiType apiType, Object tag) {
        // A null result is ignored. For vacationAgree the toast assumes every result is a
        // BaseBean, and only a VacationAgree result is also posted as an EventType_Leave_Confirm
        // event. Other API types do nothing.
        if (result == null) {
            return;
        }
        switch (apiType) {
            case vacationAgree:
                ToastUtils.show(((BaseBean) result).apiBean.message);
                if (result instanceof VacationAgree) {
                    VacationAgree myResult = (VacationAgree) result;
                    BaseEvent event = new BaseEvent(BaseEventType.EventType_Leave_Confirm, myResult);
                    EventBus.getDefault().post(event);
                }
                break;
        }
    }

    @Override
    public void onApiError(final ApiResult result, ApiType apiType, Object tag) {
        try {
            // The error message is parsed as an ApiResult in JSON, and its message is shown in a
            // tips dialog with a single confirm button. Any failure, such as text that is not JSON
            // or a context that is not a BaseActivity, is caught and only printed.
            ApiResult apiResult = JsonUtil.fromJson(result.error.getMessage(), ApiResult.class);
            ((BaseActivity) mContext).showTipsDialog(apiResult.message, mContext.getResources().getString(R.string.confirm), null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
