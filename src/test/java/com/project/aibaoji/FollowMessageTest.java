/*
 * Drives the follow lists and the messages tab of the app end to end under Robolectric. Each test
 * seeds accounts, follows, likes, collects, notes and comments straight through the API helpers.
 * It then opens the screens by tapping through the main activity and waits until the rendered rows
 * match. Shared private steps do the work that every test repeats: reading row texts after forcing
 * a full layout, reading the resource behind an icon, opening a messages row, and sending a reply
 * from the comments inbox. The base helper's offline flag simulates a dropped network.
 */
package com.project.aibaoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.project.aibaoji.activity.AllCommentsActivity;
import com.project.aibaoji.activity.CommentActivity;
import com.project.aibaoji.activity.FollowMoreActivity;
import com.project.aibaoji.activity.GetZanActivity;
import com.project.aibaoji.activity.MyFansActivity;
import com.project.aibaoji.activity.MyFollowActivity;
import com.project.aibaoji.activity.NewFollowActivity;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.activity.NoticeActivity;
import com.project.aibaoji.activity.UserMsgActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;


/** Jobs 24-29: my follows and fans, more users, and the messages tab (likes, comments, new followers, notices). */
public class FollowMessageTest extends JobTestHelper {

    /**
     * Account strings passed to login and otherUser; the expected display names in the tests below
     * end in the same last four digits.
     */
    private static final String A = "13800000001", B = "13800000002", C = "13800000003", D = "13800000004";

    /**
     * B and C follow A and A follows C, so A has 2 fans and 1 follow. C is mutual and carries the
     * mutual icon, while B appears only in the lower list. Unfollowing C empties the follow list
     * and moves C to the head of the lower list ahead of B.
     */
    @Test
    public void myFollowsAndFansUnfollowAndFollowBack() {
        int a = login(A).getData().getUserId();
        int b = otherUser(B);
        int c = otherUser(C);
        follow(b, a);
        follow(c, a);
        follow(a, c);
        MainActivity main = main().get();
        tap(main, R.id.tv_my);
        waitFor("my counts", () -> text(main, R.id.tv_fansnum).equals("2") && text(main, R.id.tv_follownum).equals("1"));

        tap(main, R.id.tv_gz);
        MyFollowActivity follows = next(main, MyFollowActivity.class);
        waitFor("my follows", () -> rows(follows, R.id.recyclerview_myfollow).equals(Collections.singletonList("用户0003")));
        assertEquals(R.mipmap.icon_xhattention, icon(row(follows, R.id.recyclerview_myfollow, 0), R.id.img_attention));
        assertEquals(Collections.singletonList("用户0002"), rows(follows, R.id.recyclerview_attach));
        tap(row(follows, R.id.recyclerview_myfollow, 0).findViewById(R.id.img_attention));
        waitFor("unfollowed", () -> rows(follows, R.id.recyclerview_myfollow).isEmpty()
                && rows(follows, R.id.recyclerview_attach).equals(Arrays.asList("用户0003", "用户0002")));

        // The fans list shows C before B. B at row 1 starts without the follow icon because A
        // never followed B. C at row 0 also lacks it, because A dropped C above. Following B back
        // and tapping again toggles only row 1.
        tap(main, R.id.tv_fs);
        MyFansActivity fans = next(main, MyFansActivity.class);
        waitFor("my fans", () -> rows(fans, R.id.recyclerview_myfans).equals(Arrays.asList("用户0003", "用户0002")));
        assertEquals(R.mipmap.icon_noattention, icon(row(fans, R.id.recyclerview_myfans, 1), R.id.img_noattention));
        tap(row(fans, R.id.recyclerview_myfans, 1).findViewById(R.id.img_noattention));
        waitFor("followed back", () -> icon(row(fans, R.id.recyclerview_myfans, 1), R.id.img_noattention) == R.mipmap.icon_xhattention);
        assertEquals(R.mipmap.icon_noattention, icon(row(fans, R.id.recyclerview_myfans, 0), R.id.img_noattention));
        tap(row(fans, R.id.recyclerview_myfans, 1).findViewById(R.id.img_noattention));
        waitFor("unfollowed again", () -> icon(row(fans, R.id.recyclerview_myfans, 1), R.id.img_noattention) == R.mipmap.icon_noattention);
    }

