/*
 * Robolectric tests for the search screen and the storage browser. The search test hands a
 * FileInfo list in through the intent extra and types queries. It checks a filter that matches the
 * query's characters in order, ignoring case, and that drops files deleted since. The browse tests
 * open folders by tapping rows and wait for the title to change, because listing finishes later.
 * They cover ordering, folder counts, back, home and system back, opening a PDF, shortening long
 * titles and the dialog for unmounted storage.
 */
package com.obnovik.pdf.reader.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.obnovik.pdf.reader.pro.activity.ChooseFileActivity;
import com.obnovik.pdf.reader.pro.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileInfo;
import unnamed.FileItem;
import unnamed.RecentFilesStore;

/** Search, and browsing storage folders. */
public class BrowseTest extends AppTestBase {
    @Test
    public void searchFiltersByCharactersInOrderIgnoringCase() throws Exception {
        ArrayList<FileInfo> files = new ArrayList<>();
        // Each name is written as a real file, so fromPath reads true sizes and dates.
        for (String name : new String[]{"Report2020", "paper", "notes"}) {
            files.add(FileInfo.fromPath(pdf(name + ".pdf", 1000000L).getPath()));
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(app, SearchActivity.class).putExtra("tag_send_arr_data", files)).setup().get();
        assertEquals(3, search.listPdfPartial.pdfList.size());
        // "RPT" matches "Report2020" through R, p and t in order ignoring case, but matches
        // neither "paper" nor "notes".
        search.edtSearch.setText("RPT");
        assertEquals(List.of("Report2020"), HomeTest.names(search.listPdfPartial.pdfList));
        search.edtSearch.setText("");
        assertEquals(3, search.listPdfPartial.pdfList.size());
        // Deleted after the list was handed in, to check that the filter drops missing files.
        new File(storage, "Report2020.pdf").delete();
        search.edtSearch.setText("p");
        // "p" matches both "Report2020" and "paper", and "notes" has no p; with Report2020 deleted
        // only "paper" remains.
        assertEquals(List.of("paper"), HomeTest.names(search.listPdfPartial.pdfList));
        search.findViewById(R.id.iv_act_search__back).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void containsInOrderNeedsEachCharacterAfterThePrevious() {
        SearchActivity search = new SearchActivity();
        // "cab" is found in "abcabc" at indices 2, 3 and 4.
        assertTrue(search.containsInOrder("abcabc", "cab"));
        // c is found at index 2, but no a follows it.
        assertFalse(search.containsInOrder("abc", "ca"));
        // Each repeated character needs its own later match, and "ab" has only one a.
        assertFalse(search.containsInOrder("ab", "aa"));
    }

    static List<String> names(ChooseFileActivity browser) {
        List<String> names = new ArrayList<>();
        for (FileItem item : browser.fileItems) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Taps a row, then waits until the title becomes the folder's name.
     */
    void open(ChooseFileActivity browser, int position, String title) throws Exception {
        RecyclerView list = browser.rcvChooseFile;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        waitFor(() -> browser.tvTitle.getText().toString().equals(title));
    }

    @Test
    public void browseListsFoldersThenPdfsByNameAndMovesBetweenFolders() throws Exception {
        new File(storage, "Docs").mkdir();
        new File(storage, ".hidden").mkdir();
        File x = pdf("apps/x.pdf", 1000000L);
        // UPPER.PDF and notes.txt are written only to check that they stay out of the list.
        for (String name : new String[]{"Zeta.pdf", "alpha.pdf", "UPPER.PDF", "notes.txt"}) {
            pdf(name, 1000000L);
        }
        String root = app.getString(R.string.title_internal_storage);
        ChooseFileActivity browser = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();
        waitFor(() -> browser.tvTitle.getText().toString().equals(root));
        // Folders first, then PDFs, each by name ignoring case: "apps" before "Docs", "alpha.pdf"
        // before "Zeta.pdf". The hidden folder, UPPER.PDF and notes.txt are absent.
        assertEquals(List.of("apps", "Docs", "alpha.pdf", "Zeta.pdf"), names(browser));
        RecyclerView list = browser.rcvChooseFile;
        TextView detail = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_file__detail);
        // "apps" holds only x.pdf, so its row shows a count of 1.
        assertEquals(app.getString(R.string.folder_items, 1), detail.getText().toString());

        open(browser, 0, "apps");
        assertEquals(List.of("x.pdf"), names(browser));
        browser.findViewById(R.id.iv_act_choose_file__back).performClick();
        waitFor(() -> browser.tvTitle.getText().toString().equals(root));
        // Drains pending main-looper work before the next tap.
        idle();
        open(browser, 0, "apps");
        browser.findViewById(R.id.iv_act_choose_file__home).performClick();
        waitFor(() -> browser.tvTitle.getText().toString().equals(root));
        open(browser, 0, "apps");
        // System back inside a subfolder goes up one level instead of closing the screen.
        browser.onBackPressed();
        waitFor(() -> browser.tvTitle.getText().toString().equals(root));
        open(browser, 0, "apps");

        // Row 0 in "apps" is x.pdf. Tapping it starts the viewer with the file's URI and records
        // the file as the newest recent one.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = nextStarted();
        assertEquals(MuPDFActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(x), viewer.getData());
        assertEquals(x.getPath(), RecentFilesStore.getInstance(app).getRecentFiles().get(0).getPath());

        browser.onBackPressed();
        waitFor(() -> browser.tvTitle.getText().toString().equals(root));
        // At the root, back finishes the activity.
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longFolderNameIsShortenedInTheMiddle() throws Exception {
        String name = "a_folder_with_a_name_far_too_long_for_the_title_bar_of_this_screen";
        new File(storage, name).mkdir();
        ChooseFileActivity browser = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();
        waitFor(() -> browser.fileItems.size() == 1);
        idle();
        browser.rcvChooseFile.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> browser.tvTitle.getText().toString().startsWith("a_folder"));
        String title = browser.tvTitle.getText().toString();
        // The title must be shorter than the name, keep its start and end, and put "..." between
        // them.
        assertTrue(title, title.length() < name.length() && title.startsWith("a_folder") && title.contains("...") && title.endsWith("screen"));
    }

    @Test
    public void unmountedStorageShowsDialogWhoseButtonCloses() {
        // Set after setUpHost has mounted storage, so the browser sees removed storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ChooseFileActivity browser = Robolectric.buildActivity(ChooseFileActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button is expected to finish the browser.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(browser.isFinishing());
    }
}
