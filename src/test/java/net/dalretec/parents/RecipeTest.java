/*
 * Robolectric tests for the weekly recipe and today's meals screens, read by a parent and edited
 * by a teacher. Small helpers hide the screen mechanics: page builds a ViewPager page's fragment
 * and waits for its list, and until polls a condition for at most 20 s. pickPicture, returnTo and
 * finished wait for a screen to close, then pass its result to the screen that opened it through
 * receiveResult, because the opener does not receive it by itself here. Each test checks the rows
 * shown and then the backend's "recipes", "todayFoods" and "uploads" arrays. Some tests grow these
 * arrays before login to force a second page.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.prirario.widget.SwipeView;

import net.dalretec.parents.view.EducationPlantEditActivity;
import net.dalretec.parents.view.WeeklyDietDemoActivity;
import net.dalretec.parents.view.recipe.EditRecipeActivity;
import net.dalretec.parents.view.recipe.TodayFoodDetailActivity;
import net.dalretec.parents.view.recipe.TodayFoodListActivity;
import net.dalretec.parents.view.recipe.UploadFoodImgActivity;
import net.zalrefen.NineGrid.NineGridRecycleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecipeTest extends AppTest {

    /** Signed in, the home's module grid: opens the module named. */
    private Activity module(String phone, String password, String name) {
        // Signs in and opens the named module from the home grid in one step.
        return openModule(login(phone, password), name);
    }

    /** The list of a screen's ViewPager page. */
    private static ListView page(Activity activity, int pagerId, int index, int listId) {
        ViewPager pager = activity.findViewById(pagerId);
        // The pager's adapter is asked for the fragment at this index, so a page can be read
        // without swiping to it.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        ListView list = ((SwipeView) page.getView().findViewById(listId)).getListView();
        // Rows arrive from a background request; until returns after 20 s even with none, so an
        // empty page shows up as a failed assertion in the caller.
        until(() -> rows(list) > 0);
        return list;
    }

    private static View row(ListView list, int position) {
        // Each call builds a new row view with nothing to recycle, so its texts reflect the
        // adapter's current item.
        return list.getAdapter().getView(position, null, list);
    }

    private static int rows(ListView list) {
        // Footer views are not data rows: an adapter count of 13 with one footer gives 12.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Activity clickRow(Activity activity, ListView list, int position) {
        // A short idle before the tap lets pending layout and replies run first.
        Driver.idle(100);
        list.performItemClick(row(list, position), position, position);
        // settle hands back the screen the tap opened, which the callers then check by type.
        return Driver.settle(activity, 1000);
    }

    /** Clicks the button with this text on the dialog shown last (a picker's 确定, a confirmation). */
    private static Activity clickDialog(Activity activity, String text) {
        // Only the dialog shown last is searched, so that dialog must already be open.
        return click(activity, Driver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** From a screen's picture grid, the add tile opens the picker: the newest picture on the device is picked and handed back. */
    private Activity pickPicture(Activity screen, int gridId, int max) throws IOException {
        // The picker lists a real PNG under external storage's DCIM folder; mkdirs covers storage
        // without that folder, and a second call overwrites the same file.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/meal.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView tiles = screen.findViewById(gridId);
        // The add tile is the grid's last cell, after any pictures already picked.
        int add = tiles.getAdapter().getCount() - 1;
        tiles.performItemClick(tiles.getAdapter().getView(add, null, tiles), add, add);
        Activity picker = Driver.settle(screen, 500);
        assertTrue(picker instanceof PictureSelectorActivity);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The done button's text counts picks against the limit, so max must equal the screen's
        // own limit (9 on the meal upload, 1 on the recipe editor); otherwise no view with that
        // text is found.
        click(picker, Driver.withText(picker.getWindow().getDecorView(), "完成(1/" + max + ")"));
        finished(picker);
        // The picker's result code and data go to the screen by hand, with the picker's own intent
        // as the request they answer.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The idle lets the screen handle the result and add the picture to its grid before the
        // caller goes on.
        Driver.idle(500);
        return screen;
    }

    /** A finished screen hands its result back to the one that opened it (the system's part). */
    private static void returnTo(Activity opener, Activity finished) {
        // The finished screen must already be closing; its result then goes to the opener, which
        // handles it during the idle.
        finished(finished);
        shadowOf(opener).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Driver.idle(1000);
    }

    /** The user scrolls a list to its last row and lets go. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
        // The list must show its last row and the swipe must not be refreshing before the idle
        // scroll state is reported.
        until(() -> list.getLastVisiblePosition() == list.getCount() - 1 && !((SwipeView) list.getParent()).isRefreshing());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Idles until a background request's answer shows (at most 20 s). */
    private static void until(BooleanSupplier shown) {
        // The deadline is taken once, 20000 ms from the start; the loop ends as soon as the
        // condition holds or the time runs out, and it never fails by itself.
        for (long end = System.currentTimeMillis() + 20000; !shown.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Driver.idle(100);
        }
    }

    /** Waits for a screen's background work (compressing, uploading, saving) to end with the screen closing. */
    private static void finished(Activity screen) {
        until(screen::isFinishing);
        // If the screen did not close, the failure message carries its class name, its texts and
        // the last toast, to show why.
        assertTrue(screen.getClass().getSimpleName() + Driver.texts(screen.getWindow().getDecorView()) + ShadowToast.getTextOfLatestToast(), screen.isFinishing());
    }

    @Test
    public void theWeeklyRecipeShowsTheWeeksRecipesAndTodaysMeals() {
        Activity weekly = module(PARENT, PARENT_PASSWORD, "每周食谱");
        assertTrue(weekly instanceof WeeklyDietDemoActivity);
        // Page 0 of the weekly pager is the week's recipes; the seed holds two.
        ListView recipes = page(weekly, R.id.vp_weekly_diet, 0, R.id.sv_recipe);
        assertEquals(2, rows(recipes));
        assertEquals("2025-03-03 至 2025-03-10", text(row(recipes, 0), R.id.tv_time));
        assertEquals("王老师", text(row(recipes, 0), R.id.tv_content));

        ((TabLayout) weekly.findViewById(R.id.tl_weekly_diet)).getTabAt(1).select();
        // The second tab is selected before page 1 is read.
        ListView meals = page(weekly, R.id.vp_weekly_diet, 1, R.id.sv_today_food);
        assertEquals(2, rows(meals));
        assertEquals("2025.03.05", text(row(meals, 0), R.id.tv_supply_date));
        assertEquals("午餐：番茄炒蛋、米饭、紫菜汤", text(row(meals, 0), R.id.tv_content));
        // only teachers edit and delete
        assertEquals(View.GONE, row(meals, 0).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void todaysMealsListInPages_andOneOpensWithItsPicturesAndText() {
        JsonArray foods = backend.data.getAsJsonArray("todayFoods");
        for (int i = 0; i < 10; i++) {
            // Ten copies of the seeded meal at index 1, with ids 450 to 459 and contents 加餐0 to
            // 加餐9, bring today's meals to 12.
            JsonObject food = foods.get(1).getAsJsonObject().deepCopy();
            food.addProperty("id", 450 + i);
            food.addProperty("content", "加餐" + i);
            foods.add(food);
        }
        Activity weekly = module(PARENT, PARENT_PASSWORD, "每周食谱");
        ((TabLayout) weekly.findViewById(R.id.tl_weekly_diet)).getTabAt(1).select();
        // Lets the tab switch settle before the list entry is tapped.
        Driver.idle(500);
        Activity all = click(weekly, R.id.fl_person_img);
        assertTrue(all instanceof TodayFoodListActivity);
        ListView list = ((SwipeView) all.findViewById(R.id.sv_today_food)).getListView();
        until(() -> rows(list) > 0);
        // The first page holds ten of the twelve meals.
        assertEquals(10, rows(list));
        assertEquals("王老师", text(row(list, 0), R.id.tv_name));

        // the user scrolls to the last row and lets go: the next page follows
        scrollToEnd(list);
        until(() -> rows(list) > 10);
        // The second page adds the last two; row 11 is the last copy added, so the copies are
        // listed after the seeded meals, in the order they were added.
        assertEquals(12, rows(list));
        assertEquals("加餐9", text(row(list, 11), R.id.tv_content));

        Activity detail = clickRow(all, list, 0);
        assertTrue(detail instanceof TodayFoodDetailActivity);
        assertEquals("午餐：番茄炒蛋、米饭、紫菜汤", text(detail.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("王老师", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("2025.03.05", text(detail.getWindow().getDecorView(), R.id.tv_time));
        // The nine-grid holds the meal's two pictures.
        assertEquals(2, ((NineGridRecycleView) detail.findViewById(R.id.rv_food)).getAdapter().getItemCount());
    }

    @Test
    public void aTeacherUploadsMealPictures_thatTopTodaysMeals_andDeletesOne() throws IOException {
        Activity edit = module(TEACHER, TEACHER_PASSWORD, "编辑食谱");
        assertTrue(edit instanceof EditRecipeActivity);
        click(edit, R.id.btn_today_food);
        Activity upload = click(edit, R.id.fl_person_img);
        assertTrue(upload instanceof UploadFoodImgActivity);

        // The meal upload screen allows up to 9 pictures.
        pickPicture(upload, R.id.gv_upload_img, 9);
        type(upload, R.id.et_content, "午点：水果拼盘");
        // The date picker opens with a date already set, and confirming it fills in the supply
        // date.
        click(upload, R.id.ll_supply_time);
        clickDialog(upload, upload.getString(R.string.sure));
        click(upload, R.id.btn_publish);
        finished(upload);
        // Page 1 of the editor's pager holds today's meals; it is read only after the upload
        // screen has closed.
        ListView meals = page(edit, R.id.vp_food, 1, R.id.sv_today_food);
        // The two seeded meals plus the new one.
        until(() -> rows(meals) == 3);
        assertEquals(3, rows(meals));
        assertEquals("午点：水果拼盘", text(row(meals, 0), R.id.tv_content));
        // The new meal is stored first in the array, matching its place at the top of the list.
        JsonObject saved = backend.data.getAsJsonArray("todayFoods").get(0).getAsJsonObject();
        // its picture is the one uploaded
        assertEquals(backend.data.getAsJsonArray("uploads").get(0).getAsJsonObject().get("src"),
                saved.getAsJsonArray("images").get(0).getAsJsonObject().get("path"));

        // Each row carries its own delete icon, which opens a confirmation dialog.
        click(edit, row(meals, 0).findViewById(R.id.iv_delete));
        clickDialog(edit, edit.getString(R.string.confirm));
        until(() -> rows(meals) == 2);
        assertEquals(2, rows(meals));
        // The backend is back to its two seeded meals, and the success toast confirms the reply.
        assertEquals(2, backend.data.getAsJsonArray("todayFoods").size());
        assertEquals(edit.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMealNeedsTextOrPictures_andASupplyDate() throws IOException {
        Activity edit = module(TEACHER, TEACHER_PASSWORD, "编辑食谱");
        click(edit, R.id.btn_today_food);
        Activity upload = click(edit, R.id.fl_person_img);
        // With neither text nor pictures, the publish is refused on content first.
        click(upload, R.id.btn_publish);
        assertEquals(upload.getString(R.string.comment_not_null), ShadowToast.getTextOfLatestToast());

        // pictures alone will do, but not without a date
        pickPicture(upload, R.id.gv_upload_img, 9);
        // Pictures alone pass the content check, so the date check refuses next.
        click(upload, R.id.btn_publish);
        assertEquals(upload.getString(R.string.select_supply_food_date), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        // Still the two seeded meals, so no refused publish added one.
        assertEquals(2, backend.data.getAsJsonArray("todayFoods").size());
    }

    @Test
    public void aTeacherAddsDeletesAndEditsAWeeksRecipe_andTheWeeklyRecipeShowsIt() throws IOException {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        Activity edit = openModule(home, "编辑食谱");
        Activity add = click(edit, R.id.fl_person_img);
        assertTrue(add instanceof EducationPlantEditActivity);
        // The recipe editor takes a single picture, so the done button shows 1 as its limit.
        pickPicture(add, R.id.gridview, 1);
        click(add, R.id.ll_time);
        clickDialog(add, add.getString(R.string.sure));
        // The picked week is read back from the screen: its first ten characters are the Monday,
        // and what follows the next character is passed as the second time_slot argument.
        String week = text(add.getWindow().getDecorView(), R.id.tv_time);
        String monday = week.substring(0, 10);
        click(add, R.id.btn_save);
        // The editor must close after saving; its result makes the list reload.
        returnTo(edit, add);
        ListView recipes = page(edit, R.id.vp_food, 0, R.id.sv_recipe);
        // The two seeded recipes plus the new one, which is listed first.
        until(() -> rows(recipes) == 3);
        assertEquals(3, rows(recipes));
        assertEquals(String.format(edit.getString(R.string.time_slot), monday, week.substring(11)), text(row(recipes, 0), R.id.tv_time));
        // The new recipe is stored first, with the picked Monday as its start.
        JsonObject added = backend.data.getAsJsonArray("recipes").get(0).getAsJsonObject();
        assertEquals(monday, added.get("startTime").getAsString());

        click(edit, row(recipes, 0).findViewById(R.id.iv_delete));
        clickDialog(edit, edit.getString(R.string.confirm));
        until(() -> rows(recipes) == 2);
        assertEquals(2, rows(recipes));
        // contains compares by JSON value, so no remaining entry matches the deleted recipe.
        assertFalse(backend.data.getAsJsonArray("recipes").contains(added));

        // the older week is moved to the week picked; its picture stays
        Activity change = click(edit, row(recipes, 1).findViewById(R.id.iv_edit));
        assertTrue(change instanceof EducationPlantEditActivity);
        click(change, R.id.ll_time);
        // Confirming the offered week moves this recipe to the same Monday the added one had.
        clickDialog(change, change.getString(R.string.sure));
        click(change, R.id.btn_save);
        returnTo(edit, change);
        // The moved recipe now lists first, its time slot starting with that Monday.
        until(() -> text(row(recipes, 0), R.id.tv_time).startsWith(monday));
        assertEquals(2, rows(recipes));
        assertTrue(text(row(recipes, 0), R.id.tv_time).startsWith(monday));
        JsonObject moved = backend.data.getAsJsonArray("recipes").get(0).getAsJsonObject();
        // The moved recipe keeps its id, and its picture path is unchanged because no new picture
        // was picked.
        assertEquals(302, moved.get("id").getAsInt());
        assertTrue(moved.get("picture").getAsString().endsWith("recipe-302.png"));

        // the weekly recipe shows it
        Activity weekly = openModule(home, "每周食谱");
        // The weekly screen reads the same backend, so its first recipe shows the new week too.
        assertTrue(text(row(page(weekly, R.id.vp_weekly_diet, 0, R.id.sv_recipe), 0), R.id.tv_time).startsWith(monday));
    }

    @Test
    public void deletingTheLastRecipesEmptiesTheList() {
        Activity edit = openModule(login(TEACHER, TEACHER_PASSWORD), "编辑食谱");
        ListView recipes = page(edit, R.id.vp_food, 0, R.id.sv_recipe);
        for (int left = 2; left > 0; left--) {
            // left is copied because the lambda passed to until needs an effectively final
            // variable.
            int before = left;
            // Row 0 is deleted on each pass; waiting for a smaller count keeps the next tap from
            // landing on a row that is already gone.
            click(edit, row(recipes, 0).findViewById(R.id.iv_delete));
            clickDialog(edit, edit.getString(R.string.confirm));
            until(() -> rows(recipes) < before);
        }
        assertEquals(0, backend.data.getAsJsonArray("recipes").size());
        assertEquals(0, rows(recipes));
    }

    @Test
    public void aRecipeNeedsAWeekAndAPicture() throws IOException {
        Activity add = click(module(TEACHER, TEACHER_PASSWORD, "编辑食谱"), R.id.fl_person_img);
        // Saving with nothing set is refused on the week first.
        click(add, R.id.btn_save);
        assertEquals(add.getString(R.string.select_start_time), ShadowToast.getTextOfLatestToast());
        click(add, R.id.ll_time);
        clickDialog(add, add.getString(R.string.sure));
        click(add, R.id.btn_save);
        // With the week set, the picture is asked for next; no recipe was added.
        assertEquals(add.getString(R.string.select_pic), ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.data.getAsJsonArray("recipes").size());
    }

    @Test
    public void aParentMayOpenARecipe_butTheServerRefusesTheirSave() {
        Activity weekly = module(PARENT, PARENT_PASSWORD, "每周食谱");
        // A parent sees a recipe's edit icon and can open the editor.
        Activity change = click(weekly, row(page(weekly, R.id.vp_weekly_diet, 0, R.id.sv_recipe), 0).findViewById(R.id.iv_edit));
        assertTrue(change instanceof EducationPlantEditActivity);
        click(change, R.id.btn_save);
        // The refusal comes in the server's reply, hence the wait for its toast.
        until(() -> "只有老师可以编辑".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("只有老师可以编辑", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        // The stored recipe's mender is still the seeded one.
        assertEquals("王老师", backend.data.getAsJsonArray("recipes").get(0).getAsJsonObject().get("mender").getAsString());
    }
}