    /**
     * A follows nobody, so the lower list on the follows screen holds the two other accounts. On
     * the more users screen, following B at row 1 takes B off that list.
     */
    @Test
    public void moreUsersFollowOneMovesThemToMyFollows() {
        login(A);
        otherUser(B);
        otherUser(D);
        ActivityController<MyFollowActivity> controller = build(MyFollowActivity.class, new Intent(app(), MyFollowActivity.class));
        MyFollowActivity follows = controller.get();
        waitFor("empty follows", () -> rows(follows, R.id.recyclerview_attach).size() == 2);
        tap(follows, R.id.tv_more);
        FollowMoreActivity more = next(follows, FollowMoreActivity.class);
        waitFor("more users", () -> rows(more, R.id.recyclerview_more).equals(Arrays.asList("用户0004", "用户0002")));
        tap(row(more, R.id.recyclerview_more, 1).findViewById(R.id.img_noattention));
        waitFor("B gone from more", () -> rows(more, R.id.recyclerview_more).equals(Collections.singletonList("用户0004")));

        tap(more, R.id.img_back);
        assertTrue(more.isFinishing());
        // Cycling the controller through pause, stop, restart and resume makes the follows screen
        // reload. It then shows B with the one-way icon, since B does not follow A back.
        controller.pause().stop().restart().start().resume();
        waitFor("B in my follows", () -> rows(follows, R.id.recyclerview_myfollow).equals(Collections.singletonList("用户0002")));
        assertEquals(R.mipmap.icon_attention, icon(row(follows, R.id.recyclerview_myfollow, 0), R.id.img_attention));
    }

    /**
     * B and C like A's note and only B collects it. The likes tab lists C's later like first, and
     * the collects tab holds B alone.
     */
    @Test
    public void likesAndCollectsReceivedOpenTheirNote() {
        int a = login(A).getData().getUserId();
        int b = otherUser(B);
        int c = otherUser(C);
        int note = note(a, "湖边日落", "");
        api().savenotelike(b, note, a).blockingFirst();
        api().savenotelike(c, note, a).blockingFirst();
        api().savenotecollect(b, note, a).blockingFirst();
        GetZanActivity zan = messages(R.id.relative_zan, GetZanActivity.class);
        waitFor("likes", () -> rows(zan, R.id.recyclerview_zan).equals(Arrays.asList("用户0003 赞了您的笔记", "用户0002 赞了您的笔记")));

        tap(((TabLayout) zan.findViewById(R.id.tablayout_zan)).getTabAt(1).view);
        waitFor("collects", () -> rows(zan, R.id.recyclerview_zan).equals(Collections.singletonList("用户0002 收藏了您的笔记")));
        tap(row(zan, R.id.recyclerview_zan, 0).findViewById(R.id.img_head));
        // Tapping the avatar starts an activity whose userId extra is B's id, without leaving the
        // inbox.
        assertEquals(b, shadowOf(zan).getNextStartedActivity().getIntExtra("userId", 0));
        tap(row(zan, R.id.recyclerview_zan, 0));
        NoteDetailActivity detail = next(zan, NoteDetailActivity.class);
        // The detail counters 2 and 1 match the two likes and the one collect seeded above.
        waitFor("the note", () -> text(detail, R.id.tv_likenum).equals("2") && text(detail, R.id.tv_follownum).equals("1"));
        assertEquals("湖边日落", text(detail, R.id.tv_title));
    }

