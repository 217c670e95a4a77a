/*
 * Exercises the homework module for both roles against the fake backend. It covers the teacher's
 * list and its paging, publishing with a picture and a video, the field checks, read and hand-in
 * progress, the parent doing and seeing checked homework, a vanished item, and voice comments. The
 * helpers turn steps into UI actions: module signs in and opens a grid cell by its link, rows and
 * count read a swipe list, row and tap press entries, answer presses a dialog button, and back
 * hands a finished screen's result to its opener. Files placed with device are what pickFirst
 * chooses, and homework reads what the backend stored.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirario.widget.SwipeView;

import net.dalretec.parents.homework_module.DoHomeWorkActivity;
import net.dalretec.parents.homework_module.HomeworkActivity;
import net.dalretec.parents.homework_module.HomeworkDetailActivity;
import net.dalretec.parents.homework_module.HomeworkDetailFragment;
import net.dalretec.parents.homework_module.HomeworkFinishFragment;
import net.dalretec.parents.homework_module.HomeworkProgressContainerFragment;
import net.dalretec.parents.homework_module.HomeworkProgressFragment;
import net.dalretec.parents.homework_module.HomeworkScheduleActivity;
import net.dalretec.parents.homework_module.HomeworkUnfinishedFragment;
import net.dalretec.parents.homework_module.MyHomeworkFragment;
import net.dalretec.parents.homework_module.ParentListActivity;
import net.dalretec.parents.homework_module.ParentsHWDetailActivity;
import net.dalretec.parents.homework_module.PrarentsHandleDetailActivity;
import net.dalretec.parents.homework_module.PublishHomeworkActivity;
import net.dalretec.parents.homework_module.RecordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeworkTest extends AppTest {
    /** A 1x1 PNG: the picture a user picks from the device. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC");

    /** Signed in, the module grid cell with this link clicked: the screen it opens. */
    private Activity module(String phone, String password, String link) {
        Activity home = login(phone, password);
        GridView grid = home.findViewById(R.id.gv_module);
        // A teacher phone selects the teacher module list and any other phone the parent list. The
        // JSON index found below is used as the grid adapter position.
        JsonArray modules = backend.data.getAsJsonObject("modules").getAsJsonArray(TEACHER.equals(phone) ? "teacher" : "parent");
        int cell = 0;
        while (!link.equals(modules.get(cell).getAsJsonObject().get("link").getAsString())) {
            cell++;
        }
        // getView builds the cell's view afresh from the adapter, so the click works whether or
        // not the cell is laid out on screen.
        return click(home, grid.getAdapter().getView(cell, null, grid));
    }

    private static ListView rows(View swipeView) {
        // Waits half a second first so the list's first page has loaded before the list is read.
        Driver.idle(500);
        return ((SwipeView) swipeView).getListView();
    }

    /** The rows' adapter items, without the loading footer. */
    private static int count(ListView list) {
        // The adapter also counts header and footer views. With one footer and three homework
        // items it reports 4, and this returns 3.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static List<String> texts(ListView list, int position) {
        // Builds a fresh row view at a raw adapter position, with headers included, and returns
        // all its texts.
        return Driver.texts(list.getAdapter().getView(position, null, list));
    }

    /** Taps a row of a list; returns the screen shown after. */
    private static Activity row(Activity activity, ListView list, int position) {
        Driver.idle(100);
        // Turns an item position into an adapter position by skipping the header views; with one
        // header, item 0 is clicked at 1.
        int at = position + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
        return Driver.settle(activity, 1000);
    }

    /** Taps a cell of a list that reacts to touches, as a finger does. */
    private static Activity tap(Activity activity, RecyclerView list, int position) {
        Driver.idle(100);
        // findViewByPosition returns only attached views, so a position that is not laid out gives
        // a null cell here.
        View cell = list.getLayoutManager().findViewByPosition(position);
        // Aims at the cell's centre in the list's own coordinates, measured from the cell's left
        // and top edges.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms at the same spot, which makes a short tap rather than a
        // drag. Both events share the same down time.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return Driver.settle(activity, 1000);
    }

    /** Clicks the button of the latest dialog (or picker) that shows this text. */
    private static void answer(Activity activity, String button) {
        // Uses whichever dialog was shown last, so it must be called right after the step that
        // opens that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(activity, Driver.withText(dialog.getWindow().getDecorView(), button));
    }

    /** A closed screen's result handed to the screen that opened it. */
    private static void back(Activity closed, Activity opener) {
        // Only a screen that called finish can hand back a result; this check catches a screen
        // that stayed open.
        assertTrue(closed.isFinishing());
        // Hands the closed screen's request intent, result code and result data to the opener's
        // result callback.
        shadowOf(opener).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        // A second of idling lets the opener act on the result, for example by reloading its list.
        Driver.idle(1000);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Searches only the activity's own fragment manager, so fragments nested in a child
        // manager are not found. The first instance of the type wins.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A file on the device's storage, as the picker lists them. */
    private static void device(String name, byte[] bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates parent folders such as DCIM first, since the output stream cannot open a file in
        // a missing folder.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** In the picker the screen opened for its result: picks the first file listed and hands it back. */
    private static void pickFirst(Activity screen) {
        // The screen started the picker for a result. Its intent is launched here as a real
        // activity so the picker's UI can be driven.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = Driver.launch(request);
        // A second of idling lets the picker list the device's files. Then its first grid cell is
        // selected, and the listener gets position 0 with no view.
        Driver.idle(1000);
        ((GridView) find(picker.getWindow().getDecorView(), GridView.class)).performItemClick(null, 0, 0);
        // The finish button shows the selected count over the limit the screen requested. With a
        // limit of 9 it reads 完成(1/9); a request without the extra gives a limit of 0.
        Driver.withText(picker.getWindow().getDecorView(), "完成(1/" + request.getIntExtra("extra_max_select_num", 0) + ")").performClick();
        // The picker may take time to finish, so until polls for that before the result is handed
        // back.
        until(picker::isFinishing);
        back(picker, screen);
    }

    /** Idles until the condition holds: background work (an uploader's first TLS set-up, say) may take seconds. */
    private static void until(java.util.function.BooleanSupplier condition) {
        // Waits at most thirty seconds of wall time. Each round runs the main looper for 100 ms
        // and then really sleeps 100 ms so background threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Driver.idle(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt aborts the wait with an unchecked exception, so the helper needs no
                // throws clause.
                throw new IllegalStateException(e);
            }
        }
        // Checks the condition once more after the loop, so a timeout fails the test instead of
        // returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private JsonObject homework(String name) {
        // Searches the backend's stored homework by exact name. The JSON object comes back itself,
        // not a copy, so it reflects later changes to the backend data.
        for (JsonElement e : backend.data.getAsJsonArray("homework")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Returns null when no homework has the name, which the tests use to prove a deletion or a
        // refused publish.
        return null;
    }

    /** The teacher's list, its first row opened: the detail of 画一幅秋天的画. */
    private Activity teacherDetail(String name) {
        // Opens the teacher's list and scans rows until one shows the name. The scan has no bound,
        // so a name not in the list makes it run past the rows.
        Activity list = module(TEACHER, TEACHER_PASSWORD, "fbzy");
        ListView rows = rows(list.findViewById(R.id.swipeView));
        int position = 0;
        while (!texts(rows, position).contains(name)) {
            position++;
        }
        return row(list, rows, position);
    }

    @Test
    public void theTeacherListsHerHomework_andDeletesOne() {
        Activity list = module(TEACHER, TEACHER_PASSWORD, "fbzy");
        assertTrue(list instanceof HomeworkActivity);
        ListView rows = rows(list.findViewById(R.id.swipeView));
        // The teacher sees all three homework items seeded in the backend data.
        assertEquals(3, count(rows));
        assertTrue(texts(rows, 0).containsAll(Arrays.asList("2024-10-08 09:00", "画一幅秋天的画", "0人已读", "进行中")));
        assertTrue(texts(rows, 2).containsAll(Arrays.asList("背诵儿歌《小星星》", "2人已读", "已截止")));

        Activity detail = row(list, rows, 0);
        assertTrue(detail instanceof HomeworkDetailActivity);
        HomeworkDetailFragment about = fragment(detail, HomeworkDetailFragment.class);
        Activity edit = click(detail, about.getView().findViewById(R.id.tv_confirm_homeWork));
        assertTrue(edit instanceof PublishHomeworkActivity);
        assertEquals("画一幅秋天的画", ((TextView) edit.findViewById(R.id.et_homework_name)).getText().toString());
        // Clicking this view asks for confirmation and then deletes the homework being edited.
        click(edit, R.id.fl_person_img);
        answer(edit, edit.getString(R.string.sure));
        assertEquals(edit.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertNull(homework("画一幅秋天的画"));
        // Results go back in reverse order, edit to detail and then detail to list. The list then
        // reloads and shows one row fewer.
        back(edit, detail);
        back(detail, list);
        assertEquals(2, count(rows));
    }

    @Test
    public void theListPagesByTen() {
        JsonArray all = backend.data.getAsJsonArray("homework");
        // Nine copies of the second item, with new ids and names, bring the backend to 12 items.
        // The first page shows 10, and loading the next page adds the remaining 2.
        for (int i = 0; i < 9; i++) {
            JsonObject copy = all.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", 400 + i);
            copy.addProperty("name", "练习" + i);
            all.add(copy);
        }
        Activity list = module(TEACHER, TEACHER_PASSWORD, "fbzy");
        ListView rows = rows(list.findViewById(R.id.swipeView));
        assertEquals(10, count(rows));
        // scrolled to the end
        rows.setSelection(rows.getCount() - 1);
        // With the last row selected, the list, which listens to its own scrolling, is told that
        // scrolling stopped. State 0 is idle, and that triggers the next page load.
        Driver.idle(200);
        ((android.widget.AbsListView.OnScrollListener) rows).onScrollStateChanged(rows, 0);
        Driver.idle(1000);
        assertEquals(12, count(rows));
    }

    @Test
    public void theTeacherPublishesHomeworkWithAPhotoAndAVideoAndNoText_whichTheParentsListThen() throws IOException {
        // The picker will list these DCIM files: a picture, and 2048 zero bytes under a video
        // name.
        device("DCIM/leaf.png", PNG);
        device("DCIM/leaf.mp4", new byte[2048]);
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        Activity list = openModule(home, "发布作业");
        Activity publish = click(list, R.id.tv_publish_homework);
        assertTrue(publish instanceof PublishHomeworkActivity);
        // The student count comes from the teacher's class in the backend data.
        assertEquals("2人", ((TextView) publish.findViewById(R.id.tv_student_count)).getText().toString());

        type(publish, R.id.et_homework_name, "数一数树叶");
        click(publish, R.id.tv_handle_homework_time);
        NumberPicker year = (NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // setValueInternal is called with notify set to true, so the picker's listener runs as if
        // the wheel had been moved by hand. It selects the highest year offered, which the saved
        // hand-in time is checked against below.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, year.getMaxValue()),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        answer(publish, publish.getString(R.string.sure));
        click(publish, R.id.tv_handle_homework_type);
        // The type dialog's default choice is confirmed unchanged; the label check shows it is
        // online hand-in.
        answer(publish, publish.getString(R.string.sure));
        assertEquals("线上提交", ((TextView) publish.findViewById(R.id.tv_handle_homework_type)).getText().toString());

        GridView photos = publish.findViewById(R.id.gridview);
        // The first cell of the photo grid opens the picker, which pickFirst then answers.
        photos.performItemClick(null, 0, 0);
        pickFirst(publish);
        click(publish, R.id.fl_publish_homework_uplaod_video);
        pickFirst(publish);
        // Publishing uploads the picked files before saving, which can take seconds, so the test
        // waits until the screen closes.
        click(publish, R.id.tv_publish_homeWork);
        until(publish::isFinishing);
        assertEquals(publish.getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());

        // The saved record must carry the chosen year, one image, a non-empty video key, the
        // teacher's class and student count, and empty text, since no description was typed.
        JsonObject saved = homework("数一数树叶");
        assertTrue(saved.get("hand_in_time").getAsString().startsWith("2030-"));
        assertEquals(1, saved.getAsJsonArray("imgs").size());
        assertFalse(saved.get("videoKey").getAsString().isEmpty());
        assertEquals("11", saved.get("classId").getAsString());
        assertEquals(2, saved.get("student_nums").getAsInt());
        assertEquals("", saved.get("content").getAsString());
        back(publish, list);
        ListView rows = rows(list.findViewById(R.id.swipeView));
        assertTrue(texts(rows, 0).contains("数一数树叶"));

        // Logs the teacher out before the parent signs in, so the new homework is then seen from
        // the parent's side.
        NoticeSteps.logout(home);
        rows = rows(module(PARENT, PARENT_PASSWORD, "jtzy").findViewById(R.id.swipeView));
        assertTrue(texts(rows, 0).contains("数一数树叶"));
    }

    @Test
    public void publishingAsksForEachMissingField() {
        // Each press of publish stops at the first missing field, checked in the order name, time,
        // type, then text or picture. Nothing reaches the backend.
        Activity list = module(TEACHER, TEACHER_PASSWORD, "fbzy");
        Activity publish = click(list, R.id.tv_publish_homework);
        click(publish, R.id.tv_publish_homeWork);
        assertEquals(publish.getString(R.string.homework_name_alert), ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_homework_name, "数一数树叶");
        click(publish, R.id.tv_publish_homeWork);
        assertEquals(publish.getString(R.string.please_select_time), ShadowToast.getTextOfLatestToast());
        click(publish, R.id.tv_handle_homework_time);
        // Confirming the time dialog unchanged is enough to fill in the time.
        answer(publish, publish.getString(R.string.sure));
        click(publish, R.id.tv_publish_homeWork);
        assertEquals(publish.getString(R.string.please_select_type), ShadowToast.getTextOfLatestToast());
        click(publish, R.id.tv_handle_homework_type);
        answer(publish, publish.getString(R.string.sure));
        click(publish, R.id.tv_publish_homeWork);
        assertEquals(publish.getString(R.string.homework_content_or_img), ShadowToast.getTextOfLatestToast());
        assertNull(homework("数一数树叶"));
    }

    @Test
    public void theDetailShowsWhoReadIt_theParentsOfAStudent_andWhoHandedIn() {
        // Nobody has read this homework yet, so both students count as unread and none as read.
        Activity detail = teacherDetail("画一幅秋天的画");
        Driver.idle(1000);
        View progress = fragment(detail, HomeworkProgressFragment.class).getView();
        List<String> shown = Driver.texts(progress);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("未读学生", "2人", "已读学生", "0人", "线上提交")));

        View unread = progress.findViewById(R.id.unread_view_id);
        // The unread section's header is clicked before its first student cell is tapped, and tap
        // needs that cell laid out.
        click(detail, unread.findViewById(R.id.top_view_id));
        Activity parents = tap(detail, unread.findViewById(R.id.rv_student_view), 0);
        assertTrue(parents instanceof ParentListActivity);
        ListView people = rows(parents.findViewById(R.id.swipeView));
        assertTrue(texts(people, 0).containsAll(Arrays.asList("张小明妈妈", "13800000002")));

        // The schedule screen holds its two tabs as fragments, found by type. The handed-in tab
        // has no rows, and the not-handed-in tab lists both students.
        Activity schedule = click(detail, progress.findViewById(R.id.rl_schedule));
        assertTrue(schedule instanceof HomeworkScheduleActivity);
        Driver.idle(1000);
        ListView handed = rows(fragment(schedule, HomeworkFinishFragment.class).getView().findViewById(R.id.swipeView));
        assertEquals(0, count(handed));
        ListView notHanded = rows(fragment(schedule, HomeworkUnfinishedFragment.class).getView().findViewById(R.id.swipeView));
        assertEquals(2, count(notHanded));
        assertTrue(texts(notHanded, 0).contains("张小明"));
    }

    @Test
    public void homeworkHandedInOfflineHasNoHandInList() {
        Activity detail = teacherDetail("背诵儿歌《小星星》");
        HomeworkProgressContainerFragment progress = fragment(detail, HomeworkProgressContainerFragment.class);
        // For homework handed in offline, the submitted tab shows a notice in place of a list, and
        // the schedule entry only shows a toast.
        click(detail, progress.getView().findViewById(R.id.tv_homework_progress_submitted));
        View handed = fragment(detail, HomeworkFinishFragment.class).getView();
        assertTrue(Driver.texts(handed).contains(detail.getString(R.string.homework_no_need_hand)));
        click(detail, fragment(detail, HomeworkProgressFragment.class).getView().findViewById(R.id.rl_schedule));
        assertEquals(detail.getString(R.string.homework_not_need_handle_online), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theParentDoesHomeworkWithAPhoto_whichTheTeachersSubmittedTabThenLists() throws IOException {
        device("DCIM/drawing.png", PNG);
        Activity list = module(PARENT, PARENT_PASSWORD, "jtzy");
        assertTrue(list instanceof HomeworkActivity);
        // Parents cannot publish, so the publish bar is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.ll_publish_homework).getVisibility());
        ListView rows = rows(list.findViewById(R.id.swipeView));
        assertEquals(3, count(rows));
        assertTrue(texts(rows, 0).containsAll(Arrays.asList("画一幅秋天的画", "截止时间：2030-06-01 18:00")));

        Activity detail = row(list, rows, 0);
        assertTrue(detail instanceof ParentsHWDetailActivity);
        View about = fragment(detail, HomeworkDetailFragment.class).getView();
        assertTrue(Driver.texts(about).containsAll(Arrays.asList("王老师", "用蜡笔画出秋天的树叶，拍照上传。")));
        Activity doing = click(detail, about.findViewById(R.id.tv_confirm_homeWork));
        assertTrue(doing instanceof DoHomeWorkActivity);
        ((GridView) doing.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        // pickFirst answers the picker opened by the first cell of the answer's photo grid.
        pickFirst(doing);
        type(doing, R.id.et_homework_content, "画了三片红叶。");
        click(doing, R.id.tv_confirm_homeWork);
        until(doing::isFinishing);
        assertEquals(doing.getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());
        back(doing, detail);

        View mine = fragment(detail, MyHomeworkFragment.class).getView();
        assertTrue(Driver.texts(mine).containsAll(Arrays.asList("画了三片红叶。", "未批阅")));
        // The new hand-in is appended after the one already in the data, so it sits at index 1.
        // Its homework_id must point at the homework opened.
        JsonObject handed = backend.data.getAsJsonArray("userHomework").get(1).getAsJsonObject();
        assertEquals(301, handed.get("homework_id").getAsInt());
        assertEquals(1, handed.getAsJsonArray("imgs").size());
        // Opening the detail also recorded the parent as a reader of a homework that had none
        // before.
        assertEquals(1, homework("画一幅秋天的画").getAsJsonArray("readBy").size());
    }

    @Test
    public void theTeacherOpensAHandedInHomework_whichMarksItChecked() {
        Activity detail = teacherDetail("观察一片树叶");
        HomeworkProgressContainerFragment progress = fragment(detail, HomeworkProgressContainerFragment.class);
        click(detail, progress.getView().findViewById(R.id.tv_homework_progress_submitted));
        // Only one family handed this homework in, the first entry of userHomework.
        ListView handed = rows(fragment(detail, HomeworkFinishFragment.class).getView().findViewById(R.id.swipeView));
        assertEquals(1, count(handed));
        Activity seen = row(detail, handed, 0);
        assertTrue(seen instanceof PrarentsHandleDetailActivity);
        assertTrue(Driver.texts(seen.getWindow().getDecorView()).containsAll(Arrays.asList(
                "观察一片树叶", "张小明家长", "2024-09-26 20:00", "树叶像一把小扇子。")));
        // Opening the hand-in as the teacher sets its verify flag to 1 in the backend.
        assertEquals(1, backend.data.getAsJsonArray("userHomework").get(0).getAsJsonObject().get("verify_flag").getAsInt());
    }

    @Test
    public void theParentSeesHerHandedInHomeworkChecked() {
        // The existing hand-in is marked checked in the backend before the parent opens the list,
        // so no teacher step is needed.
        backend.data.getAsJsonArray("userHomework").get(0).getAsJsonObject().addProperty("verify_flag", 1);
        Activity list = module(PARENT, PARENT_PASSWORD, "jtzy");
        ListView rows = rows(list.findViewById(R.id.swipeView));
        // Opens row 1, whose hand-in is the one just marked.
        Activity detail = row(list, rows, 1);
        View mine = fragment(detail, MyHomeworkFragment.class).getView();
        assertTrue(Driver.texts(mine).containsAll(Arrays.asList("树叶像一把小扇子。", "已批阅")));
        // Once checked, the hand-in can no longer be updated, so its update button is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_update_homeWork).getVisibility());
    }

    @Test
    public void aHomeworkGoneMeanwhileShowsTheServersMessage() {
        Activity list = module(PARENT, PARENT_PASSWORD, "jtzy");
        ListView rows = rows(list.findViewById(R.id.swipeView));
        // The homework is removed after the list has loaded. Its row still shows, but the detail
        // request fails with the server's message.
        backend.data.getAsJsonArray("homework").remove(0);
        row(list, rows, 0);
        assertEquals("作业不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTeacherRecordsAVoiceComment_namesAndUsesIt_playsItBack_andDeletesIt() throws IOException {
        // the microphone hears a tone; the player knows any recording as a minute long
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private int sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Writes 16-bit little-endian samples of a 440 Hz tone at an 8000 Hz sample rate
                // with amplitude 8000. The i + 1 bound leaves a trailing odd byte untouched, and
                // sample keeps counting across reads so the wave stays continuous.
                for (int i = 0; i + 1 < sizeInBytes; i += 2, sample++) {
                    short value = (short) (8000 * Math.sin(sample * 2 * Math.PI * 440 / 8000));
                    audioData[offsetInBytes + i] = (byte) value;
                    audioData[offsetInBytes + i + 1] = (byte) (value >> 8);
                }
                try {
                    // The short sleep paces the recorder's reads instead of letting them spin
                    // through data.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see it.
                    Thread.currentThread().interrupt();
                }
                // Every read reports the whole buffer filled, so the recorder never reaches an end
                // of data.
                return sizeInBytes;
            }
        });
        // Gives a duration of 60000 ms with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity list = module(TEACHER, TEACHER_PASSWORD, "fbzy");
        Activity publish = click(list, R.id.tv_publish_homework);
        Activity record = click(publish, R.id.tv_edit_record);
        assertTrue(record instanceof RecordActivity);
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_start_record_tip).getVisibility());

        click(record, R.id.iv_record);
        View recorder = shadowOf(app).getLatestPopupWindow().getContentView();
        // the popup's window shows (Robolectric leaves it hidden), so its clock runs
        recorder.getRootView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Records for 2.5 seconds before finishing.
        Driver.idle(2500);
        click(record, recorder.findViewById(R.id.tv_record_finish));
        View naming = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) naming.findViewById(R.id.et_record_name)).setText("秋天的歌");
        click(record, naming.findViewById(R.id.tv_record_confirm));
        ListView rows = rows(record.findViewById(R.id.swipeView_record));
        assertEquals(1, count(rows));
        View row = rows.getChildAt(0);
        assertTrue(Driver.texts(row).containsAll(Arrays.asList("秋天的歌", "上传使用")));
        // The recording is saved as exactly one MP3 file in this folder of external storage.
        File[] recorded = new File(Environment.getExternalStorageDirectory(), "kinddergarten").listFiles();
        assertEquals(1, recorded.length);
        // an MP3 frame starts with its sync bits
        assertTrue(recorded[0].getName().endsWith(".mp3") && (java.nio.file.Files.readAllBytes(recorded[0].toPath())[0] & 0xff) == 0xff);

        // Using a recording uploads it as audio named after the recording plus .mp3. The upload
        // becomes the first entry of the backend's uploads.
        click(record, row.findViewById(R.id.item_tv_upload));
        Driver.idle(1000);
        assertEquals(record.getString(R.string.use_audio_success), ShadowToast.getTextOfLatestToast());
        JsonObject audio = backend.data.getAsJsonArray("uploads").get(0).getAsJsonObject();
        assertEquals("秋天的歌.mp3", audio.get("name").getAsString());
        assertEquals("audio", audio.get("media_type").getAsString());
        click(record, rows.getChildAt(0).findViewById(R.id.item_tv_record_edit));
        naming = shadowOf(app).getLatestPopupWindow().getContentView();
        ((TextView) naming.findViewById(R.id.et_record_name)).setText("树叶沙沙");
        click(record, naming.findViewById(R.id.tv_record_confirm));
        // Renaming a used recording also renames its upload. The object read earlier is the
        // backend's own, so it shows the new name.
        assertEquals("树叶沙沙", audio.get("name").getAsString());
        assertTrue(Driver.texts(rows.getChildAt(0)).contains("树叶沙沙"));

        rows.getChildAt(0).findViewById(R.id.item_iv_record_play).performClick();
        Driver.idle(1500);
        // After 1.5 seconds of playback, the progress label shows one whole second.
        assertEquals("00:01", ((TextView) rows.getChildAt(0).findViewById(R.id.item_iv_record_hadRead)).getText().toString());

        // Leaving with back hands the used recording to the publish screen, which lists it under
        // its name.
        record.onBackPressed();
        back(record, publish);
        assertTrue(Driver.texts(publish.findViewById(R.id.rpl)).contains("树叶沙沙"));

        record = click(publish, R.id.tv_edit_record);
        rows = rows(record.findViewById(R.id.swipeView_record));
        assertEquals(1, count(rows));
        // When the recording screen is reopened, the row now offers to stop using the recording.
        assertTrue(Driver.texts(rows.getChildAt(0)).containsAll(Arrays.asList("树叶沙沙", "取消使用")));
        click(record, rows.getChildAt(0).findViewById(R.id.item_iv_record_delete));
        answer(record, record.getString(R.string.sure));
        assertEquals(0, count(rows));
        // Deleting a used recording also removes its upload from the backend.
        assertEquals(0, backend.data.getAsJsonArray("uploads").size());
    }
}
