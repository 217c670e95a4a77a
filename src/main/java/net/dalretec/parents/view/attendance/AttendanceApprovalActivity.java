/*
 * Uses DisagreedLeaveActivity's screen and submission for leave approval in the attendance module.
 * Its only addition is a launcher that writes the same intent extras but starts this class.
 */
package net.dalretec.parents.view.attendance;

import android.content.Context;
import android.content.Intent;

import net.dalretec.parents.view.leave.DisagreedLeaveActivity;

/**
 * 考勤模块的请假审批：同意或不同意并填写意见，页面与提交都沿用 DisagreedLeaveActivity
 */
public class AttendanceApprovalActivity extends DisagreedLeaveActivity {

    /**
     * @param agree true 为同意，false 为不同意；结果经 EventType_Leave_Confirm 通知请假详情刷新
     */
    public static void StartAct(Context context, String name, String id, String content, boolean agree) {
        Intent intent = new Intent(context, AttendanceApprovalActivity.class);
        // 与 DisagreedLeaveActivity 读取的键一致
        intent.putExtra("name", name);
        intent.putExtra("leaveid", id);
        intent.putExtra("explain", content);
        // The agree flag travels under the key "disagreedTyoe". Renaming any key here without
        // changing the side that reads it breaks the hand-off.
        intent.putExtra("disagreedTyoe", agree);
        context.startActivity(intent);
    }
}
