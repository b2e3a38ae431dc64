/*
 * Drives the app's posting flow through real activities under Robolectric: picking media from the
 * camera tab, tagging pictures and a video, clipping a video, filling in and publishing a note,
 * mentioning a follower and reporting a note. Each test logs in, opens a screen with the same
 * extras its caller would send, acts on it with taps, typing, drags and raw touch events, then
 * checks the next started intent or asks the server through api() what was stored. Tests share the
 * media player manager, the extractor's static tracks and the choreographer's paused state.
 * device() resets the first two before every test. The tests that need the choreographer paused
 * pause it themselves before launching the screen.
 */
package com.project.aibaoji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.aibaoji.activity.AtActivity;
import com.project.aibaoji.activity.CommentActivity;
import com.project.aibaoji.activity.ImageTagActivity;
import com.project.aibaoji.activity.LoactionActivity;
import com.project.aibaoji.activity.NoteDetailActivity;
import com.project.aibaoji.activity.ReleaseActivity;
import com.project.aibaoji.activity.ReportActivity;
import com.project.aibaoji.activity.VideoClipActivity;
import com.project.aibaoji.activity.VideoTagActivity;
import com.project.aibaoji.bean.NoteDetailBean;
import com.project.aibaoji.bean.TagJsonBean;
import com.project.aibaoji.util.GlideEngine;
import com.project.aibaoji.util.PictureTagFrameLayout;
import com.project.aibaoji.util.PictureTagView;
import com.project.aibaoji.util.SoftKeyboardSizeWatchLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.salient.artplayer.MediaPlayerManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 47-56: the camera tab and its picker, tagging pictures and a video, clipping a video, posting
 * image and video notes (type, place, mention), and reporting a note, against the stub server. Under Robolectric
 * the framework's media classes do not read files: the VideoView never prepares (the test hands it a player of
 * the clip's length), MediaExtractor knows only the tracks a test gives it (here the whole clip as one sample,
 * so the "cut" file is the clip byte for byte) and MediaMetadataRetriever has no metadata.
 */
public class PostingTest extends JobTestHelper {
    /**
     * Phone numbers used as logins. In the mention tests FAN is made a follower of ME, so FAN
     * shows up in ME's fan list.
     */
    private static final String ME = "13800000001", FAN = "13800000002";

    /**
     * Runs before each test so no player, view or extractor track from an earlier test is still
     * present.
     */
    @Before
    public void device() {
        // The manager is reached through instance(), so a playing state left by one test would
        // otherwise show up in the PLAYING checks of the next.
        MediaPlayerManager.instance().releasePlayerAndView(null);
        // Clears the tracks clipAVideoRangeAndHandTheCutOn registers, which would otherwise stay
        // for later tests.
        ShadowMediaExtractor.reset();
    }

    @Test
    public void cameraTabOpensThePickerAndRoutesImagesAndVideo() {
        login(ME);
        MainActivity main = main().get();
        // The camera tab first asks for both storage permissions under request code 11.
        tap(main, R.id.tv_camera);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(11, shadowOf(main).getLastRequestedPermission().requestCode);
        // Robolectric shows no permission prompt, so the test grants the permissions and calls the
        // callback itself. new int[2] is two zeros, which is PERMISSION_GRANTED for each
        // permission.
        shadowOf(app()).grantPermissions(storage);
        main.onRequestPermissionsResult(11, storage, new int[2]);
        idle();
        assertTrue(PictureSelectionConfig.imageEngine instanceof GlideEngine);
        // Two images go to the image tagging screen, whose counter starts at "1/2".
        pick(main, media(file("a.png")), media(file("b.png")));
        ImageTagActivity tagging = next(main, ImageTagActivity.class);
        assertEquals("1/2", text(tagging, R.id.tv_num));

        // Going back lets a second pick run on the same main screen.
        tap(tagging, R.id.img_back);
        backTo(main, tagging);
        pick(main, media(file("clip.mp4")));
        Intent clip = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(file("clip.mp4").getPath(), clip.getStringExtra("imgPath"));
        // The duration extra is in whole seconds: 2 for the two-second clip.
        assertEquals(2, clip.getIntExtra("video_duration", 0));
    }

