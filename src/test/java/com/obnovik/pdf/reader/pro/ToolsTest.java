/*
 * Tests the document viewer, exporting a file, the Glide helpers RequestTracker and
 * ImageViewTargetFactory, and whether TestPush is declared and can start. Each test stands alone.
 * The export test collects the listener's callbacks in a list, so both their order and their
 * content are checked. RecordingTarget logs the lifecycle calls it receives, so the tracker test
 * can tell which targets were told about them.
 */
package com.obnovik.pdf.reader.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obnovik.pdf.reader.pro.activity.DocumentActivity;
import com.obnovik.pdf.reader.pro.activity.TestPush;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageViewTargetFactory;
import unnamed.PdfTaskRunner;
import unnamed.RequestTracker;

/** The viewer, export, the Glide trackers and TestPush. */
public class ToolsTest extends AppTestBase {
    @Test
    public void documentViewerShowsTheDocumentAndBackCloses() throws Exception {
        File file = pdf("report.pdf", 1000000L);
        DocumentActivity viewer = Robolectric.buildActivity(DocumentActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // The viewer's content is expected to be a single view, a TextView holding the opened
        // file's name.
        TextView name = (TextView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("report.pdf", name.getText().toString());
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void exportCopiesIntoFolderAndReportsErrors() throws Exception {
        File file = pdf("a.pdf", 1000000L);
        File toDir = temp.newFolder("export");
        // Holds the listener's results in the order they arrive: the string "success", or the
        // Throwable given to onError.
        List<Object> heard = new ArrayList<>();
        PdfTaskRunner.CompletionListener listener = new PdfTaskRunner.CompletionListener() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onError(Throwable t) {
                heard.add(t);
            }
        };
        PdfTaskRunner.exportFile(app, file.getPath(), toDir.getPath(), listener);
        // The copy is compared right after the call, so the test expects the export to have
        // finished by the time exportFile returns.
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(new File(toDir, "a.pdf").toPath()));
        PdfTaskRunner.exportFile(app, new File(storage, "gone.pdf").getPath(), toDir.getPath(), listener);
        assertEquals("success", heard.get(0));
        // The second export names a source that does not exist, so it must report a
        // FileNotFoundException through onError and not through onSuccess.
        assertTrue(heard.get(1) instanceof FileNotFoundException);
        // The overload without a listener must still copy the file, here into a second, new
        // folder.
        PdfTaskRunner.exportFile(app, file.getPath(), temp.newFolder("again").getPath());
        assertTrue(new File(temp.getRoot(), "again/a.pdf").exists());
    }

    /**
     * Records start, stop and destroy calls in order and ignores the resource callbacks, so a test
     * can see which lifecycle calls reached it.
     */
    static class RecordingTarget extends CustomTarget<Object> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onStop() {
            events.add("stop");
        }

        @Override
        public void onDestroy() {
            events.add("destroy");
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    @Test
    public void requestTrackerForwardsLifecycleToTrackedTargetsOnly() {
        RequestTracker tracker = new RequestTracker();
        RecordingTarget kept = new RecordingTarget();
        RecordingTarget removed = new RecordingTarget();
        tracker.addRequest(kept);
        tracker.addRequest(removed);
        // The removed target is taken out before any lifecycle call, so it must receive none,
        // while the kept one receives all three in order.
        tracker.removeRequest(removed);
        tracker.onStart();
        tracker.onStop();
        tracker.onDestroy();
        assertEquals(List.of("start", "stop", "destroy"), kept.events);
        assertTrue(removed.events.isEmpty());
        tracker.clearRequests();
        assertTrue(tracker.getRequests().isEmpty());
    }

    @Test
    public void imageViewTargetFactoryPicksTargetByResourceClass() {
        ImageViewTargetFactory factory = new ImageViewTargetFactory();
        ImageView view = new ImageView(app);
        // Casting to Object lets instanceof test against a target class that the declared return
        // type might not allow at compile time.
        assertTrue((Object) factory.createTarget(view, Bitmap.class) instanceof BitmapImageViewTarget);
        // ColorDrawable is a Drawable subclass, so it must get a drawable target, not only the
        // exact Drawable class.
        assertTrue((Object) factory.createTarget(view, ColorDrawable.class) instanceof DrawableImageViewTarget);
        try {
            factory.createTarget(view, String.class);
            // This line is reached only if String was accepted; the expected path throws
            // IllegalArgumentException first.
            throw new AssertionError("String accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void testPushIsDeclaredAndStarts() throws Exception {
        // getActivityInfo throws NameNotFoundException when the activity is not in the manifest,
        // which makes this line the "is declared" check.
        app.getPackageManager().getActivityInfo(new ComponentName(app, TestPush.class), 0);
        assertTrue(Robolectric.buildActivity(TestPush.class).setup().get().getWindow() != null);
    }
}
