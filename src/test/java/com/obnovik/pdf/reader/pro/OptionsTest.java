/*
 * Tests the options bar that a long press on a home list row opens: rename, share, delete and
 * detail. Before each test, two PDF files are made and the home list page is taken from a new
 * MainActivity. option() long-presses a row, taps an option's icon and returns the dialog it
 * opens. The tests then press the dialog's buttons and check the files on disk, the list and the
 * recent-files store. They expect a.pdf at position 0 and b.pdf at position 1.
 */
package com.obnovik.pdf.reader.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obnovik.pdf.reader.pro.activity.MainActivity;
import com.obnovik.pdf.reader.pro.partial.ListPdfPartial;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import unnamed.BaseDialog;
import unnamed.DateFormatter;
import unnamed.RecentFilesStore;
import unnamed.RenameDialog;

/** The options bar of a long-pressed row: rename, share, delete, detail. */
public class OptionsTest extends AppTestBase {
    /**
     * The files behind rows 0 and 1; tests check that these files still exist, or no longer exist,
     * after each action.
     */
    File a;
    File b;
    ListPdfPartial page;

    @Before
    public void home() throws Exception {
        a = pdf("a.pdf", 2000000L);
        b = pdf("b.pdf", 1000000L);
        // pages[0] is the home list page that holds the rows and the options bar.
        page = Robolectric.buildActivity(MainActivity.class).setup().get().pagerAdapter.pages[0];
    }

    /** Long-presses the row, then taps the option's icon; gives the dialog it opens. */
    BaseDialog option(int position, int iconId) {
        HomeTest.row(page, position).itemView.performLongClick();
        page.findViewById(iconId).performClick();
        // Runs pending main-looper work so that the dialog opened by the tap is shown before it is
        // fetched as the latest dialog.
        idle();
        return (BaseDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void longPressShowsOptionsAndBackOrRowTapHidesThem() throws Exception {
        HomeTest.row(page, 0).itemView.performLongClick();
        assertEquals(View.VISIBLE, page.lnlOption.getVisibility());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The bar may hide only after later looper work, so the check waits for GONE instead of
        // asserting it at once; the same holds after the second row's tap.
        waitFor(() -> page.lnlOption.getVisibility() == View.GONE);
        HomeTest.row(page, 0).itemView.performLongClick();
        HomeTest.row(page, 1).itemView.performClick();
        waitFor(() -> page.lnlOption.getVisibility() == View.GONE);
    }

    @Test
    public void renameRenamesOnDiskAndRefusesAnExistingName() {
        RenameDialog rename = (RenameDialog) option(0, R.id.iv_partial_pdf_list__rename);
        // The dialog starts with the current name without its ".pdf" extension.
        assertEquals("a", rename.getNewName());
        rename.nameEdit.setText("c");
        rename.findViewById(R.id.btn_dialog__ok).performClick();
        assertTrue(new File(storage, "c.pdf").exists());
        assertFalse(a.exists());
        // The file is renamed at the OK click, but the row text and pdfList are checked only after
        // idle, which lets the list refresh.
        idle();
        assertEquals("c", HomeTest.row(page, 0).nameView.getText().toString());
        assertEquals(new File(storage, "c.pdf").getPath(), page.pdfList.get(0).getPath());

        // Renaming b to "c" clashes with the c.pdf made above, so the dialog must refuse with a
        // toast, close and leave b.pdf and its row unchanged.
        rename = (RenameDialog) option(1, R.id.iv_partial_pdf_list__rename);
        rename.nameEdit.setText("c");
        rename.findViewById(R.id.btn_dialog__ok).performClick();
        assertEquals(app.getString(R.string.toast_file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(b.exists());
        assertFalse(rename.isShowing());
        idle();
        assertEquals("b", HomeTest.row(page, 1).nameView.getText().toString());
    }

    @Test
    public void shareSendsContentUriOfTheFile() throws Exception {
        HomeTest.row(page, 0).itemView.performLongClick();
        page.findViewById(R.id.iv_partial_pdf_list__share).performClick();
        // Sharing starts a chooser that wraps the ACTION_SEND intent, so the send intent is read
        // from its EXTRA_INTENT.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obnovik.pdf.reader.pro.provider", stream.getAuthority());
        // Reading the shared content URI through the resolver must give exactly a.pdf's bytes, the
        // file of row 0.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(a.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void deleteCancelKeepsAndOkDeletes() {
        BaseDialog delete = option(0, R.id.iv_partial_pdf_list__delete);
        // Cancel must close the dialog and leave the file on disk.
        delete.findViewById(R.id.btn_dialog__cancel).performClick();
        assertFalse(delete.isShowing());
        assertTrue(a.exists());
        idle();
        // Adding a to the recent files first makes the OK case also prove that deleting a file
        // removes it from the recent-files store.
        RecentFilesStore.getInstance(app).add(page.pdfList.get(0));
        delete = option(0, R.id.iv_partial_pdf_list__delete);
        delete.findViewById(R.id.btn_dialog__ok).performClick();
        assertFalse(a.exists());
        assertEquals(List.of("b"), HomeTest.names(page.pdfList));
        assertEquals(List.of(), RecentFilesStore.getInstance(app).getRecentFiles());
    }

    @Test
    public void detailShowsNamePathSizeAndDate() {
        BaseDialog detail = option(1, R.id.iv_partial_pdf_list__detail);
        String text = ((TextView) detail.findViewById(R.id.tv_dialog_detail__text)).getText().toString();
        // The expected text fills the same string resource with the name without extension, the
        // full path, the size in bytes followed by " B", and the modified time formatted by
        // DateFormatter.
        assertEquals(app.getString(R.string.detail_text, "b", b.getPath(), b.length() + " B",
                DateFormatter.format(b.lastModified())), text);
        detail.findViewById(R.id.btn_dialog__ok).performClick();
        assertFalse(detail.isShowing());
    }
}
