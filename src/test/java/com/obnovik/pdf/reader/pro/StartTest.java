/*
 * Tests how the splash activity decides what to open. On a launcher start it opens the home screen
 * when its timer runs out, and without permissions it asks for them and opens nothing. On a view
 * intent it opens the document viewer and records a found file in the recent files. splashTimer
 * runs out the timer by idling the main looper for 5 seconds. Each test builds the splash activity
 * and checks nextStarted before and after the timer.
 */
package com.obnovik.pdf.reader.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.obnovik.pdf.reader.pro.activity.DocumentActivity;
import com.obnovik.pdf.reader.pro.activity.MainActivity;
import com.obnovik.pdf.reader.pro.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;

import unnamed.AppConfig;
import unnamed.FileInfo;
import unnamed.RecentFilesStore;

/** The launcher start and opening a PDF with the app. */
public class StartTest extends AppTestBase {
    /**
     * Five seconds of looper time is enough to run out the splash timer in every test here.
     */
    void splashTimer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void launcherStartOpensHomeAfterTimer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start before the timer runs out.
        assertNull(nextStarted());
        splashTimer();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherStartWithoutPermissionsAsksAndOpensNothing() {
        shadowOf(app).denyPermissions(AppConfig.PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertArrayEquals(AppConfig.PERMISSIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The permission request itself appears as a started activity with
        // ACTION_REQUEST_PERMISSIONS, so it is taken off the queue before the check that the timer
        // starts nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        splashTimer();
        assertNull(nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void viewIntentOpensLoadedDocumentAndRecordsIt() throws Exception {
        File file = pdf("docs/a.pdf", 1000000L);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // Waits until the splash activity has loaded the document before running out the timer, so
        // the started intent can carry the loaded FileInfo.
        waitFor(() -> splash.mDocumentReady);
        splashTimer();
        Intent next = nextStarted();
        assertEquals(DocumentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(file), next.getData());
        FileInfo info = (FileInfo) next.getSerializableExtra("pdf_info");
        assertEquals("a", info.getName());
        assertEquals(file.getPath(), RecentFilesStore.getInstance(app).getRecentFiles().get(0).getPath());
    }

    @Test
    public void viewIntentOfMissingFileOpensOriginalUriAndRecordsNothing() throws Exception {
        // gone.pdf is never created, so the splash activity has no file to load.
        Uri uri = Uri.fromFile(new File(storage, "gone.pdf"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        waitFor(() -> splash.mDocumentReady);
        splashTimer();
        Intent next = nextStarted();
        assertEquals(uri, next.getData());
        // For a missing file the intent still carries the original URI, but it has no "pdf_info"
        // extra and the file is not added to the recent files.
        assertNull(next.getSerializableExtra("pdf_info"));
        assertTrue(RecentFilesStore.getInstance(app).getRecentFiles().isEmpty());
    }

    @Test
    public void navigateWhilePausedRunsOnResume() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The timer runs out while the activity is paused; nothing may start until it is resumed,
        // and then the home screen starts at once.
        controller.pause();
        splashTimer();
        assertNull(nextStarted());
        controller.resume();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
