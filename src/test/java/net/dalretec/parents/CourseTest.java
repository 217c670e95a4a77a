/*
 * Robolectric tests that walk the online-course screens against the fake backend. They cover the
 * course home with types, columns and banner, browsing by type and by column, paged loading, and
 * course details with free and paid lessons and materials. They also cover buying for a child or
 * as a teacher, and the "my courses" list and its lesson pages. Tests change the backend's
 * courses, courseOrders and courseStudy arrays before or during a run, then read both the screens
 * and those arrays. The class runs on a tall screen so each list lays out all its rows, and one
 * test narrows it to see scrolling. Private helpers make paid orders, open the course module, tap
 * the clickable view around a text, and read a ViewPager's shown page.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.brisarex.web.ContentWebViewActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.online_course.MyOnlineCourseListActivity;
import net.dalretec.parents.view.online_course.OnlineCourseBoughtDetailsActivity;
import net.dalretec.parents.view.online_course.OnlineCourseClassifyActivity;
import net.dalretec.parents.view.online_course.OnlineCourseDetailsActivity;
import net.dalretec.parents.view.online_course.OnlineCourseListActivity;
import net.dalretec.parents.view.online_course.OnlineCourseTabListActivity;
import net.dalretec.parents.view.online_course.SelectStudentActivity;
import net.zalrefen.preview.ImageActivity;
import net.zalrefen.recycleView.HeaderAndFooterRecyclerViewAdapter;
import net.zalrefen.refreshlayout.SwipeRecyclerView;
import net.zalrefen.preview.TbsReaderActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.CourseApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen: each list shows all its rows. */
@Config(qualifiers = "h2000dp")
public class CourseTest extends AppTest {

