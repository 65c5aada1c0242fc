/*
 * Robolectric tests for the home screen. They cover the scan and recent pages, tab colours, row
 * text and thumbnails, row taps and buttons, the recent-files store and the sort preference. Each
 * test starts with a.pdf, sub/b.pdf and notes.txt, modified at increasing times. The text file
 * shows that only PDFs are kept, and b sorts before a when the newest comes first.
 */
package com.obnovik.pdf.reader.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnovik.pdf.reader.pro.activity.ChooseFileActivity;
import com.obnovik.pdf.reader.pro.activity.DocumentActivity;
import com.obnovik.pdf.reader.pro.activity.MainActivity;
import com.obnovik.pdf.reader.pro.activity.SearchActivity;
import com.obnovik.pdf.reader.pro.partial.ListPdfPartial;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.FileInfo;
import unnamed.PdfFileUtils;
import unnamed.PdfListAdapter;
import unnamed.RecentFilesStore;

/** The home screen's pages, tabs, rows and buttons. */
public class HomeTest extends AppTestBase {
    File a;
    File b;

    @Before
    public void files() throws Exception {
        a = pdf("a.pdf", 1000000L);
        b = pdf("sub/b.pdf", 2000000L);
        // Not a PDF, so it is expected in no list.
        pdf("notes.txt", 3000000L);
    }

    static List<String> names(List<FileInfo> files) {
        List<String> names = new ArrayList<>();
        for (FileInfo file : files) {
            names.add(file.getName());
        }
        return names;
    }

    static PdfListAdapter.PdfViewHolder row(ListPdfPartial page, int position) {
        RecyclerView list = page.rcvPDFList;
        return (PdfListAdapter.PdfViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void pagesListDevicePdfsNewestFirstAndRecentFiles() {
        // Recorded before the activity starts, so page 1 shows it on the first load.
        RecentFilesStore.getInstance(app).add(FileInfo.fromPath(a.getPath()));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // b at 2000000 is newer than a at 1000000, so newest-first gives b then a; the subfolder
        // is searched too.
        assertEquals(List.of("b", "a"), names(home.pagerAdapter.pages[0].pdfList));
        assertEquals(List.of("a"), names(home.pagerAdapter.pages[1].pdfList));
    }

    @Test
    public void tabTapShowsItsPageInTheSelectedColour() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView all = (TextView) home.changeColorTab.getChildAt(0);
        TextView recent = (TextView) home.changeColorTab.getChildAt(1);
        // Tapping the second tab moves the pager to page 1, which selects that tab and repaints
        // both tabs.
        recent.performClick();
        assertEquals(1, home.vpPDF.getCurrentItem());
        // The backgrounds are ColorDrawables because select paints them with setBackgroundColor.
        assertNotEquals(((ColorDrawable) all.getBackground()).getColor(), ((ColorDrawable) recent.getBackground()).getColor());
        assertNotEquals(all.getCurrentTextColor(), recent.getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rowShowsShortenedNameDateSizeAndThumbnail() throws Exception {
        String longName = "a_very_long_document_name_that_cannot_fit_in_one_row_of_the_home_list";
        // Modified at 5000000, the newest time, so it sits in row 0.
        File file = pdf(longName + ".pdf", 5000000L);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        PdfListAdapter.PdfViewHolder row = row(home.pagerAdapter.pages[0], 0);
        String shown = row.nameView.getText().toString();
        // Expects a middle cut: the shown text is shorter than the name and contains "...".
        assertTrue(shown, shown.length() < longName.length() && shown.contains("..."));
        // With "..." in the middle, about half the other characters come from the start. For
        // example, a shown length of 23 means the first 10 characters must match.
        assertTrue(shown.startsWith(longName.substring(0, (shown.length() - 3) / 2)));
        assertEquals(DateFormatter.format(file.lastModified()), row.dateView.getText().toString());
        // The file is under 1024 bytes, so getDetail shows its byte count followed by " B".
        assertEquals(file.length() + " B", row.detailView.getText().toString());
        // Thumbnails render later, so the test waits for the drawable.
        waitFor(() -> row(home.pagerAdapter.pages[0], 0).thumbView.getDrawable() != null);
    }

    @Test
    public void damagedPdfGetsNoThumbnailAndShiftsNoOther() throws Exception {
        // A single byte that is not a valid PDF, so its thumbnail is expected to fail.
        Files.write(new File(storage, "c.pdf").toPath(), new byte[1]);
        PdfListAdapter adapter = Robolectric.buildActivity(MainActivity.class).setup().get().pagerAdapter.pages[0].adapter;
        waitFor(() -> thumbnailsInStep(adapter));
    }

    /** True when each PDF's thumbnail is at its row's index and the damaged c has none. */
    static boolean thumbnailsInStep(PdfListAdapter adapter) {
        // Not in step until the thumbnail list exists and matches the file count.
        if (adapter.thumbnails == null || adapter.thumbnails.size() != adapter.pdfFiles.size()) {
            return false;
        }
        for (int i = 0; i < adapter.pdfFiles.size(); i++) {
            FileInfo file = adapter.pdfFiles.get(i);
            Bitmap thumbnail = adapter.thumbnailCache.get(file.getPath());
            // Each slot must hold the very bitmap cached for that row's path, and only c's slot
            // may be null. Dropping c's slot instead would shift every later thumbnail and fail
            // here.
            if (adapter.thumbnails.get(i) != thumbnail || (thumbnail == null) != file.getName().equals("c")) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void rowTapOpensDocumentAndHeadsRecentPageOnResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Row 1 is a, since b is newer and comes first.
        row(controller.get().pagerAdapter.pages[0], 1).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(DocumentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.fromFile(a), next.getData());
        // Pause and resume reload the home screen, so the a just opened heads the recent page.
        controller.pause().resume();
        assertEquals(List.of("a"), names(controller.get().pagerAdapter.pages[1].pdfList));
    }

    @Test
    public void buttonsOpenBrowserAndSearchAndBackExits() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.iv_act_main__folder).performClick();
        assertEquals(ChooseFileActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Drains the main looper so the search button's click is not ignored after the folder
        // button's.
        idle();
        home.findViewById(R.id.iv_act_main__search).performClick();
        Intent search = nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the scanned list, newest first, as a serializable extra.
        assertEquals(List.of("b", "a"), names((List<FileInfo>) search.getSerializableExtra("tag_send_arr_data")));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void recentFilesAreNewestFirstOnePerPathAndKept() {
        RecentFilesStore store = RecentFilesStore.getInstance(app);
        // Adding a, b, a leaves [a, b]: the second a replaces the first and moves to the head.
        store.add(FileInfo.fromPath(a.getPath()));
        store.add(FileInfo.fromPath(b.getPath()));
        store.add(FileInfo.fromPath(a.getPath()));
        // A new store reads the saved file, which shows the list persisted beyond the cached
        // instance.
        assertEquals(List.of("a", "b"), names(new RecentFilesStore(app).getRecentFiles()));
    }

    @Test
    public void listPdfFilesFollowsSortSettingAndDropsExtension() {
        // apply updates the in-memory preferences at once, so listPdfFiles sees the setting right
        // away.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pdf_sort", "date_modified ASC").apply();
        // Ascending date gives a at 1000000 then b at 2000000, names without ".pdf", and no notes.
        assertEquals(List.of("a", "b"), names(PdfFileUtils.listPdfFiles(app)));
    }
}
