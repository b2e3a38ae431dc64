/*
 * Drives the my tab and the settings screens against the stub server, as a user would. Each test
 * usually logs in through the login screen, then seeds notes, follows and collections through the
 * app's own API client, opens screens from the main screen with next() and taps its way through.
 * Results are checked twice: on the screen, and by reading the user back from the server with a
 * blocking getuserinfo. The server, the offline flag and the request count are JobTestHelper's
 * statics, fresh for each test, so login() has to come before openMyTab() or openOption().
 */
package com.project.aibaoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.project.aibaoji.activity.MyFansActivity;
import com.project.aibaoji.activity.MyFollowActivity;
import com.project.aibaoji.activity.NewNoticeActivity;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.activity.OptionActivity;
import com.project.aibaoji.activity.PersonalDataActivity;
import com.project.aibaoji.activity.PrivacyActivity;
import com.project.aibaoji.activity.SetCityActivity;
import com.project.aibaoji.activity.SetDescribeActivity;
import com.project.aibaoji.activity.SetNickNameActivity;
import com.project.aibaoji.activity.SetProvinceActivity;
import com.project.aibaoji.bean.UserMsg;
import com.project.aibaoji.util.ShowDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;


/** The my tab, personal data, privacy and notification switches, clear cache, customer service. */
public class MyPageSettingsTest extends JobTestHelper {

    // ------------------------------------------------------------------ job 40

