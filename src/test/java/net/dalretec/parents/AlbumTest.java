/*
 * UI tests for the class album, monitor, search, viewer and share screens, run against the fake
 * backend that the AppTest base class holds. Each test logs in, opens a screen and then acts on
 * list rows, dialogs and popups. It checks both the texts on screen and the JSON in backend.data.
 * The static helpers map data rows past list headers, ask for the next page and wait by bounded
 * polling. Others fill the comment box, write image files to device storage, drive the file picker
 * round trip and run the upload service by hand. Where the tests use these helpers together,
 * deviceFile runs before the picker opens, and pickFirstFile runs before
 * publishAndRunTheUploadService.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirario.widget.SwipeView;
import com.prirario.widget.TabBarView;

import net.dalretec.parents.album_module.AlbumAboutMeActivity;
import net.dalretec.parents.album_module.AlbumMonitorActivity;
import net.dalretec.parents.album_module.AlbumSearchActivity;
import net.dalretec.parents.album_module.AlbumViewActivity;
import net.dalretec.parents.album_module.ShareWebActivity;
import net.dalretec.parents.album_module.TeacherAlbumViewActivity;
import net.dalretec.parents.moment_module.PostCirCleActivity;
import net.dalretec.parents.service.UpLoadImageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumTest extends AppTest {

    /** Row i of a list (after its headers) as the list shows it, scrolled to when off screen. */
    static View row(ListView list, int i) {
        // Idles before reading the visible range, because the first and last visible positions
        // come from the list as it is laid out now.
        Driver.idle(100);
        // i counts data rows only, so the header count is added to get the adapter position; with
        // one header, i = 0 becomes position 1.
        int position = list.getHeaderViewsCount() + i;
        // Scrolls only when the position is outside the visible window, so rows already on screen
        // keep their current views.
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            Driver.idle(200);
        }
        // getChildAt takes an index among the laid-out children, not an adapter position; position
        // 5 with first visible 3 gives child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static int rows(ListView list) {
        // The adapter count includes header and footer views, so both are taken off; two posts
        // with one header and one footer give 4 - 1 - 1 = 2.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static ListView list(View root, int swipeId) {
        // The id must name a SwipeView, which wraps the ListView, or the cast fails.
        return ((SwipeView) root.findViewById(swipeId)).getListView();
    }

    /** The user scrolls to the end of the list: the next page is asked for. */
    static void scrollToEnd(ListView list) {
        // Selecting the last adapter position puts the list at its end before the scroll state is
        // reported.
        list.setSelection(list.getCount() - 1);
        Driver.idle(200);
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // A longer wait than after the selection, leaving time for the next page to arrive and be
        // added.
        Driver.idle(1500);
    }

    /** Waits (up to 20 s) for work done on other threads (downloads, uploads) to be done. */
    static void await(java.util.function.BooleanSupplier done) {
        // Stops after at most 100 rounds of an idle plus a 100 ms sleep; it returns quietly on
        // timeout, so callers assert the condition afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Driver.idle(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // Turns the checked exception into an unchecked one so await can be called without
                // a throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Repeats the check because await does not fail on timeout; this assert reports the text
        // actually shown.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static View dialogView(String text) {
        // Searches only the view tree of the latest dialog, so the dialog must be open when this
        // is called.
        return Driver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Writes in the comment box that pops up and sends it. */
    static void sendComment(String text) {
        // Takes the latest dialog to be the comment box that the preceding click opened.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edittext)).append(text);
        input.findViewById(R.id.tv_sendview).performClick();
        Driver.idle(1500);
    }

    /** Small files on the device storage, for the picker to list. */
    static File deviceFile(String name, byte[] bytes) throws IOException {
        // The file goes under DCIM in external storage; a file with the same name is overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // Creates the folder so that the first file in fresh storage can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    static byte[] png() throws IOException {
        // An 8 by 8 RGB image with default pixels, written through the desktop imageio library
        // because the tests run on the JVM, gives valid PNG bytes.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    /** On the publish screen: the add tile opens the picker; the user picks the first file and is done. */
    static void pickFirstFile(Activity post) {
        GridView grid = post.findViewById(R.id.gridview);
        // Item 0 of the publish grid is the add tile; the click passes a freshly built view for
        // position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The picker is started for a result, so the request is captured to launch it by hand and
        // to answer it later.
        ShadowActivity.IntentForResult request = shadowOf(post).getNextStartedActivityForResult();
        Activity picker = Driver.launch(request.intent);
        Driver.idle(1500);
        GridView files = find(picker.getWindow().getDecorView(), GridView.class);
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        TextView done = null;
        // The done label starts with the fixed word and may carry more text after it, so the match
        // is by prefix; the last matching text wins.
        for (String text : Driver.texts(picker.getWindow().getDecorView())) {
            if (text.startsWith("完成")) {
                done = Driver.withText(picker.getWindow().getDecorView(), text);
            }
        }
        done.performClick();
        Driver.idle(1500);
        // Hands the picker's result code and intent back to the publish screen, as the framework
        // would when the picker finishes.
        shadowOf(post).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Driver.idle(200);
    }

    /** Picks an entry of a popup list. */
    static void choose(PopupWindow popup, String entry) {
        // The popup's content view must be a ListView, or the cast fails.
        ListView entries = (ListView) popup.getContentView();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            // Entries are matched by the string form of the adapter item; every entry that matches
            // is clicked.
            if (entry.equals(String.valueOf(entries.getAdapter().getItem(i)))) {
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
            }
        }
    }

    /** Publishes what the screen holds; the upload service the screen starts then runs as the system runs it. */
    static void publishAndRunTheUploadService(Activity post) {
        // On the publish screen this id is the send control; the monitor and share screens use the
        // same id for search and share.
        click(post, R.id.fl_person_img);
        Driver.idle(1500);
        Intent service = null;
        // Drains every started service and keeps the last one, which must be the upload service.
        for (Intent next = shadowOf(post.getApplication()).getNextStartedService(); next != null;
             next = shadowOf(post.getApplication()).getNextStartedService()) {
            service = next;
        }
        assertEquals(UpLoadImageService.class.getName(), service.getComponent().getClassName());
        // The service is built from the captured intent and given one start command with flags 0
        // and start id 1.
        ServiceController<UpLoadImageService> upload = Robolectric.buildService(UpLoadImageService.class, service).create().startCommand(0, 1);
        // once the post is saved the service stops itself
        await(() -> shadowOf(upload.get()).isStoppedBySelf());
        // Asserted again because await returns without failing when the service has not stopped in
        // time.
        assertTrue(shadowOf(upload.get()).isStoppedBySelf());
        upload.destroy();
        Driver.idle(500);
    }

    private Activity album(String phone, String password) {
        // Opens the module by its tile label on the home screen after login and expects the album
        // screen.
        Activity album = openModule(login(phone, password), "班级相册");
        assertTrue(album.getClass().getName(), album instanceof AlbumViewActivity);
        return album;
    }

    private JsonObject post(int id) {
        // Looks up an album in the backend data by its id as a string; the deletion test expects
        // null once the album is gone.
        return Backend.find(backend.data.getAsJsonArray("albums"), "id", String.valueOf(id));
    }

    @Test
    public void theClassAlbumShowsItsPostsWithPicturesLikesAndComments_andALikeIsKept() {
        Activity album = album(TEACHER, TEACHER_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        assertTrue(Driver.texts(album.getWindow().getDecorView()).contains("大一班 班级相册"));
        View first = row(list, 0);
        // Post 501 is the teacher's own, so its author shows as the self label rather than a name.
        assertTrue(Driver.texts(first).containsAll(Arrays.asList("我", "今天的手工课，小朋友们做了风筝", "大家做得真棒")));
        // The first post carries two pictures in its picture strip.
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.content_rc_id)).getAdapter().getItemCount());
        // the other class's post is not in this class's album
        assertEquals(2, rows(list));

        first.findViewById(R.id.iv_likes_ll).performClick();
        Driver.idle(1500);
        // The like is stored in the backend's likers of post 501; the row is fetched again before
        // the count is read, since the list may have rebound it.
        assertTrue(post(501).getAsJsonArray("likers").toString().contains("101"));
        assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.tv_item_like_num)).getText().toString());
    }

    @Test
    public void theTeachersAlbumHasTheClassTabAndAnOwnTab() {
        Activity albums = click(login(TEACHER, TEACHER_PASSWORD), R.id.tv_teacher_album);
        assertTrue(albums instanceof TeacherAlbumViewActivity);
        ((TabBarView) albums.findViewById(R.id.top_tabbar_tb_id)).getItem(1).performClick();
        Driver.idle(1500);
        // Fragment 0 is the class tab, with two posts, and fragment 1 is the own tab, with one.
        List<Fragment> tabs = ((FragmentActivity) albums).getSupportFragmentManager().getFragments();
        assertEquals(2, rows(list(tabs.get(0).getView(), R.id.swipeView)));
        ListView own = list(tabs.get(1).getView(), R.id.swipeView);
        assertEquals(1, rows(own));
        assertTrue(Driver.texts(row(own, 0)).contains("今天的手工课，小朋友们做了风筝"));
    }

    @Test
    public void aParentCommentsRepliesAndDeletesAComment() {
        Activity album = album(PARENT, PARENT_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        row(list, 0).findViewById(R.id.comment_ll_id).performClick();
        sendComment("做得真好");
        JsonArray comments = post(501).getAsJsonArray("comments");
        // Post 501 already holds one comment, so the new one is at index 1.
        assertEquals("做得真好", comments.get(1).getAsJsonObject().get("content").getAsString());
        assertTrue(Driver.texts(row(list, 0)).contains("做得真好"));

        // a reply to the teacher's comment (the likers line comes first)
        ((ViewGroup) row(list, 0).findViewById(R.id.comment_containers_id)).getChildAt(1).performClick();
        sendComment("不客气");
        // The reply is the third comment, and its target name is the author of the comment that
        // was tapped.
        JsonObject reply = comments.get(2).getAsJsonObject();
        assertEquals("王老师", reply.get("toname").getAsString());
        assertTrue(Driver.texts(row(list, 0)).containsAll(Arrays.asList("王老师", "不客气")));

        // one's own comment offers to delete it
        ((ViewGroup) row(list, 0).findViewById(R.id.comment_containers_id)).getChildAt(2).performClick();
        dialogView(album.getString(R.string.confirm)).performClick();
        Driver.idle(1500);
        // Deleting the parent's first comment leaves the teacher's comment and the reply, two in
        // all.
        assertEquals(2, comments.size());
        assertFalse(Driver.texts(row(list, 0)).contains("做得真好"));
    }

    @Test
    public void aCommentWithAnEmojiFromThePanelIsSentAsItsCharacter() {
        Activity album = album(PARENT, PARENT_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        row(list, 0).findViewById(R.id.comment_ll_id).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The emoji button opens the panel inside the same comment dialog.
        input.findViewById(R.id.view_emoji_button_id).performClick();
        Driver.idle(200);
        // the panel's first page of emojis
        ViewPager panel = input.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, input.findViewById(R.id.emoji_view_id).getVisibility());
        GridView emojis = find(panel, GridView.class);
        emojis.performItemClick(emojis.getAdapter().getView(0, null, emojis), 0, 0);
        sendComment("好");
        JsonArray comments = post(501).getAsJsonArray("comments");
        // The emoji was inserted before sendComment appended the typed text, so the stored content
        // begins with the emoji and ends with the text.
        assertEquals("\uD83D\uDE00好", comments.get(1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aParentDeletesTheirOwnPost_butNotOnesAlreadyGone() {
        Activity album = album(PARENT, PARENT_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        // Row 0 is another author's post, so its delete button is hidden; row 1 is the parent's
        // own post.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete_album_bt_id).getVisibility());
        View own = row(list, 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.delete_album_bt_id).getVisibility());
        own.findViewById(R.id.delete_album_bt_id).performClick();
        // tv_delete is the confirm entry of the dialog that the delete button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Driver.idle(1500);
        assertEquals(null, post(502));
        assertEquals(1, rows(list));

        // a post deleted elsewhere: the server's message is shown
        backend.data.getAsJsonArray("albums").remove(0);
        row(list, 0).findViewById(R.id.comment_ll_id).performClick();
        sendComment("还在吗");
        // The server's error message is shown as a toast.
        assertEquals("相册不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeacherPublishesPicturesThatShowAtTheTopOfTheAlbum() throws IOException {
        // The file must exist before the picker opens, so that the picker lists it.
        deviceFile("kite.png", png());
        Activity album = album(TEACHER, TEACHER_PASSWORD);
        Activity post = click(album, R.id.iv_publish_id);
        assertTrue(post instanceof PostCirCleActivity);

        // nothing said, or no picture: the screen asks for them first
        click(post, R.id.fl_person_img);
        assertEquals(post.getString(R.string.say_something), ShadowToast.getTextOfLatestToast());
        type(post, R.id.et_post_circle, "放风筝");
        click(post, R.id.fl_person_img);
        assertEquals(post.getString(R.string.uploading_album_not_empty), ShadowToast.getTextOfLatestToast());

        pickFirstFile(post);
        publishAndRunTheUploadService(post);
        JsonObject saved = backend.data.getAsJsonArray("albums").get(0).getAsJsonObject();
        assertEquals("放风筝", saved.get("content").getAsString());
        assertEquals(1, saved.getAsJsonArray("pics").size());
        // The stored upload name begins with the picked file's base name.
        assertEquals("kite", backend.data.getAsJsonArray("uploads").get(0).getAsJsonObject().get("name").getAsString().substring(0, 4));
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        assertTrue(Driver.texts(row(list, 0)).contains("放风筝"));
        // The upload progress bar is hidden again once the upload service has finished.
        assertEquals(View.GONE, album.findViewById(R.id.ll_upload).getVisibility());
    }

    @Test
    public void theAlbumPagesByTwenty() {
        JsonArray albums = backend.data.getAsJsonArray("albums");
        // Twenty copies of the post at index 1 get new ids 700 to 719, so the class holds 22
        // posts: 20 on the first page and 2 more after scrolling.
        for (int i = 0; i < 20; i++) {
            JsonObject copy = albums.get(1).deepCopy().getAsJsonObject();
            copy.addProperty("id", 700 + i);
            copy.addProperty("content", "第" + i + "条");
            albums.add(copy);
        }
        Activity album = album(TEACHER, TEACHER_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        assertEquals(20, rows(list));
        scrollToEnd(list);
        assertEquals(22, rows(list));
    }

    @Test
    public void aParentSeesThePostsAboutTheirChild() {
        Activity album = album(PARENT, PARENT_PASSWORD);
        // The badge shows one new post about the parent's child.
        assertEquals("+1", ((TextView) album.findViewById(R.id.tv_new_about_me_num)).getText().toString());
        Activity aboutMe = click(album, R.id.rl_about_me);
        assertTrue(aboutMe instanceof AlbumAboutMeActivity);
        assertTrue(Driver.texts(aboutMe.getWindow().getDecorView()).contains("王老师"));
    }

    @Test
    public void theMonitorAlbumShowsWarningsAndTheClassTab_andSearchFindsPosts() {
        Activity monitor = openModule(login(TEACHER, TEACHER_PASSWORD), "园区监控");
        assertTrue(monitor instanceof AlbumMonitorActivity);
        ViewPager pager = monitor.findViewById(R.id.viewPager);
        View warnings = ((FragmentActivity) monitor).getSupportFragmentManager().getFragments().get(0).getView();
        // The adapter holds one item more than the data rows, so count - 1 = 1 means one warning.
        assertEquals(1, list(warnings, R.id.swipeView).getAdapter().getCount() - 1);
        assertTrue(Driver.texts(row(list(warnings, R.id.swipeView), 0)).contains("户外活动有小朋友受伤，已处理"));

        TabBarView tabs = monitor.findViewById(R.id.top_tabbar_tb_id);
        tabs.getItem(1).performClick();
        Driver.idle(1500);
        assertEquals(1, pager.getCurrentItem());
        View classes = ((FragmentActivity) monitor).getSupportFragmentManager().getFragments().get(1).getView();
        // The class tab lists three posts before filtering and one after a class is chosen.
        assertEquals(3, list(classes, R.id.swipeView).getAdapter().getCount() - 1);
        // a second tap on the class tab offers the classes
        tabs.getItem(1).performClick();
        choose(shadowOf(app).getLatestPopupWindow(), "中二班");
        Driver.idle(1500);
        assertEquals(1, list(classes, R.id.swipeView).getAdapter().getCount() - 1);

        Activity search = click(monitor, R.id.fl_person_img);
        assertTrue(search instanceof AlbumSearchActivity);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("风筝");
        // The search runs on the keyboard's search action, not on a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.idle(1500);
        ListView found = list(search.getWindow().getDecorView(), R.id.swipeView);
        assertEquals(1, found.getAdapter().getCount() - 1);
        assertTrue(Driver.texts(row(found, 0)).contains("今天的手工课，小朋友们做了风筝"));
    }

    @Test
    public void aPictureOpensInTheViewer_whichPagesAndSavesIt() {
        Activity album = album(PARENT, PARENT_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        RecyclerView pictures = row(list, 0).findViewById(R.id.content_rc_id);
        // The RecyclerView creates its children only after measure and layout, and a fixed size of
        // 1000 by 1000 leaves room for both pictures.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1000, 1000);
        // Tapping the second picture opens the viewer on page 2 of 2.
        pictures.getChildAt(1).performClick();
        Driver.idle(500);
        PopupWindow viewer = shadowOf(app).getLatestPopupWindow();
        assertTrue(viewer.isShowing());
        assertTrue(Driver.texts(viewer.getContentView()).contains("2/2"));
        ViewPager pages = viewer.getContentView().findViewById(R.id.photoview_viewpager);
        // Paging back to the first page updates the indicator to 1/2.
        pages.setCurrentItem(0);
        assertTrue(Driver.texts(viewer.getContentView()).contains("1/2"));
        // A long press on the photo opens the dialog that offers to save it.
        pages.getChildAt(0).findViewById(R.id.photoview).performLongClick();
        dialogView("保存图片").performClick();
        // The save does not finish at once, so awaitToast polls for the success message.
        awaitToast(album.getString(R.string.save_success));
    }

    @Test
    public void aPostIsSharedThroughTheShareBoard_andTheBestPhotographerPageToo() {
        Activity album = album(PARENT, PARENT_PASSWORD);
        ListView list = list(album.getWindow().getDecorView(), R.id.swipeView);
        row(list, 0).findViewById(R.id.share_iv_id).performClick();
        GridView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewShared);
        // The first platform of the share board is used.
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        awaitToast("分享成功");

        Activity page = click(album, R.id.tv_month_data);
        assertTrue(page instanceof ShareWebActivity);
        click(page, R.id.fl_person_img);
        GridView board = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewShared);
        // The share board on the web page offers three platforms.
        assertEquals(3, board.getAdapter().getCount());
    }
}
