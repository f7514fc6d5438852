/*
 * Drives the app's account, profile, message, tutorial and settings screens end to end through the
 * inherited phone helper, which starts activities, types into views by id, taps by id or by shown
 * text and waits for a screen, a text or a condition. Robolectric shadows supply the dialogs,
 * toasts, log lines, permissions and activity results that the screens would otherwise get from
 * the device. The tests share state through shared preferences (loginStatus, userName, password,
 * endpoint) and through the static XMPP connection in XMPPService, so helpers either seed that
 * state before a screen starts or wait for the app to fill it. Accounts that a test creates use
 * phone numbers built from the clock, so repeated runs against the same server do not collide.
 */
package com.sysato.aquarium2.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sysato.aquarium2.AppTest;
import com.sysato.aquarium2.Phone;
import com.sysato.aquarium2.R;
import com.sysato.aquarium2.app.AppConstants;
import com.sysato.aquarium2.app.MyApplication;
import com.sysato.aquarium2.model.xmpp.AccountManagerModify;
import com.sysato.aquarium2.model.xmpp.XMPPService;
import com.sysato.aquarium2.ui.mian.StartTest;
import com.sysato.aquarium2.ui.mian.activity.ImportantActivity;
import com.sysato.aquarium2.ui.mian.manage.activity.MyActivity;
import com.sysato.aquarium2.ui.set.activity.DeleteAccountActivity;
import com.sysato.aquarium2.ui.set.activity.DisplaySetActivity;
import com.sysato.aquarium2.ui.set.activity.PushTestActivity;
import com.sysato.aquarium2.ui.set.activity.SetActivity;
import com.sysato.aquarium2.ui.set.activity.UpdatePhoneSuccessActivity;
import com.sysato.aquarium2.ui.user.activity.AttentionActivity;
import com.sysato.aquarium2.ui.user.activity.BiologicalDetailActivity;
import com.sysato.aquarium2.ui.user.activity.FansAcitivity;
import com.sysato.aquarium2.ui.user.activity.HomepageActivity;
import com.sysato.aquarium2.ui.user.activity.LoginActivity;
import com.sysato.aquarium2.ui.user.activity.MyBiologicalActivity;
import com.sysato.aquarium2.ui.user.activity.NewRegisterActivity;
import com.sysato.aquarium2.ui.user.activity.PersonalMessageActivity;
import com.sysato.aquarium2.ui.user.activity.PrivacyClauseActivity;
import com.sysato.aquarium2.ui.user.activity.ProductTutorialActivity;
import com.sysato.aquarium2.ui.user.activity.SelectRegionActivity;
import com.sysato.aquarium2.ui.user.activity.SetPwdActivity;
import com.sysato.aquarium2.ui.user.activity.ShopWebViewActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialFAQActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialHomeActivity;
import com.sysato.aquarium2.ui.user.activity.TutorialVideoActivity;
import com.sysato.aquarium2.ui.user.activity.UserInfoActivity;
import com.sysato.aquarium2.ui.user.activity.UserLoginActivity;
import com.sysato.aquarium2.ui.video.activity.CommonCameraActivity;
import com.sysato.aquarium2.ui.video.activity.DynamicDetailsActivity;
import com.sysato.aquarium2.util.AppUtils;
import com.sysato.aquarium2.util.SharedPreferencesUtil;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account, profile, messages, tutorials and settings jobs, through the app's screens against
 * the stand-in server, on a tall screen so that whole lists show. Accounts that a test changes are
 * its own: seeded ones (u86-13500000001 Reader, …3 Editor, ureefkeeper) or ones a test makes with
 * a number of its own.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class UserTest extends AppTest {
    /**
     * Account with pushes, notices and a saved post; the profile and message tests read it but do
     * not edit its profile.
     */
    private static final String READER = "u86-13500000001";
    private static final String READER_PW = "msgs1234";
    /**
     * Account whose nickname, sex, region, avatar, pets and settings the edit, pet and settings
     * tests change.
     */
    private static final String EDITOR = "u86-13500000003";
    private static final String EDITOR_PW = "edit1234";

    /** The user agreed to the privacy policy at an earlier start: the SDKs start with the app. */
    @Before
    public void agreedEarlier() {
        // Runs before every test, ahead of any screen the test starts.
        MyApplication.getInstance().initSDK();
    }

    // ---- log in --------------------------------------------------------------------------

    @Test
    public void logInByPhoneAndByAccount() {
        // Choosing a region sets the dial code in tv_code, and the search field narrows the region
        // list before the tap.
        phone.start(LoginActivity.class);
        phone.tap("line_region").waitFor(SelectRegionActivity.class);
        phone.type("et_search", "Japan").tap("Japan").waitFor(LoginActivity.class);
        assertEquals("+81", text("tv_code"));
        phone.tap("line_region").waitFor(SelectRegionActivity.class);
        // Switches back to China, so the number typed next is sent with the 86 code.
        phone.tap(str(R.string.china)).waitFor(LoginActivity.class);
        assertEquals("+86", text("tv_code"));

        // Every login in this class ticks cb_ok before tapping tv_login.
        phone.type("et_phone", "13800000000").type("password", "wrong-pass").tap("cb_ok");
        phone.tap("tv_login").waitFor(str(R.string.login_account_pwd_error));
        // Closes the error dialog so the following taps reach the form.
        phone.tap(str(R.string.sure)).idle();
        phone.type("password", PASSWORD).tap("tv_login");
        phone.waitFor(ImportantActivity.class);
        // The test user's controller list has loaded once this text shows.
        phone.waitFor("Reef tank");
        assertEquals(USER, pref("userName"));
        // Closes the screen so the next start begins without this one on the stack.
        phone.close();

        phone.start(UserLoginActivity.class);
        // the older screen takes letters, digits and "_" only
        phone.type("phone", "86-13800000000").type("password", PASSWORD).tap("btnLogin");
        // The value contains a "-", so the older screen refuses it before any request is sent.
        phone.waitFor(str(R.string.user_name_is_not_meet_specifications));
        // The typed "ReefKeeper" is stored as "ureefkeeper": lower-cased and prefixed with "u", as
        // the assertion below checks.
        phone.type("phone", "ReefKeeper").type("password", "keeper12").tap("btnLogin");
        phone.waitFor(ImportantActivity.class);
        // The home screen can show before the XMPP sign-in ends, so the test waits up to 20 s for
        // XMPPService to report it.
        phone.waitUntil("login", 20000, XMPPService::isAuthenticated);
        assertEquals("ureefkeeper", pref("userName"));
        phone.close();

        // tv_login_method switches the form to account login, and the et_phone field then takes an
        // account name.
        phone.start(LoginActivity.class).tap("tv_login_method");
        phone.type("et_phone", "reefkeeper").type("password", "keeper12").tap("cb_ok").tap("tv_login");
        // an account login offers to bind a phone
        phone.waitFor(str(R.string.next_time)).tap(str(R.string.next_time));
        phone.waitFor(ImportantActivity.class);
        phone.waitUntil("login", 20000, XMPPService::isAuthenticated);
        assertEquals("ureefkeeper", pref("userName"));
    }

    // ---- register, reset, bind and replace the phone ----------------------------------------

    @Test
    public void registerResetPasswordAndRegisteredPhoneIsRefused() {
        // A fresh 11-digit number starting 151, so registration here never meets an account from
        // an earlier run.
        String number = number("151");
        phone.start(LoginActivity.class).tap("tv_regist").waitFor(NewRegisterActivity.class);
        // Asking for a code with an empty number shows the empty-number message.
        phone.tap("tv_get_code").waitFor(str(R.string.phone_is_null));
        phone.type("et_phone", number).tap("tv_get_code");
        // Types a code that cannot be right: 0001 when the logged code is 0000, otherwise 0000.
        phone.type("et_code", "0000".equals(smsCode(number)) ? "0001" : "0000").tap("tv_ok");
        // The shown error is the app's own text followed by the server's message.
        phone.waitFor(str(R.string.vercode_error) + " Wrong verification code");
        // A new code is requested, and smsCode returns the newest logged one for this number.
        phone.tap("tv_get_code").type("et_code", smsCode(number)).tap("tv_ok");
        phone.waitFor(SetPwdActivity.class);
        phone.type("et_pwd", "fresh123").tap("tv_ok");
        phone.waitFor(LoginActivity.class);
        // The success toast is read once the login screen is back.
        assertEquals(str(R.string.register_success), phone.toast());

        // the password is forgotten: a new one is set and the account logs in with it
        phone.tap("tv_find_pwd").waitFor(NewRegisterActivity.class);
        verifyPhone(number);
        phone.waitFor(SetPwdActivity.class);
        phone.type("et_pwd", "renewed1").tap("tv_ok");
        // The reset result shows the account name, the number prefixed with "u86-".
        phone.waitFor("u86-" + number);
        phone.tap("btn_back_login").waitFor(LoginActivity.class);
        phone.type("et_phone", number).type("password", "renewed1").tap("cb_ok").tap("tv_login");
        phone.waitFor(ImportantActivity.class);
        phone.waitUntil("login", 20000, XMPPService::isAuthenticated);
        assertEquals("u86-" + number, pref("userName"));
        phone.close();

        // 13800000000 is the test user's phone from the login test, so registering it again must
        // fail.
        phone.start(LoginActivity.class).tap("tv_regist").waitFor(NewRegisterActivity.class);
        verifyPhone("13800000000");
        phone.waitFor(SetPwdActivity.class);
        phone.type("et_pwd", "other123").tap("tv_ok");
        // The refusal comes at the password step and quotes the number with its 86 code.
        phone.waitFor("\"86-13800000000\"" + str(R.string.have_register_phone));
    }

    @Test
    public void bindPhoneAfterAccountLogin() throws Exception {
        // number("1") is "1" plus 10 clock digits; dropping the leading "1" leaves 10 digits, so
        // the name is "ub" plus those 10.
        String name = "ub" + number("1").substring(1);
        String number = number("152");
        // The account gets a different phone (153…) from the one bound below (152…), so binding
        // replaces it.
        createAccount(name, "bind1234", "86-" + number("153"));

        phone.start(LoginActivity.class).tap("tv_login_method");
        // Dropping the leading "u" leaves what a user types; the login adds the "u" back, as in
        // the ReefKeeper login above.
        phone.type("et_phone", name.substring(1)).type("password", "bind1234").tap("cb_ok").tap("tv_login");
        // Takes the bind offer instead of next_time, which opens the SMS screen.
        phone.waitFor(str(R.string.use_phone)).tap(str(R.string.use_phone));
        phone.waitFor(NewRegisterActivity.class);
        // the login screen closed its connection; this screen signs in again with the account
        phone.waitUntil("signed in again", 20000, XMPPService::isAuthenticated);
        verifyPhone(number);
        // the account is now named after the phone and logs in with it
        phone.waitFor(ImportantActivity.class);
        // Both checks must hold, because the app can report authentication before it stores the
        // new phone-based name.
        phone.waitUntil("login as u86-" + number, 20000,
                () -> XMPPService.isAuthenticated() && ("u86-" + number).equals(pref("userName")));
    }

    @Test
    public void replacePhoneThenLogInWithItAndDeleteTheAccount() throws Exception {
        // The old number serves both as the account name (after "u86-") and as its bound phone.
        String old = number("154");
        String number = number("155");
        createAccount("u86-" + old, "move1234", "86-" + old);
        // Skips the login screen by seeding the stored login, which the home screen then uses to
        // sign in.
        signedIn("u86-" + old, "move1234");
        phone.tap("iv_user").waitFor(MyActivity.class);
        phone.tap("edit_img").waitFor(UserInfoActivity.class);
        // The info screen lists the bound number before it is replaced.
        phone.waitFor(old);
        phone.tap("phoneLayout").tap("tv_replace").waitFor(NewRegisterActivity.class);
        verifyPhone(number);
        phone.waitFor(UpdatePhoneSuccessActivity.class);
        // The success screen shows the new number with its 86 code.
        assertEquals("86-" + number, text("phone_txt"));
        // the phone login name changed with the phone: the app signs out
        phone.tap("btn_back").waitFor(LoginActivity.class);
        phone.type("et_phone", number).type("password", "move1234").tap("cb_ok").tap("tv_login");
        phone.waitFor(ImportantActivity.class);
        phone.waitUntil("login", 20000, XMPPService::isAuthenticated);

        // the account is deleted and cannot log in any more
        loaded().idle().tap("iv_user").waitFor(MyActivity.class);
        // In settings, the row with id changePasswordLayout is the one that opens
        // DeleteAccountActivity.
        phone.tap("set_layout").tap("changePasswordLayout").waitFor(DeleteAccountActivity.class);
        phone.tap("tv_del").tap(str(R.string.account_del)).waitFor(LoginActivity.class);
        phone.type("et_phone", number).type("password", "move1234").tap("cb_ok").tap("tv_login");
        // After deletion the same credentials get the wrong account or password error.
        phone.waitFor(str(R.string.login_account_pwd_error));
    }

    // ---- profile ----------------------------------------------------------------------------

    @Test
    public void profileCountsTabsListsAndFollow() {
        // Logs in as the test user and waits for the home screen's loading before opening the user
        // screen.
        home().tap("iv_user").waitFor(MyActivity.class);
        phone.tap("user").waitFor(HomepageActivity.class);
        // The first tab's label carries the post count, here one post.
        phone.waitFor(str(R.string.dynamic) + " 1");
        phone.waitFor("Zoanthid colony");
        assertEquals("Tester", text("txt_username"));
        // The test user starts with one fan and follows nobody; the follow and unfollow below
        // restore that.
        assertEquals("1", text("fans_num_txt"));
        assertEquals("0", text("attention_num_txt"));
        assertTrue(phone.shows(str(R.string.collection)));
        phone.tap(str(R.string.about)).waitFor("Reef keeper");

        phone.tap("fans_num_txt").waitFor(FansAcitivity.class);
        // Following Helper from the fans list turns the row's button into the followed label.
        phone.waitFor("Helper").tap(str(R.string.not_attention));
        phone.waitFor(str(R.string.has_been_concerned));
        // Tapping the avatar opens Helper's own homepage, whose follow button shows the followed
        // state.
        phone.tap("img_head").waitFor(HomepageActivity.class);
        phone.waitFor("Helper");
        assertEquals(str(R.string.has_been_concerned), text("attention_btn"));
        // another user's page has its about tab made before the profile comes
        phone.tap(str(R.string.about)).waitFor(str(R.string.default_location));
        // No view may show the word "null" when a profile field is empty.
        assertFalse(phone.shows("null"));
        // Two backs return to the user's own homepage, whose follow count refreshes later, hence
        // the wait.
        phone.back().back().waitFor(HomepageActivity.class);
        phone.waitFor(str(R.string.dynamic) + " 1");
        phone.waitUntil("1 followed", 20000, () -> "1".equals(text("attention_num_txt")));

        phone.tap("attention_num_txt").waitFor(AttentionActivity.class);
        phone.waitFor("Helper").tap(str(R.string.has_been_concerned));
        // Unfollowing asks for confirmation; the row goes only once the server answers.
        phone.tap(str(R.string.sure)).waitUntil("Helper unfollowed", 20000, () -> !phone.shows("Helper"));
        phone.back().waitFor(HomepageActivity.class);
        phone.waitUntil("none followed", 20000, () -> "0".equals(text("attention_num_txt")));
        // Closes the test user's screens before the reader's login is seeded.
        phone.close();

        // the saved tab of a user with a favourite
        signedIn(READER, READER_PW).tap("iv_user").waitFor(MyActivity.class);
        phone.tap("user").waitFor(HomepageActivity.class);
        // The reader has no posts but has one saved post from Helper.
        phone.waitFor(str(R.string.dynamic) + " 0");
        phone.tap(str(R.string.collection)).waitFor("Green coral frag under blue light");
        assertTrue(phone.shows("Helper"));
    }

    @Test
    public void aboutTabShowsEachTagOnceAfterTheTabsChange() {
        home().tap("iv_user").waitFor(MyActivity.class);
        phone.tap("user").waitFor(HomepageActivity.class);
        phone.waitFor(str(R.string.dynamic) + " 1");
        phone.tap(str(R.string.about)).waitFor("Reef keeper");
        // The about tab must list the "reef" tag once and only once.
        assertEquals(1, Collections.frequency(phone.texts(), "reef"));
        // the about page is made again when the user comes back to it from the first tab
        phone.tap(str(R.string.dynamic) + " 1").waitFor("Zoanthid colony");
        phone.tap(str(R.string.about)).waitFor("Reef keeper");
        // A rebuilt about page must not add the tag a second time.
        assertEquals(1, Collections.frequency(phone.texts(), "reef"));
    }

    // ---- edit user info -----------------------------------------------------------------------

    @Test
    public void editUserInfoWithAvatarUpload() throws Exception {
        // number("1") is 11 characters, so substring(6) keeps its last 5 digits, giving a nick
        // such as "Ed67890".
        String nick = "Ed" + number("1").substring(6);
        signedIn(EDITOR, EDITOR_PW).tap("iv_user").waitFor(MyActivity.class);
        phone.tap("edit_img").waitFor(UserInfoActivity.class);
        // The info screen shows the editor's phone once loaded.
        phone.waitFor("13500000003");

        // A nick of one character is refused with the length message and the editor stays open.
        phone.tap("nickname_layout").type("et_nick", "E").tap("tv_right");
        phone.waitFor(str(R.string.input_content_length_is_1));
        phone.type("et_nick", nick).tap("tv_right").waitFor(UserInfoActivity.class);
        phone.tap("sexLayout");
        // The first wheel in the latest dialog is the sex picker; item 2 is the one shown as men.
        wheel(0).setCurrentItem(2);
        phone.tap(str(R.string.sure));
        assertEquals(str(R.string.men), text("txt_sex"));
        phone.tap("country_layout").waitFor(SelectRegionActivity.class);
        // After the country, the province list opens in a new SelectRegionActivity, and back
        // returns the joined region text.
        phone.tap(str(R.string.china)).tap("四川省").waitFor(SelectRegionActivity.class);
        phone.back().waitFor(UserInfoActivity.class);
        assertEquals("中国四川省", text("edit_country"));

        phone.tap("userhead").tap(str(R.string.select_image_from_album));
        // Answers the album request at once, as the gallery would, with a new picture file.
        pick(phone.top(), new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        phone.waitFor(str(R.string.upload_success));
        // A successful upload leaves a PNG named after the account in the app's image folder.
        assertTrue(new File(AppUtils.getDefaultPath() + "image/" + EDITOR + ".png").exists());
        // the camera here takes no picture: it hands back the one it saves, as after a shot
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears earlier toasts, including the first upload's, before the second upload is waited
        // on.
        ShadowToast.reset();
        phone.tap("userhead").tap(str(R.string.take_photo));
        Activity camera = phone.waitFor(CommonCameraActivity.class);
        File shot = new File(AppUtils.getDefaultPath() + "image/camera_test.png");
        picture(shot);
        // Hands back the saved file the way the camera screen does after a shot, under the
        // image_path extra.
        camera.setResult(Activity.RESULT_OK, new Intent().putExtra("image_path", shot.getPath()));
        camera.finish();
        phone.waitFor(UserInfoActivity.class);
        phone.waitFor(str(R.string.upload_success));

        // on mobile data alone the profile is not saved, as the mobile traffic setting is off
        phone.tap("btn_add").waitFor(str(R.string.cuurent_is_mobile_traffic_cannot_upload));
        // With Wi-Fi on, saving goes through and returns to the user screen; reopening the editor
        // shows the stored values.
        phone.onWifi().tap("btn_add").waitFor(MyActivity.class);
        phone.tap("edit_img").waitFor(UserInfoActivity.class);
        phone.waitFor(nick);
        assertEquals(str(R.string.men), text("txt_sex"));
        assertEquals("中国四川省", text("edit_country"));
    }

    // ---- pets -----------------------------------------------------------------------------------

    @Test
    public void addEditAndDeletePet() throws Exception {
        signedIn(EDITOR, EDITOR_PW).tap("iv_user").waitFor(MyActivity.class);
        phone.tap("biological_layout").waitFor(MyBiologicalActivity.class);
        phone.waitFor("Nemo");
        // number("1").substring(7) keeps the last 4 digits, so each run adds a pet with its own
        // name.
        String pet = "Dory" + number("1").substring(7);

        // btn_delete on the pet list opens an empty detail screen for a new pet.
        phone.tap("btn_delete").waitFor(BiologicalDetailActivity.class);
        // Saving without a nick asks for one first.
        phone.tap("btn_add").waitFor(str(R.string.please_set_biological_nick));
        phone.tap("nick_layout").type("editText", pet).tap("tv_sure");
        phone.tap("select_biological_bg_layout").tap(str(R.string.select_image_from_album));
        pick(phone.top(), new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        phone.tap("btn_add").waitFor(MyBiologicalActivity.class);
        // idle lets the list finish loading the new row's picture.
        phone.waitFor(pet).idle();
        // the list loaded afresh has the picture the upload stored
        phone.back().tap("biological_layout").waitFor(MyBiologicalActivity.class);
        phone.waitFor(pet).idle();

        phone.tap(pet).waitFor(BiologicalDetailActivity.class);
        // The detail screen receives the pet picture as a server URL, not as the local file that
        // was picked.
        assertTrue(phone.top().getIntent().getStringExtra("image_path").startsWith("http://"));
        phone.tap("origin_layout").type("editText", "Lagoon").tap("tv_sure");
        phone.tap("jointime_layout");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 5, 15);
        phone.tap(str(android.R.string.ok));
        phone.tap("btn_add").waitFor(MyBiologicalActivity.class);
        phone.waitFor("Origin: Lagoon").idle();
        // The joined label is the join_ string followed by the date in year-month-day form.
        assertTrue(phone.shows(str(R.string.join_) + "2024-06-15"));

        phone.tap(pet).waitFor(BiologicalDetailActivity.class);
        phone.tap("delete_btn").tap(str(R.string.sure)).waitFor(MyBiologicalActivity.class);
        // Deletion must remove only the new pet; Nemo, the editor's seeded pet, stays.
        phone.waitUntil(pet + " gone", 20000, () -> !phone.shows(pet) && phone.shows("Nemo"));
    }

    // ---- messages -------------------------------------------------------------------------------

    @Test
    public void messagesOpenMarkReadAndDelete() {
        signedIn(READER, READER_PW).tap("iv_user").waitFor(MyActivity.class);
        // a test push leaves a notice of its own to read and delete
        phone.tap("set_layout").tap("push_test_layout").waitFor(PushTestActivity.class);
        // line_push sends a test push, and success shows the string named
        // encrypt_password_open_success.
        phone.tap("line_push").waitFor(str(R.string.encrypt_password_open_success));
        phone.back().back().waitFor(MyActivity.class);

        phone.tap("message").waitFor(PersonalMessageActivity.class);
        phone.waitFor("Test push");
        // Counted rather than assumed, since earlier runs can leave test pushes of their own.
        int pushes = Collections.frequency(phone.texts(), "Test push");
        assertTrue(badge("Test push").isShowBadge());
        phone.tap("Test push");
        // Opening a notice clears its unread dot at once.
        assertFalse(badge("Test push").isShowBadge());
        // Long-pressing the row opens a popup whose pop_delete removes exactly one of the pushes.
        longPressRow("Test push").tap("pop_delete").waitFor(str(R.string.delete_success));
        assertEquals(pushes - 1, Collections.frequency(phone.texts(), "Test push"));

        // a comment notice opens the post it is about
        phone.tap(" " + str(R.string.comment_my) + " Coral frag").waitFor(DynamicDetailsActivity.class);
        phone.waitFor("Green coral frag under blue light");
        phone.back().waitFor(PersonalMessageActivity.class);
        // The follow notice opens the follower's homepage.
        phone.tap(str(R.string.who_attention_you)).waitFor(HomepageActivity.class);
        phone.waitFor("Helper");
        phone.back().waitFor(PersonalMessageActivity.class);
        phone.back().waitFor(MyActivity.class);
        phone.tap("message").waitFor(PersonalMessageActivity.class);
        phone.waitFor(str(R.string.who_attention_you));
        // After the list reloads, the deleted push stays gone and the opened follow notice stays
        // read.
        assertEquals(pushes - 1, Collections.frequency(phone.texts(), "Test push"));
        assertFalse(badge(str(R.string.who_attention_you)).isShowBadge());
    }

    @Test
    public void messagesShowTheLikeIconOnLikesOnlyAndPageOnAfterTheLast() {
        signedIn(READER, READER_PW).tap("iv_user").waitFor(MyActivity.class);
        phone.tap("message").waitFor(PersonalMessageActivity.class);
        phone.waitFor(str(R.string.who_attention_you));
        // a follow, a comment and a system notice: none of them is a like
        assertFalse(row(str(R.string.who_attention_you)).findViewById(R.id.img_like).isShown());
        assertFalse(row(" " + str(R.string.comment_my) + " Coral frag").findViewById(R.id.img_like).isShown());
        assertFalse(row("Welcome to the cloud").findViewById(R.id.img_like).isShown());

        // loading more past the last notice ends, and the footer can load again
        SmartRefreshLayout refresh = phone.view("refreshLayout");
        // autoLoadmore starts a load at once, which here goes past the last notice.
        assertTrue(refresh.autoLoadmore());
        // settle gives the footer time to finish its no-more-data state before the second load.
        phone.waitFor(str(R.string.have_no_more_data)).settle(1000);
        // A second load can still be started after the end was reached.
        assertTrue(refresh.autoLoadmore());
    }

    // ---- tutorials ------------------------------------------------------------------------------

    @Test
    public void tutorialsVideosManualAndFaqPage() {
        // Logs in as the test user and opens the tutorials home, whose product list comes from the
        // server.
        home().tap("iv_tutorial").waitFor(TutorialHomeActivity.class);
        phone.waitFor("Doser F4");
        assertTrue(phone.shows(str(R.string.AquariumCloud)));
        phone.tap("Doser F4").waitFor(ProductTutorialActivity.class);

        // line_void opens the product's videos, line_product its manual and line_quick its FAQ.
        phone.tap("line_void").waitFor(TutorialVideoActivity.class);
        phone.waitFor("F4 setup video");
        phone.back().tap("line_product").waitFor(TutorialFAQActivity.class);
        phone.waitFor("F4 user manual");
        phone.back().tap("line_quick").waitFor(TutorialFAQActivity.class);
        phone.waitFor("How do I refill the F4?");
        // A FAQ question opens its answer page in the shop web view.
        phone.tap("How do I calibrate the F4?").waitFor(ShopWebViewActivity.class);
        WebView web = phone.top().findViewById(R.id.web_base);
        // The shadow web view records the last URL given to it.
        assertEquals("http://docs.example/tutorials/f4-calibration.html", shadowOf(web).getLastLoadedUrl());
    }

    // ---- settings -------------------------------------------------------------------------------

    @Test
    public void settingsUnitsPushCacheAndLogOut() {
        signedIn(EDITOR, EDITOR_PW).tap("iv_user").waitFor(MyActivity.class);
        phone.tap("set_layout").waitFor(SetActivity.class);

        phone.tap("line_display_set").waitFor(DisplaySetActivity.class);
        phone.waitFor("°C");
        // line_mode2 under temperature switches the unit to °F, and reopening the screen shows the
        // stored choice.
        phone.tap("line_temp").tap("line_mode2").waitFor(DisplaySetActivity.class);
        phone.waitFor("°F");
        phone.back().tap("line_display_set").waitFor(DisplaySetActivity.class);
        phone.waitFor("°F");
        phone.tap("line_temp").tap("line_mode1").waitFor("°C");
        phone.tap("line_salinity").tap("line_mode2").waitFor(DisplaySetActivity.class);
        // getSal() reports 1 for SG and 0 for ppt once the change is stored.
        phone.waitUntil("SG in use", 20000, () -> MyApplication.getInstance().getSal() == 1);
        phone.back().tap("line_display_set").waitFor(DisplaySetActivity.class);
        phone.waitFor("SG");
        phone.tap("line_salinity").tap("line_mode1").waitFor("ppt");
        phone.waitUntil("ppt in use", 20000, () -> MyApplication.getInstance().getSal() == 0);
        phone.back().waitFor(SetActivity.class);

        phone.tap("push_test_layout").waitFor(PushTestActivity.class);
        // Saving an email in its editor returns to the push test screen with the address shown.
        phone.tap("line_email").type("et_email", "editor@example.com").tap("tv_right");
        phone.waitFor(PushTestActivity.class);
        phone.waitFor("editor@example.com");
        // Turns the push switch on, then sends a test push, which succeeds.
        phone.tap("tb_switch_state").tap("line_push").waitFor(str(R.string.encrypt_password_open_success));
        phone.back().waitFor(SetActivity.class);

        // Clearing the cache asks for confirmation first.
        phone.tap("clear_data_layout").tap(str(R.string.sure)).waitFor(str(R.string.clear_successs));
        phone.tap("line_privacy").waitFor(PrivacyClauseActivity.class);
        phone.back().waitFor(SetActivity.class);
        // Switching users signs out and sets the stored loginStatus to 0.
        phone.tap("switch_user_txt").tap(str(R.string.sure)).waitFor(LoginActivity.class);
        assertEquals(0, SharedPreferencesUtil.getLoginStatus(app(), "loginStatus"));
    }

    @Test
    public void settingsUpdateCheckOffersANewerVersion() throws Exception {
        // Files put under this base are served back by the local test server on port 8025.
        String base = "http://" + AppConstants.host("127.0.0.1") + ":8025/set-update";
        String file = base + "/aquarium_cloud2/android_apk/english/app.json";
        // Keeps the property's earlier value, so the finally block can put it back.
        String before = System.getProperty("aquarium.settings.update.url");
        try {
            // Publishes a newer version description where the update check looks for it under the
            // base.
            StartTest.http("PUT", file, "{\"version\":\"3.3.0\",\"description\":\"Third\",\"firmware\":\"" + base + "/app.apk\"}");
            System.setProperty("aquarium.settings.update.url", base);
            home().tap("iv_user").waitFor(MyActivity.class);
            phone.tap("set_layout").waitFor(SetActivity.class);
            // The check reads the published file and offers version 3.3.0.
            phone.tap("check_update_layout").waitFor("New version: 3.3.0");
        } finally {
            // Restores the property or clears it when it was unset, then deletes the published
            // file, so later tests see the usual update answer.
            if (before == null) {
                System.clearProperty("aquarium.settings.update.url");
            } else {
                System.setProperty("aquarium.settings.update.url", before);
            }
            StartTest.http("DELETE", file, null);
        }
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String pref(String key) {
        // Missing keys read as "", which loaded() relies on to tell whether the endpoint is stored
        // yet.
        return SharedPreferencesUtil.getString(app(), key, "");
    }

    private String text(String id) {
        return phone.<TextView>view(id).getText().toString();
    }

    /** A phone number of 11 digits starting with prefix, new for each run. */
    private static String number(String prefix) {
        String time = String.valueOf(System.currentTimeMillis());
        // With prefix "151", 11 - 3 = 8 digits come from the clock: millis 1234567890123 give
        // "15167890123"; two calls in the same millisecond with the same prefix repeat.
        return prefix + time.substring(time.length() - (11 - prefix.length()));
    }

    /** Stores the account as a login does and starts the home; for accounts without controllers. */
    private Phone signedIn(String user, String password) {
        // Status 1 with a stored name and password lets the home screen sign in by itself without
        // the login form.
        SharedPreferencesUtil.setLoginStatus(app(), "loginStatus", 1);
        SharedPreferencesUtil.setString(app(), "userName", user);
        SharedPreferencesUtil.setString(app(), "password", password);
        // The home screen opens before the sign-in ends, so the wait follows the start.
        phone.start(ImportantActivity.class).waitUntil("login", 20000, XMPPService::isAuthenticated);
        return loaded().idle();
    }

    /** The test user's start (its controller list). */
    private Phone home() {
        loggedIn(USER, PASSWORD);
        return loaded();
    }

    /** Waits until the start has loaded what later screens read: the picture store's address. */
    private Phone loaded() {
        // Waits up to 20 s for a non-empty endpoint preference, which the home screen stores while
        // loading.
        return phone.waitUntil("the start's loading", 20000, () -> !pref("endpoint").isEmpty());
    }

    /** Makes an account as the register screen does (XEP-0077 with a phone), before the app starts. */
    private static void createAccount(String name, String password, String phoneNumber) throws Exception {
        // Opens a connection of its own, not through any screen.
        AbstractXMPPConnection c = XMPPService.initXMPPTCPConnection();
        try {
            c.connect();
            // Registers the account with the phone attribute, as the register screen sends it.
            AccountManagerModify.getInstance(c).createAccount(name, password,
                    Collections.singletonMap("phone", phoneNumber), null);
        } finally {
            c.disconnect();
            // Clears the static connection after disconnecting, so the app starts with a new one
            // instead of this closed one.
            XMPPService.mXMPPTCPConnection = null;
        }
    }

    /** The SMS code the Mob stand-in logged last for this number. */
    private static String smsCode(String number) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        // Scans from the newest log line, so a code requested again wins over an older one.
        for (int i = logs.size() - 1; i >= 0; i--) {
            String msg = logs.get(i).msg;
            // The matching line contains " number: ", and the code is its last space-separated
            // word.
            if (msg.contains(" " + number + ": ")) {
                return msg.substring(msg.lastIndexOf(' ') + 1);
            }
        }
        // Fails the test when no code was logged for the number.
        throw new AssertionError("no SMS code for " + number + " in " + logs);
    }

    /** On the SMS screen: types the number, asks for a code and submits the one that came. */
    private void verifyPhone(String number) {
        // Waits for the sent message before reading the log, so the new code is already there.
        phone.type("et_phone", number).tap("tv_get_code").waitFor(str(R.string.scode_send));
        phone.type("et_code", smsCode(number)).tap("tv_ok");
    }

    /**
     * Taps what takes the taps for this text: the text or its nearest parent that does, else, in
     * the list row the text is in, the view that does (the row itself when none does).
     */
    private Phone longPressRow(String text) {
        View v = phone.view(text);
        // Climbs from the view holding the text up to the first parent that takes long presses.
        while (!v.isLongClickable()) {
            v = (View) v.getParent();
        }
        v.performLongClick();
        // The short settle lets the popup appear before the caller taps in it.
        return phone.settle(300);
    }

    /** The list row the text is in. */
    private View row(String text) {
        View row = phone.view(text);
        // Climbs until the parent is the RecyclerView, which makes the current view the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The unread dot of the message row with this text. */
    private BGABadgeTextView badge(String text) {
        View row = phone.view(text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Looks up the redpoint view within that row only, so other rows' dots are ignored.
        return row.findViewById(R.id.redpoint);
    }

    /** A wheel of the picker that shows. */
    private static WheelView wheel(int index) {
        List<WheelView> wheels = new java.util.ArrayList<>();
        // Searches the latest dialog's whole window, depth-first, so index 0 is the first wheel in
        // view order.
        collectWheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        return wheels.get(index);
    }

    private static void collectWheels(View v, List<WheelView> out) {
        // Stops at a WheelView without looking inside it, so its children are never collected.
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The gallery answers the pick request with a fresh picture. */
    private void pick(Activity screen, Intent request) throws Exception {
        // The nanoTime in the name gives each pick a new file.
        File file = new File(app().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        picture(file);
        // receiveResult delivers the result to the screen's onActivityResult as the gallery's
        // answer would.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The settle gives the screen time to handle the picked picture.
        phone.settle(300);
    }

    /** Writes a fresh picture to the file. */
    private static void picture(File file) throws Exception {
        // Creates the app's image folder when it is not there yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // The blue channel comes from nanoTime % 255 (0 to 254), so successive pictures usually
        // differ in colour and bytes.
        bitmap.eraseColor(Color.rgb(0, 120, (int) (System.nanoTime() % 255)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
