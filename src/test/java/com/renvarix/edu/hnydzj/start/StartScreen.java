/*
 * Starts the app the way a launcher would, under Robolectric with native graphics on a fixed
 * 360x640dp xhdpi screen, against the stub server the base test provides. The single test resolves
 * the package's launcher intent and opens that activity. It waits for server replies and idles the
 * main looper, then reads the decor view twice: collectTexts gathers the visible texts and
 * writePng renders the same view into an image. Both helpers run only after those waits, because
 * they depend on the view's laid-out size and on-screen rectangles.
 */
package com.renvarix.edu.hnydzj.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.hnydzj.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the stub server, then the app as a launcher starts it (the Application of the
 * manifest, App, then the manifest's launcher activity); prints the texts on the screen and writes a PNG of it
 * to target/start-screen.png (or the file the setting start.png names).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen extends ServerTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Stub server: " + server.url());
        System.out.println("Application: " + app.getClass().getName());
        // getLaunchIntentForPackage reads the manifest's launcher entry; if there were none, the
        // next line would throw a NullPointerException rather than fail an assertion.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launcher.getComponent().getClassName());
        Activity activity = open(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        // awaitReplies lets pending stub-server responses arrive; the 500 ms idle then runs
        // main-looper work posted within that span, so the captured screen shows the loaded
        // content.
        awaitReplies();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        System.out.println("Texts on the screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The system property start.png overrides the output path; a relative path resolves
        // against the working directory.
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        writePng(screen, png);
        System.out.println("Screen: " + png.getAbsolutePath() + " (" + screen.getWidth() + "x" + screen.getHeight() + ")");
        // This is the only assertion: the home section heading from the stub data must be among
        // the visible texts.
        assertTrue(texts.contains("热门课程"));
    }

    /** The texts of the shown text views, in drawing order. */
    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE, or that has no on-screen rectangle, is skipped together with
        // its whole subtree, so hidden or scrolled-off rows add nothing.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            // Text is trimmed and blank results are dropped, so whitespace-only labels never
            // appear in the list.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        // The walk is depth-first, with each parent before its children in index order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View view, File file) throws IOException {
        // The bitmap takes the view's laid-out width and height; a view that was never measured
        // has size 0, and createBitmap then throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = file.getAbsoluteFile().getParentFile();
        // The parent directory (target by default) is created if it is missing; a failed mkdirs
        // becomes an IOException naming the directory.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
