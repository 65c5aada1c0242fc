/*
 * Starts the app from its splash activity under Robolectric, with a chosen directory as external
 * storage, and follows each activity it starts until none is left. It then prints the name and
 * visible texts of the last screen and draws that screen into target/screen.png. start must set up
 * storage, permissions and the "media" provider before the first activity is built, because the
 * splash activity reads them as it starts. run advances the main looper in steps while giving
 * background threads real time, and print walks the view tree.
 */
package com.obnovik.pdf.reader.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.obnovik.pdf.reader.pro.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppConfig;

/**
 * The start, not a test (surefire's patterns leave it out): does the host's part of a launcher
 * start under Robolectric and prints the screen it ends on, with its texts, and writes
 * target/screen.png. mvn test -Dtest=Launch -Dstorage=DIR [-Dopen=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void start() throws Exception {
        String storage = System.getProperty("storage", "");
        // An empty or absent storage property gives a fresh temporary directory, so a run without
        // -Dstorage sees no files.
        File storageDir = storage.isEmpty() ? Files.createTempDirectory("storage").toFile() : new File(storage).getAbsoluteFile();
        ShadowEnvironment.setExternalStorageDirectory(storageDir.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permissions up front keeps the splash screen from asking for them;
        // StartTest shows that a denied start asks and then opens nothing.
        shadowOf(app).grantPermissions(AppConfig.PERMISSIONS);
        // Registers MediaProvider under authority "media", so media queries are answered from the
        // files in storageDir.
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        Intent intent = new Intent(app, SplashActivity.class);
        String open = System.getProperty("open", "");
        // Without -Dopen the intent looks like a launcher tap; with it, it asks to view that file
        // as a PDF by its absolute file URI.
        if (open.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent.setAction(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(open).getAbsoluteFile()), "application/pdf");
        }
        Activity onScreen = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // 6000 ms of looper time is enough to pass the splash timer, which StartTest runs out with
        // a 5 second idle.
        run(6000);
        // Each activity the previous one started is built and shown in turn, and onScreen ends as
        // the last one, for which nothing further was started.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            onScreen = Robolectric.buildActivity(type, next).setup().get();
            run(1000);
        }

        View root = onScreen.getWindow().getDecorView();
        System.out.println("On screen: " + onScreen.getClass().getSimpleName());
        print(root);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the main looper through the given time, leaving real time for background work. */
    static void run(long millis) throws InterruptedException {
        // Each step sleeps 10 ms of real time and then advances the looper by 100 ms; for example,
        // run(6000) makes 60 steps and sleeps about 600 ms in all.
        for (long done = 0; done < millis; done += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void print(View view) {
        // A hidden view is skipped with all its children, so only texts the user could see are
        // printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
