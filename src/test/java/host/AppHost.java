/*
 * Boots the app under Robolectric with native graphics against a stub server listening at the
 * app's base_url, then follows the launcher Intent for up to two activities. Each activity is
 * built and set up, then given three seconds of main-looper time in 100 ms steps. It is then drawn
 * to a numbered PNG, along with any dialog still showing, and its visible texts are printed. The
 * activity it started becomes the next one run, and the server is stopped at the end.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.aibaoji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * Starts the app in its host, Robolectric, as a device would: the stub server at the app's base_url, the
 * App, then the launcher activity that the manifest names, which goes on by itself. Each screen shown is
 * written as a picture to target/screens/ and its visible texts are printed. Not a test: run it with
 * mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private final File out = new File("target/screens");
    /**
     * Numbers each picture's file name, so the files sort in the order the screens were shown.
     */
    private int shown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = StubServer.start(app.getString(R.string.base_url));
        out.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Two rounds cover the launcher screen and the one it hands over to; a null Intent stops
        // early when nothing was started.
        for (int i = 0; i < 2 && intent != null; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int s = 0; s < 30; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The short real sleep gives work on other threads time to post its results to the
                // looper between steps.
                Thread.sleep(20);
            }
            show(activity.getWindow().getDecorView(), type.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is drawn, and only while it is still open.
            if (dialog != null && dialog.isShowing()) show(dialog.getWindow().getDecorView(), type.getSimpleName() + "-dialog");
            intent = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private void show(View root, String name) throws Exception {
        // A view that was never laid out has zero size; a minimum of 1 keeps createBitmap from
        // throwing on a zero dimension.
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File(out, (++shown) + "-" + name + ".png");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen " + name + " -> " + file + "\n  texts:" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // An invisible or gone view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
