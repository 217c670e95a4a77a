/*
 * Sends an approve or reject decision on a leave request, together with a written note. The caller
 * passes the applicant name, leave id, statement and a boolean through
 * startDisagreedLeaveActivity, and onCreate reads them to pick the title and fill the labels. On
 * submit, a non-empty note is sent with agreeVacation. A successful reply posts a leave-confirm
 * event on EventBus, shows the server message and closes the screen.
 */
package net.dalretec.parents.view.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirario.Utils;

import net.ellazo.ApiType;
import net.ellazo.bean.ApiResult;
import net.ellazo.subscribers.ProgressSubscriber;
import net.ellazo.subscribers.SubscriberOnNextListener;
import net.draberex.NavigationBarActivity;
import net.brisarex.BaseEvent;
import net.brisarex.BaseEventType;
import net.brisarex.DataLoader;
import net.dalretec.parents.R;
import net.dalretec.parents.bean.BaseBean;
import net.dalretec.parents.bean.VacationAgree;
import net.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class DisagreedLeaveActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    @BindView(R.id.title_tv_id)
    TextView title_tv;

    @BindView(R.id.tv_apply_person)
    TextView name_tv;

    @BindView(R.id.tv_apply_content)
    TextView content_tv;

    @BindView(R.id.edit_disagreed_info_id)
    EditText editText;

    @BindView(R.id.btn_submit)
    Button submit_bt;

    /**
     * True selects the agreed title and sends "1"; false selects the disagreed title and sends
     * "2". Defaults to true when the extra is missing.
     */
    private boolean isDisagreed;

    public static void startDisagreedLeaveActivity(Context context, String name, String levelId, String explain,boolean disagreedType) {
        Intent intent = new Intent(context, DisagreedLeaveActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("leaveid", levelId);
        intent.putExtra("explain", explain);
        // The key "disagreedTyoe" must match the one read in onCreate, spelling included.
        intent.putExtra("disagreedTyoe",disagreedType);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disagreed_leave);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isDisagreed = intent.getBooleanExtra("disagreedTyoe",true);
        String title = mContext.getResources().getString(isDisagreed ? R.string.leave_agreed_title:R.string.leave_disagreed_title);
        setNavbarTitle(title);
        setRightImage(null, View.GONE);

        title_tv.setText(isDisagreed ? R.string.leave_agreed_title:R.string.leave_disagreed_title);
        // Both labels fill a format resource with the name and explain extras passed in at start.
        name_tv.setText(String.format(mContext.getResources().getString(R.string.apply_person_format), intent.getStringExtra("name")));
        content_tv.setText(String.format(mContext.getResources().getString(R.string.apply_statement_format), intent.getStringExtra("explain")));
        submit_bt.setOnClickListener(submitButtonOnclickListener);
    }


    /**
     * The field initialiser runs at construction, so the listener exists before onCreate attaches
     * it.
     */
    private View.OnClickListener submitButtonOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            submit();
        }
    };

    private void submit() {
        // Trimmed first, so leading and trailing spaces are not sent.
        String content = editText.getText().toString().trim();
        String leadId = getIntent().getStringExtra("leaveid");
        // An empty note shows a toast and sends nothing.
        if (!Utils.isTextEmpty(content)) {
            mSubscriber = new ProgressSubscriber<VacationAgree>(this, this, true, ApiType.vacationAgree, null);
            DataLoader.getInstance(this).agreeVacation(mSubscriber, leadId, isDisagreed?"1":"2", content);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.leave_disagreed_alert), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onApiResult(Object result, ApiType method, Object tag) {
        // Reacts only to a vacationAgree reply carrying a VacationAgree; anything else leaves the
        // screen open.
        if (method == ApiType.vacationAgree) {
            if (result instanceof VacationAgree) {
                VacationAgree bean = (VacationAgree) result;
                // Listeners subscribed to EventBus receive the confirm event with the reply bean
                // before this screen closes.
                EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Leave_Confirm, bean));
                ToastUtils.show(((BaseBean) result).apiBean.message);
                this.finish();
            }
        }

    }

    @Override
    public void onApiError(ApiResult error, ApiType method, Object tag) {
        // Errors get only the base class handling and the screen stays open.
        super.onApiError(error, method, tag);
    }


}
