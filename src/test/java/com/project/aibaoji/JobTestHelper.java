package com.project.aibaoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.project.aibaoji.activity.LoginActivity;
import com.project.aibaoji.activity.NoteTypeActivity;
import com.project.aibaoji.activity.ReleaseActivity;
import com.project.aibaoji.bean.LoginUserCode;
import com.project.aibaoji.net.APIService;
import com.project.aibaoji.net.RetrofitClient;
import com.project.aibaoji.util.SPUtil;
import com.project.aibaoji.util.ToolsUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Base of the job tests: the stub server started in this JVM at the app's own base_url, new for
 * each test, and the few steps a user takes on every screen (start a screen, tap, type, wait, read).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestHelper {
    protected static StubServer server;
    /** The app's requests not yet answered on the main thread: each one ends in RxScheduler's observeOn. */
    private static final AtomicInteger requests = new AtomicInteger();
    /** While set, each request the app sends fails as with no network: its error reaches the main thread. */
    protected static volatile boolean offline;

    static {
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) ->
                flowable instanceof FlowableObserveOn ? new Counted<>(subscriber) : subscriber);
    }
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        requests.set(0);
        offline = false;
        freshTaps();
    }

    /**
     * Taps as from a fresh app: the tap throttles (ToolsUtil's, the picker's, ButterKnife's re-enabling post)
     * are static and would hold an earlier test's time or queue against this test's clock.
     */
    protected static void freshTaps() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1_000_000_000_000L);
        ReflectionHelpers.setStaticField(ToolsUtil.class, "lastClickTime", -1_000_000_000_000L);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, letting the io threads and the server work. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (holds(condition)) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A condition that reads a view or list not made yet does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (NullPointerException | IndexOutOfBoundsException notYet) {
            return false;
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = build(type, intent).get();
        idle();
        return activity;
    }

    /** Creates, starts and resumes a screen, to be destroyed when the test ends. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Destroys the test's screens as the system would: their requests are bound to their lifecycles, so an
     * answer still on its way is dropped instead of reaching the next test's main looper. Then the server
     * stops: a test of another Robolectric sandbox (another graphics mode) starts its own on the same port.
     */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.destroy();
        }
        started.clear();
        server.stop();
    }

    /** Starts the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was started from " + from, intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return launch(expected, intent);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Waits, as a user waits for a screen to load, until every request the app sent is answered. */
    protected static void settled() {
        waitFor("the app's requests", () -> {
            if (requests.get() == 0) return true;
            // with frames paused, a pending layout holds the main thread's messages until the next frame
            if (ShadowChoreographer.isPaused()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return false;
        });
    }

    /** Counts a request from its subscription until its end reaches the main thread or it is cancelled. */
    private static final class Counted<T> implements FlowableSubscriber<T>, Subscription {
        private final Subscriber<? super T> downstream;
        private final AtomicBoolean ended = new AtomicBoolean();
        private Subscription upstream;

        Counted(Subscriber<? super T> downstream) {
            this.downstream = downstream;
            requests.incrementAndGet();
        }

        @Override
        public void onSubscribe(Subscription s) {
            upstream = s;
            downstream.onSubscribe(this);
            if (offline) {
                s.cancel();
                new Handler(Looper.getMainLooper()).post(() -> onError(new ConnectException("offline")));
            }
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            try {
                downstream.onError(e);
            } finally {
                end();
            }
        }

        @Override
        public void onComplete() {
            try {
                downstream.onComplete();
            } finally {
                end();
            }
        }

        @Override
        public void request(long n) {
            upstream.request(n);
        }

        @Override
        public void cancel() {
            upstream.cancel();
            end();
        }

        private void end() {
            if (ended.compareAndSet(false, true)) requests.decrementAndGet();
        }
    }

    /** Taps once the screen has loaded. */
    protected static void tap(View view) {
        settled();
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog on top, as a person reads them. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", texts(dialog.getWindow().getDecorView()));
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The app's own API client, for what a test sets up or reads back the way the app's models do. */
    protected static APIService api() {
        return RetrofitClient.getInstance().getApi();
    }

    /** A list's row, laid out as on a tall screen. */
    protected static View row(RecyclerView list, int position) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first view of the given class under root. */
    protected static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Logs in through the login screen with the SMS code the server sent; returns the stored user. */
    protected static LoginUserCode login(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_phone, phone);
        String before = server.lastSmsCode(phone);
        tap(login, R.id.tv_getCode);
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        type(login, R.id.et_code, server.lastSmsCode(phone));
        tap(login, R.id.img_xieyi);
        tap(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        return currentUser();
    }

    /** An account that the server creates for this phone, as its login does, without logging in here. */
    protected static int otherUser(String phone) {
        api().getSmsCode(phone, "Register").blockingFirst();
        return api().loginusercode(phone, server.lastSmsCode(phone)).blockingFirst().getData().getUserId();
    }

    /** Text form fields from name, value pairs, as the app's multipart requests send them. */
    protected static Map<String, RequestBody> form(String... kv) {
        Map<String, RequestBody> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], RequestBody.create(MediaType.parse("text/plain"), kv[i + 1]));
        return m;
    }

    /** One "file" part per image. */
    protected static List<MultipartBody.Part> file(File... files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File f : files) parts.add(MultipartBody.Part.createFormData("file", f.getName(), RequestBody.create(MediaType.parse("image/png"), f)));
        return parts;
    }

    /** Posts an image note (flag 1) by userId through the API, with these further form fields; returns its id. */
    protected static int savenote(int userId, File[] images, String... fields) {
        Map<String, RequestBody> m = form(fields);
        m.putAll(form("userId", "" + userId, "flag", "1"));
        assertEquals(200, api().savenote(m, file(images)).blockingFirst().getStatus());
        return api().getmynotelist(userId, 1, 1).blockingFirst().getData().getData().get(0).getNoteId();
    }

    /** The bytes that the server serves at this address. */
    protected static byte[] read(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    /** Hands the finished child's result back to the screen that started it, as the system does. */
    protected static void backTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Like waitFor, moving the clock on so that delays and animations run. */
    protected static void waitClock(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A screen built as build() does, with the clock moved on a little so that its posted steps run. */
    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> ctl = build(type, intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ctl;
    }

    /** The main screen past the first-run consent (its own test covers the consent). */
    protected static ActivityController<MainActivity> main() {
        app().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** Taps the 确定 button of the dialog on top (framework or appcompat). */
    protected static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Pulls the list down (refresh) or up (load more) as a finger would, once it is at rest, and lets it animate. */
    protected static SmartRefreshLayout pull(SmartRefreshLayout layout, boolean more) {
        settled();
        waitClock("the list at rest", () -> layout.getState() == RefreshState.None);
        if (more) layout.autoLoadMore(); else layout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return layout;
    }

    /** With no network a pull down and a pull up each end their spinner; back online, a pull up loads the page that failed. */
    protected static void offlinePulls(SmartRefreshLayout layout) {
        offline = true;
        for (boolean more : new boolean[]{false, true}) {
            assertEquals(RefreshState.None, pull(layout, more).getState());
        }
        offline = false;
        pull(layout, true);
        settled();
    }

    /** A small PNG of one colour. */
    protected static File png(Color color) {
        try {
            File f = File.createTempFile("pick", ".png", app().getCacheDir());
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 64; i++) image.setRGB(i % 8, i / 8, color.getRGB());
            ImageIO.write(image, "png", f);
            return f;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A picked file as the picker gives it on Android 11+: a content URI as its path, the file as its real path. */
    protected static LocalMedia media(File file) {
        boolean video = file.getName().endsWith(".mp4");
        LocalMedia m = new LocalMedia();
        m.setPath("content://media/external/file/" + Math.abs(file.getPath().hashCode()));
        m.setRealPath(file.getPath());
        m.setAndroidQToPath(file.getPath());
        m.setMimeType(video ? "video/mp4" : "image/png");
        m.setDuration(video ? 2000 : 0);
        return m;
    }

    /** Answers the picker that the screen opened last, as PictureSelector does. */
    protected static void pick(Activity activity, LocalMedia... items) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        Intent result = new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(Arrays.asList(items)));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
        freshTaps();
    }

    /** Opens the type screen from the release screen, takes the type at this row and returns its name. */
    protected static String chooseType(ReleaseActivity release, int position) {
        tap(release, R.id.relative_huati);
        NoteTypeActivity types = next(release, NoteTypeActivity.class);
        RecyclerView list = types.findViewById(R.id.recyclerview_type);
        waitFor("the note types", () -> list.getAdapter().getItemCount() > position);
        String name = ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
        tap(row(list, position));
        backTo(release, types);
        return name;
    }

    /** Taps 发布 on the release screen. */
    protected static void tapNext(ReleaseActivity release) {
        freshTaps();
        tap(release, R.id.tv_next);
    }

    /** Taps 发布 and waits for the server's answer. */
    protected static void publish(ReleaseActivity release) {
        tapNext(release);
        waitFor("publishing", () -> dialogText().contains("发布成功"));
    }

    protected static LoginUserCode currentUser() {
        String json = (String) SPUtil.get(RuntimeEnvironment.getApplication(), "user", "");
        return new Gson().fromJson(json, LoginUserCode.class);
    }
}
