/*
 * Covers sign-in through the login web view, re-login by ReLoginService after the token is
 * replaced or expired, the profile screen, fetching user details at start, and logout. The login
 * test plays the page's side by hand: it calls the LinkLogin JavaScript interface and makes the
 * same form requests with fetch(), putting the returned cookie into CookieManager before reporting
 * the result. The re-login tests make a request through the repository, wait for the service
 * intent that this starts, and then run the service themselves. storedLogin() sets the user name
 * and password the service signs in with.
 */
package link.xjtu.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import link.xjtu.AppTest;
import link.xjtu.R;
import link.xjtu.core.CommonPref;
import link.xjtu.core.RxBus;
import link.xjtu.core.util.DESBase64Util;
import link.xjtu.core.util.StorageUtil;
import link.xjtu.edu.view.EduActivity;
import link.xjtu.main.model.event.DrawerEvent;
import link.xjtu.main.model.event.MainEvent;
import link.xjtu.main.view.MainActivity;
import link.xjtu.user.model.entity.UserInfo;
import link.xjtu.user.view.LoginActivity;
import link.xjtu.user.view.UserActivity;
import standin.Users;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserTest extends AppTest {

    @Test
    public void loginFromCardWrongThenGoodPassword() throws Exception {
        // The nickname differs from the real name, so the drawer check can tell which of the two
        // is shown.
        Users.User user = server.users.add("student01", "secret01", "张三");
        user.nickname = "小张";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.btn_user_card_login).performClick();
        settle();
        LoginActivity login = next(main);
        WebView web = (WebView) login.findViewById(R.id.login_web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        LoginActivity.LoginJsInterface js = (LoginActivity.LoginJsInterface) shadowOf(web).getJavascriptInterface("LinkLogin");
        // The first fetch of the login page must contain a password field before onForm() reports
        // that the form is shown.
        assertTrue(fetch(page, null)[0].contains("type=\"password\""));
        js.onForm();

        // A wrong password is posted the way the web view would post it. No Set-Cookie comes back,
        // and reporting the form again makes the screen show its failure message and stay open
        // with no user id.
        js.onSubmit("student01", "wrong");
        String[] answer = fetch(page, "username=student01&password=wrong");
        assertNull(answer[1]);
        js.onForm();
        settle();
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录失败，请检查用户名和密码"));
        assertFalse(login.isFinishing());
        assertEquals(0, CommonPref.Factory.create(login).getCurrentUserId());

        js.onSubmit("student01", "secret01");
        answer = fetch(page, "username=student01&password=secret01");
        // Kept before onResult because a later request can replace user.token.
        String linkToken = user.token;
        // The session cookie from the good post is stored for the page URL before onResult
        // receives the page's body text.
        CookieManager.getInstance().setCookie(page, answer[1]);
        js.onResult(Jsoup.parse(answer[0]).body().text());
        await("the login screen closes", login::isFinishing);
        awaitTicking("the drawer shows the user", () -> texts(main.findViewById(R.id.drawer_layout)).contains("小张"));

        UserRepository repository = UserRepository.getInstance(main);
        assertEquals("student01", repository.getUserFromDisk().userInfo.netId);
        assertEquals("student01", repository.getUserName());
        // The password is stored encoded, and decodeInfo turns it back into plain text.
        assertEquals("secret01", DESBase64Util.decodeInfo(repository.getUserPassword()));
        CommonPref pref = CommonPref.Factory.create(main);
        assertEquals(user.id, pref.getCurrentUserId());
        // the token of the page, or the ticket once a card request has made it the token
        assertTrue(pref.getToken().equals(linkToken) || pref.getToken().equals(user.token));
        List<String> shown = texts(main.findViewById(R.id.drawer_layout));
        assertTrue(shown.contains("课程表"));
        assertFalse(shown.contains("登录后查看课程、校园卡和日程"));
    }

    @Test
    public void reLoginAfterUnloginReplyRedrawsScreen() throws Exception {
        Users.User user = signIn();
        UserRepository repository = storedLogin("secret01");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        RxBus.getDefault().post(new MainEvent(MainEvent.GRADE));
        settle();
        EduActivity edu = next(main.get());
        main.pause().stop();
        // Keeps the current grades fragment so a later check can see that it was replaced.
        Fragment grades = edu.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // signed in on another phone: a request of the screen in front answers 300
        server.users.newToken(user);
        // Both outcomes of the subscription are ignored, because only the request itself is
        // needed.
        repository.getUser().subscribe(info -> { }, error -> { });
        Intent intent = awaitService();
        // startCommand(0, 1) passes no flags and a start id of 1.
        Robolectric.buildService(ReLoginService.class, intent).create().startCommand(0, 1);

        CommonPref pref = CommonPref.Factory.create(edu);
        // Re-login counts as done once the stored token matches the server's current token and the
        // pending new token is empty.
        await("signed in again", () -> pref.getToken().equals(user.token) && pref.getNewToken().isEmpty());
        await("the grades are shown again", () ->
                edu.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != grades);
        assertTrue(user.token.startsWith("TGT-"));
    }

    @Test
    public void expiredLoginWithoutStoredPasswordOpensLogin() throws Exception {
        Users.User user = signIn();
        UserRepository repository = storedLogin("secret01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        server.users.expire(user);
        repository.getUser().subscribe(info -> { }, error -> { });
        Intent intent = awaitService();
        // The stored user name is gone by the time the service starts, even though storedLogin set
        // it, so the service has no name to sign in with.
        assertNull(repository.getUserName());
        Robolectric.buildService(ReLoginService.class, intent).create().startCommand(0, 1);
        assertLoginOpens();
    }

    @Test
    public void reLoginWithAWrongStoredPasswordOpensLogin() throws Exception {
        Users.User user = signIn();
        // The stored password differs from the one on the server, so the service's sign-in fails.
        UserRepository repository = storedLogin("changed01");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        server.users.newToken(user);
        repository.getUser().subscribe(info -> { }, error -> { });
        Robolectric.buildService(ReLoginService.class, awaitService()).create().startCommand(0, 1);
        assertLoginOpens();
    }

    /** The user name and password that ReLoginService signs in with, as the login screen keeps them. */
    private static UserRepository storedLogin(String password) {
        UserRepository repository = UserRepository.getInstance(RuntimeEnvironment.getApplication());
        repository.setUserName("student01");
        repository.setUserPassword(password);
        return repository;
    }

    private static void assertLoginOpens() {
        // Started activities are read from the application, not from an activity, because the
        // service starts the login screen there.
        await("the login screen opens", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static Intent awaitService() {
        // A one-element array lets the lambda keep the intent it found. Each poll takes the next
        // started service.
        Intent[] started = new Intent[1];
        await("the re-login service starts",
                () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(ReLoginService.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void profileChangesNicknameAndPortrait() throws Exception {
        Users.User user = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Drawer code 3 is posted on the bus, and next() then picks up the profile screen it
        // opens.
        RxBus.getDefault().post(new DrawerEvent(3));
        settle();
        UserActivity profile = next(main);
        ViewGroup root = (ViewGroup) ((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0);
        // Child 2 of the profile root holds the nickname field, and child 5 is the row clicked
        // below to submit both changes.
        assertTrue(texts(root).containsAll(Arrays.asList("小张", "student01", "张三")));
        ((EditText) root.getChildAt(2).findViewById(R.id.et_user_info_text)).setText("阿张");

        // The fab starts a picker for result. The reply points to a 600x800 PNG written to the
        // cache directory.
        profile.findViewById(R.id.fab).performClick();
        settle();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        File picked = new File(profile.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The processed image is saved in a file named after the net id, and the test waits until
        // that file is not empty.
        File portrait = StorageUtil.getFilePath(profile, "student01");
        await("the picked image is saved", () -> portrait.length() > 0);
        settle();
        root.getChildAt(5).performClick();

        UserRepository repository = UserRepository.getInstance(profile);
        await("both changes are stored", () -> "阿张".equals(repository.getUserFromDisk().userInfo.nickname)
                && user.portrait != null && user.portrait.equals(repository.getUserFromDisk().userInfo.portrait));
        assertEquals("阿张", user.nickname);
        // The bytes served at the new portrait URL equal the saved file, so the upload sent the
        // file unchanged.
        assertArrayEquals(Files.readAllBytes(portrait.toPath()), fetchBytes(user.portrait));
        assertTrue(texts(main.findViewById(R.id.drawer_layout)).contains("阿张"));
        // the picked image cut to a square of 400 pixels, and in the drawer sampled down to 200
        ImageView image = (ImageView) profile.findViewById(R.id.image);
        awaitTicking("the portrait is shown", () -> image.getDrawable().getIntrinsicWidth() == 400);
        assertEquals(200, ((ImageView) main.findViewById(R.id.item_avatar)).getDrawable().getIntrinsicWidth());
    }

    @Test
    public void userDetailsAreFetchedAtStart() {
        Users.User user = signIn();
        // The details are set on the server before the activity starts, so the fetch made at start
        // brings them back.
        user.college = "电子与信息学部";
        user.academy = "彭康书院";
        user.major = "计算机科学与技术";
        Robolectric.buildActivity(MainActivity.class).setup();
        UserRepository repository = UserRepository.getInstance(RuntimeEnvironment.getApplication());
        // The wait uses major, and the other four fields are compared after it.
        await("the details are stored", () -> user.major.equals(repository.getUserInfoFromDisk().major));
        UserInfo info = repository.getUserInfoFromDisk();
        assertEquals(Arrays.asList(user.stuId, "张三", "电子与信息学部", "彭康书院"),
                Arrays.asList(info.stuId, info.name, info.college, info.academy));
    }

    @Test
    public void logoutEndsTokenAndWipesUser() {
        Users.User user = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RxBus.getDefault().post(new DrawerEvent(2));
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout makes the server clear the token. The test waits for that before it
        // checks the local state.
        await("the server ends the token", () -> user.token == null);
        settle();
        assertNull(UserRepository.getInstance(main).getUserFromDisk().userInfo.netId);
        assertEquals(0, CommonPref.Factory.create(main).getCurrentUserId());
        assertFalse(texts(main.findViewById(R.id.drawer_layout)).contains("课程表"));
    }

    static byte[] fetchBytes(String url) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            // InputStream.transferTo requires Java 9 or later.
            in.transferTo(body);
        }
        return body.toByteArray();
    }

    /** A request to a page of the stand-in as the web view makes it: {body, Set-Cookie}. */
    static String[] fetch(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // With a form, setDoOutput and the written body make the request a POST; without one it
        // stays a GET.
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        }
        // The cookie slot is null when the response sets no cookie, as after the wrong-password
        // post.
        return new String[]{body.toString("UTF-8"), connection.getHeaderField("Set-Cookie")};
    }
}
