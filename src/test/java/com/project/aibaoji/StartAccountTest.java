package com.project.aibaoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.LogoutActivity;
import com.project.aibaoji.activity.OptionActivity;
import com.project.aibaoji.activity.PrivacyHtmlActivity;
import com.project.aibaoji.activity.UserAgreementActivity;
import com.project.aibaoji.activity.WelcomeActivity;
import com.project.aibaoji.fragment.CardFragment;
import com.project.aibaoji.fragment.HomeFragment;
import com.project.aibaoji.fragment.MessageFragment;
import com.project.aibaoji.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Launch, first-run consent, tabs, login, the agreement pages, logout, account cancellation. */
public class StartAccountTest extends JobTestHelper {
    private static final String PHONE = "13800138000";

    @Test
    public void launchShowsWelcomeThenHomeTab() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = launch(WelcomeActivity.class, launcher);
        assertFalse(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        MainActivity main = next(welcome, MainActivity.class);
        assertTab(main, HomeFragment.class, R.id.img_home);
    }

    @Test
    public void tappingTheSplashOpensHomeOnce() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        tap(welcome, R.id.image);
        next(welcome, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        assertNull("a second home screen", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void firstRunDialogLinksDisagreeAndAgree() {
        MainActivity first = launch(MainActivity.class);
        assertTrue(dialogText().contains("本隐私协议、用户协议"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree));
        assertTrue(first.isFinishing());

        MainActivity second = launch(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            String word = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            link.onClick(content);
            Class<? extends Activity> page = word.equals("隐私协议") ? PrivacyHtmlActivity.class : UserAgreementActivity.class;
            next(second, page);
        }
        tap(dialog.findViewById(R.id.btn_agree));
        assertFalse(dialog.isShowing());
        assertFalse(second.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));

        launch(MainActivity.class);
        assertEquals("", dialogText());
    }

    @Test
    public void bottomTabsSwitchAndGuardCameraAndMy() {
        MainActivity main = main().get();
        tap(main, R.id.tv_card);
        assertTab(main, CardFragment.class, R.id.tv_card);
        tap(main, R.id.tv_message);
        assertTab(main, MessageFragment.class, R.id.tv_message);
        tap(main, R.id.img_home);
        assertTab(main, HomeFragment.class, R.id.img_home);
        tap(main, R.id.tv_card);
        tap(main, R.id.tv_camera);
        next(main, LoginActivity.class);
        tap(main, R.id.tv_my);
        next(main, LoginActivity.class);
        assertTab(main, CardFragment.class, R.id.tv_card);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginWithTheSmsCode() {
        MainActivity main = main().get();
        tap(main, R.id.tv_my);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_getCode);
        waitFor("the countdown", () -> text(login, R.id.tv_getCode).startsWith("剩余"));
        assertFalse(login.findViewById(R.id.tv_getCode).isClickable());
        tap(login, R.id.img_xieyi);
        type(login, R.id.et_code, server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_login);
        waitFor("the server's refusal", () -> dialogText().contains("验证码错误"));
        assertNull(currentUser());

        type(login, R.id.et_code, server.lastSmsCode(PHONE));
        tap(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        assertEquals(20, shadowOf(login).getResultCode());
        assertEquals(PHONE, currentUser().getData().getPhone());
        assertTab(main, HomeFragment.class, R.id.img_home);
        tap(main, R.id.tv_my);
        assertTab(main, MyFragment.class, R.id.tv_my);
    }

    @Test
    public void readPrivacyPolicyAndUserAgreement() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.tv_privacy);
        PrivacyHtmlActivity privacy = next(login, PrivacyHtmlActivity.class);
        assertEquals("https://www.app-vendor.example/app/privacypolicy.html", loaded(privacy));
        tap(privacy, R.id.img_back);
        assertTrue(privacy.isFinishing());
        tap(login, R.id.tv_xieyi);
        UserAgreementActivity agreement = next(login, UserAgreementActivity.class);
        assertEquals(agreement.getString(R.string.user_agreement_url), loaded(agreement));
        tap(agreement, R.id.img_back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void logoutFromOptions() {
        login(PHONE);
        MainActivity main = main().get();
        OptionActivity options = openOptions(main);
        tap(options, R.id.tv_logout);
        assertTrue(options.isFinishing());
        assertNull(currentUser());
        Intent toLogin = backToMain(main, options);
        tap(launch(LoginActivity.class, toLogin), R.id.relative_back);
        shadowOf(main).receiveResult(toLogin, 20, null);
        idle();
        assertTab(main, HomeFragment.class, R.id.img_home);
    }

    @Test
    public void cancelAccount() {
        int oldId = login(PHONE).getData().getUserId();
        MainActivity main = main().get();
        OptionActivity options = openOptions(main);
        tap(options, R.id.relative_zxzh);
        Intent toLogout = shadowOf(options).getNextStartedActivity();
        LogoutActivity logout = launch(LogoutActivity.class, toLogout);
        tap(logout, R.id.tv_logout);
        waitFor("the account cancelled", logout::isFinishing);
        shadowOf(options).receiveResult(toLogout, shadowOf(logout).getResultCode(), null);
        idle();
        assertTrue(options.isFinishing());
        assertNull(currentUser());
        backToMain(main, options);
        // login(PHONE) would read the first, used code before the new one arrives
        String used = server.lastSmsCode(PHONE);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_getCode);
        waitFor("a new SMS code", () -> !used.equals(server.lastSmsCode(PHONE)));
        type(login, R.id.et_code, server.lastSmsCode(PHONE));
        tap(login, R.id.img_xieyi);
        tap(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        assertNotEquals(oldId, currentUser().getData().getUserId());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void getCodeRefusesEmptyAndMalformedNumbers() {
        LoginActivity login = launch(LoginActivity.class);
        String[][] refused = {{"", "请输入您的手机号"}, {"12800138000", "请输入正确的手机号"}};
        for (String[] c : refused) {
            type(login, R.id.et_phone, c[0]);
            tap(login, R.id.tv_getCode);
            assertEquals(c[0], "提示|" + c[1] + "|确定", popDialog());
            assertNull(server.lastSmsCode(c[0].trim()));
            assertEquals("获取验证码", text(login, R.id.tv_getCode));
        }
        type(login, R.id.et_phone, "19912345678");
        tap(login, R.id.tv_getCode);
        waitFor("the SMS code", () -> server.lastSmsCode("19912345678") != null);
    }

    @Test
    public void countdownEndsAndAServerRefusalIsShown() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_getCode);
        waitFor("the countdown", () -> text(login, R.id.tv_getCode).startsWith("剩余"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(login, R.id.tv_getCode));
        assertTrue(login.findViewById(R.id.tv_getCode).isClickable());
        tap(login, R.id.tv_getCode);
        waitFor("the server's refusal", () -> dialogText().contains("验证码已发送，请稍后再试"));
        assertEquals("重新获取", text(login, R.id.tv_getCode));
    }

    @Test
    public void loginChecksPhoneThenCodeThenAgreement() {
        LoginActivity login = launch(LoginActivity.class);
        tap(login, R.id.img_xieyi);
        type(login, R.id.et_code, "123456");
        tap(login, R.id.btn_login);
        assertEquals("提示|请输入您的手机号|确定", popDialog());
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_code, "");
        tap(login, R.id.img_xieyi);
        tap(login, R.id.btn_login);
        assertEquals("提示|请输入您的验证码|确定", popDialog());
        type(login, R.id.et_code, "123456");
        tap(login, R.id.btn_login);
        assertEquals("提示|请阅读并同意《用户协议》和《隐私政策》|确定", popDialog());
        assertFalse(login.isFinishing());
        assertNull(currentUser());
    }

    // ---------------------------------------------------------------- helpers

    private Intent toOptions;

    /** My tab, then its options button. */
    private OptionActivity openOptions(MainActivity main) {
        tap(main, R.id.tv_my);
        tap(main, R.id.relative_option);
        toOptions = shadowOf(main).getNextStartedActivity();
        return launch(OptionActivity.class, toOptions);
    }

    /** Hands the options screen's result to MainActivity, which must open the login screen; returns its Intent. */
    private Intent backToMain(MainActivity main, OptionActivity options) {
        assertEquals(10, shadowOf(options).getResultCode());
        shadowOf(main).receiveResult(toOptions, 10, null);
        idle();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        return toLogin;
    }

    private static void assertTab(MainActivity main, Class<? extends Fragment> shown, int tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.framelayout_home);
        assertTrue("shows " + f, shown.isInstance(f) && f.isVisible());
        int red = main.getColor(R.color.home_tab_change);
        for (int id : new int[]{R.id.tv_card, R.id.tv_camera, R.id.tv_message, R.id.tv_my}) {
            assertEquals(id == tab, ((TextView) main.findViewById(id)).getCurrentTextColor() == red);
        }
        int icon = tab == R.id.img_home ? R.mipmap.home_tab_logo : R.mipmap.home_tab_logo_unclick;
        assertEquals(main.getDrawable(icon).getConstantState(),
                ((ImageView) main.findViewById(R.id.img_home)).getDrawable().getConstantState());
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static String popDialog() {
        String text = dialogText();
        if (!text.isEmpty()) ShadowDialog.getLatestDialog().dismiss();
        idle();
        return text;
    }
}
