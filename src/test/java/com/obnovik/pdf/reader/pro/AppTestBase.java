/*
 * Robolectric base for the app tests. Before each test it points external storage at a fresh
 * temporary folder, marks it mounted, grants the storage permissions and registers the media
 * provider under the "media" authority. Its helpers write small PDF files, poll the main looper
 * until a condition holds and read the next activity the application started. pdf needs storage,
 * so it works only after setUpHost has run.
 */
package com.obnovik.pdf.reader.pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.android.providers.media.MediaProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import unnamed.AppConfig;

/**
 * The host's part, as the start does it: mounted storage in a temp folder, the storage
 * permissions granted and the media index registered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    public File storage;
    public Application app;

    @Before
    public void setUpHost() throws IOException {
        storage = temp.newFolder("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        // Grants exactly AppConfig.PERMISSIONS, so isAllowed returns true and init requests
        // nothing.
        shadowOf(app).grantPermissions(AppConfig.PERMISSIONS);
        // Queries on the "media" authority reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    /** Lets ButterKnife's debounced clicks come back on before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PDF under storage, last modified at the given time. */
    public File pdf(String path, long modified) throws IOException {
        File file = new File(storage, path);
        // Creates any parent folders, for example "sub" for "sub/b.pdf".
        file.getParentFile().mkdirs();
        // A PDF header followed by the path, so files differ in bytes and length. The length is 9
        // plus the path's length, for example 14 for "a.pdf".
        Files.write(file.toPath(), ("%PDF-1.4\n" + path).getBytes(StandardCharsets.US_ASCII));
        // Times are epoch milliseconds, and the tests use them to fix the order by date.
        file.setLastModified(modified);
        return file;
    }

    /** Runs the main looper until the condition holds, leaving time to background threads. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of 10 ms, about three seconds, before the final assertion fails.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checks once more, so a condition reached in the last round still passes.
        assertTrue(condition.getAsBoolean());
    }

    public Intent nextStarted() {
        // Each call consumes one started intent, so the calls pair up with the starts in order.
        return shadowOf(app).getNextStartedActivity();
    }
}
