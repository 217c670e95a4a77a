/*
 * Drives the leave request and attendance screens as a parent and as a teacher, through AppTest's
 * steps and the steps of NoticeSteps. Each test then checks what the screens show and what reached
 * backend.data, whose "vacations", "rollCalls", "attendanceRecords" and "attendanceConfirms"
 * arrays are read by id. The helpers below find a page's list among the leave screen's fragments
 * and poll a list until a row shows up. They also pass a finished screen's result back to its
 * starter by hand, since the shadow does not do it on its own. Picker wheels are turned through
 * NumberPicker's own notifying setter, so screens hear the change as from a finger.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.prirario.Utils;
import com.prirario.widget.TabBarView;

import net.dalretec.parents.view.ApplyLeaveActivity;
import net.dalretec.parents.view.LeaveListActivity;
import net.dalretec.parents.view.LeaveListDetailActivity;
import net.dalretec.parents.view.attendance.AttendanceDetailActivity;
import net.dalretec.parents.view.attendance.AttendanceRollCallActivity;
import net.dalretec.parents.view.attendance.AttendanceSummaryActivity;
import net.dalretec.parents.view.attendance.LeaveApplicationActivity;
import net.dalretec.parents.view.attendance.LeaveAttendanceActivity;
import net.dalretec.parents.view.attendance.LeaveDetailActivity;
import net.dalretec.parents.view.attendance.LeaveReviewFragment;
import net.dalretec.parents.view.attendance.ParentAttendanceConfirmFragment;
import net.dalretec.parents.view.attendance.SignNameActivity;
import net.dalretec.parents.view.attendance.TeacherAttendanceConfirmFragment;
import net.dalretec.parents.view.attendance.TeacherAttendanceSummaryActivity;
import net.dalretec.parents.view.leave.DisagreedLeaveActivity;
import net.zalrefen.refreshlayout.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static net.dalretec.parents.NoticeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AttendanceTest extends AppTest {

    @Test
    public void aParentAppliesForLeaveWithDatesReasonAndProof_andTheRequestIsListed() throws Exception {
        Activity leave = leaveAttendance(PARENT, PARENT_PASSWORD, "请假申请");
        Activity form = click(leave, R.id.iv_leave_application);
        assertTrue(form instanceof LeaveApplicationActivity);
        click(form, R.id.ll_begin_time);
        // Confirms the begin picker with every wheel left where it opened.
        pick(0);
        click(form, R.id.ll_end_time);
        // Leaves the first three wheels alone and turns only the fourth one step. With the begin
        // time left as it opened, the form must then show 0.5天, and the saved request must have
        // end_period 2.
        pick(0, 0, 0, 1);
        assertEquals("0.5天", ((TextView) form.findViewById(R.id.tv_leave_duration)).getText().toString());
        click(form, R.id.ll_leave_type);
        // Moves the first wheel one place from where it opened. The request is then expected to be
        // saved with the title 事假.
        pick(1);
        type(form, R.id.et_leave_reason, "带孩子看牙医");
        pickPicture(form, R.id.iv_leave_certificate);
        // The picture count fills in only after pickPicture has passed the picker's result back,
        // so it is awaited rather than read at once.
        await(() -> "1/1".equals(((TextView) form.findViewById(R.id.tv_img_num)).getText().toString()));
        click(form, R.id.btn_submit);
        await(form::isFinishing);
        // Without this, the leave screen never receives the form's result, and the new request
        // would not be awaited into its list below.
        returnTo(leave, form);

        // Index 0 is read because the check relies on the backend putting the newest request
        // first. The array holds 2 entries before anything is sent, as the next test shows.
        JsonObject sent = backend.data.getAsJsonArray("vacations").get(0).getAsJsonObject();
        assertEquals("事假", sent.get("title").getAsString());
        // The begin picker was confirmed untouched, so the begin date must equal today's diary
        // date.
        assertEquals(Utils.getDiaryDate(), sent.get("begindate").getAsString());
        assertEquals(2, sent.get("end_period").getAsInt());
        assertEquals(0.5, sent.get("daysNum").getAsDouble(), 0);
        // The proof picture must have been uploaded first: its stored link points into the
        // backend's own files path.
        assertTrue(sent.get("proveImage").getAsString().startsWith(backend.address() + "/files/"));
        // listed first
        RecyclerView requests = page(leave, 0);
        await(() -> requests.getChildCount() > 0 && Driver.texts(requests.getChildAt(0)).contains("带孩子看牙医"));
    }

    @Test
    public void theLeaveFormsRefuseToSendWithoutAllTheirFields() {
        Activity leave = leaveAttendance(PARENT, PARENT_PASSWORD, "请假申请");
        Activity form = click(leave, R.id.iv_leave_application);
        click(form, R.id.btn_submit);
        assertEquals("请完善信息后再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // 2 is the count the backend starts with, so an unchanged size proves that nothing was
        // sent.
        assertEquals(2, backend.data.getAsJsonArray("vacations").size());
    }

    @Test
    public void theCampusGridsLeaveApplicationSendsTheRequest_andOpensTheLeaveList() throws Exception {
        Activity home = campus();
        // On the campus tab the leave link sits in the grid with the id grideview, not in the
        // home's gv_module grid.
        Activity form = click(home, row((GridView) home.findViewById(R.id.grideview), "请假申请"));
        assertTrue(form instanceof ApplyLeaveActivity);
        click(form, R.id.ll_leave_apply_start_time);
        pick(0, 0, 0, 0);
        click(form, R.id.ll_leave_apply_end_time);
        // a year on, in the afternoon
        pick(1, 0, 0, 1);
        click(form, R.id.ll_leave_apply_leave_type);
        pick(0);
        click(form, R.id.btn_submit);
        // The first submit, still without a statement, must be refused with this string resource.
        // The statement is then typed and the form sent again.
        assertEquals(form.getString(R.string.statement_not_null), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_leave_statement, "感冒发烧");
        Activity list = click(form, R.id.btn_submit);
        await(form::isFinishing);
        assertTrue(list instanceof LeaveListActivity);
        assertTrue(Driver.texts(row(list(list, R.id.swipeView), "感冒发烧")).contains("张小明病假"));
        // The backend stores end_period here as a string, so it is read with getAsString and
        // compared to "2".
        assertEquals("2", backend.data.getAsJsonArray("vacations").get(0).getAsJsonObject().get("end_period").getAsString());
    }

    @Test
    public void aRequestsDetailShowsIt_andTheParentAddsTheProofPicture() throws Exception {
        Activity leave = leaveAttendance(PARENT, PARENT_PASSWORD, "请假申请");
        Activity detail = tap(leave, page(leave, 0), "回老家探亲");
        assertTrue(detail instanceof LeaveDetailActivity);
        assertShows(detail, "待审核", "张小明", "事假", "2024-10-10  上午");
        // The parent sees no approve or disagree bar on a request.
        assertFalse(detail.findViewById(R.id.ll_bottom).isShown());
        // submit with no picture yet sends nothing
        click(detail, R.id.btn_submit);
        assertFalse(detail.isFinishing());
        pickPicture(detail, R.id.iv_certificate);
        click(detail, R.id.btn_submit);
        assertToast("提交成功");
        await(detail::isFinishing);
        // 702 is the stored id of the request tapped above, so the uploaded proof must land on it.
        assertTrue(vacation("702").get("proveImage").getAsString().startsWith(backend.address() + "/files/"));
    }

    @Test
    public void theMessageTabsLeaveRowOpensTheRequestsDetail() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        // Tab index 2 is clicked through click, not tab, so the screen is settled before the list
        // is read.
        click(home, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(2));
        Activity detail = click(home, row(list(home, R.id.refresh_sv_id), "张小明事假"));
        assertTrue(detail instanceof LeaveListDetailActivity);
        assertShows(detail, "待审核", "请假说明：回老家探亲", "2024-10-11  上午");
    }

    @Test
    public void theTeacherDisagreesWithANote_andTheParentSeesTheAnswer() {
        Activity teacher = login(TEACHER, TEACHER_PASSWORD);
        // The teacher's grid names the module 请假, while the parent's names it 请假申请.
        // leaveAttendance takes the name for that reason.
        Activity leave = click(teacher, row((GridView) teacher.findViewById(R.id.gv_module), "请假"));
        Activity detail = tap(leave, page(leave, 0), "回老家探亲");
        Activity answer = click(detail, R.id.btn_disagree);
        assertTrue(answer instanceof DisagreedLeaveActivity);
        click(answer, R.id.btn_submit);
        // Sending with an empty note must be refused with this string resource before the note is
        // typed.
        assertEquals(answer.getString(R.string.leave_disagreed_alert), ShadowToast.getTextOfLatestToast());
        type(answer, R.id.edit_disagreed_info_id, "请提供证明");
        click(answer, R.id.btn_submit);
        await(answer::isFinishing);
        assertShows(detail, "不同意", "教师反馈：请提供证明");
        assertFalse(detail.findViewById(R.id.ll_bottom).isShown());
        // After a disagreement the stored status reads "2".
        assertEquals("2", vacation("702").get("status").getAsString());

        // backend.data is kept across the logout, so the parent who signs in next sees the
        // teacher's note.
        logout(teacher);
        Activity parents = leaveAttendance(PARENT, PARENT_PASSWORD, "请假申请");
        assertShows(tap(parents, page(parents, 0), "回老家探亲"), "教师反馈：请提供证明");
    }

    @Test
    public void theTeacherCallsTheRollOfTheClassForToday() {
        Activity leave = leaveAttendance(TEACHER, TEACHER_PASSWORD, "请假");
        click(leave, R.id.rl_attendance_roll_call);
        // Before any marks, the roll call page must show the class name and the count 2.
        assertShows(leave, "大一班", "2");
        Activity rollCall = click(leave, leave.findViewById(R.id.iv_sign));
        assertTrue(rollCall instanceof AttendanceRollCallActivity);
        click(rollCall, R.id.btn_submit_attendance);
        // Submitting before any marks must be refused with this toast, and nothing is saved.
        assertEquals("请先选择学生的出勤再提交", ShadowToast.getTextOfLatestToast());
        click(rollCall, R.id.iv_select_all);
        RecyclerView rows = rollCall.findViewById(R.id.rv_attendance);
        // After select all, only this child's row is switched to absent. The other child stays
        // marked attended.
        click(rollCall, child(rows, "李小红").findViewById(R.id.iv_absence));
        click(rollCall, R.id.btn_submit_attendance);
        assertToast("保存成功");
        await(rollCall::isFinishing);
        String today = Utils.getDiaryDate();
        // 3201 must be saved as one day attended, and 3202, the child marked absent, as one day
        // not attended. Both are found by today's date.
        assertEquals(1.0, rollCallOf("3201", today).get("dayAttendance").getAsDouble(), 0);
        assertEquals(1.0, rollCallOf("3202", today).get("dayUnAttendance").getAsDouble(), 0);
    }

    @Test
    public void aRowMarkedAttendedThenAbsentAfterSelectAllIsTurnedOff_isSavedAbsent() {
        Activity leave = leaveAttendance(TEACHER, TEACHER_PASSWORD, "请假");
        click(leave, R.id.rl_attendance_roll_call);
        Activity rollCall = click(leave, leave.findViewById(R.id.iv_sign));
        click(rollCall, R.id.iv_select_all);
        // The second click turns select all off again before each row is marked by hand.
        click(rollCall, R.id.iv_select_all);
        RecyclerView rows = rollCall.findViewById(R.id.rv_attendance);
        click(rollCall, child(rows, "张小明").findViewById(R.id.iv_attendance));
        click(rollCall, child(rows, "李小红").findViewById(R.id.iv_attendance));
        // The same row is marked attended and then absent. The later mark must win, so the saved
        // day counts 0 attended and 1 absent.
        click(rollCall, child(rows, "李小红").findViewById(R.id.iv_absence));
        click(rollCall, R.id.btn_submit_attendance);
        assertToast("保存成功");
        JsonObject absent = rollCallOf("3202", Utils.getDiaryDate());
        assertEquals(0.0, absent.get("dayAttendance").getAsDouble(), 0);
        assertEquals(1.0, absent.get("dayUnAttendance").getAsDouble(), 0);
    }

    @Test
    public void theParentPicksAMonthAndADayOfTheChildsAttendance() throws Exception {
        Activity leave = leaveAttendance(PARENT, PARENT_PASSWORD, "请假申请");
        click(leave, R.id.rl_attendance_roll_call);
        // Before a day is picked, the roll call page shows 未点名.
        assertShows(leave, "未点名");
        click(leave, R.id.ll_calendar);
        List<NumberPicker> wheels = wheels();
        // The target values are written as differences from 2018 and from 1. Once confirmed, the
        // calendar title must read 2024年9月.
        turn(wheels.get(0), 2024 - 2018);
        turn(wheels.get(1), 9 - 1);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Driver.idle(1000);
        assertEquals("2024年9月", ((TextView) leave.findViewById(R.id.tv_calender_date)).getText().toString());
        // Picks the day by its shown text, after the month change has been given time to redraw
        // the calendar.
        clickText(leave.findViewById(R.id.monthCalendar), "11");
        assertShows(leave, "病假1.0天");
    }

    @Test
    public void theParentSignsTheMonthsAttendance_andItShowsAsConfirmed() throws Exception {
        Activity leave = leaveAttendance(PARENT, PARENT_PASSWORD, "请假申请");
        click(leave, R.id.rl_attendance_confirmation);
        RecyclerView records = page(leave, 2);
        // Before signing, the status icon of the August row must not be selected.
        assertFalse(child(records, "2024年8月考勤确认").findViewById(R.id.iv_attendance_status).isSelected());
        Activity summary = tap(leave, records, "2024年8月考勤确认");
        assertTrue(summary instanceof AttendanceSummaryActivity);
        assertShows(summary, "姓名： 张小明", "20.0", "请先签名");
        assertTrue(items(summary.findViewById(R.id.rv_attendance_vacation)).contains("2024-08-12"));

        Activity sign = click(summary, R.id.tv_sign);
        assertTrue(sign instanceof SignNameActivity);
        View pad = sign.findViewById(R.id.signView);
        // All three events share the same down time. The move and the up follow 50 and 100 later,
        // drawing one stroke so the pad holds a signature.
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 90, 70, 0));
        click(sign, R.id.ll_confirm);
        // The confirm click must finish the signing screen at once, with no wait.
        assertTrue(sign.isFinishing());
        // Passes the signature back to the summary screen. Without it, the submit below has no
        // picture to send.
        returnTo(summary, sign);
        click(summary, R.id.btn_submit);
        await(() -> "已确认".equals(((TextView) summary.findViewById(R.id.btn_submit)).getText().toString()));
        assertTrue(record("911").get("autographImage").getAsString().startsWith(backend.address() + "/files/"));

        // Going back finishes the summary. Its result is then passed to the leave screen, and the
        // row's icon is polled until the list has reloaded.
        summary.onBackPressed();
        returnTo(leave, summary);
        await(() -> child(records, "2024年8月考勤确认").findViewById(R.id.iv_attendance_status).isSelected());
    }

    @Test
    public void theTeacherSendsTheMonthsAttendance_andSeesEachChildsSummary() {
        Activity leave = leaveAttendance(TEACHER, TEACHER_PASSWORD, "请假");
        click(leave, R.id.rl_attendance_confirmation);
        RecyclerView confirms = page(leave, 2);
        // Before sending, the row shows -- in place of a signed count. After the send it must show
        // 0/2, none of two signed.
        assertTrue(Driver.texts(child(confirms, "2024年9月考勤确认")).contains("已签名   --"));
        click(leave, child(confirms, "2024年9月考勤确认").findViewById(R.id.iv_send_attendance_confirm));
        assertToast("发送成功");
        await(() -> Driver.texts(child(confirms, "2024年9月考勤确认")).contains("已签名   0/2"));

        Activity detail = tap(leave, confirms, "2024年9月考勤确认");
        assertTrue(detail instanceof AttendanceDetailActivity);
        // This list lives inside a SwipeRecyclerView, so the inner RecyclerView is taken from it
        // before rows are searched.
        RecyclerView students = ((SwipeRecyclerView) detail.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        assertTrue(Driver.texts(child(students, "张小明")).containsAll(Arrays.asList("张小明妈妈", "未签名")));
        Activity summary = tap(detail, students, "张小明");
        assertTrue(summary instanceof TeacherAttendanceSummaryActivity);
        // 9 月 10 日出勤，11 日病假
        assertShows(summary, "姓名： 张小明", "2024-09");
        List<String> days = items(summary.findViewById(R.id.rv_attendance_vacation));
        assertTrue(days.toString(), days.containsAll(Arrays.asList("病假", "2024-09-11", "1.0天")));
        // One sick day in September, matching the 1.0天 listed for 2024-09-11.
        assertEquals("1.0", ((TextView) summary.findViewById(R.id.tv_sick_day)).getText().toString());
    }

    @Test
    public void aMonthWithoutRollCallsCannotBeSent() {
        // Replaces the roll calls with an empty array before signing in, so the month has no roll
        // call at all.
        backend.data.add("rollCalls", new JsonArray());
        Activity leave = leaveAttendance(TEACHER, TEACHER_PASSWORD, "请假");
        click(leave, R.id.rl_attendance_confirmation);
        RecyclerView confirms = page(leave, 2);
        click(leave, child(confirms, "2024年9月考勤确认").findViewById(R.id.iv_send_attendance_confirm));
        assertToast("本班当月还有未考勤的日期，请先完成考勤。");
        // Confirmation 801 must keep a sendTime of 0, proving that the refused send changed
        // nothing.
        assertEquals(0, Backend.find(backend.data.getAsJsonArray("attendanceConfirms"), "id", "801").get("sendTime").getAsLong());
    }

    /** Signed in, the leave and attendance screen from the home grid's module. */
    private Activity leaveAttendance(String phone, String password, String module) {
        Activity home = login(phone, password);
        Activity leave = click(home, row((GridView) home.findViewById(R.id.gv_module), module));
        // Fails here if the grid cell opened some other screen, before any of the leave screen's
        // ids are looked up.
        assertTrue(leave instanceof LeaveAttendanceActivity);
        return leave;
    }

    /** The parent's campus tab, its module grid holding the leave links. */
    private Activity campus() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        // Tab index 4 is clicked through click, so the screen is settled before the caller reads
        // the grid.
        click(home, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(4));
        return home;
    }

    /** The list of the leave screen's page: 0 the requests, 2 the attendance confirmations. */
    private static RecyclerView page(Activity leave, int page) {
        for (Fragment fragment : ((FragmentActivity) leave).getSupportFragmentManager().getFragments()) {
            // Any page other than 0 returns the confirmation list of either role, so 1 and 2 give
            // the same list. Both the parent and the teacher fragment are accepted, so one helper
            // serves both roles.
            if (page == 0 ? fragment instanceof LeaveReviewFragment
                    : fragment instanceof ParentAttendanceConfirmFragment || fragment instanceof TeacherAttendanceConfirmFragment) {
                // The fragment's view must exist, so the page has to have been created. An
                // unopened page throws NullPointerException here rather than failing the search.
                return ((SwipeRecyclerView) fragment.getView().findViewById(R.id.swipeRecyclerView)).getRecyclerView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The texts of each shown row of a list. */
    private static List<List<String>> rows(RecyclerView list) {
        // Used only to describe the shown rows when child gives up.
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Driver.texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** The shown row holding the text, once the list has it. */
    private static View child(RecyclerView list, String text) {
        // Polls up to 200 times with pause between tries, since rows arrive after the list's data
        // loads. Only rows currently shown are searched, and the first row whose texts hold the
        // text wins.
        for (int tries = 0; tries < 200; tries++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Driver.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
            pause();
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static Activity tap(Activity activity, RecyclerView list, String text) {
        return click(activity, child(list, text));
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnTo(Activity screen, Activity finished) {
        // The finished screen's own intent is passed so the shadow can match it to the request
        // that started it.
        shadowOf(screen).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Driver.idle(1000);
    }

    /** Turns the shown picker's wheels to these positions (from the first wheel on) and confirms. */
    private static void pick(int... positions) throws Exception {
        List<NumberPicker> wheels = wheels();
        for (int i = 0; i < positions.length; i++) {
            // Each position is an offset from the wheel's current value, and a 0 leaves that wheel
            // untouched. For example, pick(0, 0, 0, 1) turns only the fourth wheel from v to v +
            // 1. Wheels past the given positions are left alone.
            if (positions[i] != 0) {
                turn(wheels.get(i), wheels.get(i).getValue() + positions[i]);
            }
        }
        // The picker is always confirmed, even when no wheel was turned.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Driver.idle(500);
    }

    private static List<NumberPicker> wheels() {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // Collects every NumberPicker in the dialog in tree order, so index 0 is the first wheel
        // found. Pickers nested inside a NumberPicker are not searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Scrolls a wheel to a value, as a finger does: its listener hears of it. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        // The second argument, true, makes the picker call its value change listener. The public
        // setValue does not do that.
        set.invoke(wheel, value, true);
    }

    /** Opens the picker from a screen, picks the picture put on the device and hands it back. */
    private void pickPicture(Activity screen, int button) throws Exception {
        // A 40 by 40 PNG is written into DCIM on external storage before the picker opens, so its
        // grid has a picture to list. The file is overwritten on each call.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/note.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity picker = click(screen, button);
        assertTrue(picker instanceof PictureSelectorActivity);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The picture grid fills in after a load, so its count is awaited before the first cell is
        // clicked.
        await(() -> grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The done button is found by its label, which must read 完成(1/1) once exactly one picture
        // is selected.
        click(picker, Driver.withText(picker.getWindow().getDecorView(), "完成(1/1)"));
        await(picker::isFinishing);
        returnTo(screen, picker);
    }

    private JsonObject vacation(String id) {
        // Finds a request by its id. Backend.find does the lookup, and vacation and record differ
        // only in the array they search.
        return Backend.find(backend.data.getAsJsonArray("vacations"), "id", id);
    }

    private JsonObject record(String id) {
        return Backend.find(backend.data.getAsJsonArray("attendanceRecords"), "id", id);
    }

    private JsonObject rollCallOf(String schoolregid, String date) {
        // A linear scan that returns the first row matching both the student id and the
        // rollCallTime string. An AssertionError is thrown when no row matches.
        for (JsonElement e : backend.data.getAsJsonArray("rollCalls")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("schoolregid").getAsString().equals(schoolregid) && row.get("rollCallTime").getAsString().equals(date)) {
                return row;
            }
        }
        throw new AssertionError("no roll call of " + schoolregid + " on " + date);
    }
}
