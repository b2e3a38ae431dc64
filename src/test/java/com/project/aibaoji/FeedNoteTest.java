/*
 * Robolectric tests that drive the app's home feed, search, note detail, comment, like, follow,
 * profile and video screens against a live backend reached through api() and the helpers inherited
 * from JobTestHelper. Each test seeds users and notes through login, postNote and direct API
 * calls, then starts a screen. It acts through taps, editor actions and pulls on the
 * SmartRefreshLayout, and asserts both on rows bound from the adapters and on server state read
 * back with blockingFirst. The shared offline flag makes requests fail so the tests can check how
 * screens recover once it is cleared. Note ids start at 1 in each test, so later steps can name
 * notes by the order in which they were posted.
 */
package com.project.aibaoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.project.aibaoji.activity.AllCommentsActivity;
import com.project.aibaoji.activity.AllCommentsOneActivity;
import com.project.aibaoji.activity.ExploreActivity;
import com.project.aibaoji.activity.ExploreDetailActivity;
import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.MylikeActivity;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.activity.OptionActivity;
import com.project.aibaoji.activity.ReleaseActivity;
import com.project.aibaoji.activity.ReportActivity;
import com.project.aibaoji.activity.UserMsgActivity;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ToolsUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.salient.artplayer.AbsMediaPlayer;
import org.salient.artplayer.MediaPlayerManager;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** Home feed, search, note detail and its menu, share, comments, likes, collects, follows, profiles, video. */
public class FeedNoteTest extends JobTestHelper {

    // ------------------------------------------------------------------ jobs

    @Test
    public void job8_homeGridTabsRefreshAndLoadMore() {
        // The phone number's last four digits give the display name checked later, so 13800000001
        // shows as 用户0001 and 13800000003 as 用户0003.
        int a = login("13800000001").getData().getUserId();
        // Twenty notes of type 2 plus one of type 3 give ids 1 to 21, so the home grid needs three
        // pages of 10.
        for (int i = 1; i <= 20; i++) postNote(a, 2, "穿搭" + i, "今日穿搭" + i, null);
        // Posted last, this note (id 21) is the newest, and the newest note comes first in the
        // grid.
        postNote(a, 3, "红烧肉", "家常做法", null);
        ActivityController<MainActivity> main = main();
        TabLayout tabs = main.get().findViewById(R.id.tablayout);
        RecyclerView grid = main.get().findViewById(R.id.recycler_home);
        // The adapter is set only once the first page has arrived, so a null adapter means the
        // load has not finished.
        waitFor("the grid", () -> grid.getAdapter() != null);
        assertEquals(10, tabs.getTabCount());
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("美食", tabs.getTabAt(2).getText().toString());
        // Grid rows show the note's title followed by "...", not its content.
        assertEquals("红烧肉...", rowText(grid, 0, R.id.tv_content));
        assertEquals("用户0001", rowText(grid, 0, R.id.tv_name));
        // 21 notes are on the server, but only the first page of 10 is bound.
        assertEquals(10, grid.getAdapter().getItemCount());

        // A pull with true loads more, and one with false refreshes; 10 + 10 = 20 after the second
        // page.
        pull(main.get().findViewById(R.id.smartrefreshlayout), true);
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 20);
        // back from a note (the follow strip reloads), the next pull up brings page 3, not page 2 again
        main.pause().stop().restart().start().resume();
        // Restarting the activity mimics a return from the note screen, which reloads the follow
        // strip; the grid's page counter must survive that.
        pull(main.get().findViewById(R.id.smartrefreshlayout), true);
        // The wait ends on any count other than 20, so a repeated page 2 (count 30) would also
        // stop the wait and then fail the count check below instead of timing out.
        waitFor("page 3", () -> grid.getAdapter().getItemCount() != 20);
        // Index 20 is the 21st row, the oldest note, which is alone on page 3.
        assertEquals("穿搭1...", rowText(grid, 20, R.id.tv_content));
        assertEquals(21, grid.getAdapter().getItemCount());