    @Test
    public void myTabShowsCountsProfileNotesAndCollections() throws Exception {
        // The test expects the account for this phone to be shown as 用户0001, and the other one as
        // 用户0002.
        int me = login("13800000001").getData().getUserId();
        int other = otherUser("13800000002");
        File png = png(Color.BLACK);
        int mine = 0;
        // Eleven notes: the first page shows 10 rows and a pull up brings the 11th. mine ends as
        // the id of the last note posted (k = 11).
        for (int k = 1; k <= 11; k++) {
            mine = note(me, "我的笔记" + k, png);
        }
        int theirs = note(other, "别人的笔记", png);
        // Each user follows the other, so both the follow count and the fan count should read 1.
        api().saveattention(other, me).blockingFirst();
        api().saveattention(me, other).blockingFirst();
        api().savenotelike(other, mine, me).blockingFirst();
        api().savenotecollect(other, mine, me).blockingFirst();
        api().savenotecollect(me, theirs, other).blockingFirst();

        MainActivity main = openMyTab();
        assertEquals("用户0001", text(main, R.id.tv_username));
        waitFor("my counts", () -> "1".equals(text(main, R.id.tv_follownum)) && "1".equals(text(main, R.id.tv_fansnum))
                && "2".equals(text(main, R.id.tv_collecnum)));
        RecyclerView grid = main.findViewById(R.id.recyclerview_my);
        waitFor("my notes", () -> grid.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartrefreshlayout);
        // The first pull up loads page 2. Its last row, position 10, is the first note posted, and
        // its text is cut to "我的笔记1...". The second pull up finds nothing more, so the count stays
        // 11.
        pull(refresh, true);
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(grid, 10)).contains("我的笔记1..."));
        pull(refresh, true);
        assertEquals(11, grid.getAdapter().getItemCount());

        // On the collection tab only the other user's note shows. Tapping it starts
        // NoteDetailActivity with that note's author and id as extras.
        tap(main, R.id.tv_collection);
        waitFor("my collections", () -> grid.getAdapter().getItemCount() == 1);
        tap(row(grid, 0));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(other, detail.getIntExtra("userId", 0));
        assertEquals(theirs, detail.getIntExtra("noteId", 0));
        // A collection made behind the screen shows only after a pull down refreshes the list.
        api().savenotecollect(me, note(other, "又一篇", png), other).blockingFirst();
        pull(refresh, false);
        waitFor("refreshed collections", () -> grid.getAdapter().getItemCount() == 2);

        // Both list screens are started from the main screen, and each one shows the other user as
        // its only row.
        tap(main, R.id.tv_gz);
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        waitFor("my follows", () -> ((RecyclerView) follows.findViewById(R.id.recyclerview_myfollow)).getAdapter().getItemCount() == 1);
        assertTrue(texts(row(follows.findViewById(R.id.recyclerview_myfollow), 0)).contains("用户0002"));
        tap(main, R.id.tv_fs);
        MyFansActivity fans = next(main, MyFansActivity.class);
        waitFor("my fans", () -> ((RecyclerView) fans.findViewById(R.id.recyclerview_myfans)).getAdapter().getItemCount() == 1);
        assertTrue(texts(row(fans.findViewById(R.id.recyclerview_myfans), 0)).contains("用户0002"));
    }

    // ------------------------------------------------------------------ job 42

    @Test
    public void personalDataEditsAreSavedAndShown() throws Exception {
        // Each edit below ends in an update request and a 更新成功 dialog. saved() waits for it and
        // closes it, so the next tap does not land under a dialog.
        login("13800000011");
        OptionActivity option = openOption();
        tap(option, R.id.relative_grzl);
        PersonalDataActivity data = next(option, PersonalDataActivity.class);
        waitFor("profile", () -> text(data, R.id.tv_nickName).equals("用户0011"));

        tap(data, R.id.relative_nickName);
        SetNickNameActivity nick = next(data, SetNickNameActivity.class);
        assertEquals("用户0011", text(nick, R.id.et_nickname));
        type(nick, R.id.et_nickname, "小宝妈妈");
        tap(nick, R.id.tv_success);
        backTo(data, nick);
        saved();

        tap(data, R.id.relative_sex);
        ((NumberPicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        confirm();
        saved();

        tap(data, R.id.relative_birthday);
        ((DatePicker) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class)).updateDate(2000, 2, 5);
        confirm();
        saved();

        tap(data, R.id.relative_area);
        SetProvinceActivity province = next(data, SetProvinceActivity.class);
        RecyclerView provinces = province.findViewById(R.id.recyclerview_province);
        waitFor("provinces", () -> provinces.getAdapter().getItemCount() > 2);
        // Province row 2 followed by city row 1 is expected to give 河北省 唐山市. Results are handed
        // back in order: city to province, then province to the data screen.
        tap(row(provinces, 2));
        SetCityActivity city = next(province, SetCityActivity.class);
        RecyclerView cities = city.findViewById(R.id.recyclerview_city);
        waitFor("cities", () -> cities.getAdapter().getItemCount() > 1);
        assertEquals("唐山市", texts(row(cities, 1)).get(0));
        tap(row(cities, 1));
        backTo(province, city);
        backTo(data, province);
        saved();

        tap(data, R.id.relative_describe);
        SetDescribeActivity describe = next(data, SetDescribeActivity.class);
        type(describe, R.id.et_describe, "记录宝宝的每一天");
        tap(describe, R.id.tv_success);
        backTo(data, describe);
        saved();

        File avatar = png(Color.BLACK);
        tap(data, R.id.img_head);
        // Answers the picker that the avatar tap opened with one PNG. pick() then resets the tap
        // throttles.
        pick(data, media(avatar));
        saved();

        // A fresh screen, so the values checked come from the server and not from the one that was
        // edited.
        PersonalDataActivity again = launch(PersonalDataActivity.class);
        waitFor("saved profile", () -> text(again, R.id.tv_nickName).equals("小宝妈妈"));
        assertEquals("女士", text(again, R.id.tv_sex));
        assertEquals("2000-03-05", text(again, R.id.tv_birthday));
        assertEquals("河北省 唐山市", text(again, R.id.tv_area));
        assertEquals("记录宝宝的每一天", text(again, R.id.tv_describe));
        // The server must serve the picked file byte for byte at the stored image path.
        String url = api().getuserinfo(currentUser().getData().getUserId()).blockingFirst().getData().getImgPath();
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), read(url));

        MainActivity main = openMyTab();
        assertEquals("小宝妈妈", text(main, R.id.tv_username));
        assertEquals("记录宝宝的每一天", text(main, R.id.tv_content));
    }

    // ------------------------------------------------------------------ job 43

    @Test
    public void privacySwitchesAreKeptByTheServer() {
        // Both privacy switches start on. Turning off comments must set commentNote to 0 and leave
        // assign at 1.
        login("13800000021");
        OptionActivity option = openOption();
        tap(option, R.id.relative_yssz);
        PrivacyActivity privacy = next(option, PrivacyActivity.class);
        Switch comments = privacy.findViewById(R.id.switch_pinglun);
        Switch mentions = privacy.findViewById(R.id.switch_guanzhu);
        waitFor("switches", () -> comments.isChecked() && mentions.isChecked());
        flip(comments);
        waitFor("kept", () -> user().getCommentNote() == 0);
        assertEquals(1, user().getAssign());

        // A new screen shows what the server kept: comments stay off, mentions stay on until
        // flipped.
        PrivacyActivity again = launch(PrivacyActivity.class);
        Switch mentions2 = again.findViewById(R.id.switch_guanzhu);
        waitFor("switches again", mentions2::isChecked);
        assertFalse(((Switch) again.findViewById(R.id.switch_pinglun)).isChecked());
        flip(mentions2);
        waitFor("kept", () -> user().getAssign() == 0);
    }

    // ------------------------------------------------------------------ job 44

    @Test
    public void notificationSwitchesAndLocalPushSetting() {
        // Three switches are flipped. commentInform is never touched, so it must stay 1.
        login("13800000031");
        OptionActivity option = openOption();
        tap(option, R.id.relative_xxxtz);
        NewNoticeActivity notice = next(option, NewNoticeActivity.class);
        Switch all = notice.findViewById(R.id.switch_xiaoxi);
        waitFor("switches", all::isChecked);
        assertTrue(((Switch) notice.findViewById(R.id.switch_close)).isChecked());
        flip(all);
        flip(notice.findViewById(R.id.switch_aite));
        flip(notice.findViewById(R.id.switch_close));
        waitFor("kept", () -> user().getInform() == 0 && user().getAssignInform() == 0);
        assertEquals(1, user().getCommentInform());

        NewNoticeActivity again = launch(NewNoticeActivity.class);
        Switch comments = again.findViewById(R.id.switch_pinglun);
        waitFor("switches again", comments::isChecked);
        assertFalse(((Switch) again.findViewById(R.id.switch_xiaoxi)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_aite)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_close)).isChecked());
        // The close switch is also kept on the device. The default of true means a false here was
        // really written.
        assertFalse(again.getSharedPreferences("pushstate", Context.MODE_PRIVATE).getBoolean("close", true));
    }

    // ------------------------------------------------------------------ job 45

    @Test
    public void clearCacheShowsTheSizeThenClears() throws Exception {
        // 2048 bytes under the cache directory are expected to show as 2.00KB, then as 0K once the
        // dialog is confirmed and the file is gone. No login is needed for this.
        File cached = new File(app().getCacheDir(), "glide/old.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        OptionActivity option = launch(OptionActivity.class);
        assertEquals("2.00KB", text(option, R.id.tv_cache));
        tap(option, R.id.relative_qchc);
        assertTrue(dialogText().contains("已清理2.00KB缓存"));
        confirm();
        assertEquals("0K", text(option, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    // ------------------------------------------------------------------ job 46

    @Test
    public void contactCustomerServiceDialog() {
        // The customer service dialog ignores back: it stays up until its own confirm button is
        // tapped.
        OptionActivity option = launch(OptionActivity.class);
        tap(option, R.id.relative_lxkf);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().startsWith("联系客服|"));
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(R.id.btn_kf_confirm));
        assertFalse(dialog.isShowing());
    }

    // ------------------------------------------------------------------ faults

    @Test
    public void personalDataRefusals() {
        // Blank input is refused before any request is sent. Two spaces count as an empty
        // nickname, and the screen stays open.
        login("13800000061");
        PersonalDataActivity data = launch(PersonalDataActivity.class);
        waitFor("profile", () -> text(data, R.id.tv_nickName).equals("用户0061"));
        tap(data, R.id.relative_nickName);
        SetNickNameActivity nick = next(data, SetNickNameActivity.class);
        type(nick, R.id.et_nickname, "  ");
        tap(nick, R.id.tv_success);
        assertEquals("提示|昵称为空，无法保存|确定", dialogText());
        assertFalse(nick.isFinishing());
        // Closes the refusal with button2. Going back then leaves the old name in place, with no
        // dialog and no loading spinner left showing.
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        tap(nick, R.id.img_back);
        backTo(data, nick);
        assertEquals("用户0061", text(data, R.id.tv_nickName));
        assertEquals("", dialogText());
        assertFalse(ShowDialog.loadingIsShow());

        tap(data, R.id.relative_describe);
        SetDescribeActivity describe = next(data, SetDescribeActivity.class);
        tap(describe, R.id.tv_success);
        assertEquals("提示|个人描述为空，无法保存|确定", dialogText());
        assertFalse(describe.isFinishing());

        // With the account deleted on the server, the next update is answered 用户不存在. The loading
        // spinner must still close.
        api().canceluser(currentUser().getData().getUserId()).blockingFirst();
        tap(data, R.id.relative_sex);
        confirm();
        waitFor("refusal", () -> dialogText().equals("用户不存在|确定"));
        assertFalse(ShowDialog.loadingIsShow());
    }

    /** A profile that failed to load is not overwritten by the blank rows when one field is edited. */
    @Test
    public void aFailedProfileLoadKeepsTheStoredProfile() {
        // A description is stored first. Then loading the profile fails while offline, so the
        // screen's fields stay blank.
        int me = login("13800000071").getData().getUserId();
        api().userinfoupdate(form("userId", "" + me, "description", "爱拍照"), new ArrayList<>()).blockingFirst();
        offline = true;
        PersonalDataActivity data = launch(PersonalDataActivity.class);
        waitFor("the failure", () -> dialogText().equals("获取资料失败|确定"));
        // Back online before the edit, so the sex update reaches the server. It must not overwrite
        // the stored description with the blank field.
        offline = false;
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
        tap(data, R.id.relative_sex);
        confirm();
        settled();
        assertEquals("爱拍照", user().getDescription());
    }

    /** On either tab, a pull that fails for want of network ends its spinner and the failed page comes next. */
    @Test
    public void failedPullsOnMyNotesAndCollectionsSkipNoPage() {
        // Every note is also collected by its author, so both tabs hold 11 entries: 10 on page 1
        // and 1 on page 2.
        int me = login("13800000071").getData().getUserId();
        File png = png(Color.BLACK);
        for (int k = 1; k <= 11; k++) api().savenotecollect(me, note(me, "我的笔记" + k, png), me).blockingFirst();
        MainActivity main = openMyTab();
        RecyclerView grid = main.findViewById(R.id.recyclerview_my);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartrefreshlayout);
        for (int tab : new int[]{R.id.tv_mynote, R.id.tv_collection}) {
            tap(main, tab);
            waitFor("page 1", () -> grid.getAdapter().getItemCount() == 10);
            // offlinePulls() ends both failed pulls at rest, then loads the page that failed. So
            // each tab reaches 11 rows, with nothing skipped and nothing repeated.
            offlinePulls(refresh);
            assertEquals(11, grid.getAdapter().getItemCount());
            assertTrue(texts(row(grid, 10)).contains("我的笔记1..."));
        }
    }

    // ------------------------------------------------------------------ helpers

    private static UserMsg.Data user() {
        // Asks the server afresh on each call. Inside waitFor this repeats the request until the
        // update has landed.
        return api().getuserinfo(currentUser().getData().getUserId()).blockingFirst().getData();
    }

    /** A one-image note posted by userId; returns its id. */
    private static int note(int userId, String text, File png) {
        // typeId 1 with the same text as title and content. savenote() adds flag 1 and returns the
        // id of the newest note in the user's first page of size 1.
        return savenote(userId, new File[]{png}, "typeId", "1", "title", text, "content", text);
    }

    /** The main screen with the privacy consent given, switched to the my tab and loaded. */
    private static MainActivity openMyTab() {
        // main() marks first run as done. The wait ends once the username no longer reads 未登录,
        // meaning the profile has loaded.
        MainActivity main = main().get();
        tap(main, R.id.tv_my);
        waitFor("my tab", () -> !text(main, R.id.tv_username).equals("未登录"));
        return main;
    }

    private static OptionActivity openOption() {
        // Opens the option screen from the my tab, so the tap lands only after that tab has
        // loaded.
        MainActivity main = openMyTab();
        tap(main, R.id.relative_option);
        return next(main, OptionActivity.class);
    }

    /** A tap on a switch (it toggles; performClick reports no click listener). */
    private static void flip(View toggle) {
        // settled() lets the previous switch's update be answered first. The result of
        // performClick is ignored, because a switch with no click listener reports false even
        // though it toggles.
        settled();
        toggle.performClick();
        idle();
    }

    /** Waits for the update's answer and closes its dialog. */
    private static void saved() {
        // Matches the whole dialog text, so any other dialog keeps the wait going. The dialog is
        // closed with button2.
        waitFor("更新成功", () -> dialogText().equals("更新成功|确定"));
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
    }

}
