/*
 * Drives the card tab, albums and photo screens end to end under Robolectric against the server at
 * base_url. Each test logs in, seeds albums and photos straight through api() calls, then taps,
 * types, picks files and pulls on the real activities. It checks both what the screens show and
 * what the server keeps, fetched back as JSON by json, me, cards and cardPhotos. The main
 * activity's controller is kept in a field so a test can pause and resume it to make the tab
 * reload. tile and top read text off the screen, and settle advances the main looper so posted
 * work and animations finish before an assert.
 */
package com.project.aibaoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.project.aibaoji.activity.CardDetailActivity;
import com.project.aibaoji.activity.CheckFansActivity;
import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.LookCardActivity;
import com.project.aibaoji.activity.NewAlbumActivity;
import com.project.aibaoji.activity.QXActivity;
import com.project.aibaoji.bean.CardListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


/** The card tab, card-space name and cover, albums (create, photos, edit, delete) and one photo. */
public class CardAlbumTest extends JobTestHelper {

    /**
     * Set by openCardTab; the pause().resume() calls in later steps act on the main activity this
     * holds, so a test must open the card tab before using it.
     */
    private ActivityController<MainActivity> mainController;

    // ------------------------------------------------------------------ job 30

    @Test
    public void cardTabShowsNameCountsAndPagesAlbums() throws Exception {
        // Each test logs in with its own phone number, so the albums, fans and name it creates
        // belong to a user no other test touches.
        int me = login("13800000301").getData().getUserId();
        File png = png(Color.BLUE);
        api().usercardinfoupdate(form("userId", "" + me, "cardNickname", "小宝的时光"), null).blockingFirst();
        // Eleven albums overflow one page: page one shows ten albums plus the new-album tile at
        // position 0, which gives 11 items, and page two brings the oldest album alone.
        int first = album(me, "相册1", 1, png);
        for (int k = 2; k <= 11; k++) album(me, "相册" + k, 2, png);
        // Only the first album gets photos, so the total reads 2 and its tile, the last after
        // load-more, shows 2 while the others show 0.
        photos(first, png, png);

        MainActivity main = openCardTab();
        waitFor("albums", () -> text(main, R.id.tv_albumNum).equals("11 相册"));
        assertEquals("2 照片", text(main, R.id.tv_picNum));
        waitFor("name", () -> text(main, R.id.et_editName).equals("小宝的时光"));
        RecyclerView grid = main.findViewById(R.id.recyclerview_card);
        assertEquals(11, grid.getAdapter().getItemCount());
        // Newest first: position 1 holds the last album made, 相册11, created with code 2, which
        // shows as 秘密.
        assertEquals(Arrays.asList("相册11", "0", "秘密"), tile(grid, 1));

        SmartRefreshLayout refresh = main.findViewById(R.id.smartrefreshlayout);
        // pull(refresh, true) loads more and the eleventh album arrives, giving 12 items;
        // pull(refresh, false) refreshes back to page one and drops the count to 11.
        pull(refresh, true);
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("相册1", "2", "公开"), tile(grid, 11));
        pull(refresh, false);
        waitFor("page 1 again", () -> grid.getAdapter().getItemCount() == 11);
    }

    // ------------------------------------------------------------------ jobs 31, 32

    @Test
    public void renameTheCardSpace() {
        login("13800000311");
        MainActivity main = openCardTab();
        tap(main, R.id.img_edit);
        // Once img_edit is tapped, a user with no name set sees an empty field, not the visitor
        // placeholder checked in visitorIsSentToLoginFromTheCardTab.
        assertEquals("", text(main, R.id.et_editName));
        type(main, R.id.et_editName, "我家的小宝");
        ((EditText) main.findViewById(R.id.et_editName)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // The name is saved when the keyboard's go action fires; me() reads it back from the
        // server, not from the screen.
        waitFor("kept", () -> "我家的小宝".equals(me().get("cardNickname").getAsString()));

        // A fresh main activity shows the name, so it must come from the server rather than from
        // the old view.
        MainActivity again = openCardTab();
        waitFor("name shown", () -> text(again, R.id.et_editName).equals("我家的小宝"));
    }

    @Test
    public void changeTheCardCover() throws Exception {
        int me = login("13800000321").getData().getUserId();
        // A name is set first so the later check can show that changing the cover leaves it as it
        // was.
        api().usercardinfoupdate(form("userId", "" + me, "cardNickname", "宝贝"), null).blockingFirst();
        MainActivity main = openCardTab();
        waitFor("name", () -> text(main, R.id.et_editName).equals("宝贝"));
        File cover = png(Color.ORANGE);
        tap(main, R.id.img_cardbg);
        pick(main, media(cover));
        waitFor("kept", () -> !me().get("cardImgpath").getAsString().isEmpty());
        assertArrayEquals(Files.readAllBytes(cover.toPath()), read(me().get("cardImgpath").getAsString()));
        assertEquals("宝贝", me().get("cardNickname").getAsString());
        // After a cover is set, img_cardbg sits at alpha 0.3; the tolerance absorbs float
        // rounding.
        assertEquals(0.3f, main.findViewById(R.id.img_cardbg).getAlpha(), 0.001f);
    }

    // ------------------------------------------------------------------ job 33

    @Test
    public void createAnAlbumSeenByChosenFans() throws Exception {
        int me = login("13800000331").getData().getUserId();
        // Two other users exist but only the first follows this user, so the fan list must show
        // exactly one row.
        int fan = otherUser("13800000332");
        otherUser("13800000333");
        api().saveattention(fan, me).blockingFirst();
        MainActivity main = openCardTab();
        RecyclerView grid = main.findViewById(R.id.recyclerview_card);
        // Position 0 of the grid is the new-album tile; a screen opened from it is in create mode,
        // where btn_delete is hidden.
        tap(row(grid, 0));
        NewAlbumActivity album = next(main, NewAlbumActivity.class);
        assertEquals("新建卡册", text(album, R.id.tv_title));
        assertEquals(View.GONE, album.findViewById(R.id.btn_delete).getVisibility());

        File cover = png(Color.GREEN);
        tap(album, R.id.relative_pic);
        pick(album, media(cover));
        type(album, R.id.et_name, "宝宝一岁");
        // relative_kj picks 部分可见, which opens CheckFansActivity to choose fans; each backTo goes
        // from a finished screen to the one that opened it, in reverse order of opening.
        tap(album, R.id.relative_qx);
        QXActivity qx = next(album, QXActivity.class);
        tap(qx, R.id.relative_kj);
        CheckFansActivity fans = next(qx, CheckFansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.recyclerview_myfans);
        waitFor("fans", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rows, 0)).contains("用户0332"));
        tap(row(rows, 0));
        tap(fans, R.id.tv_done);
        backTo(qx, fans);
        tap(qx, R.id.tv_done);
        backTo(album, qx);
        assertEquals("部分可见", text(album, R.id.tv_quanxian));
        tap(album, R.id.btn_done);
        waitFor("saved", album::isFinishing);
        // dialogText joins a dialog's texts with |, so this is a 新建成功 dialog with a single 确定
        // button.
        waitFor("dialog", () -> dialogText().equals("新建成功|确定"));

        // Pausing and resuming the main activity makes the card tab reload from the server, so the
        // new album shows without starting a new activity.
        mainController.pause().resume();
        waitFor("the new album", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("宝宝一岁", "0", "部分可见"), tile(grid, 1));
        assertEquals("1 相册", text(main, R.id.tv_albumNum));
        JsonObject kept = cards(me).get(0).getAsJsonObject();
        // Chosen fans are stored as ids, each followed by #; here there is one id.
        assertEquals(fan + "#", kept.get("friendUserId").getAsString());
        assertArrayEquals(Files.readAllBytes(cover.toPath()), read(kept.get("titleImg").getAsString()));
    }

    // ------------------------------------------------------------------ jobs 34, 35

    @Test
    public void albumPhotosGroupedByMonth() throws Exception {
        int me = login("13800000341").getData().getUserId();
        File png = png(Color.RED);
        int card = album(me, "满月", 1, png);
        photos(card, png, png, png);
        MainActivity main = openCardTab();
        RecyclerView grid = main.findViewById(R.id.recyclerview_card);
        // Two items: the new-album tile and this album.
        waitFor("album", () -> grid.getAdapter().getItemCount() == 2);
        tap(row(grid, 1));
        CardDetailActivity detail = next(main, CardDetailActivity.class);
        waitFor("photos", () -> text(detail, R.id.tv_num).equals("3张照片"));
        assertEquals("满月", text(detail, R.id.tv_title));
        RecyclerView photos = detail.findViewById(R.id.recyclerview_card);
        // Three photos taken in the same month sit under one header row, giving 4 items; the
        // header's texts are the month, then the year, formatted here from today's date.
        assertEquals(4, photos.getAdapter().getItemCount());
        Date now = new Date();
        assertEquals(Arrays.asList(new SimpleDateFormat("MM").format(now), new SimpleDateFormat("yyyy").format(now)),
                texts(row(photos, 0)));
    }

    @Test
    public void uploadPhotosToAnAlbum() throws Exception {
        int me = login("13800000351").getData().getUserId();
        int card = album(me, "周岁", 1, png(Color.RED));
        // openAlbum launches the detail screen directly with qx 1 and an empty img extra, without
        // going through the grid.
        CardDetailActivity detail = openAlbum(card, "周岁", 1);
        File a = png(Color.CYAN);
        File b = png(Color.MAGENTA);
        tap(detail, R.id.img_upload);
        // Two photos are picked in one go; the server's list puts b, picked second, at index 0.
        pick(detail, media(a), media(b));
        waitFor("uploaded", () -> text(detail, R.id.tv_num).equals("2张照片"));
        JsonArray kept = cardPhotos(card);
        assertEquals(2, kept.size());
        assertArrayEquals(Files.readAllBytes(b.toPath()), read(kept.get(0).getAsJsonObject().get("imgPath").getAsString()));
        // Opening the album anew shows the count comes from the server, not from the screen that
        // uploaded.
        CardDetailActivity again = openAlbum(card, "周岁", 1);
        waitFor("shown again", () -> text(again, R.id.tv_num).equals("2张照片"));
    }

    // ------------------------------------------------------------------ jobs 36, 37

    @Test
    public void editAnAlbum() throws Exception {
        int me = login("13800000361").getData().getUserId();
        int card = album(me, "旧标题", 1, png(Color.RED));
        CardDetailActivity detail = openAlbum(card, "旧标题", 1);
        tap(detail, R.id.img_bg);
        NewAlbumActivity edit = next(detail, NewAlbumActivity.class);
        assertEquals("编辑卡册", text(edit, R.id.tv_title));
        assertEquals("旧标题", text(edit, R.id.et_name));
        assertEquals("公开", text(edit, R.id.tv_quanxian));
        // In edit mode btn_done is hidden, and tv_save does the saving.
        assertEquals(View.GONE, edit.findViewById(R.id.btn_done).getVisibility());
        File cover = png(Color.PINK);
        tap(edit, R.id.relative_pic);
        pick(edit, media(cover));
        type(edit, R.id.et_name, "新标题");
        tap(edit, R.id.relative_qx);
        QXActivity qx = next(edit, QXActivity.class);
        // relative_mimi is 秘密, code 2, which needs no fan list, so no CheckFansActivity opens
        // before tv_done.
        tap(qx, R.id.relative_mimi);
        tap(qx, R.id.tv_done);
        backTo(edit, qx);
        tap(edit, R.id.tv_save);
        waitFor("saved", edit::isFinishing);
        backTo(detail, edit);
        assertEquals("新标题", text(detail, R.id.tv_title));

        JsonObject kept = cards(me).get(0).getAsJsonObject();
        assertEquals("新标题", kept.get("title").getAsString());
        assertEquals(2, kept.get("accessAuthority").getAsInt());
        assertArrayEquals(Files.readAllBytes(cover.toPath()), read(kept.get("titleImg").getAsString()));
        tap(detail, R.id.img_bg);
        NewAlbumActivity reopened = next(detail, NewAlbumActivity.class);
        assertEquals("秘密", text(reopened, R.id.tv_quanxian));
        // The detail screen passes the new cover path to the edit screen as the img extra, so it
        // must equal the stored titleImg.
        assertEquals(kept.get("titleImg").getAsString(), reopened.getIntent().getStringExtra("img"));
    }

    @Test
    public void deleteAnAlbumAndItsPhotos() throws Exception {
        int me = login("13800000371").getData().getUserId();
        File png = png(Color.RED);
        int card = album(me, "要删的", 1, png);
        // A second album remains so that after the delete the tab still has one album to show.
        album(me, "留下的", 1, png);
        photos(card, png, png);
        MainActivity main = openCardTab();
        CardDetailActivity detail = openAlbum(card, "要删的", 1);
        tap(detail, R.id.img_bg);
        NewAlbumActivity edit = next(detail, NewAlbumActivity.class);
        tap(edit, R.id.btn_delete);
        // Deleting asks first, and confirm presses the dialog's 确定.
        assertEquals("温馨提示|是否确认删除该卡册|取消|确定", dialogText());
        confirm();
        waitFor("deleted", edit::isFinishing);
        backTo(detail, edit);
        // Deleting an album also finishes the detail screen that was showing it.
        assertTrue(detail.isFinishing());

        mainController.pause().resume();
        waitFor("reloaded", () -> text(main, R.id.tv_albumNum).equals("1 相册"));
        assertEquals("0 照片", text(main, R.id.tv_picNum));
        assertEquals(Arrays.asList("留下的", "0", "公开"), tile(main.findViewById(R.id.recyclerview_card), 1));
        // The photo listing of the removed album now answers with status 400.
        assertEquals(400, api().getcarddetailall(card).blockingFirst().getStatus());
    }

    // ------------------------------------------------------------------ job 38

    @Test
    public void onePhotoSwipeRenameAndDelete() throws Exception {
        int me = login("13800000381").getData().getUserId();
        File png = png(Color.RED);
        int card = album(me, "百天", 1, png);
        photos(card, png, png, png);
        List<CardListBean.Data> server = api().getcarddetailall(card).blockingFirst().getData();
        // Each photo gets the description 第N张 in the order the server lists them, so the stack can
        // be followed by text.
        for (int k = 0; k < 3; k++) api().updatecarddetail(server.get(k).getDetailId(), "第" + (k + 1) + "张").blockingFirst();
        CardDetailActivity detail = openAlbum(card, "百天", 1);
        RecyclerView grid = detail.findViewById(R.id.recyclerview_card);
        waitFor("photos", () -> grid.getAdapter().getItemCount() == 4);
        // Position 0 is the month header, so position 2 is the second photo, and the stack opens
        // with 第2张 on top.
        tap(row(grid, 2));
        LookCardActivity look = next(detail, LookCardActivity.class);
        assertEquals("百天", text(look, R.id.tv_title));
        RecyclerView stack = look.findViewById(R.id.recyclerview_look);
        waitFor("stack", () -> stack.getAdapter().getItemCount() == 3);
        assertEquals("第2张", top(stack));
        // A drag to the right sends the top card off and brings 第3张 to the top.
        swipe(stack);
        assertEquals("第3张", top(stack));

        // linear_edit on the top card opens a rename dialog filled in with that card's current
        // text.
        tap(topCard(stack).findViewById(R.id.linear_edit));
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(rename.getWindow().getDecorView()).contains("第3张"));
        EditText field = (EditText) find(rename.getWindow().getDecorView(), EditText.class);
        field.setText("第一次笑");
        confirm();
        waitFor("renamed", () -> top(stack).equals("第一次笑"));

        // tv_delete removes the card on top, here the renamed one, which leaves two.
        tap(look, R.id.tv_delete);
        confirm();
        waitFor("deleted", () -> stack.getAdapter().getItemCount() == 2);
        assertEquals("第1张", top(stack));
        List<String> kept = new ArrayList<>();
        for (CardListBean.Data d : api().getcarddetailall(card).blockingFirst().getData()) kept.add(d.getDescription());
        // The server keeps 第1张 and 第2张 in that order; the renamed third photo is gone.
        assertEquals(Arrays.asList("第1张", "第2张"), kept);

        // Relaunching with the same intent opens on the photo that was tapped, 第2张, now over a
        // stack of two.
        LookCardActivity again = launch(LookCardActivity.class, look.getIntent());
        RecyclerView stack2 = again.findViewById(R.id.recyclerview_look);
        waitFor("stack again", () -> stack2.getAdapter().getItemCount() == 2);
        assertEquals("第2张", top(stack2));
        CardDetailActivity detail2 = openAlbum(card, "百天", 1);
        waitFor("2 photos", () -> text(detail2, R.id.tv_num).equals("2张照片"));
    }

    // ------------------------------------------------------------------ rules these jobs rest on

    @Test
    public void visitorIsSentToLoginFromTheCardTab() {
        // Without a login the tab shows the placeholder name, and each of the three targets starts
        // LoginActivity.
        MainActivity main = openCardTab();
        assertEquals("您的宝贝时光", text(main, R.id.et_editName));
        for (View target : new View[]{row(main.findViewById(R.id.recyclerview_card), 0), main.findViewById(R.id.img_edit),
                main.findViewById(R.id.img_cardbg)}) {
            tap(target);
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the start caused by its own tap.
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newAlbumRefusesAMissingTitleOrCover() throws Exception {
        int me = login("13800000391").getData().getUserId();
        NewAlbumActivity create = launch(NewAlbumActivity.class);
        // The title is checked before the cover: with neither, btn_done reports the missing title;
        // with a title only, tv_save reports the missing cover.
        tap(create, R.id.btn_done);
        assertEquals("提示|请输入卡册标题|确定", dialogText());
        type(create, R.id.et_name, "没有封面");
        tap(create, R.id.tv_save);
        assertEquals("提示|请选择封面|确定", dialogText());
        assertFalse(create.isFinishing());

        int card = album(me, "有标题", 1, png(Color.RED));
        // from 1 with a cardId opens the screen in edit mode on an existing album.
        NewAlbumActivity edit = launch(NewAlbumActivity.class, new Intent(app(), NewAlbumActivity.class)
                .putExtra("from", 1).putExtra("cardId", card).putExtra("title", "有标题").putExtra("qx", 1));
        type(edit, R.id.et_name, "");
        tap(edit, R.id.tv_save);
        assertEquals("提示|请输入卡册标题|确定", dialogText());
        // tv_cancel finishes without saving, so the stored title and the album count stay as they
        // were.
        tap(edit, R.id.tv_cancel);
        assertTrue(edit.isFinishing());
        assertEquals("有标题", cards(me).get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(1, cards(me).size());
    }

    /** Each code shows its label, QXActivity ticks it, and the label picked there goes back as its code. */
    @Test
    public void visibilityLabelsAndCodesRoundTripThroughQX() throws Exception {
        int me = login("13800000401").getData().getUserId();
        // The four arrays line up by index: code c maps to index c - 1 in ticks, rows and labels.
        int[] ticks = {R.id.img_gk, R.id.img_mimi, R.id.img_kj, R.id.img_bkj};
        int[] rows = {R.id.relative_gk, R.id.relative_mimi, R.id.relative_kj, R.id.relative_bkj};
        String[] labels = {"公开", "秘密", "部分可见", "部分不可见"};
        int card = album(me, "权限", 1, png(Color.RED));
        for (int code = 1; code <= 4; code++) {
            NewAlbumActivity edit = launch(NewAlbumActivity.class, new Intent(app(), NewAlbumActivity.class)
                    .putExtra("from", 1).putExtra("cardId", card).putExtra("title", "权限").putExtra("qx", code));
            assertEquals(labels[code - 1], text(edit, R.id.tv_quanxian));
            tap(edit, R.id.relative_qx);
            QXActivity qx = next(edit, QXActivity.class);
            for (int k = 0; k < 4; k++) {
                // Only the tick of the current code shows icon_card_dui; the other three show
                // icon_card_budui.
                assertEquals(k == code - 1 ? R.mipmap.icon_card_dui : R.mipmap.icon_card_budui,
                        shadowOf(((ImageView) qx.findViewById(ticks[k])).getDrawable()).getCreatedFromResId());
            }
            // code % 4 picks the next option in turn: codes 1, 2, 3, 4 move to indexes 1, 2, 3, 0,
            // that is codes 2, 3, 4, 1, so every code is both shown and saved once.
            int to = code % 4;
            tap(qx, rows[to]);
            // Indexes 2 and 3 open CheckFansActivity; cancelling there still leaves the option
            // picked, as the label check after tv_done shows.
            if (to >= 2) {
                CheckFansActivity fans = next(qx, CheckFansActivity.class);
                tap(fans, R.id.tv_cancel);
            }
            tap(qx, R.id.tv_done);
            backTo(edit, qx);
            assertEquals(labels[to], text(edit, R.id.tv_quanxian));
            tap(edit, R.id.tv_save);
            waitFor("saved", edit::isFinishing);
            // The saved code is the picked index plus one, so index 0 saves 1; the same single
            // album is edited on every pass.
            assertEquals(to + 1, cards(me).get(0).getAsJsonObject().get("accessAuthority").getAsInt());
        }
    }

    /** A pull that fails for want of a network ends its spinner, and the next pull loads the album. */
    @Test
    public void aFailedAlbumPullEndsTheSpinner() {
        int me = login("13800000431").getData().getUserId();
        int card = album(me, "断网", 1, png(Color.RED));
        CardDetailActivity detail = openAlbum(card, "断网", 1);
        waitFor("album", () -> text(detail, R.id.tv_num).equals("0张照片"));
        SmartRefreshLayout refresh = detail.findViewById(R.id.smartrefreshlayout);
        // While offline is set the pull's request fails.
        offline = true;
        pull(refresh, false);
        // settle lets two seconds of main-looper time pass, so the refresh layout has finished
        // reacting to the failure before its state is read.
        settled();
        settle();
        // RefreshState.None means the spinner ended even though the request failed.
        assertEquals(RefreshState.None, refresh.getState());
        offline = false;
        photos(card, png(Color.RED));
        // Back online, a refresh pull loads the one photo added meanwhile.
        pull(refresh, false);
        waitFor("reloaded", () -> text(detail, R.id.tv_num).equals("1张照片"));
    }

    /** After a load-more (through pulls that failed with no network), coming back to the tab must not add that page again. */
    @Test
    public void returningToTheTabAfterLoadMoreKeepsEachAlbumOnce() throws Exception {
        int me = login("13800000411").getData().getUserId();
        File png = png(Color.RED);
        for (int k = 1; k <= 11; k++) album(me, "相册" + k, 1, png);
        MainActivity main = openCardTab();
        RecyclerView grid = main.findViewById(R.id.recyclerview_card);
        waitFor("albums", () -> grid.getAdapter().getItemCount() == 11);
        SmartRefreshLayout refresh = main.findViewById(R.id.smartrefreshlayout);
        // The twelfth item, page two, has to arrive after the failed pulls that offlinePulls
        // makes.
        offlinePulls(refresh);
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 12);
        assertEquals("相册1", tile(grid, 11).get(0));
        // Resuming must reload page one in place of what was shown, not on top of it: 11 items,
        // with 相册11 at 1 and 相册2 at 10.
        mainController.pause().resume();
        // Waits for the count to leave 12, then checks it is exactly 11.
        waitFor("reloaded", () -> grid.getAdapter().getItemCount() != 12);
        assertEquals(11, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("相册11", "相册2"), Arrays.asList(tile(grid, 1).get(0), tile(grid, 10).get(0)));

        pull(refresh, true);
        waitFor("page 2 again", () -> grid.getAdapter().getItemCount() == 12);
        // Going to the my tab and back reloads the card tab too; the grid is looked up again in
        // case the view was replaced.
        tap(main, R.id.tv_my);
        tap(main, R.id.tv_card);
        RecyclerView shown = main.findViewById(R.id.recyclerview_card);
        waitFor("shown again", () -> shown.getAdapter().getItemCount() != 12);
        settle();
        assertEquals(11, shown.getAdapter().getItemCount());
        assertEquals("相册11", tile(shown, 1).get(0));
    }

    /** Fans ticked before a load-more stay chosen and shown ticked, through pulls that failed with no network. */
    @Test
    public void fansTickedOnTheFirstPageSurviveLoadMore() {
        int me = login("13800000421").getData().getUserId();
        List<Integer> ids = new ArrayList<>();
        for (int k = 0; k < 21; k++) {
            ids.add(otherUser(String.format("139000004%02d", k)));
            api().saveattention(ids.get(k), me).blockingFirst();
        }
        CheckFansActivity fans = launch(CheckFansActivity.class);
        RecyclerView rows = fans.findViewById(R.id.recyclerview_myfans);
        waitFor("page 1", () -> rows.getAdapter().getItemCount() == 20);
        // Ticks the first fan, then loads more; page one holds 20 fans, so the 21st arrives alone.
        tap(row(rows, 0));
        SmartRefreshLayout layout = fans.findViewById(R.id.smartrefreshlayout);
        offlinePulls(layout);
        waitFor("page 2", () -> rows.getAdapter().getItemCount() == 21);
        // bound anew, the first row shows its own tick, not what its new holder showed before
        assertEquals(R.mipmap.icon_card_dui, shadowOf(((ImageView) row(rows, 0).findViewById(R.id.img_dui)).getDrawable()).getCreatedFromResId());
        tap(row(rows, 20));
        tap(fans, R.id.tv_done);
        // Result code 4 carries the chosen ids, each followed by #.
        assertEquals(4, shadowOf(fans).getResultCode());
        assertEquals(ids.get(20) + "#" + ids.get(0) + "#", shadowOf(fans).getResultIntent().getStringExtra("name"));
    }

    // ------------------------------------------------------------------ helpers

    /** The main screen with the privacy consent given, switched to the card tab. */
    private MainActivity openCardTab() {
        // Replaces the stored controller, so a later pause().resume() acts on this newest main
        // activity.
        mainController = main();
        MainActivity main = mainController.get();
        tap(main, R.id.tv_card);
        return main;
    }

    private static CardDetailActivity openAlbum(int card, String title, int qx) {
        return launch(CardDetailActivity.class, new Intent(app(), CardDetailActivity.class)
                .putExtra("cardId", card).putExtra("title", title).putExtra("qx", qx).putExtra("img", ""));
    }

    private static int album(int userId, String title, int qx, File cover) {
        // Creates an album through the API with no chosen fans and returns the cardId from the
        // response.
        return api().savecard(form("userId", "" + userId, "title", title, "accessAuthority", "" + qx, "friendUserId", ""), file(cover))
                .blockingFirst().getData().getCardId();
    }

    private static void photos(int card, File... files) {
        // Uploads all the given files in one request and fails the test unless the status is 200.
        assertEquals(200, api().savecarddetial(form("cardId", "" + card), file(files)).blockingFirst().getStatus());
    }

    /** The JSON the server answers at this path. */
    private static JsonObject json(String path) {
        try {
            // Reads the bytes at base_url plus path and parses them as UTF-8 JSON; an IOException
            // becomes an AssertionError that fails the test.
            return JsonParser.parseString(new String(read(app().getString(R.string.base_url) + path),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject me() {
        // The logged-in user's profile, where cardNickname and cardImgpath are checked.
        return json("getuserinfo.do?userId=" + currentUser().getData().getUserId()).getAsJsonObject("data");
    }

    private static JsonArray cards(int userId) {
        // Only page one, up to ten albums; every test that reads index 0 has a single album.
        return json("getcardall.do?page=1&limit=10&userId=" + userId).getAsJsonObject("data").getAsJsonArray("data");
    }

    private static JsonArray cardPhotos(int card) {
        return json("getcarddetailall.do?cardId=" + card).getAsJsonArray("data");
    }

    /** An album tile's title, photo count and visibility (its cover hides the "+ 新建卡册" under it). */
    private static List<String> tile(RecyclerView grid, int position) {
        List<String> t = texts(row(grid, position));
        // Drops the first text, the new-album label under the cover, and leaves title, count and
        // visibility.
        return t.subList(1, t.size());
    }

    private static void settle() {
        // Advances the main looper two seconds of fake time so posted work and animations run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The card on top of the stack, as laid out on the screen. */
    private static View topCard(RecyclerView stack) {
        settle();
        // Adapter position 0 is the top card; it must sit unmoved and be the last child, drawn
        // above the rest.
        View top = stack.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(0f, top.getTranslationX(), 0.5f);
        assertEquals(stack.getChildAt(stack.getChildCount() - 1), top);
        return top;
    }

    private static String top(RecyclerView stack) {
        // The first text inside et_des is the card's description.
        return texts(topCard(stack).findViewById(R.id.et_des)).get(0);
    }

    /** Drags the top card to the right by most of the stack's width and lets it go. */
    private static void swipe(RecyclerView stack) {
        View top = topCard(stack);
        // The drag starts at the centre of the top card.
        float x = top.getLeft() + top.getWidth() / 2f;
        float y = top.getTop() + top.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each 8% of the width further and 16 ms of looper time apart, carry the finger
        // 80% across, and ACTION_UP lands on that same point.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            stack.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + step * stack.getWidth() * 0.08f, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x + stack.getWidth() * 0.8f, y, 0));
        // Lets the card's animation finish so the next top card is in place.
        settle();
    }
}