        // Tab index 2 is the food tab, and only the type-3 note falls under it.
        tap(tabs.getTabAt(2).view);
        waitFor("the 美食 tab", () -> grid.getAdapter().getItemCount() == 1);
        // This gives the food tab a second note (id 22), which shows only after a refresh.
        postNote(a, 3, "糖醋排骨", "酸甜", null);
        pull(main.get().findViewById(R.id.smartrefreshlayout), false);
        waitFor("the refreshed tab", () -> grid.getAdapter().getItemCount() == 2);
        // The refresh puts the new note first, as the grid is newest first.
        assertEquals("糖醋排骨...", rowText(grid, 0, R.id.tv_content));
        // Row 1 is now the older food note, id 21, so the intent must carry noteId 21 and its
        // author's id.
        rows(grid).get(1).performClick();
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // activity this tap started.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(NoteDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(21, open.getIntExtra("noteId", 0));
        assertEquals(a, open.getIntExtra("userId", 0));
    }

    @Test
    public void job9_homeFollowStrip() {
        // Both users are logged in; b comes last, so b is the user the screens act as.
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "A的笔记", "内容", null);
        // Note 1 plus ten more give user a eleven notes, one more than the strip's page of 10.
        for (int i = 1; i <= 10; i++) postNote(a, 2, "A的第" + i + "篇", "内容", null);
        // b's own note must not appear in b's follow strip: the count reaches 11, not 12.
        postNote(b, 2, "B自己的", "内容", null);
        // b follows a, so the strip lists a's notes.
        api().saveattention(b, a).blockingFirst();
        ActivityController<MainActivity> ctl = main();
        MainActivity main = ctl.get();
        RecyclerView strip = main.findViewById(R.id.recyclerview_follow);
        waitFor("the follow strip", () -> strip.getAdapter() != null);
        // The first page of the strip holds 10 notes.
        assertEquals(10, strip.getAdapter().getItemCount());
        assertEquals("用户0001", rowText(strip, 0, R.id.tv_name));
        // scrolled to its end, the strip appends page 2 to page 1 (asked again after it failed for want of network)
        offline = true;
        // Scrolling far past the end triggers a load-more while offline, so that request fails.
        strip.scrollBy(100000, 0);
        // Lets the failed request finish before the network comes back.
        settled();
        offline = false;
        // Scrolling back and then to the end again is what asks for page 2 once more.
        strip.scrollBy(-100000, 0);
        strip.scrollBy(100000, 0);
        // 10 + 1 = 11 shows the failed page was asked for again and appended once.
        waitFor("page 2 of the strip", () -> strip.getAdapter().getItemCount() == 11);
        // The collapsing header that holds the strip must still have a non-zero height after
        // paging.
        assertTrue(main.findViewById(R.id.collapsingToolbarLayout).getLayoutParams().height != 0);
        // Row 10 is the oldest of a's notes, "A的笔记", whose id is 1.
        rows(strip).get(10).performClick();
        assertEquals(1, next(main, NoteDetailActivity.class).getIntent().getIntExtra("noteId", 0));
        // back from the note, the strip starts again at page 1, each note once
        ctl.pause().resume();
        // On resume the strip reloads from page 1; 10 rows here means page 2 was dropped rather
        // than kept with page 1 loaded on top of it.
        settled();
        assertEquals(10, strip.getAdapter().getItemCount());
    }

    @Test
    public void job10_searchHotTagsKeywordAndHistory() {
        int a = login("13800000001").getData().getUserId();
        // Two notes share the tag 猫 and one has 咖啡, so 猫 ranks first among the two hot tags.
        postNote(a, 2, "小猫", "午后的猫", tags("猫"));
        postNote(a, 2, "咖啡", "一杯咖啡", tags("咖啡"));
        // A type-9 note still counts toward the tag, since the tag search below returns both 猫
        // notes.
        postNote(a, 9, "猫粮", "猫粮测评", tags("猫"));
        MainActivity main = main().get();
        // The explore entry on the home screen starts ExploreActivity; the test starts it from the
        // recorded intent.
        tap(main, R.id.relative_home_explore);
        ActivityController<ExploreActivity> exCtl = start(ExploreActivity.class, shadowOf(main).getNextStartedActivity());
        ExploreActivity explore = exCtl.get();
        RecyclerView hot = explore.findViewById(R.id.recyclerview_hot);
        waitFor("hot tags", () -> hot.getAdapter().getItemCount() == 2);
        assertEquals("猫", rowText(hot, 0, R.id.tv_content));
        // The history section stays hidden until something has been searched.
        assertEquals(View.GONE, explore.findViewById(R.id.relative_history).getVisibility());

        // Tapping a hot tag opens the results screen with the tag already typed in its search box.
        rows(hot).get(0).performClick();
        ExploreDetailActivity byTag = next(explore, ExploreDetailActivity.class);
        assertEquals("猫", text(byTag, R.id.et_ex));
        RecyclerView result = byTag.findViewById(R.id.recyclerview_ex);
        // Both notes tagged 猫 are found, whatever their type.
        waitFor("notes tagged 猫", () -> result.getAdapter().getItemCount() == 2);

        type(explore, R.id.et_ex, "咖啡");
        // The search key on the keyboard starts a keyword search from the explore box.
        ime(explore, R.id.et_ex, EditorInfo.IME_ACTION_SEARCH);
        ExploreDetailActivity byWord = next(explore, ExploreDetailActivity.class);
        RecyclerView found = byWord.findViewById(R.id.recyclerview_ex);
        waitFor("notes with 咖啡", () -> found.getAdapter().getItemCount() == 1);
        // The keyword matches the note titled 咖啡, shown as title plus "...".
        assertEquals("咖啡...", rowText(found, 0, R.id.tv_content));

        // Pausing and resuming redraws the history from what was saved.
        exCtl.pause().resume();
        RecyclerView history = explore.findViewById(R.id.recyclerview_history);
        assertEquals(View.VISIBLE, explore.findViewById(R.id.relative_history).getVisibility());
        // The history is newest first, and the hot-tag tap counted as a search too: 咖啡, then 猫.
        assertEquals(Arrays.asList("咖啡", "猫"), Arrays.asList(rowText(history, 0, R.id.tv_content), rowText(history, 1, R.id.tv_content)));
        // The bin icon clears the history and hides the section at once.
        tap(explore, R.id.img_laji);
        assertEquals(View.GONE, explore.findViewById(R.id.relative_history).getVisibility());
        exCtl.pause().resume();
        // The section stays hidden after a resume, so the clear was saved and not just hidden on
        // screen.
        assertEquals(View.GONE, explore.findViewById(R.id.relative_history).getVisibility());
    }

    @Test
    public void job11_noteDetail() {
        // a writes the note and b likes and comments on it; b is the current user.
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        // Five lines are more than the title area shows, so it is cut and ends with "... 展开".
        String text = "第一段，阳光很好\n第二段\n第三段\n第四段\n第五段";
        // The tag JSON gives picture 1 two tags with coordinates and orientations and picture 2
        // none; the blue and green PNGs are the two pictures.
        postNote(a, 2, "标题", text, "[{\"tag\":[\"猫\",\"窗台\"],\"coordinate\":[\"0.5,0.5\",\"0.2,0.3\"],\"orientation\":[0,1]},"
                + "{\"tag\":[],\"coordinate\":[],\"orientation\":[]}]", png(Color.BLUE), png(Color.GREEN));
        // b likes note 1, so the like count reads 1.
        api().savenotelike(b, 1, a).blockingFirst();
        // A root comment, posted as every test in this class posts one: level 1 and three zeros.
        api().savenotecomment(b, 1, "好看", 1, 0, 0, 0).blockingFirst();
        // frames run only as the clock is moved on: the tag points pulse forever, which free-running frames never get past
        ShadowChoreographer.setPaused(true);
        // openNote waits on the paused clock, so the note loads even though frames are paused.
        NoteDetailActivity detail = openNote(a, 1);
        assertEquals("用户0001", text(detail, R.id.tv_name));
        assertEquals("1", text(detail, R.id.tv_likenum));
        // tv_follownum shows collections, and nobody has collected this note.
        assertEquals("0", text(detail, R.id.tv_follownum));
        assertEquals("1", text(detail, R.id.tv_plnum));
        assertTrue(text(detail, R.id.tv_title), text(detail, R.id.tv_title).endsWith("... 展开"));
        // The address comes from the fixed Address field that postNote sends.
        assertEquals("杭州市·西湖", text(detail, R.id.tv_address));
        // A note made only of pictures keeps the video area hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.relative_video).getVisibility());
        RecyclerView pics = detail.findViewById(R.id.recyclerview_pic);
        assertEquals(2, pics.getAdapter().getItemCount());
        // texts reads only the laid-out pages of the picture list, so the tags show once the
        // pictures have been drawn.
        waitClock("the tags", () -> texts(pics).containsAll(Arrays.asList("猫", "窗台")));
        RecyclerView comments = detail.findViewById(R.id.recyclerview_pl);
        waitClock("the comments", () -> comments.getAdapter().getItemCount() == 1);
        assertEquals("好看", rowText(comments, 0, R.id.tv_content1));
        // The comment total appears both in the bar and as "共1条" above the list.
        assertEquals("共1条", text(detail, R.id.tv_count));
    }

    /** Real bitmaps, as on a device: a picture that can't be read from its path is no picture. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void job12_13_authorEditsAndDeletesFromTheMenu() throws IOException {
        int a = login("13800000001").getData().getUserId();
        // Note 1 has two real pictures and note 2 is a plain one.
        postNote(a, 2, "我的笔记", "内容", null, png(Color.BLUE), png(Color.GREEN));
        postNote(a, 2, "留下的", "内容", null);
        // The author is the current user, so the menu offers edit and delete instead of report and
        // block.
        NoteDetailActivity detail = openNote(a, 1);
        tap(detail, R.id.img_more);
        // The five share rows come first, then the author's actions, then cancel.
        assertEquals("微信|微信朋友圈|QQ|QQ空间|新浪微博|编辑|删除|取消", dialogText());
        tapText("编辑");
        ReleaseActivity release = next(detail, ReleaseActivity.class);
        // flag 1 tells the release screen it is editing a picture note; a video note gets 2.
        assertEquals(1, release.getIntent().getIntExtra("flag", 0));
        assertEquals(2, ((RecyclerView) release.findViewById(R.id.recyclerview_pic)).getAdapter().getItemCount());
        // The pictures are handed over as server URLs, not local files.
        assertTrue(release.getIntent().getStringArrayListExtra("imgPath").get(0).startsWith("http"));
        // publishing from 编辑 reads the note's pictures from the server and posts them with the new text
        chooseType(release, 0);
        type(release, R.id.et_content, "改过的笔记内容");
        publish(release);
        // The edit is published as a new note, id 3, while note 1 stays until it is deleted below.
        NoteDetailBean.Data edited = api().getnotedetail(a, 3).blockingFirst().getData();
        assertEquals("改过的笔记内容", edited.getNote().getText());
        assertEquals(2, edited.getImgList().size());
        // The second picture read back from its server path still decodes as an image 8 pixels
        // wide.
        assertEquals(8, ImageIO.read(new ByteArrayInputStream(read(edited.getImgList().get(1).getPath()))).getWidth());
        // Notes 1, 2 and 3 are all listed before the delete.
        assertEquals(3, api().getmynotelist(a, 1, 10).blockingFirst().getData().getData().size());

        tap(detail, R.id.img_more);
        // Delete answers with a dialog; its confirm button closes the screen.
        tapText("删除");
        waitFor("the delete answer", () -> dialogText().contains("删除成功"));
        tapText("确定");
        assertTrue(detail.isFinishing());
        // The server no longer knows note 1 and says so in its message.
        assertEquals("笔记不存在", api().getnotedetail(a, 1).blockingFirst().getMsg());
        MainActivity main = main().get();
        RecyclerView grid = main.findViewById(R.id.recycler_home);
        waitFor("the grid", () -> grid.getAdapter() != null);
        // Notes 3 and 2 remain on the home grid, newest first.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("改过的笔记内容...", rowText(grid, 0, R.id.tv_content));
        assertEquals("留下的...", rowText(grid, 1, R.id.tv_content));
    }

    @Test
    public void editingAVideoNotePostsItsVideoAgain() throws IOException {
        int a = login("13800000001").getData().getUserId();
        File video = mp4();
        // The video comes first and the blue PNG second; editing must upload the video again.
        postNote(a, 2, "视频", "内容", null, video, png(Color.BLUE));
        NoteDetailActivity detail = openNote(a, 1);
        tap(detail, R.id.img_more);
        tapText("编辑");
        ReleaseActivity release = next(detail, ReleaseActivity.class);
        // flag 2 marks a video note for the release screen.
        assertEquals(2, release.getIntent().getIntExtra("flag", 0));
        // The first path handed over is the video's URL.
        assertTrue(release.getIntent().getStringArrayListExtra("imgPath").get(0).endsWith(".mp4"));
        chooseType(release, 0);
        type(release, R.id.et_content, "改过的视频笔记");
        publish(release);
        // The edited note is id 2, since note 1 stays on the server.
        NoteDetailBean.Data.Note edited = api().getnotedetail(a, 2).blockingFirst().getData().getNote();
        assertEquals("改过的视频笔记", edited.getText());
        // The video stored after the edit must match the uploaded file byte for byte.
        assertArrayEquals(Files.readAllBytes(video.toPath()), read(edited.getVideoPath()));
    }

    @Test
    public void job14_53_otherUserReportsAndBlocks() {
        // b logs in last and so views a's note as another user.
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "别人的笔记", "内容", null);
        postNote(a, 2, "另一篇", "内容", null);
        NoteDetailActivity detail = openNote(a, 1);
        tap(detail, R.id.img_more);
        // A note by someone else offers report and block after the share rows.
        assertEquals("微信|微信朋友圈|QQ|QQ空间|新浪微博|举报|拉黑|取消", dialogText());
        tapText("举报");
        ReportActivity report = next(detail, ReportActivity.class);
        // The report screen receives the current user's id (b) and the note id.
        assertEquals(b, report.getIntent().getIntExtra("userId", 0));
        assertEquals(1, report.getIntent().getIntExtra("noteId", 0));

        tap(detail, R.id.img_more);
        tapText("拉黑");
        // Blocking finishes the note screen, so the test waits for that instead of a dialog.
        waitFor("the block answer", detail::isFinishing);
        assertEquals("已拉黑", ShadowToast.getTextOfLatestToast());
        MainActivity main = main().get();
        RecyclerView grid = main.findViewById(R.id.recycler_home);
        waitFor("the grid", () -> grid.getAdapter() != null);
        // After blocking from note 1, the home grid lists only note 2.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("另一篇...", rowText(grid, 0, R.id.tv_content));
    }

    @Test
    public void job15_shareToAPlatform() {
        int a = login("13800000001").getData().getUserId();
        postNote(a, 2, "分享的笔记", "内容", null);
        NoteDetailActivity detail = openNote(a, 1);
        // Clearing the log and the toasts first means the first log entry and the toast count
        // below belong to this share alone.
        ShadowLog.clear();
        ShadowToast.reset();
        tap(detail, R.id.img_more);
        // The first share row; tapText picks the first view whose text contains the label, so the
        // shorter label's own row is chosen over the longer one that contains it.
        tapText("微信");
        String params = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The share parameters are logged before the platform is called: the title, and a share
        // link with the note id.
        assertTrue(params, params.contains("title=分享的笔记") && params.contains("share/note?noteId=1"));
        // The platform is unavailable under Robolectric, so the share ends in the failure toast.
        assertEquals("分享失败： 该平台在此不可用", ShadowToast.getTextOfLatestToast());
        // A count of one means a single tap produced a single share attempt.
        assertEquals("shared once", 1, ShadowToast.shownToastCount());
    }

    @Test
    public void job16_commentOnANoteTwice() {
        int a = login("13800000001").getData().getUserId();
        // b becomes the current user, so the comments are b's on a's note.
        login("13800000002");
        postNote(a, 2, "笔记", "内容", null);
        NoteDetailActivity detail = openNote(a, 1);
        RecyclerView comments = detail.findViewById(R.id.recyclerview_pl);
        // The same send path runs twice, and each new comment must show at row 0.
        for (String c : new String[]{"第一条评论", "第二条评论"}) {
            assertEquals(View.VISIBLE, detail.findViewById(R.id.et_pl).getVisibility());
            type(detail, R.id.et_pl, c);
            // IME_ACTION_GO is the editor action that sends a comment.
            ime(detail, R.id.et_pl, EditorInfo.IME_ACTION_GO);
            waitFor("the comment " + c, () -> c.equals(rowText(comments, 0, R.id.tv_content1)));
        }
        // Both the icon count and the "共N条" label must reach 2.
        waitFor("the counts", () -> "2".equals(text(detail, R.id.tv_plnum)) && "共2条".equals(text(detail, R.id.tv_count)));
        // The box is emptied after each successful send.
        assertEquals("", text(detail, R.id.et_pl));
    }

    @Test
    public void job17_18_replyInDetailAndInAllComments() {
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "笔记", "内容", null);
        // The author's root comment is the one b replies to.
        api().savenotecomment(a, 1, "作者的评论", 1, 0, 0, 0).blockingFirst();
        NoteDetailActivity detail = openNote(a, 1);
        RecyclerView comments = detail.findViewById(R.id.recyclerview_pl);
        waitFor("the comment", () -> comments.getAdapter().getItemCount() == 1);
        // A tap less than a second after the previous one is ignored, so the test waits out the
        // throttle.
        afterTapDelay();
        rows(comments).get(0).findViewById(R.id.tv_content1).performClick();
        // Lets the tap's posted work open the reply box.
        idle();
        EditText box = detail.findViewById(R.id.et_feedback);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The hint names the commenter being replied to.
        assertEquals("回复 用户0001:", box.getHint().toString());
        box.setText("回复一");
        ime(detail, R.id.et_feedback, EditorInfo.IME_ACTION_GO);
        // A reply shows under its comment as ":" plus the text, with the replier's name beside it.
        waitFor("the reply", () -> ":回复一".equals(rowText(comments, 0, R.id.tv_content1_1)));
        assertEquals("用户0002", rowText(comments, 0, R.id.tv_name1_1));
        // Replies count toward the note's comment total: 1 + 1 = 2.
        assertEquals("2", text(detail, R.id.tv_plnum));

        tap(detail, R.id.tv_allpl);
        // The all-comments screen lists root comments only, so it shows one row.
        AllCommentsOneActivity all = next(detail, AllCommentsOneActivity.class);
        RecyclerView list = all.findViewById(R.id.recyclerview_comment1);
        waitFor("all comments", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("作者的评论", rowText(list, 0, R.id.tv_content1));
        afterTapDelay();
        rows(list).get(0).findViewById(R.id.tv_content1).performClick();
        idle();
        type(all, R.id.et_feedback, "回复二");
        ime(all, R.id.et_feedback, EditorInfo.IME_ACTION_GO);
        // The second reply takes the second reply slot under the comment.
        waitFor("the second reply", () -> ":回复二".equals(rowText(list, 0, R.id.tv_content1_2)));
        // Root, reply one and reply two make 3 on the server.
        assertEquals(3, api().getnotedetail(b, 1).blockingFirst().getData().getNote().getCommentNum());
    }

    @Test
    public void job19_replyThread() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "笔记", "内容", null);
        api().savenotecomment(a, 1, "根评论", 1, 0, 0, 0).blockingFirst();
        // A level-2 reply by the author to comment 1, so the thread has a root and one reply.
        api().savenotecomment(a, 1, "作者自答", 2, a, 1, 1).blockingFirst();
        NoteDetailActivity detail = openNote(a, 1);
        RecyclerView comments = detail.findViewById(R.id.recyclerview_pl);
        waitFor("the comment", () -> comments.getAdapter().getItemCount() == 1);
        // The reply area of a comment row opens the reply thread screen.
        rows(comments).get(0).findViewById(R.id.relative_pl2).performClick();
        AllCommentsActivity thread = next(detail, AllCommentsActivity.class);
        RecyclerView rv = thread.findViewById(R.id.recyclerview_all);
        waitFor("the thread", () -> rv.getAdapter() != null);
        assertEquals("根评论", rowText(rv, 0, R.id.tv_comment));
        // Reply rows start with the @ name of the person replied to.
        assertEquals("@用户0001:", rowText(rv, 1, R.id.tv_blue));
        afterTapDelay();
        // Tapping the author's reply row makes the new reply address the author.
        rows(rv).get(1).performClick();
        idle();
        type(thread, R.id.et_feedback, "回复作者");
        ime(thread, R.id.et_feedback, EditorInfo.IME_ACTION_GO);
        // The new reply is appended below, as the third row.
        waitFor("the new reply", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals("回复作者", rowText(rv, 2, R.id.tv_comment));
        assertEquals("@用户0001:", rowText(rv, 2, R.id.tv_blue));
        // Root plus two replies gives 3.
        assertEquals(3, api().getnotedetail(b, 1).blockingFirst().getData().getNote().getCommentNum());
    }

    /** A thread of 21 replies through network failures: no spinner left on, no page lost, no reply lost, no row twice. */
    @Test
    public void replyThreadPagesAndRepliesThroughNetworkFailures() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        postNote(a, 2, "笔记", "内容", null);
        api().savenotecomment(a, 1, "根评论", 1, 0, 0, 0).blockingFirst();
        // 21 replies under root comment 1, one more than a page of 20.
        for (int i = 1; i <= 21; i++) api().savenotecomment(a, 1, "回复" + i, 2, a, 1, 1).blockingFirst();
        AllCommentsActivity thread = launch(AllCommentsActivity.class,
                new Intent(app(), AllCommentsActivity.class).putExtra("noteId", 1).putExtra("commentId", 1));
        RecyclerView rv = thread.findViewById(R.id.recyclerview_all);
        // The first page shows the root plus 20 replies, 21 rows.
        waitFor("page 1", () -> rv.getAdapter().getItemCount() == 21);
        offline = true;
        // Offline, both a refresh and a load-more must fall back to RefreshState.None instead of
        // leaving the spinner running.
        for (boolean more : new boolean[]{false, true}) assertEquals(RefreshState.None, pull(thread.findViewById(R.id.smartrefreshlayout), more).getState());
        offline = false;
        // Scrolled to the last row so the position can be compared after paging.
        rv.scrollToPosition(20);
        int shown = firstShown(rv);
        pull(thread.findViewById(R.id.smartrefreshlayout), true);
        waitFor("page 2", () -> rv.getAdapter().getItemCount() == 22);
        // Loading more must not jump the list back towards the top: the first shown row may only
        // move forward.
        assertTrue(shown + " then " + firstShown(rv), shown > 0 && firstShown(rv) >= shown);

        afterTapDelay();
        // Tapping the root row opens the reply box for it.
        rows(rv).get(0).performClick();
        type(thread, R.id.et_feedback, "断网时的回复");
        offline = true;
        ime(thread, R.id.et_feedback, EditorInfo.IME_ACTION_GO);
        settled();
        // The failed send shows a dialog containing 回复失败.
        assertTrue(dialogText(), dialogText().contains("回复失败"));
        // The typed reply is kept after a failure, so it can be sent again unchanged.
        assertEquals("断网时的回复", text(thread, R.id.et_feedback));
        offline = false;
        // confirm closes the failure dialog before the second try.
        confirm();
        ime(thread, R.id.et_feedback, EditorInfo.IME_ACTION_GO);
        settled();
        List<String> replies = new ArrayList<>();
        for (View row : rows(rv)) replies.add(((TextView) row.findViewById(R.id.tv_comment)).getText().toString());
        // Every reply text differs, so a repeated text would mean a row loaded twice.
        assertEquals(replies.size(), new HashSet<>(replies).size());
        // Root, 21 replies and the resent reply make 23; a count of 23 rather than 24 shows the
        // failed send reached the server zero times.
        assertEquals(23, api().getnotedetail(a, 1).blockingFirst().getData().getNote().getCommentNum());
    }

    @Test
    public void job20_21_likeAndCollect() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "笔记", "内容", null);
        NoteDetailActivity detail = openNote(a, 1);
        // Each case lists the button, its count text, and its checked and unchecked icons: the
        // like pair first, then the collect pair.
        int[][] cases = {{R.id.img_like, R.id.tv_likenum, R.mipmap.icon_notelike_check, R.mipmap.icon_notelike_uncheck},
                {R.id.img_follow, R.id.tv_follownum, R.mipmap.icon_notefollow_check, R.mipmap.icon_notefollow_uncheck}};
        for (int[] c : cases) {
            tap(detail, c[0]);
            // Each tap sends one request; the count changes once the server answers.
            waitFor("marked", () -> "1".equals(text(detail, c[1])));
            // icon compares the resource id the drawable was made from.
            assertEquals(c[2], icon(detail, c[0]));
        }
        NoteDetailBean.Data.Note note = api().getnotedetail(b, 1).blockingFirst().getData().getNote();
        // Read as b, the server counts one like and one collect, and b's like and collect flags
        // come back as the strings "true".
        assertEquals(Arrays.asList(1, 1, "true", "true"), Arrays.asList(note.getLikeNum(), note.getCollectNum(), note.getIslike(), note.getIscollect()));
        for (int[] c : cases) {
            // A second tap on each button removes the mark.
            tap(detail, c[0]);
            waitFor("unmarked", () -> "0".equals(text(detail, c[1])));
            assertEquals(c[3], icon(detail, c[0]));
        }
        note = api().getnotedetail(b, 1).blockingFirst().getData().getNote();
        // Both server counts are back to zero.
        assertEquals(Arrays.asList(0, 0), Arrays.asList(note.getLikeNum(), note.getCollectNum()));
    }

    @Test
    public void job22_notesILiked() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "喜欢的", "内容", null);
        postNote(a, 2, "没点赞的", "内容", null);
        // b likes only note 1, so the liked list shows one of the two notes.
        api().savenotelike(b, 1, a).blockingFirst();
        OptionActivity option = launch(OptionActivity.class);
        // The row in the options screen opens the list of notes the user has liked.
        tap(option, R.id.relative_wzgd);
        MylikeActivity likes = next(option, MylikeActivity.class);
        RecyclerView grid = likes.findViewById(R.id.recyclerview_mylike);
        waitFor("liked notes", () -> grid.getAdapter().getItemCount() == 1);
        // The row shows the note's like count, which is b's single like.
        assertEquals("1", rowText(grid, 0, R.id.tv_imglikeNum));
        rows(grid).get(0).performClick();
        NoteDetailActivity detail = next(likes, NoteDetailActivity.class);
        // The liked list opens the note with the same extras the home grid sends.
        assertEquals(1, detail.getIntent().getIntExtra("noteId", 0));
        assertEquals(a, detail.getIntent().getIntExtra("userId", 0));
    }

    /** Pulls with no network stop spinning; back online, the next load-more brings the page that failed. */
    @Test
    public void job22_likedNotesKeepTheirPageWhenTheNetworkDrops() {
        // The author is made with otherUser, and b logs in after, so b is the current user.
        int a = otherUser("13800000001");
        int b = login("13800000002").getData().getUserId();
        for (int k = 1; k <= 11; k++) {
            postNote(a, 2, "笔记" + k, "内容", null);
            // b likes each of a's 11 notes, one more than the page of 10.
            api().savenotelike(b, k, a).blockingFirst();
        }
        MylikeActivity likes = launch(MylikeActivity.class);
        RecyclerView grid = likes.findViewById(R.id.recyclerview_mylike);
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 10);
        SmartRefreshLayout layout = likes.findViewById(R.id.smartrefreshlayout);
        // offlinePulls drives failed pulls and then a good load-more, as the method's comment
        // above describes.
        offlinePulls(layout);
        // Page 2's single note is added once: 10 + 1.
        assertEquals(11, grid.getAdapter().getItemCount());
    }

    @Test
    public void job23_41_followFromNoteAndProfile() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        int c = login("13800000003").getData().getUserId();
        // b logs in last and acts; a and c only supply notes, likes and collects.
        int b = login("13800000002").getData().getUserId();
        postNote(a, 2, "A的笔记", "内容", null);
        postNote(c, 2, "C的笔记", "内容", null);
        // a collects c's note (id 2), which fills a's collection tab later.
        api().savenotecollect(a, 2, c).blockingFirst();
        // c likes a's note 1.
        api().savenotelike(c, 1, a).blockingFirst();
        NoteDetailActivity detail = openNote(a, 1);
        // The follow button shows while b does not follow the author.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_guanzhu).getVisibility());
        tap(detail, R.id.img_guanzhu);
        // Once followed, the button hides.
        waitFor("the follow", () -> detail.findViewById(R.id.img_guanzhu).getVisibility() == View.GONE);

        tap(detail, R.id.img_head);
        UserMsgActivity profile = next(detail, UserMsgActivity.class);
        // One fan is b's follow, just made.
        waitFor("the profile", () -> "用户0001".equals(text(profile, R.id.tv_username)) && "1".equals(text(profile, R.id.tv_fansnum)));
        assertEquals("1", text(profile, R.id.tv_collecnum));
        // a follows nobody, so 0.
        assertEquals("0", text(profile, R.id.tv_follownum));
        RecyclerView grid = profile.findViewById(R.id.recyclerview_other);
        waitFor("their notes", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1);
        assertEquals("A的笔记...", rowText(grid, 0, R.id.tv_content));
        // The collection tab swaps the same grid to the notes a collected.
        tap(profile, R.id.tv_collection);
        waitFor("their collections", () -> "C的笔记...".equals(rowText(grid, 0, R.id.tv_content)));

        tap(profile, R.id.relative_add);
        // b already follows a, so the add button answers 已关注.
        waitFor("the answer", () -> dialogText().contains("已关注"));
        // c's profile is opened directly, as b does not follow c yet.
        UserMsgActivity other = launch(UserMsgActivity.class, new Intent(app(), UserMsgActivity.class).putExtra("userId", c));
        tap(other, R.id.relative_add);
        waitFor("the answer", () -> dialogText().contains("关注成功"));
        // b now follows a and c, 2 in all.
        assertEquals(2, api().getusernum(b + "").blockingFirst().getData().getAttentionNum());
    }

    /** A profile's notes through a network failure: the spinner ends and no page is lost. */
    @Test
    public void profileNotesThroughANetworkFailure() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        // Eleven notes make a second page holding one note.
        for (int i = 1; i <= 11; i++) postNote(a, 2, "笔记" + i, "内容", null);
        UserMsgActivity profile = launch(UserMsgActivity.class, new Intent(app(), UserMsgActivity.class).putExtra("userId", a));
        RecyclerView grid = profile.findViewById(R.id.recyclerview_other);
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 10);
        offlinePulls(profile.findViewById(R.id.smartrefreshlayout));
        // 10 + 1: page 2 arrives once after the failures.
        assertEquals(11, grid.getAdapter().getItemCount());
    }

    @Test
    public void job57_videoNotePlayers() {
        int a = login("13800000001").getData().getUserId();
        postNote(a, 2, "视频", "内容", null, mp4(), png(Color.BLUE));
        // The server stores the uploaded video and returns its path ending in .mp4.
        String url = api().getnotedetail(a, 1).blockingFirst().getData().getNote().getVideoPath();
        assertTrue(url, url.endsWith(".mp4"));
        MainActivity main = main().get();
        RecyclerView grid = main.findViewById(R.id.recycler_home);
        waitFor("the grid", () -> grid.getAdapter() != null);
        // Binding the row here builds the preview player the assertions read.
        View row = rows(grid).get(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.relative_video).getVisibility());
        // Feed rows preview video with an ExoPlayer attached to their PlayerView.
        Player preview = ((PlayerView) row.findViewById(R.id.videoView)).getPlayer();
        assertEquals(url, preview.getCurrentMediaItem().playbackProperties.uri.toString());
        // The preview starts on its own and plays muted, at volume 0.
        assertTrue(preview.getPlayWhenReady());
        assertEquals(0f, preview.getVolume(), 0f);

        NoteDetailActivity detail = openNote(a, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_video).getVisibility());
        // The detail screen plays through its own VideoView, which is already playing after the
        // load.
        assertTrue(((org.salient.artplayer.VideoView) detail.findViewById(R.id.videoView)).isCurrentPlaying());
    }

    /** A video row bound anew (a refresh, another tab) releases the player of its last bind, which would play on unseen. */
    @Test
    public void videoRowsReleaseTheirOldPlayers() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        postNote(a, 2, "视频", "内容", null, mp4(), png(Color.BLUE));
        // Another user follows a, so the video note shows in both the grid and the follow strip.
        api().saveattention(login("13800000002").getData().getUserId(), a).blockingFirst();
        MainActivity main = main().get();
        RecyclerView grid = main.findViewById(R.id.recycler_home), strip = main.findViewById(R.id.recyclerview_follow);
        waitFor("the lists", () -> grid.getAdapter().getItemCount() == 1 && strip.getAdapter().getItemCount() == 1);
        // Keeps each list's name in order with the playback thread of the player bound first, for
        // the failure messages.
        Map<String, Thread> old = new LinkedHashMap<>();
        // row binds one row, and its player's thread is saved before the list rebinds.
        old.put("feed", playback(row(grid, 0)));
        old.put("follow strip", playback(row(strip, 0)));
        // A refresh rebinds the grid and strip rows.
        pull(main.findViewById(R.id.smartrefreshlayout), false);
        ExploreDetailActivity found = launch(ExploreDetailActivity.class, new Intent(app(), ExploreDetailActivity.class).putExtra("tag", "视频"));
        RecyclerView result = found.findViewById(R.id.recyclerview_ex);
        waitFor("the search", () -> result.getAdapter().getItemCount() == 1);
        old.put("search", playback(row(result, 0)));
        // Refreshing the search rebinds its row too.
        pull(found.findViewById(R.id.smartrefreshlayout), false);
        settled();
        row(result, 0);
        UserMsgActivity profile = launch(UserMsgActivity.class, new Intent(app(), UserMsgActivity.class).putExtra("userId", a));
        RecyclerView notes = profile.findViewById(R.id.recyclerview_other);
        waitFor("their notes", () -> notes.getAdapter().getItemCount() == 1);
        // The profile's row is rebound when the collection tab replaces the list.
        old.put("profile", playback(row(notes, 0)));
        tap(profile, R.id.tv_collection);
        settled();
        // A finished playback thread means that player was released.
        for (Map.Entry<String, Thread> e : old.entrySet()) waitFor("the " + e.getKey() + "'s old player released", () -> !e.getValue().isAlive());
    }

    @Test
    public void videoTagsShowAtTheirSecondAndBackLeavesFullscreenFirst() {
        int a = login("13800000001").getData().getUserId();
        // The time array shows the first tag at 0 s and the second at 2 s.
        postNote(a, 2, "视频", "内容", "[{\"tag\":[\"开头\",\"两秒\"],\"coordinate\":[\"0.5,0.5\",\"0.2,0.3\"],"
                + "\"orientation\":[0,1],\"time\":[0,2]}]", mp4(), png(Color.BLUE));
        // Paused frames move only with the clock, so waitClock controls how much video time
        // passes.
        ShadowChoreographer.setPaused(true);
        NoteDetailActivity detail = openNote(a, 1);
        // clockPlayer reports a position that follows the main clock, as no video is decoded here.
        MediaPlayerManager.instance().setMediaPlayer(clockPlayer());
        ((org.salient.artplayer.VideoView) detail.findViewById(R.id.videoView)).start();
        View frame = detail.findViewById(R.id.frame);
        // At the start only the 0 s tag shows; equals also rules out the 2 s tag showing early.
        waitClock("the tag at 0 s", () -> texts(frame).equals(Arrays.asList("开头")));
        waitClock("the tag at 2 s", () -> texts(frame).contains("两秒"));

        // The full-screen button enters full screen before the back presses.
        tap(detail, R.id.img_full);
        // The first back only leaves full screen.
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        detail.onBackPressed();
        // The second back closes the screen.
        assertTrue(detail.isFinishing());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void searchHistoryKeepsTenTermsNewestFirstOnceEachAcrossALogin() {
        // No one is logged in here: the searches are a visitor's.
        ActivityController<ExploreActivity> ctl = start(ExploreActivity.class, new Intent(app(), ExploreActivity.class));
        ExploreActivity explore = ctl.get();
        // Twelve searches: 词1 to 词11, then 词5 again.
        for (int i = 1; i <= 12; i++) {
            type(explore, R.id.et_ex, "词" + (i == 12 ? 5 : i));
            ime(explore, R.id.et_ex, EditorInfo.IME_ACTION_SEARCH);
        }
        // empty search: nothing opened, nothing saved
        shadowOf(explore).clearNextStartedActivities();
        // An empty term must open nothing and add nothing to the history.
        type(explore, R.id.et_ex, "");
        ime(explore, R.id.et_ex, EditorInfo.IME_ACTION_SEARCH);
        assertEquals(null, shadowOf(explore).getNextStartedActivity());
        // Logging in afterwards must not wipe the visitor's history.
        login("13800000001");
        ctl.pause().resume();
        RecyclerView history = explore.findViewById(R.id.recyclerview_history);
        List<String> h = new ArrayList<>();
        for (View chip : rows(history)) h.add(((TextView) chip.findViewById(R.id.tv_content)).getText().toString());
        // The newest-first list without repeats is 词5, 词11, 词10 down to 词1, which is eleven terms;
        // the cap of 10 drops 词1.
        assertEquals(10, h.size());
        // 词5 moves to the front instead of appearing twice.
        assertEquals(Arrays.asList("词5", "词11", "词10"), h.subList(0, 3));
        assertFalse(h.contains("词1"));
    }

    @Test
    public void visitorIsSentToLoginAndCanActAfterLoggingIn() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        postNote(a, 2, "笔记", "内容", null);
        api().savenotecomment(a, 1, "根评论", 1, 0, 0, 0).blockingFirst();
        // Clearing the stored preferences logs the user out, so the note is opened by a visitor.
        SPUtil.clear(app());
        ActivityController<NoteDetailActivity> ctl = start(NoteDetailActivity.class, noteIntent(a, 1));
        NoteDetailActivity detail = ctl.get();
        waitFor("the note", () -> "用户0001".equals(text(detail, R.id.tv_name)));
        // Like, collect, menu, follow and all comments each send a visitor to the login screen.
        for (int id : new int[]{R.id.img_like, R.id.img_follow, R.id.img_more, R.id.img_guanzhu, R.id.tv_allpl}) {
            tap(detail, id);
            Intent login = shadowOf(detail).getNextStartedActivity();
            // On a failure, the resource name of the button is the assertion message.
            assertEquals(app().getResources().getResourceName(id), LoginActivity.class.getName(), login == null ? null : login.getComponent().getClassName());
        }
        type(detail, R.id.et_pl, "游客评论");
        // Sending a comment as a visitor also goes to login instead of posting.
        ime(detail, R.id.et_pl, EditorInfo.IME_ACTION_GO);
        // The typed text stays in the box for after the login.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // the reply thread and the author's profile: the reply box and the follow button send a visitor to login
        AllCommentsActivity thread = launch(AllCommentsActivity.class,
                new Intent(app(), AllCommentsActivity.class).putExtra("noteId", 1).putExtra("commentId", 1));
        RecyclerView rv = thread.findViewById(R.id.recyclerview_all);
        waitFor("the thread", () -> rv.getAdapter() != null);
        // A visitor's tap on a thread row opens login instead of the reply box.
        rows(rv).get(0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(thread).getNextStartedActivity().getComponent().getClassName());
        UserMsgActivity profile = launch(UserMsgActivity.class, new Intent(app(), UserMsgActivity.class).putExtra("userId", a));
        tap(profile, R.id.relative_add);
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        NoteDetailBean.Data.Note note = api().getnotedetail(a, 1).blockingFirst().getData().getNote();
        // The server shows nothing changed: 0 likes, 0 collects and only the root comment.
        assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(note.getLikeNum(), note.getCollectNum(), note.getCommentNum()));

        // back from logging in, the same screen acts for the user, and the comment typed before is sent
        login("13800000002");
        // The full restart is the return from the login screen, which must switch the screen to
        // the logged-in user.
        ctl.pause().stop().restart().start().resume();
        // The same button now likes instead of asking for a login.
        tap(detail, R.id.img_like);
        waitFor("the like", () -> "1".equals(text(detail, R.id.tv_likenum)));
        // The comment typed as a visitor is sent as it is, without retyping.
        ime(detail, R.id.et_pl, EditorInfo.IME_ACTION_GO);
        waitFor("the comment", () -> "游客评论".equals(rowText(detail.findViewById(R.id.recyclerview_pl), 0, R.id.tv_content1)));
        // Root plus the new comment gives 共2条.
        waitFor("the count", () -> "共2条".equals(text(detail, R.id.tv_count)));
    }

    @Test
    public void emptyCommentsAndRepliesAreRefusedWithTheServersMessage() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        login("13800000002");
        postNote(a, 2, "笔记", "内容", null);
        api().savenotecomment(a, 1, "根评论", 1, 0, 0, 0).blockingFirst();
        NoteDetailActivity detail = openNote(a, 1);
        // The box is empty, so the send is refused and the server's message is shown as a toast.
        ime(detail, R.id.et_pl, EditorInfo.IME_ACTION_GO);
        waitFor("the refusal", () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // A thread reply with an empty box must be refused too.
        AllCommentsActivity thread = launch(AllCommentsActivity.class,
                new Intent(app(), AllCommentsActivity.class).putExtra("noteId", 1).putExtra("commentId", 1));
        RecyclerView rv = thread.findViewById(R.id.recyclerview_all);
        waitFor("the thread", () -> rv.getAdapter() != null);
        // Resetting the toasts makes sure the toast waited for comes from the reply.
        ShadowToast.reset();
        afterTapDelay();
        rows(rv).get(0).performClick();
        ime(thread, R.id.et_feedback, EditorInfo.IME_ACTION_GO);
        waitFor("the refusal", () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Only the root comment is stored.
        assertEquals(1, api().getnotedetail(a, 1).blockingFirst().getData().getNote().getCommentNum());
    }

    @Test
    public void noteMenuFollowsTheNotesAuthorFromMyProfilesCollections() {
        int c = login("13800000003").getData().getUserId();
        // a logs in last and is the user; c only writes the note a collects.
        int a = login("13800000001").getData().getUserId();
        postNote(c, 2, "C的笔记", "内容", null);
        postNote(a, 2, "我的笔记", "内容", null);
        api().savenotecollect(a, 1, c).blockingFirst();
        // a's own note is id 2, so its head opens a's own profile.
        NoteDetailActivity mine = openNote(a, 2);
        tap(mine, R.id.img_head);
        UserMsgActivity profile = next(mine, UserMsgActivity.class);
        RecyclerView grid = profile.findViewById(R.id.recyclerview_other);
        waitFor("my notes", () -> "我的笔记...".equals(rowText(grid, 0, R.id.tv_content)));
        tap(profile, R.id.tv_collection);
        waitFor("my collections", () -> "C的笔记...".equals(rowText(grid, 0, R.id.tv_content)));
        // The collected note belongs to c, though it is opened from a's profile.
        rows(grid).get(0).performClick();
        NoteDetailActivity theirs = next(profile, NoteDetailActivity.class);
        // Waiting for c's name shows the note loaded with its real author.
        waitFor("the note", () -> "用户0003".equals(text(theirs, R.id.tv_name)));
        tap(theirs, R.id.img_more);
        // The menu depends on the note's author, not on whose profile it was opened from: a sees
        // report and block.
        assertEquals("微信|微信朋友圈|QQ|QQ空间|新浪微博|举报|拉黑|取消", dialogText());
    }

    /** Loads that fail for want of network end their spinner; the next pull brings the tabs and the page that failed. */
    @Test
    public void homeGridRecoversFromFailedLoads() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        for (int i = 1; i <= 11; i++) postNote(a, 2, "穿搭" + i, "内容", null);
        // Offline from the start, so the tabs and the first page both fail.
        offline = true;
        MainActivity main = main().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        RecyclerView grid = main.findViewById(R.id.recycler_home);
        SmartRefreshLayout layout = main.findViewById(R.id.smartrefreshlayout);
        // Lets the failed loads end before going back online.
        settled();
        offline = false;
        // One refresh must bring both the tabs and page 1.
        pull(layout, false);
        settled();
        assertEquals(10, tabs.getTabCount());
        assertEquals(10, grid.getAdapter().getItemCount());
        offlinePulls(layout);
        assertEquals(11, grid.getAdapter().getItemCount());
        // Row 10 is the oldest note, which was alone on the page that failed.
        assertEquals("穿搭1...", rowText(grid, 10, R.id.tv_content));
    }

    /** Back on the home tab after another tab, after a load-more, the grid is shown again from page 1. */
    @Test
    public void homeGridIsShownAgainAfterAnotherTab() {
        // @Test
        int a = login("13800000001").getData().getUserId();
        for (int i = 1; i <= 11; i++) postNote(a, 2, "穿搭" + i, "内容", null);
        MainActivity main = main().get();
        RecyclerView grid = main.findViewById(R.id.recycler_home);
        waitFor("the grid", () -> grid.getAdapter() != null);
        pull(main.findViewById(R.id.smartrefreshlayout), true);
        // Page 2 adds the eleventh note.
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 11);
        // Switching to another tab and back makes the home grid load again.
        tap(main, R.id.tv_card);
        tap(main, R.id.img_home);
        settled();
        // Looked up again in case the home view was rebuilt.
        RecyclerView again = main.findViewById(R.id.recycler_home);
        // Back from the other tab, the grid shows page 1 again, 10 rows, not the 11 loaded before.
        assertEquals(10, rows(again).size());
        assertEquals("穿搭11...", rowText(again, 0, R.id.tv_content));
    }

    @Test
    public void pagingStopsAtTheLastPage() {
        int a = login("13800000001").getData().getUserId();
        // Every note shares the same content word, so the search finds all 21.
        for (int i = 1; i <= 21; i++) postNote(a, 2, "笔记" + i, "同一个词", null);
        ExploreDetailActivity found = launch(ExploreDetailActivity.class, new Intent(app(), ExploreDetailActivity.class).putExtra("tag", "同一个词"));
        RecyclerView grid = found.findViewById(R.id.recyclerview_ex);
        // This results screen pages by 20.
        waitFor("page 1", () -> grid.getAdapter().getItemCount() == 20);
        pull(found.findViewById(R.id.smartrefreshlayout), true);
        waitFor("page 2", () -> grid.getAdapter().getItemCount() == 21);
        // A third load-more finds nothing more.
        SmartRefreshLayout layout = pull(found.findViewById(R.id.smartrefreshlayout), true);
        // The load must end even with no new rows, or the spinner stays.
        waitClock("the end of the list", () -> !layout.isLoading());
        assertEquals(21, grid.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ helpers

    private static Intent noteIntent(int author, int noteId) {
        // The same userId and noteId extras the lists send when opening a note.
        return new Intent(app(), NoteDetailActivity.class).putExtra("userId", author).putExtra("noteId", noteId);
    }

    /** A note's screen as the lists open it, once its detail has come. */
    private static NoteDetailActivity openNote(int author, int noteId) {
        // launch returns the screen before its data has arrived.
        NoteDetailActivity detail = launch(NoteDetailActivity.class, noteIntent(author, noteId));
        // Both the author's name and the comment count are filled from the detail request, so a
        // non-empty pair means it has answered; waitClock lets this work with frames paused.
        waitClock("the note", () -> text(detail, R.id.tv_name).length() > 0 && text(detail, R.id.tv_count).length() > 0);
        return detail;
    }

    /** Posts a note as the release screen does (multipart savenote.do); images are small PNGs made here. Ids count from 1. */
    private static void postNote(int userId, int typeId, String title, String content, String tagJson, File... files) {
        // Fields go as name, value pairs; for example postNote(a, 2, "t", "c", null) sends five
        // pairs with an empty assignUserId.
        List<String> fields = new ArrayList<>(Arrays.asList("typeId", "" + typeId, "title", title, "content", content,
                "Address", "杭州市·西湖", "assignUserId", ""));
        // The image field, with its tag JSON, is sent only when tags are given.
        if (tagJson != null) fields.addAll(Arrays.asList("image", tagJson));
        // Without files, a single blue PNG stands in as the note's picture.
        savenote(userId, files.length == 0 ? new File[]{png(Color.BLUE)} : files, fields.toArray(new String[0]));
    }

    /**
     * One tag at the centre of the first picture, orientation 0, in the shape the detail screen
     * reads.
     */
    private static String tags(String tag) {
        return "[{\"tag\":[\"" + tag + "\"],\"coordinate\":[\"0.5,0.5\"],\"orientation\":[0]}]";
    }

    /** The head of an MP4 file (its "ftyp" box): enough for the server to keep it as the note's video. */
    private static File mp4() {
        // The name is fixed in the cache dir, so each call overwrites the same file.
        File f = new File(app().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        } catch (IOException e) {
            // A write failure fails the test instead of posting a broken file.
            throw new AssertionError(e);
        }
        return f;
    }

    /** The playback thread of the video row's player: it ends when the player is released. */
    private static Thread playback(View row) {
        // The casts assume the row's PlayerView holds a SimpleExoPlayer; the thread is taken while
        // the player is still alive.
        return ((SimpleExoPlayer) ((PlayerView) row.findViewById(R.id.videoView)).getPlayer()).getPlaybackLooper().getThread();
    }

    /** A player for which the video plays on as the clock moves on (the framework decodes no video here). */
    private static AbsMediaPlayer clockPlayer() {
        // The start is taken when the player is made, so the position starts near 0.
        long start = SystemClock.uptimeMillis();
        return new AbsMediaPlayer() {
            @Override public void setDataSource(String url) {}
            @Override public void setTextureView(TextureView textureView) {}
            @Override public void setLooping(boolean looping) {}
            @Override public void prepare() {}
            @Override public void start() {}
            @Override public void pause() {}
            @Override public boolean isPlaying() { return true; }
            @Override public void seekTo(long position) {}
            // After 2000 ms of clock, the position reads 2000, which is when the 2 s tag appears.
            @Override public long getCurrentPosition() { return SystemClock.uptimeMillis() - start; }
            // A fixed ten-second length keeps both tag times inside the clip.
            @Override public long getDuration() { return 10_000; }
            @Override public void release() {}
        };
    }

    /** Every row of a list, bound by its adapter as the list would show it (none before it has an adapter). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rows(RecyclerView list) {
        // Raw types, because the adapter's holder type is not known here.
        RecyclerView.Adapter a = list.getAdapter();
        List<View> out = new ArrayList<>();
        // With no adapter the list is empty, so waits on row counts or texts stay false instead of
        // throwing.
        for (int i = 0; a != null && i < a.getItemCount(); i++) {
            // Fresh holders are made and bound for every position, so each call reads the
            // adapter's data as it is now, whatever is laid out on screen; for video rows this
            // makes new players.
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    /**
     * Returns null for a row that does not exist, so equals checks against it are false instead of
     * throwing.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        List<View> rows = rows(list);
        return rows.size() <= row ? null : ((TextView) rows.get(row).findViewById(id)).getText().toString();
    }

    /**
     * Unlike rows, this reads only the children currently laid out, with the inherited texts of
     * one view for each.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.addAll(texts(list.getChildAt(i)));
        return out;
    }

    /** The first row shown when the list is laid out 1000 pixels tall. */
    private static int firstShown(RecyclerView list) {
        // An exact 1080 by 1000 measure and layout gives a known viewport without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        // Only a LinearLayoutManager can report its first visible position this way.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * Sends the action as the keyboard would and then runs the posted work, so the request has
     * been made on return.
     */
    private static void ime(Activity activity, int id, int action) {
        ((EditText) activity.findViewById(id)).onEditorAction(action);
        idle();
    }

    /** Taps the row of the dialog on top that shows this text. */
    private static void tapText(String label) {
        // Searches only the most recent dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // Matching is by contained text, so a label that is part of a longer one also finds the
        // longer row.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + label + " in " + dialogText(), found.isEmpty());
        // The first match in view order is tapped.
        tap(found.get(0));
    }

    /**
     * Reads which resource the ImageView's current drawable was created from.
     */
    private static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Waits out the app's tap throttle (ToolsUtil.noFastClick: taps less than a second apart are refused). */
    private static void afterTapDelay() {
        // Example: a last tap at 5000 ms with the clock at 5300 ms waits 700 ms; if the second has
        // already passed, the wait is zero or less and nothing is idled.
        long wait = (long) ReflectionHelpers.getStaticField(ToolsUtil.class, "lastClickTime") + 1000 - SystemClock.elapsedRealtime();
        if (wait > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
    }
}
