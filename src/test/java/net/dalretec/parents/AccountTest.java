/*
 * Robolectric tests that drive the app's account screens the way a user would: signing in,
 * registering, resetting and changing passwords, editing the profile and avatar, changing the
 * phone number, switching child or class, binding a school, and uploading a face photo. Each test
 * starts from the inherited login or start helpers and moves between activities using the returned
 * activities. It checks toasts, dialog texts and view contents, then the fake backend's JSON
 * records in backend.data and the login info the app stored. Helpers here wrap common steps:
 * fetching the server-made SMS code, clicking dialog buttons, waiting on background work, picking
 * a picture and tapping rows of touch-driven lists. Results between activities are handed back by
 * hand with receiveResult, since the tests deliver them explicitly after the child activity
 * finishes.
 */
package net.dalretec.parents;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelectorActivity;

import net.brisarex.DataLoader;
import net.dalretec.parents.album_module.MinePhotoActivity;
import net.dalretec.parents.bean.account.AppUserInfo;
import net.dalretec.parents.frame_module.ParentHomeActivity;
import net.dalretec.parents.frame_module.login.BindSchoolActivity;
import net.dalretec.parents.frame_module.login.BindSchoolListActivity;
import net.dalretec.parents.frame_module.login.ChangeActivity;
import net.dalretec.parents.frame_module.login.ForgetPasswordActivity;
import net.dalretec.parents.frame_module.login.LoginActivity;
import net.dalretec.parents.frame_module.login.ModifyDataActivity;
import net.dalretec.parents.frame_module.login.ModifyPhoneActivity;
import net.dalretec.parents.frame_module.login.RegisteredAccountActivity;
import net.dalretec.parents.frame_module.login.ResetPasswordActivity;
import net.zalrefen.refreshlayout.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.AccountApi;
import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * No seeded account uses this number. The refused-registration test expects no account for it
     * afterwards, while other tests register it, move the parent onto it, or add an account with
     * it by hand.
     */
    private static final String NEW_PHONE = "13900000009";

    private JsonObject account(String phone) {
        // Looks the record up by its "phone" field in the backend's accounts array. The
        // refused-registration test relies on getting null when nothing matches.
        return Backend.find(backend.data.getAsJsonArray("accounts"), "phone", phone);
    }

    private AppUserInfo loginInfo() {
        // What the app keeps for the signed-in user. Tests read it after a step to see what the
        // app took from the server.
        return DataLoader.getInstance(app).getLoginInfo();
    }

    /** Asks for an SMS code on a screen and types the one the server made. */
    private void smsCode(Activity screen, int button, int field, String phone) {
        click(screen, button);
        // The idle lets the code request run, so the server has made a code before
        // AccountApi.smsCode reads it back into the field.
        Driver.idle(1000);
        type(screen, field, AccountApi.smsCode(backend, phone));
    }

    /** Clicks the button with this text on the dialog shown last. */
    private static Activity clickDialog(Activity activity, String text) {
        // Returns what click returns: the activity shown after the click. Callers use it to see
        // where a confirm button leads.
        return click(activity, Driver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Waits (for real: pictures load and shares run on threads of their own) until the condition holds. */
    private static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // Gives up after 1000 rounds. At 20 ms of real sleep each, that is about 20 s of sleeping,
        // and each round also idles the main looper so posted results can land.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an unchecked failure, so the test stops instead of waiting
                // on.
                throw new IllegalStateException(e);
            }
            Driver.idle(100);
        }
        // The final check is returned, not thrown, so callers decide by asserting on it.
        return condition.getAsBoolean();
    }

    /** Opens the picker from a screen, picks the newest picture on the device and hands it back. */
    private Activity pickPicture(Activity screen, int button) throws IOException {
        // A 40×40 PNG is written where the picker looks for pictures, so the grid has at least
        // this one entry.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/face.png");
        // The DCIM folder may not exist on the emulated storage yet.
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity picker = click(screen, button);
        assertTrue(picker instanceof PictureSelectorActivity);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // The picker fills its grid on its own thread, so the test waits for a first entry rather
        // than reading the adapter at once.
        assertTrue(waitFor(() -> grid.getAdapter().getCount() > 0));
        // Selects the grid's position 0 (id 0), the first picture listed.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The confirm button's label carries the pick count, one of one here.
        click(picker, Driver.withText(picker.getWindow().getDecorView(), "完成(1/1)"));
        // The picker hands back its result as it finishes, so the result code and intent are read
        // only after that.
        assertTrue(waitFor(picker::isFinishing));
        // Delivers the picker's result to the screen's onActivityResult. The picker's own intent
        // is passed so it is taken as the answer to that request.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Driver.idle(500);
        return screen;
    }

    /** A tap on a list row (lists that read touches rather than clicks). */
    private static void tap(View row) {
        View list = (View) row.getParent();
        // Row coordinates are relative to the parent list, so this is the row's centre in the
        // list's own coordinate space, which is where the events are dispatched.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP at the same point 50 ms apart, well under a long press. A gesture detector
        // such as OnRecyclerViewItemClickListener's counts this as a single tap up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Driver.idle(300);
    }

    /** Before any sign-in the login screen hides the link (the teacher client's rule); a parent reaches it from the campus tab's avatar. */
    private Activity loginFromTheCampusTab() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        // Tab index 4 is the campus tab, whose avatar leads to the login screen.
        tab(home, 4);
        Activity login = click(home, R.id.fl_person_img);
        assertTrue(login instanceof LoginActivity);
        // Signed in as a parent, the registration link must be shown here.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_registered_account).getVisibility());
        return login;
    }

    @Test
    public void aNewParentRegistersWithAnSmsCode_andThenSignsIn() {
        Activity login = loginFromTheCampusTab();
        Activity register = click(login, R.id.tv_registered_account);
        assertTrue(register instanceof RegisteredAccountActivity);
        type(register, R.id.et_phone, NEW_PHONE);
        smsCode(register, R.id.btn_get_verification_code, R.id.et_verification_code, NEW_PHONE);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_pwd, "abc12345");
        type(register, R.id.et_confirm_pwd, "abc12345");
        click(register, R.id.btn_register);
        // Registration ends with a confirm dialog; after it the register screen finishes and the
        // login screen opened earlier is used again.
        clickDialog(register, register.getString(R.string.confirm));
        assertTrue(register.isFinishing());

        type(login, R.id.et_username, NEW_PHONE);
        type(login, R.id.et_pwd, "abc12345");
        assertTrue(click(login, R.id.btn_login) instanceof ParentHomeActivity);
        // The stored session token must belong to the new phone's backend record, so the sign-in
        // reached the account just registered.
        assertEquals(NEW_PHONE, backend.accountOf(DataLoader.getInstance(app).getLoginInfo().userToken).get("phone").getAsString());
    }

    @Test
    public void registeringRefusesAWrongSmsCode_andPasswordsThatDiffer() {
        Activity register = click(loginFromTheCampusTab(), R.id.tv_registered_account);
        type(register, R.id.et_phone, NEW_PHONE);
        smsCode(register, R.id.btn_get_verification_code, R.id.et_verification_code, NEW_PHONE);
        type(register, R.id.et_pwd, "abc12345");
        // The confirmation differs in its last digit only, and the app must refuse this before
        // anything reaches the server.
        type(register, R.id.et_confirm_pwd, "abc12346");
        click(register, R.id.btn_register);
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_confirm_pwd, "abc12345");
        // Picks a six-digit code sure to differ from the real one. If the server made "000000",
        // "111111" is typed instead.
        type(register, R.id.et_verification_code, "000000".equals(AccountApi.smsCode(backend, NEW_PHONE)) ? "111111" : "000000");
        click(register, R.id.btn_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Neither refusal may leave an account behind on the backend.
        assertEquals(null, account(NEW_PHONE));
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode_theOldOneNoLongerSignsIn() {
        // start() brings up the first screen, the login screen, whose forget-password button opens
        // the reset flow.
        Activity forget = click(start(), R.id.btn_forget_pass);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_phonenumber, PARENT);
        smsCode(forget, R.id.tv_authcode, R.id.et_authcode, PARENT);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_pwdNew, "newpass99");
        type(forget, R.id.et_pwdAgain, "newpass99");
        click(forget, R.id.tv_commit);
        // Confirming the success dialog leads back to the login screen.
        Activity shown = clickDialog(forget, forget.getString(R.string.confirm));
        assertTrue(shown instanceof LoginActivity);

        // A failed sign-in stays on LoginActivity, so the old password is now refused.
        assertTrue(login(PARENT, PARENT_PASSWORD) instanceof LoginActivity);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(login(PARENT, "newpass99") instanceof ParentHomeActivity);
    }

    @Test
    public void thePasswordIsChangedFromTheSettings() {
        Activity settings = click(login(PARENT, PARENT_PASSWORD), R.id.setting_iv_id);
        Activity reset = click(settings, R.id.tv_modify_pwd);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_pwdNew, "newpass99");
        // The two new passwords differ, so the screen must refuse the change with its own message.
        type(reset, R.id.et_pwdAgain, "newpass98");
        click(reset, R.id.tv_commit);
        assertEquals(reset.getString(R.string.input_password_incorrect), ShadowToast.getTextOfLatestToast());

        type(reset, R.id.et_pwdAgain, "newpass99");
        click(reset, R.id.tv_commit);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());
        // The backend keeps only an MD5 of the new password. The hex digests are compared ignoring
        // case, since their letter case may differ.
        assertTrue(Backend.md5("newpass99").equalsIgnoreCase(account(PARENT).get("passwordMd5").getAsString()));
    }

    @Test
    public void changingThePasswordWithAWrongSmsCodeShowsTheServersMessage() {
        Activity settings = click(login(PARENT, PARENT_PASSWORD), R.id.setting_iv_id);
        // Account management's password row opens the same screen as the forgotten-password flow.
        Activity modify = click(click(settings, R.id.tv_account_management), R.id.group_pwd);
        assertTrue(modify instanceof ForgetPasswordActivity);
        type(modify, R.id.et_phonenumber, PARENT);
        smsCode(modify, R.id.tv_authcode, R.id.et_authcode, PARENT);
        type(modify, R.id.et_authcode, "000000".equals(AccountApi.smsCode(backend, PARENT)) ? "111111" : "000000");
        type(modify, R.id.et_pwdNew, "newpass99");
        type(modify, R.id.et_pwdAgain, "newpass99");
        click(modify, R.id.tv_commit);
        // The wrong code is reported in a dialog carrying the server's text, not in a toast.
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("验证码错误"));
        assertTrue(account(PARENT).has("password"));
    }

    @Test
    public void theProfileShowsTheUser_andANewAvatarIsUploadedAndKept() throws IOException {
        Activity home = login(PARENT, PARENT_PASSWORD);
        ImageView portrait = home.findViewById(R.id.person_image_id);
        // Kept to detect the avatar change by identity: a new Drawable object means the image was
        // replaced.
        Drawable before = portrait.getDrawable();
        Activity profile = click(home, R.id.tv_modify_data);
        assertTrue(profile instanceof ModifyDataActivity);
        assertEquals("张小明", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("大一班", ((TextView) profile.findViewById(R.id.tv_grade)).getText().toString());

        pickPicture(profile, R.id.group_head_img);
        // Picking only stages the picture; the confirm dialog starts the upload.
        clickDialog(profile, profile.getString(R.string.confirm));
        Driver.idle(1000);
        String avatar = loginInfo().picurl;
        // The avatar URL must point into the backend's file store; the URL itself is the failure
        // message.
        assertTrue(avatar, avatar.startsWith(backend.address() + "/files/"));
        // The portrait reloads on its own thread after the upload, so this waits for a new
        // drawable.
        assertTrue(waitFor(() -> portrait.getDrawable() != before));
        // the server keeps it: the next start signs in again and gets it
        assertTrue(start() instanceof ParentHomeActivity);
        assertEquals(avatar, loginInfo().picurl);
    }

    @Test
    public void thePhoneNumberIsChangedWithAnSmsCodeToTheNewNumber() {
        Activity settings = click(login(PARENT, PARENT_PASSWORD), R.id.setting_iv_id);
        Activity phone = click(click(settings, R.id.tv_account_management), R.id.group_phone);
        assertTrue(phone instanceof ModifyPhoneActivity);
        // The screen first shows the current number, the parent's.
        assertEquals(PARENT, ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());
        Activity commit = click(phone, R.id.btn_modify);
        // TEACHER's number belongs to another account, so the server must refuse it with a dialog.
        type(commit, R.id.et_phone, TEACHER);
        smsCode(commit, R.id.tv_authcode, R.id.et_authcode, TEACHER);
        click(commit, R.id.tv_comit);
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该手机号已被使用"));

        type(commit, R.id.et_phone, NEW_PHONE);
        smsCode(commit, R.id.tv_authcode, R.id.et_authcode, NEW_PHONE);
        click(commit, R.id.tv_comit);
        assertTrue(commit.isFinishing());
        // Hands the commit screen's result back so the phone screen refreshes its number.
        shadowOf(phone).receiveResult(commit.getIntent(), shadowOf(commit).getResultCode(), shadowOf(commit).getResultIntent());
        assertEquals(NEW_PHONE, ((TextView) phone.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(NEW_PHONE, loginInfo().phone);
        // The record now found under the new number keeps userId "102", so the parent's number was
        // moved and no new account was made.
        assertEquals("102", account(NEW_PHONE).get("userId").getAsString());
    }

    @Test
    public void aParentSwitchesToTheOtherChild_andTheHomeShowsIt() {
        Activity home = login(PARENT, PARENT_PASSWORD);
        Activity change = click(home, R.id.tv_change);
        assertTrue(change instanceof ChangeActivity);
        RecyclerView list = change.findViewById(R.id.recycleview);
        // Expects three adapter items, written as two plus one.
        assertEquals(2 + 1, list.getAdapter().getItemCount());
        // The row at adapter position 1 must be the other child, 王小刚.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Driver.texts(second).contains("王小刚"));
        // Selecting is done by the inner itemview's click; the change applies only on confirm.
        second.findViewById(R.id.itemview).performClick();
        click(change, R.id.tv_confirm);
        assertTrue(change.isFinishing());
        assertEquals("王小刚", loginInfo().name);
        // The class id follows the chosen child, "12" here.
        assertEquals("12", loginInfo().classId);
        Driver.idle(500);
        // After the idle the home screen, still open below, must show the new child.
        assertTrue(Driver.texts(home.getWindow().getDecorView()).contains("王小刚"));
    }

    @Test
    public void aTeacherSwitchesToTheOtherClass() {
        Activity home = login(TEACHER, TEACHER_PASSWORD);
        Activity change = click(home, R.id.tv_change);
        RecyclerView list = change.findViewById(R.id.recycleview);
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(Driver.texts(second).contains("中二班"));
        second.findViewById(R.id.itemview).performClick();
        click(change, R.id.tv_confirm);
        assertEquals("12", loginInfo().classId);
        // The switch is kept on the server too: the teacher's record now names the chosen class.
        assertEquals("中二班", account(TEACHER).get("school_class").getAsString());
    }

    @Test
    public void aParentWithoutAChildBindsTheSchool_fromTheHomesPrompt() {
        // A parent account with only role, password, userId, name, phone and patriarch, and no
        // child fields, is added straight to the backend data.
        backend.data.getAsJsonArray("accounts").add(JsonParser.parseString("{\"role\":\"parent\",\"password\":\"abc12345\","
                + "\"userId\":\"150\",\"name\":\"" + NEW_PHONE + "\",\"phone\":\"" + NEW_PHONE + "\",\"patriarch\":\"" + NEW_PHONE + "\"}"));
        Activity home = login(NEW_PHONE, "abc12345");
        // Opening tab 2 without a bound child shows a prompt whose button opens the binding
        // screen.
        tab(home, 2);
        Activity bind = clickDialog(home, "前往绑定");
        assertTrue(bind instanceof BindSchoolActivity);
        click(bind, R.id.btn_bind);
        // Binding without choosing a school is refused locally with a toast.
        assertEquals(bind.getString(R.string.please_select_school), ShadowToast.getTextOfLatestToast());

        Activity schools = click(bind, R.id.rl_bing_school);
        assertTrue(schools instanceof BindSchoolListActivity);
        RecyclerView list = schools.findViewById(R.id.rv_select_school);
        // Three schools are listed before the search, and the search term "阳光" must narrow them to
        // one.
        assertEquals(3, list.getAdapter().getItemCount());
        EditText search = schools.findViewById(R.id.et_select_school_name);
        search.setText("阳光");
        // The search runs on the keyboard's search action, not on each typed letter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Driver.idle(300);
        assertEquals(1, list.getAdapter().getItemCount());
        // This list reacts to touches, not clicks, so the row gets a synthetic tap.
        tap(list.getChildAt(0));
        assertTrue(schools.isFinishing());
        // Returns the chosen school to the binding screen, which shows its name.
        shadowOf(bind).receiveResult(schools.getIntent(), shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        assertEquals("阳光幼儿园", ((TextView) bind.findViewById(R.id.tv_school_name)).getText().toString());

        type(bind, R.id.et_parent_name, "李妈妈");
        type(bind, R.id.et_parent_id, "妈妈");
        // "9999" matches no child at the chosen school, so the server's refusal shows in a dialog.
        type(bind, R.id.et_child_account, "9999");
        click(bind, R.id.btn_bind);
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该学校没有此孩子账号"));

        type(bind, R.id.et_child_account, "3202");
        click(bind, R.id.btn_bind);
        // The whole list of dialog texts is turned into one string, so the name matches even
        // inside a longer line.
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("李小红"));
        clickDialog(bind, "确定");
        Driver.idle(1000);
        assertTrue(bind.isFinishing());
        // Binding child "3202" gives the login info studentId 202 and takes the patriarch from the
        // parent-name field.
        assertEquals(202, loginInfo().studentId);
        assertEquals("李妈妈", loginInfo().patriarch);
    }

    @Test
    public void aParentUploadsTheirFacePhoto_andThePageShowsIt() throws IOException {
        Activity home = login(PARENT, PARENT_PASSWORD);
        // Opens the home's module grid cell with that label.
        Activity album = openModule(home, "班级相册");
        Activity aboutMe = click(album, R.id.rl_about_me);
        View header = ((SwipeRecyclerView) aboutMe.findViewById(R.id.swipeRecyclerView)).getRecyclerView().getChildAt(0);
        // The clickable part of the first row is nested, so this follows first children down until
        // one has a click listener. A leaf without one would fail the ViewGroup cast.
        while (!header.hasOnClickListeners()) {
            header = ((ViewGroup) header).getChildAt(0);
        }
        Activity photo = click(aboutMe, header);
        // The class name of whatever opened is the failure message.
        assertTrue(photo.getClass().getName(), photo instanceof MinePhotoActivity);
        // The edit row must be visible on the parent's own photo page.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.ll_edit).getVisibility());
        ImageView shown = photo.findViewById(R.id.iv_mine);
        Drawable before = shown.getDrawable();

        pickPicture(photo, R.id.ll_edit);
        // Confirms the upload dialog that follows the pick.
        clickDialog(photo, photo.getString(R.string.confirm));
        Driver.idle(1500);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The backend keeps the uploaded face photo's URL in the account's baiduImageUrl field,
        // pointing into its file store.
        String face = account(PARENT).get("baiduImageUrl").getAsString();
        assertTrue(face, face.startsWith(backend.address() + "/files/"));
        // the page asks for the user again and shows the new photo
        assertTrue(waitFor(() -> shown.getDrawable() != before));
        // a tap on the photo opens it in the viewer
        click(photo, R.id.iv_mine);
        // The viewer is a PopupWindow, so it is found through the application's shadow rather than
        // as a new activity.
        PopupWindow viewer = shadowOf(app).getLatestPopupWindow();
        assertTrue(viewer.isShowing() && viewer.getContentView().findViewById(R.id.photoview_pageguide) != null);
    }
}
