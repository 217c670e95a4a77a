/*
 * Drives the growth features end to end under Robolectric against the in-process backend: the
 * parent's growth tab and publishing, copying a class-album picture into a post, the teacher's
 * growth manual and comment history, and the growth records with their weekly questionnaire. Tests
 * sign in, open a tab or module, find list rows by the text they show, and tap them as a user
 * would, reading the screen that settles on top. Results between screens and services the app
 * starts are driven by hand through Robolectric's shadows. The backend's JSON is then checked for
 * what was saved or removed.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirario.widget.SwipeView;
import com.prirario.widget.TabBarView;

import net.brisarex.SharedPreferenceHandler;
import net.dalretec.parents.service.UpLoadImageService;
import net.dalretec.parents.view.growthManual.FileDetailActivity;
import net.dalretec.parents.view.growthManual.FileFillSuccessActivity;
import net.dalretec.parents.view.growthManual.FileInvestigationActivity;
import net.dalretec.parents.view.growthManual.GrowUpSelectAuthorityActivity;
import net.dalretec.parents.view.growthManual.GrowthManualActivity;
import net.dalretec.parents.view.growthManual.GrowthRecordActivity;
import net.dalretec.parents.view.growthManual.ParentPublishGrowUpActivity;
import net.dalretec.parents.view.growthManual.PublishGrowUpActivity;
import net.dalretec.parents.view.growthManual.StudentGrowUpActivity;
import net.dalretec.parents.view.growthManual.StudentGrowthRecordActivity;
import net.dalretec.parents.view.growthManual.TeacherGrowthRecordActivity;
import net.dalretec.parents.view.growthManual.TeacherListClassStudentActivity;
import net.dalretec.parents.view.growthManual.TransportImgActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static net.dalretec.parents.MedicineTest.await;
import static net.dalretec.parents.MedicineTest.pickPictures;
import static net.dalretec.parents.MedicineTest.putPictures;
import static net.dalretec.parents.MedicineTest.tap;
import static net.dalretec.parents.MedicineTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GrowthTest extends AppTest {

    @Test
    public void theGrowthTabShowsTheChildsRecords_andTheParentsOwnPostIsOpenedToTheClassThenDeleted() {
        Activity home = growthTab();
        ListView list = ((SwipeView) home.findViewById(R.id.swipeView)).getListView();
        // The growth list holds both the teacher's post, shown with its publisher, and the
        // parent's own post.
        List<String> texts = Driver.texts(row(list, "小明这周主动帮同学收拾玩具，值得表扬！"));
        assertTrue(texts.toString(), texts.contains("发布人：王老师"));

        // Before the change the status dialog shows iv_family_select; choosing rl_family sets post
        // 602's public_flag to 1 on the server.
        row(list, "第一次自己穿好了鞋子").findViewById(R.id.fl_status).performClick();
        Dialog status = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, status.findViewById(R.id.iv_family_select).getVisibility());
        click(home, status.findViewById(R.id.rl_family));
        assertEquals(home.getString(R.string.change_status_success), ShadowToast.getTextOfLatestToast());
        JsonObject post = Backend.find(backend.data.getAsJsonArray("growUps"), "id", "602");
        assertEquals(1, post.get("public_flag").getAsInt());

        // Opened again, the dialog no longer shows that mark, and its delete asks for confirmation
        // before removing post 602.
        row(list, "第一次自己穿好了鞋子").findViewById(R.id.fl_status).performClick();
        status = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, status.findViewById(R.id.iv_family_select).getVisibility());
        status.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(home, Driver.withText(confirm.getWindow().getDecorView(), home.getString(R.string.confirm)));
        assertEquals(home.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertNull(Backend.find(backend.data.getAsJsonArray("growUps"), "id", "602"));
        // row rebuilds every row from the adapter, so null means the adapter no longer holds the
        // post.
        assertNull(row(list, "第一次自己穿好了鞋子"));
    }

    @Test
    public void aParentPublishesTextAndAPictureForTheClass_andItLeadsTheGrowthTab() throws Exception {
        Activity home = growthTab();
        putPictures(1);
        Activity publish = click(home, R.id.btn_upload_pic);
        assertTrue(publish instanceof ParentPublishGrowUpActivity);
        // fl_person_img submits the post; with neither text nor picture it only toasts.
        click(publish, R.id.fl_person_img);
        assertEquals(publish.getString(R.string.comment_sth_or_image), ShadowToast.getTextOfLatestToast());

        type(publish, R.id.et_content, "今天学会了系鞋带");
        Activity authority = click(publish, R.id.tv_publish_authority);
        assertTrue(authority instanceof GrowUpSelectAuthorityActivity);
        // The authority screen was started for a result, and receiveResult hands the chosen result
        // back to the publish screen, so the returned choice can show on it.
        Intent request = shadowOf(publish).getNextStartedActivityForResult().intent;
        click(authority, R.id.fl_person_img);
        shadowOf(publish).receiveResult(request, shadowOf(authority).getResultCode(), shadowOf(authority).getResultIntent());
        assertEquals(publish.getString(R.string.show_in_the_class_album), ((TextView) publish.findViewById(R.id.tv_publish_authority)).getText().toString());

        // addTile opens the picker from the grid, and pickPictures chooses the one picture readied
        // by putPictures.
        pickPictures(publish, addTile(publish), 1);
        click(publish, R.id.fl_person_img);
        // The publish screen finishes once submitted, while the post itself is saved by the upload
        // service, which is run by hand next.
        await(publish::isFinishing);
        assertTrue(publish.isFinishing());
        runUploadService();

        // Index 2 is the third post, after the two seeded ones.
        JsonObject saved = backend.data.getAsJsonArray("growUps").get(2).getAsJsonObject();
        assertEquals("今天学会了系鞋带", saved.get("content").getAsString());
        assertEquals("parent", saved.get("creator_type").getAsString());
        assertEquals(1, saved.get("public_flag").getAsInt());
        assertEquals(1, saved.getAsJsonArray("pics").size());
        ListView list = ((SwipeView) home.findViewById(R.id.swipeView)).getListView();
        // The new post shows at list position 1.
        assertTrue(Driver.texts(list.getAdapter().getView(1, null, list)).contains("今天学会了系鞋带"));
    }

    @Test
    public void aParentTakesAPictureOfTheClassAlbumIntoAGrowthRecord() {
        Activity album = openModule(login(PARENT, PARENT_PASSWORD), "班级相册");
        Activity aboutMe = click(album, R.id.rl_about_me);
        Activity transport = click(aboutMe, R.id.btn_transport_grown);
        assertTrue(transport instanceof TransportImgActivity);
        // Confirming with no picture selected only toasts.
        click(transport, R.id.tv_select_count);
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = transport.findViewById(R.id.rv_img);
        // Tapping the first picture makes the counter read 确定1/2.
        click(transport, pictures.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("确定1/2", ((TextView) transport.findViewById(R.id.tv_select_count)).getText().toString());

        Activity publish = click(transport, R.id.tv_select_count);
        assertTrue(publish instanceof ParentPublishGrowUpActivity);
        type(publish, R.id.et_content, "手工课的风筝");
        click(publish, R.id.fl_person_img);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = backend.data.getAsJsonArray("growUps").get(2).getAsJsonObject();
        assertEquals("手工课的风筝", saved.get("content").getAsString());
        // The saved post carries the album's first picture value unchanged, and no upload service
        // is run on this path.
        assertEquals(backend.data.getAsJsonArray("albums").get(0).getAsJsonObject().getAsJsonArray("pics").get(0), saved.getAsJsonArray("pics").get(0));
    }

    @Test
    public void theTeacherCommentsOnOneChildWithAPicture_eachPartCheckedFirst_andItShowsInTheChildsHistory() throws Exception {
        putPictures(1);
        Activity manual = openModule(login(TEACHER, TEACHER_PASSWORD), "成长手册");
        assertTrue(manual instanceof GrowthManualActivity);
        View children = page(manual, 0);
        // Page 0 lists the class's children and shows the no-data title.
        assertTrue(Driver.texts(children).contains(manual.getString(R.string.manual_no_data_title)));
        Activity history = clickRow(manual, ((SwipeView) children.findViewById(R.id.swipeView)).getListView(), "李小红");
        assertTrue(history instanceof StudentGrowUpActivity);
        // The child has no posts yet, so the placeholder is visible.
        assertEquals(View.VISIBLE, history.findViewById(R.id.placeholder_view_id).getVisibility());

        Activity publish = click(history, R.id.iv_edit);
        assertTrue(publish instanceof PublishGrowUpActivity);
        assertTrue(Driver.texts(publish.getWindow().getDecorView()).contains("评价对象：李小红"));
        // Submitting checks the content first, then the picture: empty gives comment_sth, and text
        // alone gives comment_sth_image.
        click(publish, R.id.fl_person_img);
        assertEquals(publish.getString(R.string.comment_sth), ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_content, "今天午睡很安静");
        click(publish, R.id.fl_person_img);
        assertEquals(publish.getString(R.string.comment_sth_image), ShadowToast.getTextOfLatestToast());
        pickPictures(publish, addTile(publish), 1);
        click(publish, R.id.fl_person_img);
        // No upload service is run here, because the backend already holds the post once the
        // screen finishes.
        await(publish::isFinishing);
        assertTrue(publish.isFinishing());

        JsonObject saved = backend.data.getAsJsonArray("growUps").get(2).getAsJsonObject();
        // The post is tied to the child through schoolregid 3202 and carries one thumbnail.
        assertEquals("3202", saved.get("schoolregid").getAsString());
        assertEquals("teacher", saved.get("creator_type").getAsString());
        assertEquals(1, saved.getAsJsonArray("thumb_pics").size());
        ListView list = ((SwipeView) history.findViewById(R.id.swipeView)).getListView();
        assertTrue(Driver.texts(list.getAdapter().getView(0, null, list)).contains("今天午睡很安静"));
        assertEquals(View.GONE, history.findViewById(R.id.placeholder_view_id).getVisibility());
    }

    @Test
    public void theCommentHistoryLeadsToTheChildsHistory_whereACommentIsDeleted() {
        Activity manual = openModule(login(TEACHER, TEACHER_PASSWORD), "成长手册");
        ((ViewPager) manual.findViewById(R.id.vp_growth_manual)).setCurrentItem(1);
        Driver.idle(1000);
        View comments = page(manual, 1);
        Activity history = clickRow(manual, ((SwipeView) comments.findViewById(R.id.swipeView)).getListView(), "小明这周主动帮同学收拾玩具，值得表扬！");
        assertTrue(history instanceof StudentGrowUpActivity);
        assertTrue(Driver.texts(history.getWindow().getDecorView()).contains("张小明的成长"));

        ListView list = ((SwipeView) history.findViewById(R.id.swipeView)).getListView();
        // Deleting the only comment, once confirmed, removes post 601 and leaves no data rows.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(history, Driver.withText(confirm.getWindow().getDecorView(), history.getString(R.string.confirm)));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.find(backend.data.getAsJsonArray("growUps"), "id", "601"));
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void theCommentNotesHeaderShowsOverAListWithoutComments_andStaysClosedOnceClosed() {
        // Removing the first seeded post leaves page 0 without comments, which is the case in
        // which the notes header shows.
        backend.data.getAsJsonArray("growUps").remove(0);
        Activity manual = openModule(login(TEACHER, TEACHER_PASSWORD), "成长手册");
        View header = withText(page(manual, 0), manual.getString(R.string.student_comment_notes));
        assertTrue(header != null);
        ((View) header.getParent()).findViewById(R.id.iv_close).performClick();
        // The closed state is kept in shared preferences, and page 0 no longer shows the header.
        assertTrue(SharedPreferenceHandler.getIsClickToCheckComment(app));
        assertNull(withText(page(manual, 0), manual.getString(R.string.student_comment_notes)));
    }

    @Test
    public void theTeacherSeesTheClassRecords_theChildrenOfOne_andAFilledRecordsDetail() {
        Activity records = openModule(login(TEACHER, TEACHER_PASSWORD), "成长档案");
        assertTrue(records instanceof TeacherGrowthRecordActivity);
        List<String> texts = Driver.texts(records.getWindow().getDecorView());
        // Each count is filled over class size: the teacher has filled 1 of 2, and parents 0 of 2.
        assertTrue(texts.toString(), texts.contains("教师已填：1/2") && texts.contains("家长已填：0/2"));

        Activity children = MedicineTest.clickText(records, "第一周 入园适应");
        assertTrue(children instanceof TeacherListClassStudentActivity);
        texts = Driver.texts(children.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("已填写") && texts.contains("未填写") && texts.contains("家长未阅"));

        Activity detail = MedicineTest.clickText(children, "张小明");
        assertTrue(detail instanceof FileDetailActivity);
        texts = Driver.texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("1、能主动和老师打招呼") && texts.contains("老师评价：画画、搭积木")
                && texts.contains("家长评价：暂无") && texts.contains(detail.getString(R.string.fill_again)));
    }

    @Test
    public void theCampusRecordLinkListsTheClassChildren_andLeadsToOneChildsRecords() {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(4).performClick();
        Driver.idle(1000);
        Activity classRecords = MedicineTest.clickText(home, "成长档案");
        assertTrue(classRecords instanceof GrowthRecordActivity);
        ListView list = ((SwipeView) classRecords.findViewById(R.id.swipeView)).getListView();
        assertTrue(Driver.texts(row(list, "张小明")).contains("当前已填写1周"));

        Activity child = clickRow(classRecords, list, "张小明");
        assertTrue(child instanceof StudentGrowthRecordActivity);
        List<String> texts = Driver.texts(child.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("张小明的成长记录") && texts.contains("教师已填") && texts.contains("家长未填"));
    }

    @Test
    public void aParentAnswersTheWeeksQuestions_eachCheckedBeforeTheNext_andSeesTheAnswersInTheRecord() {
        Activity records = openModule(login(PARENT, PARENT_PASSWORD), "成长档案");
        assertTrue(records instanceof StudentGrowthRecordActivity);
        Activity questions = clickRow(records, ((SwipeView) records.findViewById(R.id.rv_student_record)).getListView(), "第一周 入园适应");
        assertTrue(questions instanceof FileInvestigationActivity);
        // The questionnaire has three questions, one per page of vp_content, and 1/3 marks the
        // first.
        assertTrue(Driver.texts(page(questions, R.id.vp_content, 0)).contains("1/3"));

        click(questions, R.id.btn_next_question);
        assertEquals("请完成当前题目才可以填写下一题", ShadowToast.getTextOfLatestToast());
        choose(questions, 0, 1);
        click(questions, R.id.btn_next_question);
        // The second question takes several options, and both 0 and 1 are chosen.
        choose(questions, 1, 0);
        choose(questions, 1, 1);
        click(questions, R.id.btn_next_question);
        // On the last question the button becomes submit, which refuses while any question is
        // still unanswered.
        assertEquals(questions.getString(R.string.submit), ((TextView) questions.findViewById(R.id.btn_next_question)).getText().toString());
        click(questions, R.id.btn_next_question);
        assertEquals("请完成所有题目后再提交", ShadowToast.getTextOfLatestToast());
        ((TextView) page(questions, R.id.vp_content, 2).findViewById(R.id.et_content)).setText("在家也会自己收拾玩具");
        click(questions, R.id.btn_next_question);
        Dialog submit = ShadowDialog.getLatestDialog();
        // Confirming the submit dialog saves the answers and opens the success screen; the server
        // then holds two answer entries.
        Activity done = click(questions, Driver.withText(submit.getWindow().getDecorView(), questions.getString(R.string.confirm)));
        assertTrue(done instanceof FileFillSuccessActivity);
        assertEquals(2, backend.data.getAsJsonArray("lifeCycleAnswers").size());

        Activity detail = click(done, R.id.btn_preview);
        assertTrue(detail instanceof FileDetailActivity);
        List<String> texts = Driver.texts(detail.getWindow().getDecorView());
        // The record shows each parent answer, with the multi-choice one joined as 画画、唱歌, beside
        // the teacher's comment.
        assertTrue(texts.toString(), texts.contains("家长评价：偶尔") && texts.contains("家长评价：画画、唱歌")
                && texts.contains("家长评价：在家也会自己收拾玩具") && texts.contains("老师评价：适应得很快，每天开心入园"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refresh).getVisibility());
    }

    /** The parent's home, on its growth tab. */
    private Activity growthTab() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(1).performClick();
        // Tab index 1 is the second tab, and the idle lets its list load.
        Driver.idle(1500);
        return home;
    }

    /** The row of a list that shows the text; null when none does. */
    private static View row(ListView list, String text) {
        // Scans every adapter position, headers included, building each row fresh, and returns the
        // first row whose texts contain the string exactly.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Driver.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text, as a user taps it; returns the screen shown after. */
    private static Activity clickRow(Activity activity, ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Driver.texts(row).contains(text)) {
                // The position is passed as the item id as well, rather than the adapter's id.
                list.performItemClick(row, i, i);
                return Driver.settle(activity, 1000);
            }
        }
        // A missing row fails with the text named, instead of a null further on.
        throw new AssertionError(text + " not in the list");
    }

    /** The shown page of a screen's ViewPager of fragments. */
    private static View page(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        // getItem must return the fragment already shown, because only a fragment with its view
        // created has a view to read.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static View page(Activity manual, int index) {
        return page(manual, R.id.vp_growth_manual, index);
    }

    /** Taps an option of a question page. */
    private static void choose(Activity questions, int page, int option) {
        // tap selects the option at that position of the question page's rv_file list.
        tap(questions, page(questions, R.id.vp_content, page).findViewById(R.id.rv_file), option);
    }

    /** Taps the add tile of a publish screen's picture grid: the picker opens. */
    private static Activity addTile(Activity publish) {
        GridView grid = publish.findViewById(R.id.gridview);
        // Position 0 is tapped as the add tile, and the 500 settle returns the picker screen it
        // opens.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return Driver.settle(publish, 500);
    }

    /** The upload service the publish screen started: it uploads the pictures, then saves the post. */
    private void runUploadService() {
        Intent service = null;
        // Drains every service the app has started and keeps the last; if none was started,
        // service stays null and the next line throws.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            service = next;
        }
        assertEquals(UpLoadImageService.class.getName(), service.getComponent().getClassName());
        // The service is built from the captured intent and sent a single start command with start
        // id 1, which makes it upload the pictures and save the post.
        Robolectric.buildService(UpLoadImageService.class, service).create().startCommand(0, 1);
        // Three posts means the two seeded ones plus this one; the idle then lets the growth list
        // refresh.
        await(() -> backend.data.getAsJsonArray("growUps").size() == 3);
        Driver.idle(1000);
    }
}