    @Test
    public void courseHomeShowsTypesColumnsAndCourses_aBannerOpensWhatItsTypeNames() {
        Activity home = openCourses(PARENT, PARENT_PASSWORD);
        assertTrue(home instanceof OnlineCourseListActivity);
        List<String> texts = Driver.texts(home.getWindow().getDecorView());
        // Type names, column titles and course names that must all appear on the course home.
        for (String text : new String[]{"语言", "艺术", "科学", "精品推荐", "幼儿英语启蒙", "亲子律动", "免费专区", "认识四季"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        // a column shows its first four courses
        assertFalse(texts.contains("小小科学家"));

        // The banner header's first child is its ViewPager of pages.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_header_online_couser)).getChildAt(0);
        // The first banner page opens a course's details, shown by that course's intro line.
        Activity details = click(home, banner.getChildAt(0));
        assertTrue(details instanceof OnlineCourseDetailsActivity);
        assertTrue(Driver.texts(details.getWindow().getDecorView()).contains("儿歌和游戏里学英语"));

        // Moving to page 1 makes the second banner page the one tapped; it opens a web content
        // page instead.
        banner.setCurrentItem(1);
        Activity page = click(home, banner.getChildAt(1));
        assertTrue(page instanceof ContentWebViewActivity);
    }

    @Test
    public void browseByTypeAndByColumn() {
        Activity home = openCourses(PARENT, PARENT_PASSWORD);
        Activity byType = clickText(home, "艺术");
        assertTrue(byType instanceof OnlineCourseTabListActivity);
        // Only the shown tab's fragment view is read, so courses of other types on other pages
        // don't count.
        List<String> art = Driver.texts(currentPage(byType, R.id.vp_online_course));
        assertTrue(art.toString(), art.contains("创意美术") && art.contains("亲子律动") && !art.contains("幼儿英语启蒙"));
        // the type list's button: a popup of the types, one tap moves to that type's page
        click(byType, R.id.fl_select);
        // The popup is searched, not the activity's window, since the type names also appear on
        // the tabs.
        clickText(byType, shadowOf(app).getLatestPopupWindow().getContentView(), "科学");
        List<String> science = Driver.texts(currentPage(byType, R.id.vp_online_course));
        // After the popup pick, the shown page is the science type's, with no art course.
        assertTrue(science.toString(), science.contains("小小科学家") && science.contains("认识四季") && !science.contains("创意美术"));

        View more = home.findViewById(R.id.ll_item_online_course_more);
        // findViewById gives the first "more" in the layout, the first column's. Its list shows
        // 小小科学家, which the home's four-course preview left out.
        Activity byColumn = click(home, more);
        assertTrue(byColumn instanceof OnlineCourseClassifyActivity);
        List<String> column = Driver.texts(byColumn.getWindow().getDecorView());
        assertTrue(column.toString(), column.contains("精品推荐") && column.contains("小小科学家") && !column.contains("认识四季"));
    }

    @Test
    public void allCoursesArePagedTenAtATime() {
        for (int i = 0; i < 8; i++) {
            // Eight copies of the fifth seeded course, each with its own id and name, lengthen the
            // full list.
            JsonObject course = backend.data.getAsJsonArray("courses").get(4).getAsJsonObject().deepCopy();
            course.addProperty("id", "extra" + i);
            course.addProperty("name", "加课" + i);
            backend.data.getAsJsonArray("courses").add(course);
        }
        Activity home = openCourses(PARENT, PARENT_PASSWORD);
        RecyclerView header = home.findViewById(R.id.rv_header_online_couser);
        // three types: no "all" cell in the header; the tab list opens on the type, with "all" first
        Activity byType = click(home, header.getChildAt(0));
        ((ViewPager) byType.findViewById(R.id.vp_online_course)).setCurrentItem(0);
        Driver.idle(1000);
        SwipeRecyclerView all = currentPage(byType, R.id.vp_online_course).findViewById(R.id.swipeRecyclerView);
        // The inner adapter leaves out header and footer rows, so the count is course rows only.
        RecyclerView.Adapter courses = ((HeaderAndFooterRecyclerViewAdapter) all.getRecyclerView().getAdapter()).getInnerAdapter();
        assertEquals(10, courses.getItemCount());
        // the user scrolls to the end: the next page follows
        all.getRecyclerView().scrollBy(0, 100000);
        Driver.idle(1000);
        // The first page held 10 and the second added 4, so all fourteen courses are now listed.
        assertEquals(14, courses.getItemCount());
    }

    @Test
    public void aCourseShowsIntroCatalogueAndMaterials_freePartsOpen_othersWaitForBuying() {
        Activity details = clickText(openCourses(PARENT, PARENT_PASSWORD), "幼儿英语启蒙");
        assertTrue(details instanceof OnlineCourseDetailsActivity);
        List<String> texts = Driver.texts(details.getWindow().getDecorView());
        for (String text : new String[]{"儿歌和游戏里学英语", "99.00元", "李老师", "第一章 问候", "课件", "问候卡片", "颜色讲义", "课后作业", "跟读练习"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
        assertEquals("立即购买 99.00元", ((TextView) details.findViewById(R.id.tv_online_course_buy)).getText().toString());

        // a free lesson plays; a paid one waits
        clickText(details, "第一章 问候");
        clickText(details, "Hello 你好");
        Driver.idle(1000);
        assertEquals("Hello 你好", ((TextView) details.findViewById(R.id.tv_online_course_video_title)).getText().toString());
        clickText(details, "Goodbye 再见");
        // A paid lesson only shows this toast and does not replace the playing title.
        assertEquals(details.getString(R.string.service_preview_after_buy), ShadowToast.getTextOfLatestToast());

        // a free material opens in its viewer; a paid one waits
        Activity viewer = clickText(details, "问候卡片");
        assertTrue(viewer instanceof ImageActivity);
        // A paid material opens nothing, so clickText returns the details screen itself.
        assertEquals(details, clickText(details, "颜色讲义"));
        assertEquals(details.getString(R.string.service_preview_after_buy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyingForAChildMakesAnUnpaidOrderAndOpensThePayPage_oncePaidTheCourseIsMine() {
        Activity courses = openCourses(PARENT, PARENT_PASSWORD);
        Activity details = clickText(courses, "幼儿英语启蒙");
        Activity select = click(details, R.id.tv_online_course_buy);
        assertTrue(select instanceof SelectStudentActivity);
        // no child chosen yet
        click(select, R.id.tv_select_student);
        // Confirming with no child chosen is refused locally.
        assertEquals(select.getString(R.string.pls_select_student), ShadowToast.getTextOfLatestToast());
        clickText(select, "张小明");
        click(select, R.id.tv_select_student);
        assertTrue(select.isFinishing());
        // Hands RESULT_OK and the chosen child back to the details screen, which then makes the
        // order.
        shadowOf(details).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Activity pay = Driver.settle(details, 1000);
        assertTrue(pay instanceof WebViewActivity);
        WebView page = pay.findViewById(R.id.webview);
        // The pay page loads its HTML as data, and that HTML must show the order as unpaid.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("待支付"));

        // The first order in courseOrders is the one this purchase made. Its studentNo "3201"
        // comes from choosing 张小明.
        JsonObject order = backend.data.getAsJsonArray("courseOrders").get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("3201", order.get("studentNo").getAsString());
        // unpaid, the course stays to buy
        Activity mine = click(courses, R.id.fl_person_img);
        assertTrue(mine instanceof MyOnlineCourseListActivity);
        // While the order is unpaid, my-courses must not list the course.
        assertFalse(Driver.texts(mine.getWindow().getDecorView()).contains("幼儿英语启蒙"));

        CourseApi.markPaid(backend, order.get("orderNo").getAsString());
        // After the backend marks the order paid, the list is opened again and must now show it.
        mine = click(courses, R.id.fl_person_img);
        assertTrue(Driver.texts(mine.getWindow().getDecorView()).contains("幼儿英语启蒙"));
    }

    @Test
    public void aTeacherTakesAFreeCourseAtOnce() {
        Activity details = clickText(openCourses(TEACHER, TEACHER_PASSWORD), "认识四季");
        click(details, R.id.tv_online_course_buy);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // A free course is taken at once: the order is stored as "free" and the buy button is
        // hidden.
        assertEquals(View.GONE, details.findViewById(R.id.tv_online_course_buy).getVisibility());
        assertEquals("free", backend.data.getAsJsonArray("courseOrders").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void myCoursesOpenWithTheirLessonsAndMaterials_aLessonWatchedIsStudied() {
        // Course "c1" is 幼儿英语启蒙, bought before the screens are opened.
        bought("c1");
        Activity mine = click(openCourses(PARENT, PARENT_PASSWORD), R.id.fl_person_img);
        assertTrue(mine instanceof MyOnlineCourseListActivity);
        assertTrue(Driver.texts(mine.getWindow().getDecorView()).contains(String.format(mine.getString(R.string.service_arrangeCode), "3")));
        Activity bought = clickText(mine, "幼儿英语启蒙");
        assertTrue(bought instanceof OnlineCourseBoughtDetailsActivity);
        assertEquals(View.GONE, bought.findViewById(R.id.tv_online_course_buy).getVisibility());

        clickText(bought, "第一章 问候");
        clickText(bought, "Goodbye 再见");
        Driver.idle(1000);
        assertEquals("Goodbye 再见", ((TextView) bought.findViewById(R.id.tv_online_course_video_title)).getText().toString());
        // Watching a lesson of a bought course writes a study record carrying that lesson's
        // arrangeId.
        assertEquals("a12", backend.data.getAsJsonArray("courseStudy").get(0).getAsJsonObject().get("arrangeId").getAsString());

        Activity reader = clickText(bought, "颜色讲义");
        // In a bought course a paid material opens in its reader instead of waiting.
        assertTrue(reader instanceof TbsReaderActivity);
    }

    /** A phone's screen: the eleven courses don't all fit. */
    @Test
    @Config(qualifiers = "h640dp")
    public void myCoursesAreOneList_scrollingToItsEndAddsNoCopies() {
        // Eleven bought copies of the fifth seeded course, more than a phone-height screen shows
        // at once.
        for (int i = 0; i < 11; i++) {
            JsonObject course = backend.data.getAsJsonArray("courses").get(4).getAsJsonObject().deepCopy();
            course.addProperty("id", "extra" + i);
            backend.data.getAsJsonArray("courses").add(course);
            bought("extra" + i);
        }
        Activity mine = click(openCourses(PARENT, PARENT_PASSWORD), R.id.fl_person_img);
        RecyclerView list = ((SwipeRecyclerView) mine.findViewById(R.id.swipeRecyclerView)).getRecyclerView();
        RecyclerView.Adapter courses = ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter();
        // Only the eleven bought copies are listed.
        assertEquals(11, courses.getItemCount());
        list.scrollBy(0, 100000);
        Driver.idle(1000);
        // Scrolling to the end must not load the same courses again.
        assertEquals(11, courses.getItemCount());
    }

    @Test
    public void aBoughtCoursesLessonOpensOnItsOwnersPage() {
        bought("c1");
        Activity details = clickText(openCourses(PARENT, PARENT_PASSWORD), "幼儿英语启蒙");
        // A bought course's details page hides the buy button.
        assertEquals(View.GONE, details.findViewById(R.id.tv_online_course_buy).getVisibility());
        clickText(details, "第二章 颜色");
        // A lesson tapped on the public details page opens the bought-course page, which plays it
        // and records its arrangeId.
        Activity bought = clickText(details, "Red 红色");
        assertTrue(bought instanceof OnlineCourseBoughtDetailsActivity);
        assertEquals("Red 红色", ((TextView) bought.findViewById(R.id.tv_online_course_video_title)).getText().toString());
        assertEquals("a13", backend.data.getAsJsonArray("courseStudy").get(0).getAsJsonObject().get("arrangeId").getAsString());
    }

    /** The parent's paid order of a course: the test's own call marks it paid. */
    private void bought(String courseId) {
        // Order fields match what purchases store: userId "102" is the parent's account and
        // studentNo "3201" the parent's child.
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "CO-" + courseId);
        order.addProperty("curriculumId", courseId);
        order.addProperty("userId", "102");
        order.addProperty("studentNo", "3201");
        order.addProperty("status", "unpaid");
        backend.data.getAsJsonArray("courseOrders").add(order);
        // The orderNo built above is how markPaid finds this order.
        CourseApi.markPaid(backend, "CO-" + courseId);
    }

    /** Sign in, then the home's module grid: its 在线课程 cell. */
    private Activity openCourses(String phone, String password) {
        return openModule(login(phone, password), "在线课程");
    }

    /** Taps the row or cell that shows the text. */
    private static Activity clickText(Activity activity, String text) {
        return clickText(activity, activity.getWindow().getDecorView(), text);
    }

    private static Activity clickText(Activity activity, View root, String text) {
        // A missing text fails with the texts that are under the root, to show what was there.
        View view = Driver.withText(root, text);
        if (view == null) {
            throw new AssertionError(text + " not in " + Driver.texts(root));
        }
        // Climbs from the text's view to the nearest ancestor with a click listener, the row or
        // cell that handles the tap.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return click(activity, view);
    }

    /** The shown page of a ViewPager of fragments. */
    private static View currentPage(Activity activity, int pagerId) {
        ViewPager pager = activity.findViewById(pagerId);
        // Reads the view of the fragment the adapter gives for the pager's current position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
}
