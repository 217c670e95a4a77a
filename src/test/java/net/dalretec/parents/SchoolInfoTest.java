/*
 * Robolectric tests for the school information modules on the home grid: contacts, teaching plans,
 * staff, the job form and the campus video banner. module picks a grid cell by the link of its
 * Personal.Module item, so the tests do not depend on cell labels or order. The list helpers read
 * rows from a SwipeView's wrapped adapter, which leaves out its header and footer. pickPicture,
 * backToList and dialogView do the system's part: they write a picture to storage, launch the
 * picker and hand a closed screen's result back. Tests check the screens and then the backend's
 * arrays; some tests change those arrays before signing in or after a list has loaded.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirario.widget.BannerView;
import com.prirario.widget.SwipeView;
import com.prirario.widget.TabBarView;

import net.dalretec.parents.bean.Personal;
import net.dalretec.parents.view.AddressListActivity;
import net.dalretec.parents.view.EducationListActivity;
import net.dalretec.parents.view.EducationPlanActivity;
import net.dalretec.parents.view.EducationPlantEditActivity;
import net.dalretec.parents.view.EmploySuccessActivity;
import net.dalretec.parents.view.EmploymentActivity;
import net.dalretec.parents.view.TeamIntroductionActivity;
import net.dalretec.parents.view.TeamIntroductionDetailActivity;
import net.dalretec.parents.view.VideoPlayActivity;
import net.zalrefen.SharedboardWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.DayOfWeek;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import backend.Backend;
import io.vov.vitamio.widget.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolInfoTest extends AppTest {

    /** Taps the home grid's cell of the given module link; returns the screen it opens. */
    private static Activity module(Activity home, String link) {
        GridView grid = home.findViewById(R.id.gv_module);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell's item is a Personal.Module, and its link field, not its position, selects
            // the cell.
            if (link.equals(((Personal.Module) grid.getAdapter().getItem(i)).link)) {
                // The cell's view is built fresh from the adapter and clicked; click returns the
                // screen it opened.
                return click(home, grid.getAdapter().getView(i, null, grid));
            }
        }
        // A link missing from the grid fails the test here instead of returning null.
        throw new AssertionError("no module " + link);
    }

    private static ListView list(Activity activity, int swipeViewId) {
        return ((SwipeView) activity.findViewById(swipeViewId)).getListView();
    }

    /** The rows of a SwipeView's list, without its header and footer. */
    private static Adapter rows(Activity activity, int swipeViewId) {
        // The cast holds only while the list has a header or footer, since only then does ListView
        // wrap its adapter; the wrapped adapter's count leaves those rows out.
        return ((HeaderViewListAdapter) list(activity, swipeViewId).getAdapter()).getWrappedAdapter();
    }

    private static View row(Activity activity, int swipeViewId, int position) {
        // Positions count data rows only, so 0 is the first row under any header.
        return rows(activity, swipeViewId).getView(position, null, list(activity, swipeViewId));
    }

    private static void tapItem(AdapterView<?> view, int position) {
        // performItemClick gets a freshly built view, with the position passed as both position
        // and id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    private static View dialogView() {
        // The latest dialog's whole window, so its buttons can be found by text or id.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the week picker of the plan editor and confirms the Monday it offers; returns that date. */
    private static LocalDate pickWeek(Activity edit) {
        click(edit, R.id.ll_time);
        // The week the picker offers is confirmed unchanged.
        click(edit, Driver.withText(dialogView(), edit.getString(R.string.sure)));
        // The time text starts with the Monday in ISO form; its first ten characters parse as a
        // LocalDate, and any other form makes parse throw.
        return LocalDate.parse(((TextView) edit.findViewById(R.id.tv_time)).getText().toString().substring(0, 10));
    }

    /** Taps the add tile of the screen's picture grid, picks the device's one picture and comes back with it. */
    private static void pickPicture(Activity screen, int gridId) throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        picture.getParentFile().mkdirs();
        // javax.imageio writes a 16 × 16 RGB PNG on the JVM, giving the picker one real file to
        // list.
        ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        GridView grid = screen.findViewById(gridId);
        // The add tile is the grid's last cell.
        tapItem(grid, grid.getAdapter().getCount() - 1);
        // The intent the tap started is taken from the record and launched by hand; it is kept as
        // the request the result answers.
        Intent open = shadowOf(screen).getNextStartedActivity();
        Activity picker = Driver.launch(open);
        // the picker lists the device's files in the background
        Driver.await(() -> find(picker.getWindow().getDecorView(), GridView.class).getAdapter().getCount() > 0);
        tapItem(find(picker.getWindow().getDecorView(), GridView.class), 0);
        // the picker's bar: cancel, title, done
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(picker, bar.getChildAt(2));
        // The idle lets the picker set its result before that result is handed back.
        Driver.idle(1000);
        // The picker's result code and data go to the screen under the intent that started the
        // picker.
        shadowOf(screen).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Driver.idle(200);
    }

    /** The editor saved and closed: its result goes back to the list, which reloads. */
    private static void backToList(Activity list, Activity edit) {
        // The editor must already be closing after its save.
        assertTrue(edit.isFinishing());
        // Only the result code goes back, with no data; the list handles it during the idle.
        shadowOf(list).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        Driver.idle(1000);
    }

    private JsonObject plan(int id) {
        // Plans are looked up by id as a string; a deleted plan gives null, as the delete test
        // checks.
        return Backend.find(backend.data.getAsJsonArray("teachingPlans"), "id", String.valueOf(id));
    }

    @Test
    public void contactsListTheSchool_andTheCallIconDialsTheNumber() {
        Activity contacts = module(login(PARENT, PARENT_PASSWORD), "txl");
        assertTrue(contacts instanceof AddressListActivity);
        // The seed holds five contacts.
        assertEquals(5, rows(contacts, R.id.swipeview).getCount());
        View teacher = row(contacts, R.id.swipeview, 1);
        assertTrue(Driver.texts(teacher).contains("王老师"));
        // The call icon starts a dial intent, which is read from the record instead of being run.
        teacher.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(contacts).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in, as a tel: URI, without placing
        // the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        // a contact without a number has nothing to dial
        assertEquals(View.GONE, row(contacts, R.id.swipeview, 4).findViewById(R.id.iv_call).getVisibility());
    }

    @Test
    public void contactSearchFiltersByName_saysWhenNoneIsFound_andAnEmptySearchRestoresAll() {
        Activity contacts = module(login(TEACHER, TEACHER_PASSWORD), "txl");
        type(contacts, R.id.et_search, "老师");
        click(contacts, R.id.tv_search);
        // A search on part of a name matches two contacts.
        assertEquals(2, rows(contacts, R.id.swipeview).getCount());

        Driver.idle(1300);
        type(contacts, R.id.et_search, "校长");
        click(contacts, R.id.tv_search);
        // No match shows a toast and the not-found view, and it empties the rows.
        assertEquals(contacts.getString(R.string.has_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.tv_notFound).getVisibility());
        assertEquals(0, rows(contacts, R.id.swipeview).getCount());

        Driver.idle(1300);
        type(contacts, R.id.et_search, "");
        click(contacts, R.id.tv_search);
        // An empty search lists all five again and hides the not-found view.
        assertEquals(5, rows(contacts, R.id.swipeview).getCount());
        assertEquals(View.GONE, contacts.findViewById(R.id.tv_notFound).getVisibility());
    }

    @Test
    public void aTeacherAddsAPlanWithItsWeekAndPicture_whichTheListAndThePlanPageShow() throws Exception {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        Activity plans = module(home, "jxjh");
        assertTrue(plans instanceof EducationPlanActivity);
        // The plan page's add icon leads to the plan list, which holds the two seeded plans.
        Activity list = click(plans, R.id.fl_person_img);
        assertTrue(list instanceof EducationListActivity);
        assertEquals(2, rows(list, R.id.swipview).getCount());

        Activity edit = click(list, R.id.fl_person_img);
        assertTrue(edit instanceof EducationPlantEditActivity);
        LocalDate monday = pickWeek(edit);
        // The picture is picked after the week; both must be set for the save.
        pickPicture(edit, R.id.gridview);
        click(edit, R.id.btn_save);
        // The idle lets the upload and save replies arrive before the toast is checked.
        Driver.idle(1000);
        assertEquals(edit.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        backToList(list, edit);

        JsonArray uploads = backend.data.getAsJsonArray("uploads");
        JsonArray saved = backend.data.getAsJsonArray("teachingPlans");
        // The new plan is appended at the end of the stored array.
        JsonObject plan = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals(monday.toString(), plan.get("startTime").getAsString());
        // Its picture is the path of the last upload, and its mender is the signed-in teacher.
        assertEquals(uploads.get(uploads.size() - 1).getAsJsonObject().get("src").getAsString(), plan.get("picture").getAsString());
        assertEquals("王老师", plan.get("mender").getAsString());
        // the newest week is the list's first row, marked this or next week
        assertEquals(3, rows(list, R.id.swipview).getCount());
        // This week's Monday comes from today's date. The picker offers either that Monday or the
        // next one, and the row's label follows which one it was.
        boolean thisWeek = monday.equals(LocalDate.now().with(DayOfWeek.MONDAY));
        // The row shows the week from the Monday to the Monday seven days later, plus the
        // this-week or next-week label.
        assertTrue(Driver.texts(row(list, R.id.swipview, 0)).containsAll(java.util.Arrays.asList(
                list.getString(R.string.time_slot, monday.toString(), monday.plusDays(7).toString()),
                list.getString(thisWeek ? R.string.this_week : R.string.next_week))));

        // the plan page shows the picture on that week's page; last week's page has none
        Activity page = module(home, "jxjh");
        ViewPager weeks = page.findViewById(R.id.viewpager);
        // Pager index 0 is last week, 1 this week and 2 next week, so the new plan's page is 1 or
        // 2.
        weeks.setCurrentItem(thisWeek ? 1 : 2);
        Driver.idle(200);
        // A week with a plan hides the placeholder.
        assertEquals(View.GONE, page.findViewById(R.id.placeholder_view_id).getVisibility());
        weeks.setCurrentItem(0);
        Driver.idle(200);
        // Last week has no plan, so the placeholder shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.placeholder_view_id).getVisibility());
    }

    @Test
    public void aTeacherMovesAPlanToAnotherWeekKeepingItsPicture_andDeletesAnother() {
        Activity list = click(module(login(TEACHER, TEACHER_PASSWORD), "jxjh"), R.id.fl_person_img);
        // Row 0 is the newer seeded plan, id 302; its edit icon opens the editor filled with that
        // plan's week.
        Activity edit = click(list, row(list, R.id.swipview, 0).findViewById(R.id.iv_edit));
        assertEquals(list.getString(R.string.time_slot, "2025-03-10", "2025-03-17"),
                ((TextView) edit.findViewById(R.id.tv_time)).getText().toString());
        // The week is changed, but no picture is picked.
        LocalDate monday = pickWeek(edit);
        click(edit, R.id.btn_save);
        Driver.idle(1000);
        backToList(list, edit);
        assertEquals(monday.toString(), plan(302).get("startTime").getAsString());
        // The stored picture path is kept as it was, since the edit picked no new picture.
        assertEquals("{base}/files/plan-302.png", plan(302).get("picture").getAsString());

        // the older plan is now the second row: delete it after confirming
        click(list, row(list, R.id.swipview, 1).findViewById(R.id.iv_delete));
        // The confirmation dialog's own confirm button is clicked by its id.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Driver.idle(1000);
        assertEquals(list.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // Plan 301 is gone from the backend, and one row is left.
        assertNull(plan(301));
        assertEquals(1, rows(list, R.id.swipview).getCount());
    }

    @Test
    public void aPlanNeedsItsWeekAndANewOneItsPicture_andParentsCannotEditPlans() throws Exception {
        Activity list = click(module(login(TEACHER, TEACHER_PASSWORD), "jxjh"), R.id.fl_person_img);
        Activity edit = click(list, R.id.fl_person_img);
        // Saving an empty new plan is refused on the week first.
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.select_start_time), ShadowToast.getTextOfLatestToast());
        pickWeek(edit);
        Driver.idle(1000);
        click(edit, R.id.btn_save);
        // With the week set, the picture is asked for next; the editor stays open and the two
        // seeded plans are unchanged.
        assertEquals(edit.getString(R.string.select_pic), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(2, backend.data.getAsJsonArray("teachingPlans").size());
    }

    @Test
    public void parentsSeeThePlanPageWithoutItsEditEntry() {
        Activity plans = module(login(PARENT, PARENT_PASSWORD), "jxjh");
        assertTrue(plans instanceof EducationPlanActivity);
        // For parents the plan page's edit entry is hidden.
        assertEquals(View.GONE, plans.findViewById(R.id.iv_person_img).getVisibility());
        // no plan this week in the seed: the placeholder shows
        assertEquals(View.VISIBLE, plans.findViewById(R.id.placeholder_view_id).getVisibility());
    }

    @Test
    public void thePlanListLoadsTenAtATime_andTheNextPageAtItsEnd() {
        JsonArray plans = backend.data.getAsJsonArray("teachingPlans");
        for (int i = 1; i <= 10; i++) {
            // Ten copies of the first plan, with ids 311 to 320 and start dates one week apart,
            // bring the plans to 12.
            JsonObject plan = plans.get(0).getAsJsonObject().deepCopy();
            plan.addProperty("id", 310 + i);
            plan.addProperty("startTime", LocalDate.of(2024, 1, 1).plusWeeks(i).toString());
            plans.add(plan);
        }
        Activity list = click(module(login(TEACHER, TEACHER_PASSWORD), "jxjh"), R.id.fl_person_img);
        // The first page holds ten of the twelve.
        assertEquals(10, rows(list, R.id.swipview).getCount());
        ListView view = list(list, R.id.swipview);
        // Selecting the last position and idling lays out the list's end before the idle scroll
        // state is reported to the list, which is its own scroll listener.
        view.setSelection(view.getCount() - 1);
        Driver.idle(200);
        ((AbsListView.OnScrollListener) view).onScrollStateChanged(view, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Driver.idle(1000);
        // The next page brings the remaining two.
        assertEquals(12, rows(list, R.id.swipview).getCount());
    }

    @Test
    public void staffShowsThePrincipalAndEachClassesTeachers_andATeachersPage() {
        Activity team = module(login(PARENT, PARENT_PASSWORD), "szjs");
        assertTrue(team instanceof TeamIntroductionActivity);
        ListView list = list(team, R.id.swipeView);
        // The raw adapter's position 0 is the header, which holds the principal; row at 0 below is
        // the first class group under it.
        View header = list.getAdapter().getView(0, null, list);
        assertTrue(Driver.texts(header).contains("李园长"));
        View group = row(team, R.id.swipeView, 0);
        assertTrue(Driver.texts(group).contains("大一班"));
        GridView teachers = group.findViewById(R.id.gv_teacher);
        // Each class group lists its teachers in its own grid; this group has two.
        assertEquals(2, teachers.getAdapter().getCount());
        assertTrue(Driver.texts(teachers.getAdapter().getView(1, null, teachers)).contains("赵老师"));

        // Tapping the second teacher's cell opens the teacher page.
        tapItem(teachers, 1);
        Activity page = Driver.settle(team, 1000);
        assertTrue(page instanceof TeamIntroductionDetailActivity);
        assertEquals("赵老师", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // With the teacher loaded, the top layout shows.
        assertEquals(View.VISIBLE, page.findViewById(R.id.toplayout).getVisibility());

        // The header's detail link opens the principal's page.
        Activity principal = click(team, header.findViewById(R.id.tv_detail));
        assertEquals("李园长", ((TextView) principal.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aTeacherNoLongerOnTheServerShowsItsMessage() {
        Activity team = module(login(PARENT, PARENT_PASSWORD), "szjs");
        // Group 1 is built from the loaded list before the backend changes, so its teacher cells
        // are still there to tap.
        View group = row(team, R.id.swipeView, 1);
        // The third entry of the backend's staff array is removed after the list has loaded.
        backend.data.getAsJsonArray("teamIntroduce").remove(2);
        tapItem(group.findViewById(R.id.gv_teacher), 0);
        Activity page = Driver.settle(team, 1000);
        assertEquals("老师不存在", ShadowToast.getTextOfLatestToast());
        // With the server's message shown, the page keeps its top layout hidden.
        assertEquals(View.GONE, page.findViewById(R.id.toplayout).getVisibility());
    }

    @Test
    public void theGridsDefaultEntryOpensTheJobForm_whosePickersFillItsRows_andItsCommitShowsSuccess() throws Exception {
        Activity form = module(login(PARENT, PARENT_PASSWORD), "jszp");
        assertTrue(form instanceof EmploymentActivity);
        // The male option is checked by default.
        assertTrue(((RadioButton) form.findViewById(R.id.rb_man)).isChecked());
        click(form, R.id.rb_women);
        assertTrue(((RadioButton) form.findViewById(R.id.rb_women)).isChecked());

        click(form, R.id.tv_employ);
        // The job picker is a NumberPicker in the dialog; confirming value 2 puts "pickview2" in
        // the row.
        find(dialogView(), NumberPicker.class).setValue(2);
        click(form, Driver.withText(dialogView(), form.getString(R.string.sure)));
        assertEquals("pickview2", ((TextView) form.findViewById(R.id.tv_employ)).getText().toString());
        click(form, R.id.tv_education);
        // Cancelling the education picker leaves its row empty.
        click(form, dialogView().findViewById(R.id.iv_cancel));
        assertEquals("", ((TextView) form.findViewById(R.id.tv_education)).getText().toString());

        pickPicture(form, R.id.gridview);
        // One picked picture plus the add tile.
        assertEquals(2, ((GridView) form.findViewById(R.id.gridview)).getAdapter().getCount());

        // Commit opens the success screen.
        Activity success = click(form, R.id.tv_commit);
        assertTrue(success instanceof EmploySuccessActivity);
        assertTrue(Driver.texts(success.getWindow().getDecorView()).contains(success.getString(R.string.employ_success)));
    }

    @Test
    public void theCampusVideoBannerPlaysItsUrl_withItsBufferingFeedback_andItsShareBoard() throws Exception {
        Activity home = login(PARENT, PARENT_PASSWORD);
        ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(4).performClick();
        Driver.idle(1000);
        // find returns the BannerView found in the home's view tree after the tab switch.
        BannerView banner = find(home.getWindow().getDecorView(), BannerView.class);
        // one pager, the one holding the banners, however often the header is refreshed
        assertEquals(1, banner.getChildCount());
        ViewPager banners = find(banner, ViewPager.class);
        // Page 1 is shown without animation, then the pager's first child view is clicked.
        banners.setCurrentItem(1, false);
        banners.getChildAt(0).performClick();
        Activity player = Driver.settle(home, 1000);
        assertTrue(player instanceof VideoPlayActivity);
        VideoView video = player.findViewById(R.id.buffer);
        // The player gets the video's URL under the backend's files path.
        assertEquals(backend.address() + "/files/promo.mp4", shadowOf(video).getVideoURIString());
        ProgressBar loading = player.findViewById(R.id.probar);
        // The spinner shows until the player reports that it is prepared.
        assertEquals(View.VISIBLE, loading.getVisibility());

        // loaded: it plays and the spinner goes
        android.media.MediaPlayer mp = new android.media.MediaPlayer();
        // A plain MediaPlayer is passed to the prepared listener in place of the player's own
        // callback.
        shadowOf(video).getOnPreparedListener().onPrepared(mp);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, loading.getVisibility());
        // a stall pauses it with the spinner and the download rate, until it has buffered again
        java.lang.reflect.Field infoField = android.widget.VideoView.class.getDeclaredField("mOnInfoListener");
        infoField.setAccessible(true);
        android.media.MediaPlayer.OnInfoListener info = (android.media.MediaPlayer.OnInfoListener) infoField.get(video);
        // Buffering start pauses the video and shows the spinner.
        info.onInfo(mp, android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        // The download-rate event's extra, 320, is shown as "320kb/s" followed by two spaces.
        info.onInfo(mp, io.vov.vitamio.MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED, 320);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("320kb/s  ", ((TextView) player.findViewById(R.id.download_rate)).getText().toString());
        // Buffering end resumes the video and hides the spinner.
        info.onInfo(mp, android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(View.GONE, loading.getVisibility());

        // the framework's VideoView anchors its controller once its player is open (no player under Robolectric)
        MediaController controller = ReflectionHelpers.getField(player, "mCustomMediaController");
        controller.setAnchorView(player.findViewById(R.id.rl_container));
        // The controller shows the video's file name.
        assertTrue(Driver.texts(controller).contains("promo.mp4"));
        // Its share button opens the share board as a dialog.
        click(player, Driver.withText(controller, "分享"));
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board instanceof SharedboardWindow && board.isShowing());
    }
}
