/*
 * Holds a form for a new notice with a title and a content field. Sending requires both to be
 * non-empty and shows a toast for the first one missing. A valid form goes out through DataLoader.
 * When the server answers with the created notice, that notice is posted on the default EventBus
 * inside a BaseEvent, so other screens can update their lists, and the form closes. Errors are
 * left entirely to the base activity.
 */
package net.dalretec.parents.view.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import net.dalretec.parents.bean.NoticeList;

import org.greenrobot.eventbus.EventBus;

public class ReleaseNoticeActivity extends NavigationBarActivity implements SubscriberOnNextListener {

    EditText mEtTitle;
    EditText mEtContent;
    TextView mTvSend;

    public static void startTargetActivity(Activity act) {
        Intent i = new Intent(act, ReleaseNoticeActivity.class);
        act.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_message);
        ButterKnife.bind(this);
        setNavbarTitle(getString(R.string.release_message));
        setRightImage(null, View.GONE);
    }

    /**
     * Invoked by the generated binding's click listener on the send view; other view ids fall
     * through the switch unhandled.
     */
    public void viewsOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                String title = mEtTitle.getText().toString();
                String content = mEtContent.getText().toString();
                // The title is checked first, so when both fields are empty only the title toast
                // is shown.
                if (Utils.isTextEmpty(title)) {
                    Toast.makeText(this, getResources().getString(R.string.title_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Utils.isTextEmpty(content)) {
                    Toast.makeText(this, getResources().getString(R.string.content_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // This request passes true where the list screens pass false.
                mSubscriber = new ProgressSubscriber(this, mContext, true, ApiType.releasingNotices, null);
                // The fourth argument is always the constant "0".
                DataLoader.getInstance(mContext).releasingNotices(mSubscriber, title, content, "0");
                break;
        }
    }


    @Override
    public void onApiResult(Object o, ApiType mApi, Object other) {
        switch (mApi) {
            case releasingNotices:
                // If the result is not a notice, no event is posted and the form stays open.
                if (o instanceof NoticeList.SubNotice) {
                    NoticeList.SubNotice bean = (NoticeList.SubNotice) o;
                    // Posts on the default EventBus before finish, so subscribers receive the new
                    // notice while this screen closes.
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.EventType_Update_Teacher_Message_List, bean));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onApiError(ApiResult s, ApiType mApi, Object other) {
        super.onApiError(s, mApi, other);
    }
}
