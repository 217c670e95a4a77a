/*
 * Robolectric tests that walk the notice screens as a parent or a teacher, then check both what
 * the screens show and what the in-process backend stores. Each test signs in through the
 * inherited login, moves by clicking views and list rows, and waits on background replies with
 * await or Driver.idle before it asserts. The backend's JSON arrays ("notices",
 * "communityNotices") are the shared state. Tests read them to prove a request took effect. Some
 * tests change them before signing in, to seed extra pages, or after a list has loaded, so that a
 * later server reply fails.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirario.widget.TabBarView;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import net.dalretec.parents.frame_module.NoticeProgressActivity;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.view.CircleNoticeListActivity;
import net.dalretec.parents.view.notice.MessageListActivity;
import net.dalretec.parents.view.notice.NoticeDetailActivity;
import net.dalretec.parents.view.notice.NotificationListActivity;
import net.dalretec.parents.view.notice.ReleaseNoticeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static net.dalretec.parents.NoticeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeTest extends AppTest {

    @Test
    public void theNoticeTabCountsUnreadNoticesAndTheCountFallsAsOneIsRead() {
        // login hands back the home screen; the tab bar and lists below are looked up from it.
        Activity home = login(PARENT, PARENT_PASSWORD);
        TabBarView tabs = home.findViewById(R.id.tab_bar_view);
        click(home, tabs.getItem(2));
        // The badge is read from the tab's own view, so both awaits below poll this same TextView.
        TextView badge = tabs.getItem(2).findViewById(R.id.tv_tab_unread);
        // one class notice, one school notice and one community notice not yet read
        await(() -> "3".equals(badge.getText().toString()));
        View classNotices = row(list(home, R.id.refresh_sv_id), "家长会通知");
        // This group's row carries its own unread count, one of the three on the badge.
        assertTrue(Driver.texts(classNotices).contains("1"));

        // click returns the screen the tap started, which is checked by type next.
        Activity list = click(home, classNotices);
        assertTrue(list instanceof NotificationListActivity);
        Activity detail = tapItem(list, "秋游通知");
        assertTrue(detail instanceof NoticeDetailActivity);
        assertShows(detail, "本周五组织秋游，请为孩子准备好水和零食。");
        // Opening the detail marks the notice read, so the badge drops from 3 to 2 once the reply
        // is handled, while the detail is still open.
        await(() -> "2".equals(badge.getText().toString()));
        // The backend records the read as a one-entry JSON array of string ids on the notice.
        assertEquals("[\"102\"]", notice("501").get("readers").toString());
    }

    @Test
    public void aTeacherSeesHowManyParentsReadEachNotice() {
        Activity list = teacherNotices();
        assertTrue(list instanceof MessageListActivity);
        // "已读 1/2" is the read count over the recipients; it shows on the list row and again on
        // the detail.
        assertTrue(Driver.texts(row(list(list, R.id.swipview), "家长会通知")).contains("已读 1/2"));
        Activity detail = tapItem(list, "家长会通知");
        assertShows(detail, "周六上午九点在大一班教室召开家长会。", "已读 1/2");
    }

    @Test
    public void theReadingProgressListsWhoHasReadTheNoticeAndWhoHasNot() {
        Activity detail = tapItem(teacherNotices(), "家长会通知");
        // The read-count area of the detail is the entry to the progress screen.
        Activity progress = click(detail, R.id.ll_read_count);
        assertTrue(progress instanceof NoticeProgressActivity);
        View unread = progress.findViewById(R.id.unread_view_id);
        View read = progress.findViewById(R.id.read_view_id);
        // Both sections carry a "1人" count, matching the 1/2 shown on the list.
        assertTrue(Driver.texts(unread).contains("1人") && Driver.texts(read).contains("1人"));
        // items turns the recycler's entries into a list, so its toString gives one bracketed name
        // per student.
        assertEquals("[李小红]", items(unread.findViewById(R.id.rv_student_view)).toString());
        assertEquals("[张小明]", items(read.findViewById(R.id.rv_student_view)).toString());
    }

    @Test
    public void aPostedNoticeShowsInTheTeachersListAndInTheParentsNotices() {
        Activity teacher = login(TEACHER, TEACHER_PASSWORD);
        Activity list = click(teacher, row((GridView) teacher.findViewById(R.id.gv_module), "通知公告"));
        Activity form = click(list, R.id.fl_person_img);
        assertTrue(form instanceof ReleaseNoticeActivity);
        type(form, R.id.et_title, "运动会通知");
        type(form, R.id.et_content, "下周三举行亲子运动会。");
        click(form, R.id.tv_send);
        // The form closes only after the send has finished, so waiting on isFinishing keeps the
        // list check from racing the reply.
        await(form::isFinishing);
        // Position 0 means the new notice is listed first, above the seeded ones.
        assertEquals(0, position(list(list, R.id.swipview), "运动会通知"));

        // The teacher is signed out before the parent signs in, so the same notice is checked from
        // the parent's side.
        logout(teacher);
        Activity home = login(PARENT, PARENT_PASSWORD);
        click(home, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(2));
        Activity notices = click(home, row(list(home, R.id.refresh_sv_id), "运动会通知"));
        assertShows(notices, "运动会通知");
    }

    @Test
    public void aNoticeWithoutTitleOrContentIsRefusedBeforeAnyRequest() {
        Activity form = click(teacherNotices(), R.id.fl_person_img);
        type(form, R.id.et_content, "下周三举行亲子运动会。");
        click(form, R.id.tv_send);
        // The title is checked first: with content filled in and no title, the title toast shows.
        assertEquals(form.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_title, "运动会通知");
        type(form, R.id.et_content, "");
        click(form, R.id.tv_send);
        assertEquals(form.getString(R.string.content_empty), ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the form.
        assertFalse(form.isFinishing());
        // The seed holds four notices, so an unchanged count shows that no notice was posted.
        assertEquals(4, backend.data.getAsJsonArray("notices").size());
    }

    @Test
    public void theSenderDeletesANoticeFromTheList() {
        Activity list = teacherNotices();
        ListView rows = list(list, R.id.swipview);
        int position = position(rows, "秋游通知");
        // The long-click listener is invoked directly with a freshly built row view, in place of a
        // long press on that row.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(position, null, rows), position, position);
        // The confirm button is found by its text on the latest dialog's window.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.confirm));
        // Footer views are subtracted because the adapter count includes them; the teacher's three
        // seeded rows drop to two.
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 2);
        assertFalse(Driver.texts(rows).contains("秋游通知"));
        // The deletion reached the backend, where the notice can no longer be found.
        assertNull(notice("501"));
    }

    @Test
    public void anOpenedNoticeThatWasDeletedShowsTheServersMessage() {
        Activity list = teacherNotices();
        // The notice is removed after the list has loaded, so its row still shows but the detail
        // request now fails.
        backend.data.getAsJsonArray("notices").remove(notice("502"));
        tapItem(list, "家长会通知");
        // The toast carries the server's own message text.
        assertToast("通知不存在");
    }

    @Test
    public void theNoticeListsLoadTheNextPageAtTheEnd() {
        JsonArray notices = backend.data.getAsJsonArray("notices");
        // Twenty copies of the first notice, with ids 100 to 119, make the list run past one page.
        for (int i = 0; i < 20; i++) {
            JsonObject notice = notices.get(0).getAsJsonObject().deepCopy();
            notice.addProperty("notice_id", String.valueOf(100 + i));
            notices.add(notice);
        }
        Activity home = login(PARENT, PARENT_PASSWORD);
        click(home, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(2));
        Activity all = click(home, R.id.tv_title_all);
        ListView rows = list(all, R.id.swipview);
        // The first page shows 20 rows, not counting the footer.
        assertEquals(20, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        // Selecting the last position and idling lets the list lay out its end before the idle
        // scroll state is reported.
        rows.setSelection(rows.getCount() - 1);
        Driver.idle(200);
        ((AbsListView.OnScrollListener) rows).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 3 of the class and school notices + 20 more
        await(() -> rows.getAdapter().getCount() - rows.getFooterViewsCount() == 23);
    }

    @Test
    public void theCommunityNoticesListTheLikesAndCommentsOnTheUsersMoments() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        // from the class circle the parent likes her own moment, then likes, takes back, likes again and
        // comments on the teacher's: each like and the comment tell the teacher, her own like and the take-back don't
        ListView circle = AlbumTest.list(click(home, R.id.rl_circle).getWindow().getDecorView(), R.id.refresh_sv_id);
        AlbumTest.row(circle, 0).findViewById(R.id.iv_likes_ll).performClick();
        for (int i = 0; i < 3; i++) {
            Driver.idle(1500);
            AlbumTest.row(circle, 1).findViewById(R.id.iv_likes_ll).performClick();
        }
        Driver.idle(1500);
        AlbumTest.row(circle, 1).findViewById(R.id.comment_button_id).performClick();
        AlbumTest.sendComment("周五我们带雨衣来");
        // Two seeded community notices plus three new ones: the two likes on the teacher's moment
        // and the comment.
        assertEquals(2 + 3, backend.data.getAsJsonArray("communityNotices").size());

        click(home, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(2));
        // The parent's own group row is found by the text of a seeded notice.
        Activity list = click(home, row(list(home, R.id.refresh_sv_id), "王老师赞了你的动态"));
        assertTrue(list instanceof CircleNoticeListActivity);
        assertShows(list, "赞了你的动态", "评论：宝贝真棒！", "今天学会了自己穿鞋");

        tab(home, 0);
        logout(home);
        home = login(TEACHER, TEACHER_PASSWORD);
        click(home, ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(2));
        View row = row(list(home, R.id.refresh_sv_id), "张小明妈妈评论：周五我们带雨衣来");
        // The teacher's row counts the three new notices.
        assertTrue(Driver.texts(row).contains("3"));
        list = click(home, row);
        assertShows(list, "张小明妈妈", "赞了你的动态", "评论：周五我们带雨衣来", "明天请带好雨具");
    }

    @Test
    public void aTappedPushMessageOpensTheHomeAndTheNoticeItNames() throws Exception {
        login(PARENT, PARENT_PASSWORD);
        // The queue is cleared first, so only the activities the push starts are read below.
        shadowOf(app).clearNextStartedActivities();
        // The message is handed to the push agent directly; its extra "data" is a JSON string
        // nested inside the JSON, naming type 2 and notice id 501.
        PushAgent.getInstance(app).deliver(app, new UMessage(new JSONObject("{\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"新通知\",\"text\":\"秋游通知\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"data\":\"{\\\"type\\\":2,\\\"id\\\":\\\"501\\\"}\"}}")));
        // The delivery posted exactly one system notification, titled from the message body.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("新通知", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the notification's content intent takes the place of the user's tap.
        shown.get(0).contentIntent.send();
        Driver.idle(500);
        // the parent's home, and the notice over it
        Intent one = shadowOf(app).getNextStartedActivity();
        Intent other = shadowOf(app).getNextStartedActivity();
        // Two activities start and their order is not fixed, so the notice intent is whichever one
        // is not the parent home, and the other must be the home.
        Intent notice = one.getComponent().getClassName().equals(ParentHomeActivity.class.getName()) ? other : one;
        assertEquals(ParentHomeActivity.class.getName(), (notice == one ? other : one).getComponent().getClassName());
        // The notice intent is launched by hand and settled, because started intents are only
        // recorded here, not run.
        Activity detail = Driver.settle(Driver.launch(notice), 1000);
        assertTrue(detail instanceof NoticeDetailActivity);
        assertShows(detail, "秋游通知");
    }

    /** The teacher's notice list, from the "通知公告" module of the home grid. */
    private Activity teacherNotices() {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        return click(home, row((GridView) home.findViewById(R.id.gv_module), "通知公告"));
    }

    private JsonObject notice(String id) {
        // Looks a notice up by its "notice_id" among the backend's notices; the deletion test
        // relies on this giving null once the notice is gone.
        return Backend.find(backend.data.getAsJsonArray("notices"), "notice_id", id);
    }
}