    @Test
    public void tagPicturesAddMoveRemove() {
        ImageTagActivity tagging = tagging("a.png", "b.png");
        PictureTagView sky = addTag(tagging, "蓝天");
        // The drag must move the tag off the middle point that the later assertFalse compares
        // against.
        drag(sky, -30, 20);
        swipeTo(tagging, 1);
        assertEquals("2/2", text(tagging, R.id.tv_num));
        addTag(tagging, "白云");
        // A drag of 5000 px carries the tag off the frame, which removes it, so page two keeps
        // only one of the two tags added there.
        drag(addTag(tagging, "草地"), 5000, 0);
        assertEquals(1, frame(tagging, 1).getTagViewList().size());

        tap(tagging, R.id.tv_next);
        Intent release = shadowOf(tagging).getNextStartedActivity();
        // The tags arrive as one JSON array in the "image" extra, one entry per picture, in page
        // order.
        TagJsonBean[] tags = tags(release);
        assertEquals(Arrays.asList("蓝天"), tags[0].getTag());
        assertFalse(tags[0].getCoordinate().get(0).equals("0.5,0.5"));
        assertEquals(Arrays.asList("白云"), tags[1].getTag());
        assertEquals(2, release.getStringArrayListExtra("imgPath").size());
    }

    @Test
    public void postImageNoteShowsInFeedMyNotesAndDetail() {
        login(ME);
        // Same JSON shape the tagging screen sends: tag names, "x,y" coordinates given as
        // fractions, and orientations.
        String tags = "[{\"tag\":[\"蓝天\"],\"coordinate\":[\"0.3,0.4\"],\"orientation\":[0]}]";
        // Flag 1 marks an image note. The video tests pass 2.
        ReleaseActivity release = release(1, tags, file("a.png").getPath(), file("b.png").getPath());
        chooseType(release, 0);
        String place = chooseNearby(release);
        type(release, R.id.et_content, "今天去公园拍了两张照片");
        publish(release);
        // Publishing ends in a dialog, and its negative button leads to the main screen.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        MainActivity main = next(release, MainActivity.class);

        // Polls until the feed holds exactly the new note. While the list is not built yet, rows
        // gives -1.
        waitFor("the feed", () -> rows(main, R.id.recycler_home) == 1);
        // As in videoTagging, frames run only as the clock is moved on, so the tag points shown on
        // the detail do not keep the looper busy.
        ShadowChoreographer.setPaused(true);
        tap(row(main.findViewById(R.id.recycler_home), 0));
        NoteDetailActivity detail = next(main, NoteDetailActivity.class);
        waitClock("the detail", () -> screen(detail).contains("蓝天"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerview_pic)).getAdapter().getItemCount());
        // The address is the city prefix joined to the place title chooseNearby returned.
        assertEquals("北京市·" + place, text(detail, R.id.tv_address));
        assertTrue(screen(detail).contains("今天去公园"));
        tap(main, R.id.tv_my);
        // The same single note also appears on the user's own tab.
        waitClock("my notes", () -> rows(main, R.id.recyclerview_my) == 1);
    }

    @Test
    public void chooseNoteTypeFromTheServersTypes() {
        login(ME);
        ReleaseActivity release = release(1, "", file("a.png").getPath());
        // chooseType returns the title at that index, which must match the server's third type.
        String third = chooseType(release, 2);
        assertEquals(api().getnotetypeall().blockingFirst().getData().get(2).getTitle(), third);
        assertEquals(third, text(release, R.id.tv_huati));
        TextView shown = release.findViewById(R.id.tv_huati);
        // A chosen type is shown in the login_red colour.
        assertEquals(release.getResources().getColor(R.color.login_red), shown.getCurrentTextColor());
    }

    @Test
    public void pickLocationNearbyOrByKeyword() {
        login(ME);
        ReleaseActivity release = release(1, "", file("a.png").getPath());
        String nearby = chooseNearby(release);
        assertEquals("北京市·" + nearby, text(release, R.id.tv_weizhi));

        // On this second visit the permission is already granted, so the list loads without the
        // grant step chooseNearby performs.
        tap(release, R.id.relative_weizhi);
        LoactionActivity location = next(release, LoactionActivity.class);
        RecyclerView places = location.findViewById(R.id.recyclerview_location);
        waitFor("nearby places with the permission already granted", () -> places.getAdapter().getItemCount() > 0);
        type(location, R.id.et_explore, "故宫");
        ((EditText) location.findViewById(R.id.et_explore)).onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor("the search", () -> places.getAdapter().getItemCount() == 1);
        tap(row(places, 0));
        backTo(release, location);
        assertEquals("北京市·故宫博物院", text(release, R.id.tv_weizhi));

        tap(release, R.id.relative_weizhi);
        location = next(release, LoactionActivity.class);
        // The "no place" row puts back the default text instead of a place.
        tap(location, R.id.relative_no);
        backTo(release, location);
        assertEquals("您的位置", text(release, R.id.tv_weizhi));
    }

    @Test
    public void mentionAFanReachesTheirAtMessages() {
        // The fan logs in first only to obtain their id. The later login leaves the session as ME.
        int fan = login(FAN).getData().getUserId();
        int me = login(ME).getData().getUserId();
        // Records the fan as following ME, so ME's fan list holds exactly this one person.
        api().saveattention(fan, me).blockingFirst();
        ReleaseActivity release = release(1, "", file("a.png").getPath());
        chooseType(release, 0);
        // Typing a trailing "@" in the content opens the mention screen.
        type(release, R.id.et_content, "和好朋友一起@");
        AtActivity at = next(release, AtActivity.class);
        RecyclerView fans = at.findViewById(R.id.recyclerview_myfans);
        waitFor("my fans", () -> fans.getAdapter().getItemCount() == 1);
        // Searching by the name's tail still finds the single fan.
        type(at, R.id.et_at, "0002");
        ((EditText) at.findViewById(R.id.et_at)).onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor("the search", () -> fans.getAdapter().getItemCount() == 1);
        tap(row(fans, 0));
        backTo(release, at);
        Spanned content = (Spanned) ((EditText) release.findViewById(R.id.et_content)).getText();
        assertEquals("和好朋友一起@用户0002", content.toString());
        // The colour span starts at offset 6: the six characters before it fill offsets 0 to 5, so
        // the span covers the "@" and the name after it.
        assertEquals(6, content.getSpanStart(content.getSpans(0, content.length(), ForegroundColorSpan.class)[0]));
        publish(release);

        login(FAN);
        // Logged in as the fan, the messages screen's second tab lists notes that mention them.
        CommentActivity messages = launch(CommentActivity.class);
        TabLayout tabs = messages.findViewById(R.id.tablayout_comment);
        tap(tabs.getTabAt(1).view);
        RecyclerView list = messages.findViewById(R.id.recyclerview_comment);
        waitFor("the @ messages", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("用户0001", "在笔记中@了你")));
        freshTaps();
        tap(row(list, 0));
        NoteDetailActivity detail = next(messages, NoteDetailActivity.class);
        // Opening the message shows the note with the mention text intact.
        waitFor("the note", () -> screen(detail).contains("和好朋友一起@用户0002"));
    }

    /** A search leaves its field for the next one and pages on within itself; a network failure ends the spinner and loses no page. */
    @Test
    public void mentionSearchPagesWithinItselfThroughANetworkFailure() {
        int me = login(ME).getData().getUserId();
        // One follower keeps a default name. Followers 10 to 30 inclusive, 21 in all, are renamed
        // with the shared "朋友" prefix, so ME has 22 fans and the first page shows 20.
        api().saveattention(otherUser("13900000000"), me).blockingFirst();
        for (int i = 10; i <= 30; i++) {
            int fan = otherUser("139000000" + i);
            api().userinfoupdate(form("userId", "" + fan, "nickname", "朋友" + i), new ArrayList<>()).blockingFirst();
            api().saveattention(fan, me).blockingFirst();
        }
        AtActivity at = launch(AtActivity.class);
        RecyclerView fans = at.findViewById(R.id.recyclerview_myfans);
        waitFor("my fans", () -> fans.getAdapter().getItemCount() == 20);
        // First pass pulls the plain list, second pass pulls the search results, each with the
        // network off.
        for (boolean search : new boolean[]{false, true}) {
            if (search) {
                type(at, R.id.et_at, "朋友");
                ((EditText) at.findViewById(R.id.et_at)).onEditorAction(EditorInfo.IME_ACTION_GO);
                // After the search the field stays visible, ready for the next query.
                assertEquals(View.VISIBLE, at.findViewById(R.id.et_at).getVisibility());
            }
            offline = true;
            // A failed pull must end the spinner, leaving the layout back at None.
            assertEquals(RefreshState.None, pull(at.findViewById(R.id.smartrefreshlayout), search).getState());
            offline = false;
        }
        // Back online, one more pull must load the page the failure did not consume.
        pull(at.findViewById(R.id.smartrefreshlayout), true);
        settled();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fans.getAdapter().getItemCount(); i++) names.add(((TextView) row(fans, i).findViewById(R.id.tv_name)).getText().toString());
        // 21 rows are the 20 of the search's first page plus the one left over. Had the failed
        // pull moved the page on, one fan would be missing. The default-named follower never
        // matches.
        assertEquals(21, names.size());
        assertTrue(names.toString(), names.stream().allMatch(n -> n.startsWith("朋友")));
    }

    @Test
    public void reportANoteWithReasonTextAndPicture() {
        int me = login(ME).getData().getUserId();
        ReleaseActivity release = release(1, "", file("a.png").getPath());
        chooseType(release, 0);
        type(release, R.id.et_content, "一张普通的照片");
        publish(release);
        int noteId = latestNote(me);

        login(FAN);
        // The fan opens ME's note directly by the user and note ids.
        Intent open = new Intent(app(), NoteDetailActivity.class).putExtra("userId", me).putExtra("noteId", noteId);
        NoteDetailActivity detail = launch(NoteDetailActivity.class, open);
        waitFor("the detail", () -> screen(detail).contains("一张普通的照片"));
        tap(detail, R.id.img_more);
        // The more button shows a dialog whose report entry is found by its text.
        tap(viewWithText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "举报"));
        ReportActivity report = next(detail, ReportActivity.class);
        tap(report, R.id.tv_reason);
        // Picking a row in the reason dialog writes that reason into the report screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.relative_zycy));
        assertEquals("造谣传谣", text(report, R.id.tv_reason));
        ((EditText) report.findViewById(R.id.et_report)).getText().append("照片不是本人拍的");
        // The counter shows characters used out of 200: the appended text has 8.
        assertEquals("8/200", text(report, R.id.tv_edit_num));
        tap(report, R.id.img_add);
        pick(report, media(file("proof.png")));
        // One picture is attached out of at most 4.
        assertEquals("1/4", text(report, R.id.tv_pic_num));
        tap(report, R.id.btn_submit);
        waitFor("the answer", () -> dialogText().contains("举报成功"));
    }

    @Test
    public void clipAVideoRangeAndHandTheCutOn() throws Exception {
        File clipFile = file("clip.mp4");
        // The extractor hands back the whole file as a single sample of a 64x64 avc track, so the
        // cut file should equal the clip byte for byte.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clipFile.getPath()),
                MediaFormat.createVideoFormat("video/avc", 64, 64), Files.readAllBytes(clipFile.toPath()));
        Intent open = new Intent(app(), VideoClipActivity.class).putExtra("imgPath", clipFile.getPath())
                .putExtra("flag", 2).putExtra("video_duration", 2);
        VideoClipActivity clip = launch(VideoClipActivity.class, open);
        ViewGroup trimmer = clip.findViewById(R.id.video_trimmerview);
        // The trimmer's first child is the VideoView, which is given a 2000 ms player.
        prepared((VideoView) trimmer.getChildAt(0), clipFile.getPath(), 2000);
        assertTrue(texts(trimmer).contains("00:00 - 00:02  共2秒"));
        // The third child is the start bar. Progress 1000 moves the start to 1 s, which leaves one
        // second of the two.
        SeekBar start = (SeekBar) trimmer.getChildAt(2);
        shadowOf(start).getOnSeekBarChangeListener().onProgressChanged(start, 1000, true);
        assertTrue(texts(trimmer).contains("00:01 - 00:02  共1秒"));

        tap(clip, R.id.tv_next);
        // The cut finishes some time after the tap, so the test polls until an activity has been
        // started.
        waitFor("the cut", () -> shadowOf(clip).peekNextStartedActivity() != null);
        Intent tagging = shadowOf(clip).getNextStartedActivity();
        assertEquals(VideoTagActivity.class.getName(), tagging.getComponent().getClassName());
        // The cut's length, 1 second, goes on in whole seconds.
        assertEquals(1, tagging.getIntExtra("video_duration", 0));
        File cut = new File(tagging.getStringExtra("imgPath"));
        assertArrayEquals(Files.readAllBytes(clipFile.toPath()), Files.readAllBytes(cut.toPath()));
    }

    @Test
    public void tagAVideoAtTimes() {
        VideoTagActivity tagging = videoTagging();
        // Tapping the video opens the tag box at that point.
        tapVideo(tagging, 40, 60);
        addVideoTag(tagging, "海边");
        // A tag added after seeking to 1000 ms gets time 1, because times are stored in seconds.
        MediaPlayerManager.instance().seekTo(1000);
        tapVideo(tagging, 120, 90);
        addVideoTag(tagging, "日落");
        PictureTagFrameLayout frame = tagging.findViewById(R.id.video_frame);
        assertEquals(2, frame.getTagViewList().size());

        tap(tagging, R.id.tv_next);
        Intent release = shadowOf(tagging).getNextStartedActivity();
        // Flag 2 tells the release screen the note is a video.
        assertEquals(2, release.getIntExtra("flag", 0));
        TagJsonBean tags = tags(release)[0];
        // A video sends one entry whose lists hold every tag in the order added, with the matching
        // times.
        assertEquals(Arrays.asList("海边", "日落"), tags.getTag());
        assertEquals(Arrays.asList(0, 1), tags.getTime());
    }

    @Test
    public void postVideoNoteUploadsTheVideoAndPlaysItInDetail() throws Exception {
        int me = login(ME).getData().getUserId();
        String tags = "[{\"tag\":[\"海边\"],\"coordinate\":[\"0.2,0.3\"],\"orientation\":[0],\"time\":[0]}]";
        ReleaseActivity release = release(2, tags, file("clip.mp4").getPath());
        // A video note allows no further media, so its add button is hidden.
        assertEquals(View.GONE, release.findViewById(R.id.img_add).getVisibility());
        tap(row(release.findViewById(R.id.recyclerview_pic), 0));
        // Tapping the video tile only shows a message. It opens no editor.
        assertTrue(dialogText().contains("视频内容无法修改哦"));
        chooseType(release, 0);
        type(release, R.id.et_content, "海边的日落视频");
        publish(release);

        int noteId = latestNote(me);
        // The stored note's first media path is a URL. The file behind it is downloaded to check
        // the upload kept the clip's bytes.
        NoteDetailBean stored = api().getnotedetail(me, noteId).blockingFirst();
        String url = stored.getData().getImgList().get(0).getPath();
        File kept = new File(app().getCacheDir(), "kept.mp4");
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, kept.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(Files.readAllBytes(file("clip.mp4").toPath()), Files.readAllBytes(kept.toPath()));
        // Frames are paused before the detail opens; the wait below moves the clock while the
        // video and its tag load.
        ShadowChoreographer.setPaused(true);
        NoteDetailActivity detail = launch(NoteDetailActivity.class,
                new Intent(app(), NoteDetailActivity.class).putExtra("userId", me).putExtra("noteId", noteId));
        waitClock("the video and its tag", () -> texts(detail.findViewById(R.id.frame)).contains("海边"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_video).getVisibility());
        // Both the view and the shared manager must report that playback started.
        assertTrue(((org.salient.artplayer.VideoView) detail.findViewById(R.id.videoView)).isCurrentPlaying());
        assertEquals(MediaPlayerManager.PlayerState.PLAYING, MediaPlayerManager.instance().getPlayerState());
    }

    /** The release screen's checks, in order, and publishing with every picture deleted. */
    @Test
    public void releaseChecksRefuseBeforeAnythingIsSent() {
        int me = login(ME).getData().getUserId();
        ReleaseActivity release = release(1, "", file("a.png").getPath());
        // Six characters are enough text, so the first refusal can only be about the missing type.
        type(release, R.id.et_content, "一二三四五六");
        tapNext(release);
        assertTrue(dialogText().contains("请选择文章所属类别，这样会更好的被发现哦"));
        chooseType(release, 0);
        // With a type chosen, empty content is refused next.
        type(release, R.id.et_content, "");
        tapNext(release);
        assertTrue(dialogText().contains("笔记不能为空"));
        // Four characters fall under the five-character minimum.
        type(release, R.id.et_content, "一二三四");
        tapNext(release);
        assertTrue(dialogText().contains("笔记不能少于5个字哦"));

        tap(row(release.findViewById(R.id.recyclerview_pic), 0));
        // Deleting the only picture leaves the note with no media. The screen lets it go on, and
        // the server refuses it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        type(release, R.id.et_content, "没有图片的笔记");
        tapNext(release);
        waitFor("the server's refusal", () -> dialogText().contains("请上传图片"));
        // The refusal leaves nothing stored: ME's first page of notes is empty.
        assertTrue(api().getmynotelist(me, 1, 10).blockingFirst().getData().getData().isEmpty());
    }

    /**
     * Tags stay with their own picture across pages, a first picture left untagged loses none of the others',
     * and after one tag is removed the others keep their place and their time.
     */
    @Test
    public void tagsStayWithTheirPictureAndPlace() {
        // Page one, index 0, stays untagged throughout.
        ImageTagActivity pictures = tagging("a.png", "b.png", "c.png");
        swipeTo(pictures, 1);
        PictureTagView first = addTag(pictures, "一");
        swipeTo(pictures, 2);
        addTag(pictures, "二");
        swipeTo(pictures, 1);
        PictureTagView third = addTag(pictures, "三");
        // The first tag is dragged off and removed. The third, on the same page, is moved.
        drag(first, 5000, 0);
        drag(third, -20, 0);
        tap(pictures, R.id.tv_next);
        TagJsonBean[] onPictures = tags(shadowOf(pictures).getNextStartedActivity());
        // The untagged picture still has its entry, with no tag list.
        assertEquals(null, onPictures[0].getTag());
        assertEquals(Arrays.asList("三"), onPictures[1].getTag());
        assertFalse(onPictures[1].getCoordinate().get(0).equals("0.5,0.5"));
        assertEquals(Arrays.asList("二"), onPictures[2].getTag());

        VideoTagActivity video = videoTagging();
        tapVideo(video, 40, 60);
        PictureTagView early = addVideoTag(video, "早");
        MediaPlayerManager.instance().seekTo(1000);
        tapVideo(video, 120, 90);
        PictureTagView late = addVideoTag(video, "晚");
        // The early tag is removed. The late one is moved and keeps time 1. The new one added
        // afterwards gets time 0 as asserted.
        drag(early, 5000, 0);
        drag(late, -20, 0);
        tapVideo(video, 60, 60);
        drag(addVideoTag(video, "夜"), 0, 20);
        tap(video, R.id.tv_next);
        TagJsonBean onVideo = tags(shadowOf(video).getNextStartedActivity())[0];
        assertEquals(Arrays.asList("晚", "夜"), onVideo.getTag());
        assertEquals(Arrays.asList(1, 0), onVideo.getTime());
        // Index 0 is now the moved late tag, so its point is no longer the middle.
        assertFalse(onVideo.getCoordinate().get(0).equals("0.5,0.5"));
    }

    /** A text pasted past 200 characters is cut in one pass to its first 200, the cursor after them. */
    @Test
    public void reportTextIsCutAt200() {
        ReportActivity report = launch(ReportActivity.class);
        EditText box = report.findViewById(R.id.et_report);
        box.getText().append("开头");
        // Two plus 300 makes 302 characters in one append, 102 over the limit.
        box.getText().append(String.join("", Collections.nCopies(300, "长")));
        // Kept: the first 200, that is the 2 leading characters plus 198 of the rest.
        assertEquals("开头" + String.join("", Collections.nCopies(198, "长")), box.getText().toString());
        assertEquals(200, box.getSelectionStart());
        // Once full, any further character is refused.
        box.getText().append("多");
        assertEquals(200, box.length());
        assertEquals("200/200", text(report, R.id.tv_edit_num));
    }

    /** A picture added on the release screen and cropped in the picker goes on as cropped. */
    @Test
    public void addedPictureKeepsItsCrop() {
        ReleaseActivity release = release(1, "", file("a.png").getPath());
        tap(release, R.id.img_add);
        LocalMedia cropped = media(file("b.png"));
        // Marked as cut with its own crop path, the picked media is what the release screen must
        // hand on instead of the original.
        cropped.setCut(true);
        cropped.setCutPath(file("b-crop.png").getPath());
        pick(release, cropped);
        // Row 1 is the added picture, since the launched one sits at row 0.
        tap(row(release.findViewById(R.id.recyclerview_pic), 1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit));
        Intent edit = shadowOf(release).getNextStartedActivity();
        assertEquals(Arrays.asList(file("b-crop.png").getPath()), edit.getStringArrayListExtra("img"));
    }

    /**
     * The back key closing the keyboard ends the edit (the video plays, a tap opens the box again),
     * and a tag put after the only one was removed is sent once.
     */
    @Test
    public void videoTaggingGoesOnAfterBackOrARemovedOnlyTag() {
        VideoTagActivity video = videoTagging();
        tapVideo(video, 40, 60);
        // The only tag is removed at once by dragging it off the frame.
        drag(addVideoTag(video, "海"), 5000, 0);
        tapVideo(video, 60, 60);
        SoftKeyboardSizeWatchLayout keyboard = video.findViewById(R.id.keyboard_layout);
        // The layout keeps its resize listeners in a private "listeners" field. Calling
        // OnSoftClose on each one has the same effect as the keyboard closing by the back key.
        List<SoftKeyboardSizeWatchLayout.OnResizeListener> watchers = ReflectionHelpers.getField(keyboard, "listeners");
        for (SoftKeyboardSizeWatchLayout.OnResizeListener watcher : watchers) watcher.OnSoftClose();
        // Ending the edit resumes playback.
        assertEquals(MediaPlayerManager.PlayerState.PLAYING, MediaPlayerManager.instance().getPlayerState());
        tapVideo(video, 60, 60);
        addVideoTag(video, "山");
        tap(video, R.id.tv_next);
        TagJsonBean[] tags = tags(shadowOf(video).getNextStartedActivity());
        // Only the tag added after the removal is sent, as one entry.
        assertEquals(1, tags.length);
        assertEquals(Arrays.asList("山"), tags[0].getTag());
    }

    // ---- steps ----

    /** A file of this test's data (src/test/resources/posting) on the device. */
    private static File file(String name) {
        // Each call copies the data afresh, replacing any earlier copy. Names only choose the
        // path: every ".mp4" gets the clip's bytes and any other name the photo's. A missing
        // resource fails the test with an AssertionError.
        File f = new File(app().getFilesDir(), name);
        String resource = name.endsWith(".mp4") ? "clip.mp4" : "photo.png";
        try (InputStream in = PostingTest.class.getResourceAsStream("/posting/" + resource)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** The release screen as the tagging screens open it: the flag, the tags' JSON and the files. */
    private static ReleaseActivity release(int flag, String image, String... paths) {
        // An empty "image" string stands for a note with no tags.
        Intent intent = new Intent(app(), ReleaseActivity.class).putExtra("flag", flag).putExtra("image", image)
                .putStringArrayListExtra("imgPath", new ArrayList<>(Arrays.asList(paths)));
        return launch(ReleaseActivity.class, intent);
    }

    /** Opens the place screen for the first time, grants the position, and takes the nearest place. */
    private static String chooseNearby(ReleaseActivity release) {
        tap(release, R.id.relative_weizhi);
        LoactionActivity location = next(release, LoactionActivity.class);
        // Grants whatever the place screen asked for and replays the callback with request code 0
        // and every result granted.
        String[] asked = shadowOf(location).getLastRequestedPermission().requestedPermissions;
        shadowOf(app()).grantPermissions(asked);
        location.onRequestPermissionsResult(0, asked, new int[asked.length]);
        RecyclerView places = location.findViewById(R.id.recyclerview_location);
        waitFor("nearby places", () -> places.getAdapter().getItemCount() > 0);
        // The title is read before the tap, since tapping returns to the release screen.
        String title = ((TextView) row(places, 0).findViewById(R.id.tv_title)).getText().toString();
        tap(row(places, 0));
        backTo(release, location);
        return title;
    }

    /** The rows of the list with this id, -1 while it has none. */
    private static int rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // -1 tells a list that is not built yet apart from an empty one, so checks for an exact
        // count never pass early.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Searches depth first and returns the first TextView whose whole text equals the given text,
     * or null when none does.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ImageTagActivity tagging(String... names) {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) paths.add(file(name).getPath());
        // Same extras the main screen sends: the paths under "img", the origin "main" and flag 1.
        Intent intent = new Intent(app(), ImageTagActivity.class).putStringArrayListExtra("img", paths)
                .putExtra("from", "main").putExtra("flag", 1);
        return launch(ImageTagActivity.class, intent);
    }

    private static PictureTagFrameLayout frame(ImageTagActivity tagging, int page) {
        RecyclerView pages = tagging.findViewById(R.id.recyclerview_pic);
        // findViewByPosition gives null for a page that is not laid out, so only the current page
        // or a near one can be read.
        return pages.getLayoutManager().findViewByPosition(page).findViewById(R.id.pic_frame);
    }

    /** Taps "add tag", types the name and presses GO; returns the tag shown on the current page. */
    private static PictureTagView addTag(ImageTagActivity tagging, String name) {
        tap(tagging, R.id.btn_add);
        return enterTag(tagging, name, frame(tagging, currentPage(tagging)));
    }

    private static int currentPage(ImageTagActivity tagging) {
        // The counter is 1-based: "2/3" gives page index 1.
        return Integer.parseInt(text(tagging, R.id.tv_num).split("/")[0]) - 1;
    }

    private static PictureTagView enterTag(Activity activity, String name, PictureTagFrameLayout frame) {
        EditText box = activity.findViewById(R.id.et_feedback);
        // The box must already be open, from "add tag" or a video tap.
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText(name);
        box.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The tag view is added after GO, once the clock has moved on.
        frames();
        List<PictureTagView> tags = frame.getTagViewList();
        // The newest tag is the last one in the frame's list.
        return tags.get(tags.size() - 1);
    }

    private static void swipeTo(ImageTagActivity tagging, int page) {
        RecyclerView pages = tagging.findViewById(R.id.recyclerview_pic);
        // A smooth scroll only finishes as time passes, so two seconds of clock are run before the
        // counter is checked.
        pages.smoothScrollToPosition(page);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(page, currentPage(tagging));
    }

    /** A finger drag on a tag by (dx, dy). */
    private static void drag(View tag, float dx, float dy) {
        // The three events share one down time and come 50 ms apart. Coordinates are relative to
        // the tag, starting at (100, 100).
        long t = SystemClock.uptimeMillis();
        tag.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        tag.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        tag.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
        idle();
    }

    /** The tagging screen as the clip screen opens it, on the 2-second clip. */
    private static VideoTagActivity videoTagging() {
        // The new tags' points pulse forever: frames run only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(app(), VideoTagActivity.class).putExtra("imgPath", file("clip.mp4").getPath())
                .putExtra("flag", 2).putExtra("video_duration", 2);
        VideoTagActivity tagging = launch(VideoTagActivity.class, intent);
        frames();
        return tagging;
    }

    private static void tapVideo(VideoTagActivity tagging, float x, float y) {
        long t = SystemClock.uptimeMillis();
        View video = tagging.findViewById(R.id.tag_video);
        // Only an up event is sent. It alone makes the video open the tag box at (x, y).
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static PictureTagView addVideoTag(VideoTagActivity tagging, String name) {
        return enterTag(tagging, name, tagging.findViewById(R.id.video_frame));
    }

    /** What the device's player reports once it has read the file: its length. */
    private static void prepared(VideoView view, String path, int ms) throws Exception {
        // Gives the shadow player a duration for this path so prepare() succeeds. The VideoView's
        // own listener is then called with that player, because the view never prepares by itself
        // here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        shadowOf(view).getOnPreparedListener().onPrepared(player);
        idle();
    }

    /** The tags a tagging screen hands on to the release screen. */
    private static TagJsonBean[] tags(Intent release) {
        return new Gson().fromJson(release.getStringExtra("image"), TagJsonBean[].class);
    }

    /** The id of the user's newest note, as the server lists it. */
    private static int latestNote(int userId) {
        // Takes the first entry of page one, ten notes long.
        return api().getmynotelist(userId, 1, 10).blockingFirst().getData().getData().get(0).getNoteId();
    }

    /** Every text shown on the screen, in one string. */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView()).toString();
    }

    /** Lets the clock run on a little: frames are drawn, delayed tasks run. */
    private static void frames() {
        // One hundred ms of main-looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
