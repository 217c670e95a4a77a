/*
 * Robolectric tests of the find tab on the home screen, each signing in through AppTest's login
 * and working one of the tab's three pager pages: parenting articles (0), today's stories (1) and
 * outdoor activities (2). findPage clicks the outer and inner tab bars, then waits until the
 * chosen page's list has data rows. The helpers list, rows, row and clickRow read and click that
 * list through its adapter, and until polls a condition between idles so that answers from the
 * fake backend can arrive. Tests seed or reroute the backend's data before a page opens, then read
 * that same data to check what the app sent.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.prirario.widget.SwipeView;
import com.prirario.widget.TabBarView;

import net.dalretec.parents.service.music.AudioPlayer;
import net.dalretec.parents.service.music.PlayService;
import net.dalretec.parents.view.WebViewActivity;
import net.dalretec.parents.view.home.ArticleImageActivity;
import net.dalretec.parents.view.home.NewsDetailActivity;
import net.dalretec.parents.view.outdoor.ActivityApplyActivity;
import net.dalretec.parents.view.outdoor.AlbumListActivity;
import net.dalretec.parents.view.outdoor.FindFragment;
import net.dalretec.parents.view.outdoor.MusicActivity;
import net.dalretec.parents.view.outdoor.OutdoorDetailNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class FindTest extends AppTest {

    /** Signed in, the home's find tab (the 4th) with its page of the given index shown. */
    private Fragment findPage(String phone, String password, int page) {
        Activity home = login(phone, password);
        ((TabBarView) home.findViewById(R.id.tab_bar_view)).getItem(3).performClick();
        // The tab click's fragment change is waited out before the fragment manager is asked for
        // the find fragment in the content frame.
        Driver.idle(1000);
        FindFragment find = (FindFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fl_frame_content);
        ((TabBarView) find.getView().findViewById(R.id.tbv_find)).getItem(page).performClick();
        Driver.idle(1000);
        ViewPager pager = find.getView().findViewById(R.id.vp_find);
        // Asks the pager's adapter for the fragment at the page's index, so the caller gets the
        // page object itself and not only its view.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        // Returns once the list has at least one row besides headers and footers; if it stays
        // empty, until gives up after 20 s and the caller's assertions fail.
        until(() -> rows(list(shown)) > 0);
        return shown;
    }

    /** The user scrolls a list to its last row and lets go. */
    private static void scrollToEnd(ListView list) {
        // getCount includes header and footer views, so this selects the very last adapter
        // position, a footer included.
        list.setSelection(list.getCount() - 1);
        // The list's parent is cast to SwipeView, so the list must sit directly inside one; the
        // list itself is then handed the idle scroll state as its own scroll listener, as if a
        // fling had ended.
        until(() -> list.getLastVisiblePosition() == list.getCount() - 1 && !((SwipeView) list.getParent()).isRefreshing());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Idles until a background request's answer shows (at most 20 s). */
    private static void until(BooleanSupplier shown) {
        // The condition is tested before any idling, so one that already holds costs nothing; on
        // the 20000 ms wall-clock deadline the loop just stops, and the caller's assertion reports
        // the failure.
        for (long end = System.currentTimeMillis() + 20000; !shown.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Driver.idle(100);
        }
    }

    private static int rows(ListView list) {
        // Counts data rows only, e.g. an adapter count of 21 with no header and one footer gives
        // 20.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static ListView list(Fragment page) {
        // Every page of the find tab keeps its list inside a SwipeView with the swipeView id.
        return ((SwipeView) page.getView().findViewById(R.id.swipeView)).getListView();
    }

    /** The row of a list at a position (header rows counted), as the list shows it. */
    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new view from its current data, so any
        // position can be read, even one scrolled off screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static Activity clickRow(Activity activity, ListView list, int position) {
        // A short idle first lets pending list updates land, so the position still points at the
        // expected row.
        Driver.idle(100);
        // performItemClick passes the row's view, position and id to the list's item click
        // listener, as a tap would.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        // The activity returned after settling is what tests check with instanceof to learn which
        // screen the click opened.
        return Driver.settle(activity, 1000);
    }

    private static List<String> shown(Activity activity) {
        // Collects every text in the whole window, so checks can match a phrase without knowing
        // which view holds it.
        return Driver.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void theParentingStoriesListOnTheFindTab_andOneOpensItsDetail() {
        // The articles page has no header row, so position 0 is the first article and position 1
        // the second.
        Fragment stories = findPage(PARENT, PARENT_PASSWORD, 0);
        ListView list = list(stories);
        assertEquals(2, rows(list));
        assertTrue(Driver.texts(row(list, 1)).contains("幼儿挑食怎么办"));

        // Clicking the first row must open the detail of the first article, with its title in the
        // title view.
        Activity detail = clickRow(stories.getActivity(), list, 0);
        assertTrue(detail instanceof NewsDetailActivity);
        assertEquals("如何培养孩子的阅读习惯", ((TextView) detail.findViewById(R.id.tv_newsTitle)).getText().toString());
        // the other article is offered below it
        assertTrue(shown(detail).contains("幼儿挑食怎么办"));
    }

    @Test
    public void theParentingStoriesLoadTheNextPageAtTheEndOfTheList_againAfterAFailedTry() {
        // Adds 23 copies of the first article with ids "90" to "922" and titles "文章0" to "文章22";
        // with the two seeded articles that makes 25, a full first page of 20 and a second page of
        // 5.
        JsonArray articles = backend.data.getAsJsonArray("articles");
        for (int i = 0; i < 23; i++) {
            JsonObject article = articles.get(0).getAsJsonObject().deepCopy();
            article.addProperty("article_id", "9" + i);
            article.addProperty("title", "文章" + i);
            articles.add(article);
        }
        // The original route is kept so that the wrapper can hand every other request to it.
        Backend.Route pages = backend.routeOf("public/information_article");
        // A one-element array lets the lambda change the flag.
        boolean[] failed = {false};
        backend.route("public/information_article", call -> {
            // Only the first request for page 2 is refused with a 500; page 1 (also the default
            // when pageno is absent) and the retry pass through.
            if (call.intParam("pageno", 1) == 2 && !failed[0]) {
                failed[0] = true;
                throw new Backend.Refused(500, "服务器繁忙");
            }
            return pages.answer(call);
        });
        ListView list = list(findPage(PARENT, PARENT_PASSWORD, 0));
        assertEquals(20, rows(list));

        // the user scrolls to the last row and lets go: the first try fails, the second loads it
        scrollToEnd(list);
        // Waits for the refused request and then checks that the failure left the 20 rows as they
        // were.
        until(() -> failed[0]);
        Driver.idle(500);
        assertEquals(20, rows(list));
        // A second scroll to the end must send the request again; the 5 rows it appends make 25,
        // and the last one, at position 24, is the copy titled "文章22".
        scrollToEnd(list);
        until(() -> rows(list) > 20);
        assertEquals(25, rows(list));
        assertTrue(Driver.texts(row(list, 24)).contains("文章22"));
    }

    @Test
    public void aTodayStoryPlaysInThePlayer_whichPausesSkipsAndShowsItsProgress() {
        // The today page has a header at position 0, so the first story is at position 1.
        Fragment today = findPage(PARENT, PARENT_PASSWORD, 1);
        ListView list = list(today);
        assertEquals("小熊过河", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());

        // Robolectric neither decodes audio nor creates a bound service: the device's part, done here;
        // and its frames follow the clock, so the spinning cover does not race it
        ShadowChoreographer.setPaused(true);
        // The story's address is given a 30000 ms length and no preparation delay, which the
        // player shows as the total 00:30.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.address() + "/audio/story.wav"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        Robolectric.buildService(PlayService.class).create();
        Activity player = clickRow(today.getActivity(), list, 1);
        assertTrue(player instanceof MusicActivity);
        assertEquals("小熊过河", ((TextView) player.findViewById(R.id.textView_title)).getText().toString());
        assertEquals("00:30", ((TextView) player.findViewById(R.id.tv_total_time)).getText().toString());
        // A selected play button means the story is playing.
        assertTrue(player.findViewById(R.id.iv_play).isSelected());

        // the progress follows the playing: the bar and the time shown move on
        SeekBar progress = player.findViewById(R.id.sb_progress);
        int at = progress.getProgress();
        Driver.idle(2000);
        // Two seconds of idling must move the bar by at least 2000, so the bar counts
        // milliseconds.
        assertTrue(progress.getProgress() >= at + 2000);
        assertNotEquals("00:00", ((TextView) player.findViewById(R.id.tv_current_time)).getText().toString());

        // next and previous skip ten seconds on and back
        at = progress.getProgress();
        // Next is checked against the value just before it, and previous against the value after
        // next; previous is only required to go back more than 5000 ms, a looser bound than the
        // ten-second step.
        click(player, R.id.iv_next);
        assertTrue(progress.getProgress() >= at + 10000);
        at = progress.getProgress();
        click(player, R.id.iv_prev);
        assertTrue(progress.getProgress() < at - 5000);

        // The play button toggles: the first click pauses the shared AudioPlayer and clears the
        // selection, the second makes it play again.
        click(player, R.id.iv_play);
        assertFalse(player.findViewById(R.id.iv_play).isSelected());
        assertTrue(AudioPlayer.get().isPausing());
        click(player, R.id.iv_play);
        assertTrue(AudioPlayer.get().isPlaying());
    }

    @Test
    public void aTodayStoryIsLikedAndCollectedFromItsRow_andTheServerKeepsTheMarks() {
        // The good button on the first story's row is clicked, and the row is rebuilt on each
        // poll, so the count comes from the adapter's current data.
        ListView list = list(findPage(PARENT, PARENT_PASSWORD, 1));
        click((Activity) list.getContext(), row(list, 1).findViewById(R.id.ll_good));
        until(() -> "1".equals(((TextView) row(list, 1).findViewById(R.id.tv_good)).getText().toString()));
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_good)).getText().toString());
        JsonObject story = backend.data.getAsJsonArray("stories").get(0).getAsJsonObject();
        // The server must now list "102" in the story's favorites array.
        assertTrue(story.getAsJsonArray("favorites").contains(new JsonPrimitive("102")));

        // the story's other mark: collected by the teacher already, now by this parent too; again undoes it
        click((Activity) list.getContext(), row(list, 1).findViewById(R.id.ll_like));
        until(() -> "2".equals(((TextView) row(list, 1).findViewById(R.id.tv_like)).getText().toString()));
        assertEquals("2", ((TextView) row(list, 1).findViewById(R.id.tv_like)).getText().toString());
        click((Activity) list.getContext(), row(list, 1).findViewById(R.id.ll_like));
        until(() -> "1".equals(((TextView) row(list, 1).findViewById(R.id.tv_like)).getText().toString()));
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.tv_like)).getText().toString());
    }

    @Test
    public void aPictureStoryOpensItsPictures() {
        ListView list = list(findPage(PARENT, PARENT_PASSWORD, 1));
        // Position 4, after the header, is a story shown as pictures, with three of them in the
        // album grid.
        Activity story = clickRow((Activity) list.getContext(), list, 4);
        assertTrue(story instanceof ArticleImageActivity);
        assertTrue(shown(story).contains("小蝌蚪找妈妈"));
        assertEquals(3, ((GridView) story.findViewById(R.id.gv_album)).getAdapter().getCount());
        // its text entry: the title, and the web text below it
        assertTrue(shown(story).contains("故事简介"));
        // The first child of the web container must be visible below the title.
        assertEquals(View.VISIBLE, ((ViewGroup) story.findViewById(R.id.webviewContainer)).getChildAt(0).getVisibility());
    }

    @Test
    public void theStoryAlbumsOpenFromTheTodayStoriesHeader() {
        ListView list = list(findPage(PARENT, PARENT_PASSWORD, 1));
        // The album link sits in the header row at position 0 of the today page.
        Activity albums = click((Activity) list.getContext(), row(list, 0).findViewById(R.id.tv_more_album));
        assertTrue(albums instanceof AlbumListActivity);
        ListView albumRows = ((SwipeView) albums.findViewById(R.id.swipeView)).getListView();
        until(() -> rows(albumRows) == 2);
        assertEquals("童话绘本", ((TextView) row(albumRows, 1).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shown(albums).containsAll(Arrays.asList("睡前故事", "更新")));
    }

    @Test
    public void aParentSignsUpForAnOutdoorActivity_andOncePaidMyActivitiesListIt() {
        Fragment outdoor = findPage(PARENT, PARENT_PASSWORD, 2);
        Activity home = outdoor.getActivity();
        ListView list = list(outdoor);
        // The outdoor page has no header; its first row shows the activity's title, its price and
        // the my-apply label.
        assertTrue(Driver.texts(row(list, 0)).containsAll(Arrays.asList("春季亲子采摘", "¥ 30.00", home.getString(R.string.my_apply))));

        Activity detail = clickRow(home, list, 0);
        assertTrue(detail instanceof OutdoorDetailNewActivity);
        assertTrue(shown(detail).containsAll(Arrays.asList("春季亲子采摘", "授课老师：王老师", home.getString(R.string.apply_now))));
        // Signing up opens a web view, and the server must then hold one unpaid order for activity
        // "601".
        Activity pay = click(detail, R.id.tv_apply);
        assertTrue(pay instanceof WebViewActivity);
        JsonObject order = backend.data.getAsJsonArray("activityOrders").get(0).getAsJsonObject();
        assertEquals("601", order.get("activityId").getAsString());
        assertFalse(order.get("paid").getAsBoolean());

        // the payment is the test's own doing: the app leaves the order unpaid
        order.addProperty("paid", true);
        // The my-applications link is on the home screen, not on the detail screen.
        Activity mine = click(home, home.findViewById(R.id.tv_my_application));
        assertTrue(mine instanceof ActivityApplyActivity);
        assertTrue(shown(mine).containsAll(Arrays.asList("春季亲子采摘", home.getString(R.string.notstart))));
        Activity again = clickRow(mine, ((SwipeView) mine.findViewById(R.id.swipeView)).getListView(), 0);
        // Opening the paid order from my list shows the successful-sign-up text.
        assertTrue(shown(again).contains(home.getString(R.string.apply_successed)));
    }

    @Test
    public void anEndedActivityTakesNoSignUp_andATeacherIsTurnedAwayFromAnOpenOne() {
        // Signed in as the teacher, row 1 of the outdoor list is an ended activity and row 0 an
        // open one.
        Fragment outdoor = findPage(TEACHER, TEACHER_PASSWORD, 2);
        ListView list = list(outdoor);
        assertTrue(Driver.texts(row(list, 1)).contains(outdoor.getString(R.string.end)));
        Activity ended = clickRow(outdoor.getActivity(), list, 1);
        assertTrue(shown(ended).contains(outdoor.getString(R.string.end)));

        Activity open = clickRow(outdoor.getActivity(), list, 0);
        // The click opens no new screen, so the detail activity is what remains; a toast explains
        // why, and the server's order list stays empty.
        assertTrue(click(open, R.id.tv_apply) instanceof OutdoorDetailNewActivity);
        assertEquals("活动报名功能暂时不向老师开放", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.data.getAsJsonArray("activityOrders").size());
    }
}