    /**
     * Passing A's id followed by "#" as the assign field makes B's note mention A. B's reply to
     * A's comment on that note lists ahead of B's plain comment on A's note. Its row carries A's
     * own comment after the "我的评论：" label.
     */
    @Test
    public void commentsAndMentionsReceivedReplyAndOpen() {
        int a = login(A).getData().getUserId();
        int b = otherUser(B);
        int noteA = note(a, "湖边日落", "");
        int noteB = note(b, "周末爬山", a + "#");
        api().savenotecomment(b, noteA, "好看", 1, 0, 0, 0).blockingFirst();
        api().savenotecomment(a, noteB, "同去", 1, 0, 0, 0).blockingFirst();
        api().savenotecomment(b, noteB, "好啊", 2, a, 2, 2).blockingFirst();
        CommentActivity inbox = messages(R.id.relative_pinglun, CommentActivity.class);
        waitFor("comments", () -> rows(inbox, R.id.recyclerview_comment).equals(Arrays.asList(
                "用户0002|回复了你的评论|好啊|我的评论：同去", "用户0002|评论您的笔记|好看")));

        // The reply to row 0 must reach the thread: the regex requires A's comment, then B's
        // reply, then A's new reply, in that order.
        reply(inbox, 0, "明天见");
        tapRow(inbox, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commentlist));
        AllCommentsActivity thread = next(inbox, AllCommentsActivity.class);
        waitFor("the thread", () -> String.join("|", rows(thread, R.id.recyclerview_all)).matches(
                ".*用户0001.*同去.*用户0002.*好啊.*用户0001.*明天见.*"));
        // Row 1 is a comment on A's own note, and its dialog's look action starts the note screen
        // with noteA as the noteId extra.
        tapRow(inbox, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_look));
        assertEquals(noteA, shadowOf(inbox).getNextStartedActivity().getIntExtra("noteId", 0));

        tap(((TabLayout) inbox.findViewById(R.id.tablayout_comment)).getTabAt(1).view);
        // The second tab holds mentions, and tapping one opens the note directly with no dialog.
        waitFor("mentions", () -> rows(inbox, R.id.recyclerview_comment).equals(Collections.singletonList("用户0002|在笔记中@了你")));
        tapRow(inbox, 0);
        NoteDetailActivity detail = next(inbox, NoteDetailActivity.class);
        waitFor("the note", () -> text(detail, R.id.tv_title).equals("周末爬山"));
    }

    /**
     * B follows A, so B's row starts without the follow icon. Following from B's page is seen only
     * after the list is pulled again, which then shows the mutual icon.
     */
    @Test
    public void newFollowerFollowedBackFromTheirPage() {
        int a = login(A).getData().getUserId();
        follow(otherUser(B), a);
        NewFollowActivity news = messages(R.id.relative_newfollow, NewFollowActivity.class);
        waitFor("new follower", () -> rows(news, R.id.recyclerview_new).equals(Collections.singletonList("用户0002")));
        assertEquals(R.mipmap.icon_noattention, icon(row(news, R.id.recyclerview_new, 0), R.id.img_attention));

        tap(row(news, R.id.recyclerview_new, 0));
        UserMsgActivity page = next(news, UserMsgActivity.class);
        tap(page, R.id.relative_add);
        waitFor("followed", () -> dialogText().contains("关注成功"));
        pull(news.findViewById(R.id.smartrefreshlayout), false);
        waitFor("mutual", () -> icon(row(news, R.id.recyclerview_new, 0), R.id.img_attention) == R.mipmap.icon_xhattention);
    }

    @Test
    public void noticesScreenShowsItsTitleAndGoesBack() {
        login(A);
        NoticeActivity notice = messages(R.id.relative_notice, NoticeActivity.class);
        // With no notices the screen holds exactly two texts: its title and the empty message.
        assertEquals(Arrays.asList("消息通知", "暂无消息通知"), texts(notice.getWindow().getDecorView()));
        tap(notice, R.id.img_back);
        assertTrue(notice.isFinishing());
    }

    /** A follow or unfollow the server refuses (the row's state went stale) shows its word and keeps the row. */
    @Test
    public void refusedFollowOrUnfollowShowsServerWord() {
        // Both screens load while A and B follow each other. The unfollow is then done behind
        // their backs through the API, so the tapped row's state is stale.
        int a = login(A).getData().getUserId();
        int b = otherUser(B);
        follow(b, a);
        follow(a, b);
        MyFollowActivity follows = launch(MyFollowActivity.class);
        MyFansActivity fans = launch(MyFansActivity.class);
        waitFor("lists", () -> rows(follows, R.id.recyclerview_myfollow).size() == 1 && rows(fans, R.id.recyclerview_myfans).size() == 1);
        api().savecancelattention(a, b).blockingFirst();
        tap(row(follows, R.id.recyclerview_myfollow, 0).findViewById(R.id.img_attention));
        waitFor("unfollow refused", () -> "未关注该用户".equals(ShadowToast.getTextOfLatestToast()));
        // The refused unfollow leaves B in the list.
        assertEquals(Collections.singletonList("用户0002"), rows(follows, R.id.recyclerview_myfollow));

        // A refresh shows B as a one-way fan. The API then re-follows before the tap, so the
        // screen's follow attempt is refused with "已关注".
        pull(fans.findViewById(R.id.smartrefreshlayout), false);
        waitFor("one-way fan", () -> icon(row(fans, R.id.recyclerview_myfans, 0), R.id.img_noattention) == R.mipmap.icon_noattention);
        api().saveattention(a, b).blockingFirst();
        tap(row(fans, R.id.recyclerview_myfans, 0).findViewById(R.id.img_noattention));
        waitFor("follow refused", () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The messages tab has no login gate; a visitor sees empty lists and pulling them must not crash. */
    @Test
    public void visitorOnMessagesTabSeesEmptyListsWithoutCrash() {
        // No login happens here, so the screens run as a visitor even though C follows B on the
        // server.
        int b = otherUser(B);
        follow(otherUser(C), b);
        MainActivity main = main().get();
        tap(main, R.id.tv_message);
        // Each entry holds the row id on the messages tab, the activity it opens and the id of
        // that activity's list.
        Object[][] screens = {{R.id.relative_zan, GetZanActivity.class, R.id.recyclerview_zan},
                {R.id.relative_pinglun, CommentActivity.class, R.id.recyclerview_comment},
                {R.id.relative_newfollow, NewFollowActivity.class, R.id.recyclerview_new}};
        for (Object[] s : screens) {
            tap(main, (int) s[0]);
            // The cast is unchecked because the table stores the class as a plain Object.
            @SuppressWarnings("unchecked")
            Activity screen = next(main, (Class<? extends Activity>) s[1]);
            pull(screen.findViewById(R.id.smartrefreshlayout), false);
            assertTrue(rows(screen, (int) s[2]).isEmpty());
        }
        FollowMoreActivity more = launch(FollowMoreActivity.class);
        pull(more.findViewById(R.id.smartrefreshlayout), false);
        assertTrue(rows(more, R.id.recyclerview_more).isEmpty());
    }

    /** Likes, collects, new followers and more users: pulls with no network stop their spinner, and the failed page comes next. */
    @Test
    public void messageListsKeepTheirPageWhenTheNetworkDrops() {
        int a = login(A).getData().getUserId();
        int note = note(a, "湖边日落", "");
        // Twenty-one users follow A, like the note and collect it. The pattern gives the accounts
        // 13900000500 through 13900000520, so none clashes with A to D. Each list therefore has
        // one row more than the 20 the first load shows.
        for (int k = 0; k < 21; k++) {
            int u = otherUser(String.format("139000005%02d", k));
            follow(u, a);
            api().savenotelike(u, note, a).blockingFirst();
            api().savenotecollect(u, note, a).blockingFirst();
        }
        GetZanActivity zan = messages(R.id.relative_zan, GetZanActivity.class);
        waitFor("likes", () -> count(zan, R.id.recyclerview_zan) == 20);
        offlinePullsKeepThePage(zan, R.id.recyclerview_zan);
        tap(((TabLayout) zan.findViewById(R.id.tablayout_zan)).getTabAt(1).view);
        // The tab switch counts as done only once the first row reads as a collect, so a stale
        // likes page of 20 cannot pass.
        waitFor("collects", () -> count(zan, R.id.recyclerview_zan) == 20 && rows(zan, R.id.recyclerview_zan).get(0).contains("收藏"));
        offlinePullsKeepThePage(zan, R.id.recyclerview_zan);
        NewFollowActivity news = messages(R.id.relative_newfollow, NewFollowActivity.class);
        waitFor("new followers", () -> count(news, R.id.recyclerview_new) == 20);
        offlinePullsKeepThePage(news, R.id.recyclerview_new);
        FollowMoreActivity more = launch(FollowMoreActivity.class);
        waitFor("more users", () -> count(more, R.id.recyclerview_more) == 20);
        offlinePullsKeepThePage(more, R.id.recyclerview_more);
    }

    /** A reply from the comments inbox that the server refuses (empty text, comments closed) shows its word. */
    @Test
    public void refusedReplyFromInboxShowsServerWord() {
        // A comments on B's note and B replies to A, so the inbox holds a single row to reply to.
        int a = login(A).getData().getUserId();
        int b = otherUser(B);
        int noteB = note(b, "周末爬山", "");
        api().savenotecomment(a, noteB, "同去", 1, 0, 0, 0).blockingFirst();
        api().savenotecomment(b, noteB, "好啊", 2, a, 1, 1).blockingFirst();
        CommentActivity inbox = messages(R.id.relative_pinglun, CommentActivity.class);
        waitFor("comments", () -> rows(inbox, R.id.recyclerview_comment).size() == 1);

        reply(inbox, 0, "");
        waitFor("empty refused", () -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        // Changing B's privacy this way is what the test expects to close comments on B's note, as
        // the expected toast shows.
        api().updateuserprivacy(b, 0, "commentNote").blockingFirst();
        reply(inbox, 0, "明天见");
        waitFor("closed refused", () -> "作者已关闭评论".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The comments inbox through network failures: the spinner ends, no page is lost, a failed reply is shown and given back. */
    @Test
    public void inboxThroughNetworkFailures() {
        int a = login(A).getData().getUserId();
        int b = otherUser(B);
        int noteA = note(a, "湖边日落", "");
        // Twenty-one comments from B leave exactly one row beyond the first page of 20.
        for (int i = 1; i <= 21; i++) api().savenotecomment(b, noteA, "评论" + i, 1, 0, 0, 0).blockingFirst();
        CommentActivity inbox = messages(R.id.relative_pinglun, CommentActivity.class);
        waitFor("page 1", () -> rows(inbox, R.id.recyclerview_comment).size() == 20);
        offlinePullsKeepThePage(inbox, R.id.recyclerview_comment);

        // From here requests fail, so the reply cannot be sent.
        offline = true;
        reply(inbox, 0, "明天见");
        settled();
        assertTrue(dialogText(), dialogText().contains("回复失败"));
        // The failed reply's text stays in the box, so the user can send it again.
        assertEquals("明天见", ((EditText) inbox.findViewById(R.id.et_feedback)).getText().toString());
    }

    // ---------------------------------------------------------------- steps

    /** With no network a pull down and a pull up each stop spinning; back online, a load-more brings row 21. */
    private static void offlinePullsKeepThePage(Activity screen, int listId) {
        // The base helper's offline pulls run first; the count of 21 then proves that the
        // load-more after them added the last row on top of the 20 already there.
        offlinePulls(screen.findViewById(R.id.smartrefreshlayout));
        assertEquals(21, count(screen, listId));
    }

    /**
     * Counts adapter items rather than laid-out rows, so rows off screen still count.
     */
    private static int count(Activity screen, int id) {
        return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount();
    }

    /** from follows to, through the API. */
    private static void follow(int from, int to) {
        // Fails the test at once unless the server answers 200.
        assertEquals(200, api().saveattention(from, to).blockingFirst().getStatus());
    }

    /** Posts an image note with one small PNG, as ReleasePresenter sends it; returns its id. */
    private static int note(int userId, String text, String assign) {
        // The arguments after the file array are key and value pairs. assign goes in as
        // assignUserId, which is how the mention test makes a note mention A.
        return savenote(userId, new File[]{png(Color.BLACK)}, "typeId", "2", "title", text, "content", text, "Address", "", "assignUserId", assign);
    }

    /** Opens the messages tab of the main screen and one of its rows. */
    private static <T extends Activity> T messages(int rowId, Class<T> type) {
        // A fresh main activity is built each call, so the messages tab is tapped before the row.
        MainActivity main = main().get();
        tap(main, R.id.tv_message);
        tap(main, rowId);
        return next(main, type);
    }

    /** Taps a row of the comments inbox (its taps are throttled to one a second). */
    private static void tapRow(CommentActivity inbox, int position) {
        // Idling the main looper for 1.1 s moves past the one-second throttle, so a tap right
        // after an earlier one is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        tap(row(inbox, R.id.recyclerview_comment, position));
    }

    /** Row → 回复 → types into the reply box → the keyboard's GO key. */
    private static void reply(CommentActivity inbox, int position, String text) {
        // The row tap opens a dialog, and its feedback action reveals the reply box in the inbox
        // itself. The visibility check catches a dialog that did not open the box.
        tapRow(inbox, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.tv_feedback));
        EditText box = inbox.findViewById(R.id.et_feedback);
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText(text);
        // Sending the GO editor action submits the reply as the keyboard would. idle then runs the
        // posted work so the result is in place when this returns.
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    /** The texts of each row of a list (dates left out), laid out on a tall screen. */
    private static List<String> rows(Activity screen, int id) {
        // Laying the list out at 1080 by 6000 pixels gives every row a view holder. Without it,
        // findViewHolderForAdapterPosition returns null for rows never laid out, and the loop
        // below would fail.
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Texts that are just a yyyy-MM-dd date are dropped so rows compare the same on any
            // day. The remaining texts are joined with "|", which is the format the expected rows
            // use.
            out.add(texts(list.findViewHolderForAdapterPosition(i).itemView).stream()
                    .filter(t -> !t.matches("\\d{4}-\\d\\d-\\d\\d")).collect(Collectors.joining("|")));
        }
        return out;
    }

    private static View row(Activity screen, int id, int position) {
        // Called only for its layout pass, so the requested row has a view holder before it is
        // read.
        rows(screen, id);
        return ((RecyclerView) screen.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int icon(View row, int id) {
        // Robolectric's shadow records the resource a drawable was made from, so the icon can be
        // compared against R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
