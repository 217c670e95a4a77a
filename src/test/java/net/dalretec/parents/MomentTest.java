/*
 * Robolectric tests of the moments feed, opened from the signed-in home screen through AppTest's
 * openModule. tabList finds the MomentFragment whose arguments carry the wanted list type and
 * returns that fragment's list; the list, row and rows helpers and the comment, dialog, file and
 * upload helpers come from AlbumTest. Tests check both the screen and the fake backend's "moments"
 * array, which moment looks up by id, and some change that array directly so that the server holds
 * data the app did not send.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import androidx.test.platform.app.InstrumentationRegistry;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirario.widget.TabBarView;

import net.dalretec.parents.moment_module.MomentActivity;
import net.dalretec.parents.moment_module.MomentFragment;
import net.dalretec.parents.moment_module.MomentTabbarFragment;
import net.dalretec.parents.moment_module.PostCirCleActivity;
import net.dalretec.parents.moment_module.SearchMomentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

import backend.Backend;

import static net.dalretec.parents.AlbumTest.list;
import static net.dalretec.parents.AlbumTest.row;
import static net.dalretec.parents.AlbumTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MomentTest extends AppTest {

    private Activity moments(String phone, String password, String module) {
        Activity moments = openModule(login(phone, password), module);
        // The assertion message names the class that actually opened, if it is not the moments
        // activity.
        assertTrue(moments.getClass().getName(), moments instanceof MomentActivity);
        return moments;
    }

    /** The list of the tab whose list type is given (1 all, 2 mine). */
    private static ListView tabList(Activity moments, int type) {
        // Only fragments the activity's manager already holds are searched, so the tab's page must
        // be attached when this is called.
        for (Fragment fragment : ((FragmentActivity) moments).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MomentFragment && fragment.getArguments().getInt(MomentTabbarFragment.momentTypeKey) == type) {
                return list(fragment.getView(), R.id.refresh_sv_id);
            }
        }
        // An AssertionError makes a missing tab fail the test as an assertion does.
        throw new AssertionError("no tab " + type);
    }

    private JsonObject moment(String id) {
        // Returns null when no moment has that id, which the deletion test relies on.
        return Backend.find(backend.data.getAsJsonArray("moments"), "id", id);
    }

    @Test
    public void theFeedShowsAllAndMine_andALikeACommentAndAReplyAreKept() {
        Activity moments = moments(TEACHER, TEACHER_PASSWORD, "班级亲子");
        ListView all = tabList(moments, 1);
        assertEquals(2, rows(all));
        assertTrue(Driver.texts(row(all, 0)).containsAll(Arrays.asList("张小明妈妈", "小明今天学会了骑车", "我", "真棒")));
        // The mine tab lists only the signed-in teacher's own post.
        assertEquals(1, rows(tabList(moments, 2)));
        assertTrue(Driver.texts(row(tabList(moments, 2), 0)).contains("明天请带好雨具"));

        row(all, 1).findViewById(R.id.iv_likes_ll).performClick();
        Driver.idle(1500);
        // After the like, the server's likers array for moment "602" holds exactly "101".
        assertEquals("[\"101\"]", moment("602").getAsJsonArray("likers").toString());
        assertEquals("1", ((TextView) row(all, 1).findViewById(R.id.tv_item_moment_comment_num)).getText().toString());

        row(all, 0).findViewById(R.id.comment_button_id).performClick();
        // The seeded first moment already has one comment, so the new one is stored at index 1.
        AlbumTest.sendComment("下次一起骑");
        JsonArray comments = moment("601").getAsJsonArray("comments");
        assertEquals("下次一起骑", comments.get(1).getAsJsonObject().get("content").getAsString());
        assertTrue(Driver.texts(row(all, 0)).contains("下次一起骑"));

        // the parent's comment is answered by a reply
        comments.get(1).getAsJsonObject().addProperty("formid", "102");
        comments.get(1).getAsJsonObject().addProperty("formname", "张小明妈妈");
        ((com.prirario.widget.SwipeView) moments.findViewById(R.id.refresh_sv_id)).startRefresh();
        Driver.idle(1500);
        ((ViewGroup) row(all, 0).findViewById(R.id.comment_containers_id)).getChildAt(1).performClick();
        AlbumTest.sendComment("好呀");
        assertEquals("张小明妈妈", comments.get(2).getAsJsonObject().get("toname").getAsString());
        assertTrue(Driver.texts(row(all, 0)).containsAll(Arrays.asList("张小明妈妈", "好呀")));
    }

    @Test
    public void oneDeletesOnesOwnCommentAndPost_andAGonePostGivesTheServersMessage() {
        Activity moments = moments(TEACHER, TEACHER_PASSWORD, "班级亲子");
        ListView all = tabList(moments, 1);
        // The first post is not the teacher's, so its delete action is hidden.
        assertEquals(View.GONE, row(all, 0).findViewById(R.id.tv_deleteItem).getVisibility());

        ((ViewGroup) row(all, 0).findViewById(R.id.comment_containers_id)).getChildAt(0).performClick();
        AlbumTest.dialogView(moments.getString(R.string.confirm)).performClick();
        Driver.idle(1500);
        assertEquals(0, moment("601").getAsJsonArray("comments").size());
        assertFalse(Driver.texts(row(all, 0)).contains("真棒"));

        // The second post is the teacher's own, moment "602", and is deleted after the dialog.
        row(all, 1).findViewById(R.id.tv_deleteItem).performClick();
        AlbumTest.dialogView(moments.getString(R.string.sure)).performClick();
        Driver.idle(1500);
        assertEquals(null, moment("602"));
        assertEquals(1, rows(all));

        // The remaining moment is removed on the server while its row stays on screen, so a
        // comment on it gets the server's error in a dialog.
        backend.data.getAsJsonArray("moments").remove(0);
        row(all, 0).findViewById(R.id.comment_button_id).performClick();
        AlbumTest.sendComment("在吗");
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("动态不存在"));
    }

    @Test
    public void aTeacherPostsAVideoThatShowsAtTheTopOfTheFeed() throws IOException {
        // A small file named clip.mp4 is written to device storage for the file picker to offer.
        AlbumTest.deviceFile("clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        Activity moments = moments(TEACHER, TEACHER_PASSWORD, "班级亲子");
        Activity post = click(moments, R.id.iv_publish);
        assertTrue(post instanceof PostCirCleActivity);
        type(post, R.id.et_post_circle, "运动会视频");
        AlbumTest.pickFirstFile(post);
        AlbumTest.publishAndRunTheUploadService(post);
        JsonObject saved = backend.data.getAsJsonArray("moments").get(0).getAsJsonObject();
        assertEquals("运动会视频", saved.get("content").getAsString());
        // The upload service must have stored the video and put its files path in the moment's
        // videoKey.
        assertTrue(saved.get("videoKey").getAsString().contains("/files/"));
        assertTrue(Driver.texts(row(tabList(moments, 1), 0)).contains("运动会视频"));
        assertTrue(Driver.texts(row(tabList(moments, 2), 0)).contains("运动会视频"));
    }

    @Test
    public void theFeedPagesByTen() {
        // Ten copies of the second moment, with ids 700 to 709, make twelve moments: a first page
        // of 10, then 2 more after scrolling to the end.
        JsonArray list = backend.data.getAsJsonArray("moments");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = list.get(1).deepCopy().getAsJsonObject();
            copy.addProperty("id", String.valueOf(700 + i));
            list.add(copy);
        }
        ListView all = tabList(moments(TEACHER, TEACHER_PASSWORD, "班级亲子"), 1);
        assertEquals(10, rows(all));
        AlbumTest.scrollToEnd(all);
        assertEquals(12, rows(all));
    }

    @Test
    public void theFeedComesBackAfterTheProcessWasKilled() {
        Activity moments = moments(TEACHER, TEACHER_PASSWORD, "班级亲子");
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(moments, state);
        // the saved state as the system keeps it for a killed process: written to a parcel
        Parcel parcel = Parcel.obtain();
        // Writing the bundle to a parcel and reading it back checks that everything saved can be
        // written out as the system does for a killed process.
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle kept = parcel.readBundle(getClass().getClassLoader());
        // A new activity from the same intent is set up with the restored bundle and must load the
        // feed's two rows again.
        Activity restored = Robolectric.buildActivity(MomentActivity.class, moments.getIntent()).setup(kept).get();
        Driver.idle(1500);
        assertEquals(2, rows(tabList(restored, 1)));
    }

    @Test
    public void searchFindsThePostsWithTheWord() {
        Activity search = click(moments(TEACHER, TEACHER_PASSWORD, "班级亲子"), R.id.fl_person_img);
        assertTrue(search instanceof SearchMomentActivity);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("骑车");
        // The search runs on the keyboard's search action, not on each change to the text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.idle(1500);
        ListView found = list(search.getWindow().getDecorView(), R.id.refresh_sv_id);
        assertEquals(1, rows(found));
        assertTrue(Driver.texts(row(found, 0)).contains("小明今天学会了骑车"));
    }

    @Test
    public void theMonitorCircleShowsWarningsAndEachClass() {
        // The parent's circle module uses the same activity, with warnings in the type 1 tab.
        Activity moments = moments(PARENT, PARENT_PASSWORD, "亲子圈");
        ListView warnings = tabList(moments, 1);
        assertEquals(1, rows(warnings));
        assertTrue(Driver.texts(row(warnings, 0)).contains("课间有小朋友打架，已沟通"));
        TabBarView tabs = moments.findViewById(R.id.top_tabbar_tb_id);
        // The first click selects the second tab; a second click on it opens a popup, in which a
        // class is chosen to fill the type 2 list.
        tabs.getItem(1).performClick();
        Driver.idle(500);
        tabs.getItem(1).performClick();
        AlbumTest.choose(shadowOf(app).getLatestPopupWindow(), "大一班");
        Driver.idle(1500);
        assertEquals(2, rows(tabList(moments, 2)));
    }
}
