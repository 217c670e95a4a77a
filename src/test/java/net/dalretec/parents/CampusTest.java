/*
 * Drives the campus tab, the news list and detail, the category, album and video pages, the web
 * pages, sharing, and the visitor's browsing, as a parent, a teacher, a parent without a child,
 * and a visitor. The helpers read list and grid rows straight from their adapters, so rows
 * scrolled out of sight count too. opens records the screen a click would start without starting
 * it, while click and clickRow go on to the screen shown next. waitFor really sleeps, for work
 * done on other threads that idling the main looper alone cannot finish.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.prirario.widget.SwipeView;

import net.brisarex.DataLoader;
import net.dalretec.parents.frame_module.TouristActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.view.TeamIntroductionActivity;
import net.dalretec.parents.view.VideoPlayActivity;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.home.CampusActivity;
import net.dalretec.parents.view.home.ClassifyActivity;
import net.dalretec.parents.view.home.GartenAlbumActivity;
import net.dalretec.parents.view.home.NewsDetailActivity;
import net.dalretec.parents.view.home.NewsListActivity;
import net.zalrefen.SharedboardWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CampusTest extends AppTest {

    private static List<String> texts(Activity activity) {
        return Driver.texts(activity.getWindow().getDecorView());
    }

    /** Waits (for real: pictures load and shares run on threads of their own) until the condition holds. */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // Each round sleeps 20 and then idles the looper for 100, at most 1000 rounds, so it gives
        // up after at least 20 seconds of real sleep. The condition is checked once more at the
        // end, and false is returned rather than thrown, leaving the assert to the caller.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            Driver.idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The shown view of a type in a tree. */
    private static <T extends View> T findShown(View view, Class<T> type) {
        // The filter accepts every candidate, so whichever shown view of the type Driver.shown
        // picks is returned.
        return Driver.shown(view, type, found -> true);
    }

    /** The texts of all rows of a list (also those scrolled out of sight). */
    private static List<String> rowTexts(ListView list) {
        List<String> texts = new java.util.ArrayList<>();
        // A ListView with headers or footers reports an adapter that counts them too, so their
        // texts are collected along with the rows'.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(Driver.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    /** The cell of a grid whose texts hold the one given. */
    private static View cell(GridView grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Builds each cell fresh from the adapter, so cells off screen are found. The returned
            // view is not attached to the grid.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (Driver.texts(cell).contains(text)) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** Clicks a list row by its text, as the list's item click does; returns the screen shown after. */
    private static Activity clickRow(Activity activity, ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Driver.texts(row).contains(text)) {
                // Uses the list's item click when one is set, passing i as both position and id.
                // Otherwise the built row's own click listener is used.
                if (list.getOnItemClickListener() != null) {
                    list.performItemClick(row, i, i);
                } else {
                    row.performClick();
                }
                return Driver.settle(activity, 1000);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The screen a click starts, without opening it. */
    private static Intent opens(Activity activity, View view) {
        view.performClick();
        // The shadow hands back the next started intent and drops it from its queue. When the
        // click started nothing the result is null, and the callers' getComponent throws.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String loadedData(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private Activity campus(String phone, String password) {
        Activity home = login(phone, password);
        tab(home, 4);
        return home;
    }

    @Test
    public void theParentsCampusShowsModulesAndTheSchoolsLatestNews_andAPullRefreshesIt() {
        Activity home = campus(PARENT, PARENT_PASSWORD);
        // The campus list is taken from whichever SwipeView is shown, since the home keeps other
        // tabs' views in the tree.
        ListView rows = findShown(home.getWindow().getDecorView(), SwipeView.class).getListView();
        List<String> shown = rowTexts(rows);
        // Only the latest news may appear on the campus: two titles must be present and two older
        // ones absent.
        assertTrue(shown.toString(), shown.contains("春季运动会圆满结束") && shown.contains("六一儿童节文艺汇演"));
        assertFalse(shown.contains("科学小实验：会跳舞的盐") || shown.contains("蓝天幼儿园开园啦"));
        GridView modules = home.findViewById(R.id.grideview);
        assertEquals(6, modules.getAdapter().getCount());
        // opens only records the intents, so the home stays the current screen for the next cell.
        assertEquals(ClassifyActivity.class.getName(), opens(home, cell(modules, "园所风采")).getComponent().getClassName());
        assertEquals(TeamIntroductionActivity.class.getName(), opens(home, cell(modules, "师资介绍")).getComponent().getClassName());
        assertEquals(WebViewActivity.class.getName(), opens(home, cell(modules, "招生简章")).getComponent().getClassName());

        // Renames news 1001 in backend.data after it was first shown. Only a fresh fetch from the
        // pull refresh can bring the new title.
        Backend.find(backend.data.getAsJsonArray("news"), "news_id", "1001").addProperty("title", "春季运动会获奖名单");
        findShown(home.getWindow().getDecorView(), SwipeView.class).startRefresh();
        Driver.idle(1000);
        assertTrue(rowTexts(rows).contains("春季运动会获奖名单"));
    }

    @Test
    public void theTeachersSchoolTabShowsTheCampus() {
        Activity home = campus(TEACHER, TEACHER_PASSWORD);
        assertTrue(rowTexts(home.findViewById(R.id.content_lv_id)).contains("春季运动会圆满结束"));
        assertEquals(6, ((GridView) home.findViewById(R.id.grideview)).getAdapter().getCount());
    }

    @Test
    public void moreNewsPagesThroughTheSchoolsNews_andADetailShowsItsContentAndRelatedNews() {
        Activity home = campus(PARENT, PARENT_PASSWORD);
        Activity list = click(home, R.id.tv_more);
        assertTrue(list instanceof NewsListActivity);
        ListView rows = ((SwipeView) list.findViewById(R.id.refresh_sv_id)).getListView();
        // Footers are subtracted, so this counts news rows only: 10 on the first page.
        assertEquals(10, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        rows.setSelection(rows.getCount() - 1);
        Driver.idle(300);
        ((AbsListView.OnScrollListener) rows).onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Driver.idle(1000);
        assertEquals(12, rows.getAdapter().getCount() - rows.getFooterViewsCount());

        // The page view count is read before opening, so the opening must raise it by exactly 1.
        int views = Backend.find(backend.data.getAsJsonArray("news"), "news_id", "1012").get("pageview").getAsInt();
        Activity detail = clickRow(list, rows, "新学期报名通知");
        assertTrue(detail instanceof NewsDetailActivity);
        Driver.idle(600);
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("新学期报名通知") && shown.contains("春季运动会圆满结束"));
        // The body goes into a WebView made inside webviewContainer through loadDataWithBaseURL,
        // so the loaded data is read, not a URL.
        assertTrue(loadedData(findShown(detail.findViewById(R.id.webviewContainer), WebView.class)).contains("阳光幼儿园的小朋友们度过了难忘的一天"));
        assertEquals(views + 1, Backend.find(backend.data.getAsJsonArray("news"), "news_id", "1012").get("pageview").getAsInt());
    }

    @Test
    public void aCategoryShowsItsTextAlbumAndVideo_andTheAlbumOpensInFull() {
        Activity home = campus(PARENT, PARENT_PASSWORD);
        Activity classify = click(home, cell(home.findViewById(R.id.grideview), "园所风采"));
        assertTrue(classify instanceof ClassifyActivity);
        assertTrue(texts(classify).containsAll(java.util.Arrays.asList("园所风采", "校园一角", "园所宣传片")));
        GridView preview = classify.findViewById(R.id.gv_album);
        // The category page previews 4 pictures, while the full album below must list 6.
        assertEquals(4, preview.getAdapter().getCount());
        // The click goes to the parent of the video's title text. The video must open
        // VideoPlayActivity, and only its intent is checked.
        Intent video = opens(classify, (View) Driver.withText(classify.getWindow().getDecorView(), "园所宣传片").getParent());
        assertTrue(video.getComponent().getClassName().equals(VideoPlayActivity.class.getName()));

        Activity album = click(classify, R.id.tv_all_album);
        assertTrue(album instanceof GartenAlbumActivity);
        assertEquals(6, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
        assertTrue(texts(album).contains("校园一角"));
    }

    @Test
    public void linkModulesAndTheAppsOwnPagesOpenInAWebPage_aNeedLoginLinkCarriesTheToken() {
        // The terms link is clicked on the first screen reached, before anyone has signed in.
        Activity terms = click(start(), R.id.tvService);
        assertTrue(terms instanceof WebViewActivity);
        assertTrue(loadedData((WebView) terms.findViewById(R.id.webview)).contains("服务条款"));

        Activity home = campus(PARENT, PARENT_PASSWORD);
        Activity enrol = click(home, cell(home.findViewById(R.id.grideview), "招生简章"));
        assertEquals("https://web.school-app.example/enrol.html", loaded(enrol));

        // Tab index 0 is the home, whose module grid holds 家长学堂.
        tab(home, 0);
        Activity school = click(home, cell(home.findViewById(R.id.gv_module), "家长学堂"));
        assertTrue(school instanceof WebViewActivity);
        String token = DataLoader.getInstance(app).getLoginInfo().userToken;
        // The link must keep its needLogin=1 query and carry the signed-in user's token. The URL
        // itself is the assert's message, so a failure shows what was loaded.
        assertTrue(loaded(school), loaded(school).startsWith("https://web.school-app.example/parent.html?needLogin=1")
                && loaded(school).contains("token=" + token));
        // The token must also be one the backend knows, not only one the app stored.
        assertTrue(backend.accountOf(token) != null);
    }

    @Test
    public void aNewsPageIsSharedToThePlatformChosen_withItsTitleTextAndLink() throws Exception {
        Activity home = campus(PARENT, PARENT_PASSWORD);
        ListView rows = findShown(home.getWindow().getDecorView(), SwipeView.class).getListView();
        Activity detail = clickRow(home, rows, "春季运动会圆满结束");
        click(detail, R.id.fl_person_img);
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board instanceof SharedboardWindow && board.isShowing());
        assertTrue(Driver.texts(board.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("微信", "QQ", "朋友圈")));
        // The shared data sits in a private field, so reflection reads the JSONObject the board
        // was given.
        Field data = SharedboardWindow.class.getDeclaredField("object");
        data.setAccessible(true);
        JSONObject shared = (JSONObject) data.get(board);
        assertEquals("春季运动会圆满结束", shared.getString("name"));
        assertEquals("春季运动会圆满结束", shared.getString("content"));
        assertEquals("https://api.kinderapp.example/html/news.html?id=1001", shared.getString("link"));

        GridView platforms = findShown(board.getWindow().getDecorView(), GridView.class);
        // The first platform cell is clicked. The share runs on its own threads, so waitFor is
        // needed until the board closes before the toast is read.
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        assertTrue(waitFor(() -> !board.isShowing()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVisitorBrowsesSchoolsAndNews_opensASchoolsHome_andIsAskedToSignInForMore() {
        Activity tourist = click(start(), R.id.goto_tourist_id);
        assertTrue(tourist instanceof TouristActivity);
        ListView rows = ((SwipeView) tourist.findViewById(R.id.refresh_view_id)).getListView();
        List<String> shown = rowTexts(rows);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("幼儿园", "新闻资讯", "育儿知识", "蓝天幼儿园", "春季运动会圆满结束")));

        Activity news = clickRow(tourist, rows, "春季运动会圆满结束");
        assertTrue(news instanceof NewsDetailActivity);
        Activity more = null;
        // Finds the row whose texts hold the string resource touris_class_title_new and clicks its
        // more button. The loop stops as soon as a screen is returned.
        for (int i = 0; i < rows.getAdapter().getCount() && more == null; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (Driver.texts(row).contains(tourist.getString(R.string.touris_class_title_new))) {
                more = click(tourist, row.findViewById(R.id.btn_more_tv_id));
            }
        }
        assertTrue(more instanceof NewsListActivity);
        assertTrue(rowTexts(((SwipeView) more.findViewById(R.id.refresh_sv_id)).getListView())
                .containsAll(java.util.Arrays.asList("蓝天幼儿园开园啦", "春季运动会圆满结束")));
        Activity campus = clickRow(tourist, rows, "蓝天幼儿园");
        assertTrue(campus instanceof CampusActivity);
        assertTrue(rowTexts(findShown(campus.getWindow().getDecorView(), SwipeView.class).getListView()).contains("蓝天幼儿园开园啦"));
        Activity classify = click(campus, cell(campus.findViewById(R.id.grideview), "园所风采"));
        // The visitor still sees the share button, but clicking it must lead to the login screen.
        assertEquals(View.VISIBLE, classify.findViewById(R.id.fl_person_img).getVisibility());
        assertTrue(click(classify, R.id.fl_person_img) instanceof LoginActivity);

    }

    @Test
    public void aParentWithoutAChildGetsTheSchoolListOnTheCampusTab_andOpensASchoolsHome() {
        // The new account has no child fields. Its campus tab must therefore list schools instead
        // of one school's news.
        backend.data.getAsJsonArray("accounts").add(com.google.gson.JsonParser.parseString("{\"role\":\"parent\",\"password\":\"abc12345\","
                + "\"userId\":\"150\",\"name\":\"13900000009\",\"phone\":\"13900000009\",\"patriarch\":\"13900000009\"}"));
        Activity home = campus("13900000009", "abc12345");
        ListView rows = findShown(home.getWindow().getDecorView(), SwipeView.class).getListView();
        assertTrue(rowTexts(rows).containsAll(java.util.Arrays.asList("阳光幼儿园", "蓝天幼儿园", "七彩幼儿园")));
        Activity campus = clickRow(home, rows, "七彩幼儿园");
        assertTrue(campus instanceof CampusActivity);
        assertEquals(6, ((GridView) campus.findViewById(R.id.grideview)).getAdapter().getCount());
    }
}
