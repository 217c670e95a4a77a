/*
 * Drives the medicine-feeding screens end to end against the test backend: a parent agrees to the
 * terms, then lists, adds and deletes requests for a child, and a teacher opens a child's request
 * and records a feeding with a picture. Requests are seeded by appending JSON objects straight
 * into backend.data's "drugs" array, and assertions read that same array back, so an object
 * returned by request() shows what the server later writes into it. The helpers walk the UI as a
 * user would, through taps, dialog choices, the picture picker and its result, and lists scrolled
 * into view, idling the main looper between steps while the app's background work finishes.
 * feeding() must run before a test reads the record field, because feeding() is what sets it.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.dalretec.parents.view.medicine_feeding.AddMedicineActivity;
import net.dalretec.parents.view.medicine_feeding.DoingMedicineFeedingActivity;
import net.dalretec.parents.view.medicine_feeding.FeetStudentListActivity;
import net.dalretec.parents.view.medicine_feeding.FeetSystemActivity;
import net.dalretec.parents.view.medicine_feeding.MedicineFeedingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MedicineTest extends AppTest {

    @Test
    public void theTermsShowUntilAgreed_thenTheParentGetsTheChildsOwnRecord() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        // Before the terms are agreed, opening the module shows the terms screen rather than the
        // record.
        Activity terms = openModule(home, "药品喂服");
        assertTrue(terms instanceof FeetSystemActivity);

        Activity record = click(terms, R.id.btn_feet_system_agree);
        assertTrue(record instanceof MedicineFeedingActivity);
        // Agreeing finishes the terms screen, so it is not left under the record.
        assertTrue(terms.isFinishing());
        assertTrue(Driver.texts(record.getWindow().getDecorView()).contains("姓名：张小明"));
        // the seed's request, fed by the teacher
        assertTrue(rows(record.findViewById(R.id.rv_medicine_feeding)).contains("小儿感冒颗粒 半包"));
        // The seeded request was already fed, so its row names the teacher who fed it.
        assertTrue(rows(record.findViewById(R.id.rv_medicine_feeding)).contains("老师：王老师"));

        // Once the terms are agreed, the module opens straight on the record and skips the terms.
        assertTrue(openModule(home, "药品喂服") instanceof MedicineFeedingActivity);
    }

    @Test
    public void aParentsRequestsShowByStatus_andOneNotYetFedIsDeleted() {
        // The new request starts a day from now and has an empty useDate, so it counts as not fed.
        JsonObject pending = request("3201", "布洛芬 5ml", 1);
        Activity record = records();
        assertEquals(View.GONE, record.findViewById(R.id.tv_nodata).getVisibility());
        List<String> texts = rows(record.findViewById(R.id.rv_medicine_feeding));
        // not fed first, then fed
        assertTrue(texts.toString(), texts.indexOf("布洛芬 5ml") >= 0 && texts.indexOf("布洛芬 5ml") < texts.indexOf("小儿感冒颗粒 半包"));

        // clickText taps the first shown view whose text starts with 删除, and the not-fed request
        // is listed first.
        clickText(record, "删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Backend.find returns null once no stored drug has this id, so the server removed it and
        // not only the row.
        assertNull(Backend.find(backend.data.getAsJsonArray("drugs"), "id", pending.get("id").getAsString()));
        assertFalse(rows(record.findViewById(R.id.rv_medicine_feeding)).contains("布洛芬 5ml"));
    }

    @Test
    public void aRequestFedMeanwhileIsNotDeleted_theServerSaysWhy() {
        JsonObject pending = request("3201", "布洛芬 5ml", 1);
        Activity record = records();
        // Setting useDate on the stored object after the list has loaded makes the server treat
        // the request as fed while the screen still offers delete.
        pending.addProperty("useDate", String.valueOf(System.currentTimeMillis()));

        clickText(record, "删除");
        assertEquals("该申请已喂服或已过期，不能删除", ShadowToast.getTextOfLatestToast());
        // Both the seeded request and this one remain stored.
        assertEquals(2, backend.data.getAsJsonArray("drugs").size());
    }

    @Test
    public void aParentAsksForMedicineWithTimesMethodAndPicture_andItIsListed() throws Exception {
        // One picture on the device is enough for the picker to list one item.
        putPictures(1);
        Activity record = records();
        // On the record screen this id is the add button; on the add screen the same id saves,
        // which is why save() clicks it.
        Activity add = click(record, R.id.fl_person_img);
        assertTrue(add instanceof AddMedicineActivity);

        type(add, R.id.et_add_medicine_name, "板蓝根 一包");
        // The start takes day index 1 and hour index 9, read below as tomorrow at 09:00. The end's
        // indexes 0 and 0 come out as 10:00 on the same day, so the end dialog's first offered
        // slot is one hour after the start.
        chooseTime(add, R.id.ll_add_medicine_startTime, 1, 9);
        chooseTime(add, R.id.ll_add_medicine_endTime, 0, 0);
        type(add, R.id.et_add_medicine_method, "温水冲服");
        type(add, R.id.et_add_medicine_remark, "午饭后");
        // tap opens the picker from the photo grid's first cell, and pickPictures hands one
        // picture back to the add screen.
        pickPictures(add, tap(add, add.findViewById(R.id.rv_add_medicine_add_photo), 0), 1);
        save(add);

        // The upload and the save run in the background, so the test polls until the add screen
        // finishes.
        await(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Index 1: the seeded request keeps index 0 and the new one is appended after it.
        JsonObject saved = backend.data.getAsJsonArray("drugs").get(1).getAsJsonObject();
        assertEquals("3201", saved.get("studentNo").getAsString());
        assertEquals("温水冲服", saved.get("mode").getAsString());
        // startTime and endTime are stored as epoch millis; time() and day() both format in the
        // default time zone, so the two sides agree.
        assertEquals(day(1) + " 09:00", time(saved.get("startTime").getAsLong()));
        assertEquals(day(1) + " 10:00", time(saved.get("endTime").getAsLong()));
        String picture = saved.getAsJsonArray("drugsImageList").get(0).getAsJsonObject().get("image").getAsString();
        // The picture points into the backend's own file store, so it was uploaded before the
        // request was saved.
        assertTrue(picture, picture.startsWith(backend.address() + "/files/"));

        // Resuming the record screen makes it load its list again from the backend.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(record);
        Driver.idle(1000);
        assertTrue(rows(record.findViewById(R.id.rv_medicine_feeding)).contains("板蓝根 一包"));
    }

    @Test
    public void eachFieldOfAMedicineIsCheckedBeforeSaving() throws Exception {
        putPictures(1);
        // Each save below fails exactly one check, and the toast names the first field that is
        // still missing.
        Activity add = click(records(), R.id.fl_person_img);
        save(add);
        assertEquals(add.getString(R.string.pls_input_medicine_name), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_medicine_name, "板蓝根");
        save(add);
        assertEquals(add.getString(R.string.pls_choose_start_time), ShadowToast.getTextOfLatestToast());
        // The end row refuses to open its dialog until a start has been chosen.
        click(add, R.id.ll_add_medicine_endTime);
        assertEquals("请先选择起始时间", ShadowToast.getTextOfLatestToast());
        chooseTime(add, R.id.ll_add_medicine_startTime, 2, 8);
        save(add);
        assertEquals(add.getString(R.string.pls_choose_end_time), ShadowToast.getTextOfLatestToast());
        chooseTime(add, R.id.ll_add_medicine_endTime, 0, 0);
        save(add);
        assertEquals(add.getString(R.string.pls_input_feed_method), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_add_medicine_method, "口服");
        save(add);
        assertEquals(add.getString(R.string.medicine_limit_one_picture), ShadowToast.getTextOfLatestToast());
        // No failed save reached the backend; only the seeded request is stored.
        assertEquals(1, backend.data.getAsJsonArray("drugs").size());
    }

    @Test
    public void theTeacherSeesTheStudentsToFeed_andOpensOneRequestsDetail() {
        // The request is for student 3202, whose name and request details then show on the
        // teacher's feeding screen.
        request("3202", "布洛芬 5ml", 1);
        Activity feeding = feeding();
        assertTrue(feeding instanceof DoingMedicineFeedingActivity);
        assertTrue(Driver.texts(feeding.getWindow().getDecorView()).contains("姓名：李小红"));
        assertTrue(Driver.texts(feeding.getWindow().getDecorView()).contains("布洛芬 5ml"));
        assertTrue(Driver.texts(feeding.getWindow().getDecorView()).contains("饭后"));
    }

    @Test
    public void theTeacherRecordsAFeedingWithAPicture_andTheRequestShowsItFed() throws Exception {
        putPictures(1);
        JsonObject pending = request("3202", "布洛芬 5ml", 1);
        Activity feeding = feeding();
        // Finishing without a picture is refused with a toast.
        click(feeding, R.id.tv_medicine_feeding_next);
        assertEquals(feeding.getString(R.string.upload_photo_first), ShadowToast.getTextOfLatestToast());

        pickPictures(feeding, tap(feeding, feeding.findViewById(R.id.rv_medicine_feeding_pictures), 0), 1);
        click(feeding, R.id.tv_medicine_feeding_next);
        await(feeding::isFinishing);
        assertEquals("喂药完毕", ShadowToast.getTextOfLatestToast());
        // pending is the object held in backend.data, so the teacher's name and pictures that the
        // server wrote into it are read here directly.
        assertEquals("王老师", pending.get("teacherName").getAsString());
        assertEquals(1, pending.getAsJsonArray("teacherImages").size());

        // back on the child's record, the request shows fed
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(record);
        // record is the child's record screen that feeding() stored; resuming it and idling lets
        // it reload the now fed request.
        Driver.idle(1000);
        assertTrue(rows(record.findViewById(R.id.rv_medicine_feeding)).contains("老师：王老师"));
        // A fed request no longer offers the button that starts a feeding.
        assertFalse(rows(record.findViewById(R.id.rv_medicine_feeding)).contains("去喂服"));
    }

    /** The child's record the teacher came through. */
    private Activity record;

    /** The teacher: terms agreed, the students to feed, the child's request, its feeding screen. */
    private Activity feeding() {
        // The teacher's agreement leads to a student list rather than to a single child's record.
        Activity list = click(openModule(login(TEACHER, TEACHER_PASSWORD), "药品喂服"), R.id.btn_feet_system_agree);
        assertTrue(list instanceof FeetStudentListActivity);
        ViewPager pager = list.findViewById(R.id.vp_feet_student_list_container);
        // Only the first pager page's fragment view is searched for the child's row.
        View toFeed = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        // Kept in the field so the test can resume this screen after the feeding is done.
        record = clickIn(list, toFeed, "姓名：李小红");
        assertTrue(record instanceof MedicineFeedingActivity);
        // 去喂服 on the record opens the feeding screen, which is returned.
        return clickIn(record, record.getWindow().getDecorView(), "去喂服");
    }

    /** A request of a child, not fed yet, from the given day on for an hour. */
    private JsonObject request(String schoolregid, String dose, int inDays) {
        // Example: inDays 1 gives now + 86,400,000 ms, and endTime below is 3,600,000 ms later,
        // which is one hour.
        long start = System.currentTimeMillis() + inDays * 24 * 3600_000L;
        JsonObject drug = JsonParser.parseString("{\"mode\": \"口服\", \"remarks\": \"饭后\", \"parentId\": \"102\","
                + " \"drugsImageList\": [{\"image\": \"{base}/files/d.png\", \"type\": \"1\"}], \"teacherName\": \"\","
                + " \"useDate\": \"\", \"teacherExplain\": \"\", \"teacherImages\": []}").getAsJsonObject();
        // newId() yields a string that is stored as a JSON number; lookups in the tests read it
        // back with getAsString.
        drug.addProperty("id", Integer.parseInt(backend.newId()));
        drug.addProperty("studentNo", schoolregid);
        drug.addProperty("dose", dose);
        drug.addProperty("startTime", start);
        drug.addProperty("endTime", start + 3600_000L);
        // Appended after the seeded request, so the seed keeps index 0.
        backend.data.getAsJsonArray("drugs").add(drug);
        return drug;
    }

    /** The parent's record of the child, terms agreed. */
    private Activity records() {
        Activity record = click(openModule(login(PARENT, PARENT_PASSWORD), "药品喂服"), R.id.btn_feet_system_agree);
        assertTrue(record instanceof MedicineFeedingActivity);
        return record;
    }

    /**
     * Presses save; when every field passes, a confirm dialog appears and is accepted, and the
     * save then gets 2000 ms of looper time. When a check fails the caller reads the toast
     * instead, and the isShowing guard skips a dialog that is no longer on screen.
     */
    private static void save(Activity add) {
        click(add, R.id.fl_person_img);
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            click(add, confirm.findViewById(R.id.tv_confirm));
            Driver.idle(2000);
        }
    }

    /** Opens a time row's dialog and picks the day (from the first offered) and the hour (from the first offered). */
    private static void chooseTime(Activity add, int row, int day, int hour) {
        click(add, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView days = dialog.findViewById(R.id.rv_select_time_date);
        days.findViewHolderForAdapterPosition(day).itemView.performClick();
        Driver.idle(100);
        RecyclerView hours = dialog.findViewById(R.id.rv_select_time_hour);
        // Scrolling first makes the hour's holder exist, because findViewHolderForAdapterPosition
        // returns null for positions that are not laid out.
        hours.scrollToPosition(hour);
        Driver.idle(100);
        hours.findViewHolderForAdapterPosition(hour).itemView.performClick();
        Driver.idle(100);
    }

    static String day(int inDays) {
        // Example: inDays 1 formats the date 24 hours from now, in the default time zone, as
        // yyyy-MM-dd.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + inDays * 24 * 3600_000L));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** The texts of each row of a list, each row scrolled into view in turn. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only the rows near the visible area, so each row is scrolled to
            // before its holder is looked up.
            list.scrollToPosition(i);
            Driver.idle(100);
            texts.addAll(Driver.texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        // Scrolls back so that later taps find the first rows where the test expects them.
        list.scrollToPosition(0);
        Driver.idle(100);
        return texts;
    }

    /** Small pictures on the device's storage, for the picker to list. */
    static void putPictures(int count) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            // Only the first pixel differs, by i, so no two files have the same content.
            image.setRGB(0, 0, 0x336699 + i);
            ImageIO.write(image, "png", new File(dir, "photo" + i + ".png"));
        }
    }

    /** Taps a cell of a list that reacts to touches, as a finger does; returns the screen shown after. */
    static Activity tap(Activity activity, RecyclerView list, int position) {
        Driver.idle(100);
        View cell = list.getLayoutManager().findViewByPosition(position);
        // The centre of the cell in the list's own coordinates, since getLeft and getTop are
        // relative to the parent; a cell 200 wide at left 0 gives x = 100.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and then an up event 50 ms later at the same point is what a tap looks like
        // to a touch listener, which performClick would not reach.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return Driver.settle(activity, 500);
    }

    /** In the picker a screen opened for its result: picks the first pictures listed, and hands them back. */
    static void pickPictures(Activity screen, Activity picker, int count) {
        // The request intent is taken first because receiveResult below must be given the same
        // intent to match the result to it.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // the picker lists the device's files in the background
        await(() -> grid.getAdapter().getCount() >= count);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(null, i, i);
        }
        // The done button's text begins with the picked count, for example 完成(1/ for one picture,
        // and withText matches by prefix.
        withText(picker.getWindow().getDecorView(), "完成(" + count + "/").performClick();
        await(picker::isFinishing);
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the picker's
        // result code and intent are passed to the waiting screen here.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Driver.idle(300);
    }

    /** Idles until the app's background work is done (it runs in real time), for at most a few seconds. */
    static void await(BooleanSupplier done) {
        Driver.await(done);
    }

    /** Taps the shown view whose text starts with the one given (or the row holding it). */
    static Activity clickText(Activity activity, String text) {
        return clickIn(activity, activity.getWindow().getDecorView(), text);
    }

    static Activity clickIn(Activity activity, View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            // The failure lists the texts that were found, so it shows what was on screen.
            throw new AssertionError(text + " not in " + Driver.texts(root));
        }
        // Walks up to the nearest ancestor that has a click listener, so naming a label inside a
        // row taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return click(activity, view);
    }

    static TextView withText(View view, String text) {
        // A prefix match, so a text followed by a count or another suffix still matches.
        return Driver.shown(view, TextView.class, found -> found.getText().toString().startsWith(text));
    }
}
