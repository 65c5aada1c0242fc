/*
 * Finds PDF files through the MediaStore, renames them in place, and asks the media scanner to
 * index a path. listPdfFiles queries the external files table by the PDF MIME type, sorted by the
 * "pdf_sort" preference, and turns each row into a FileInfo. renameFile reports its outcome with a
 * Toast, and scanMediaFile picks a broadcast scheme by API level. The methods share no state and
 * can be called in any order.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.obnovik.pdf.reader.pro.R;

import java.io.File;
import java.util.ArrayList;

public class PdfFileUtils {

    static {
        String[] paths = {
                Environment.getExternalStorageDirectory().getPath(),
                Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS,
                Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOCUMENTS
        };
    }

    /**
     * A null context yields an empty list rather than a query.
     */
    public static ArrayList<FileInfo> listPdfFiles(Context currentContext) {
        if(currentContext == null){
            return new ArrayList<FileInfo>();
        }
        ArrayList<FileInfo> listPdfinDevice = new ArrayList<FileInfo>();
        FileInfo pdfFile;

        try {
            ContentResolver cr = currentContext.getContentResolver();
            Uri uri = MediaStore.Files.getContentUri("external");

            // The MIME type is looked up from the extension, so only rows indexed as PDF match,
            // whatever their file names.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf");

            // The preference holds a raw ORDER BY clause; the default lists the most recently
            // modified files first.
            String sortOrder = PreferenceManager.getDefaultSharedPreferences(currentContext).getString("pdf_sort",
                    "date_modified DESC");

            // An empty projection returns all columns; index 1 is the file path, index 2 the size
            Cursor cursor = cr.query(uri,
                    new String[0],
                    MediaStore.Files.FileColumns.MIME_TYPE + "=?",
                    new String[]{mimeType},
                    sortOrder);
            while (cursor.moveToNext()) {
                pdfFile = new FileInfo();
                pdfFile.setPath(cursor.getString(1));
                // Takes the text after the last slash, so "/sdcard/Download/a.pdf" gives "a.pdf".
                String fileName = pdfFile.getPath().substring(pdfFile.getPath().lastIndexOf("/") + 1);
                // Drops the last four characters, assumed to be ".pdf", so "a.pdf" becomes "a".
                pdfFile.setName(fileName.substring(0, fileName.length() - 4));
                // The size is kept as a decimal string of the byte count.
                pdfFile.setSize(""+cursor.getLong(2));
                // The modification time comes from the file system; File.lastModified gives 0 for
                // a missing file.
                pdfFile.setLastModified(new File(pdfFile.getPath()).lastModified());
                listPdfinDevice.add(pdfFile);
            }
            cursor.close();

        }catch (StringIndexOutOfBoundsException e){
            e.printStackTrace();
        }
        return listPdfinDevice;
    }


    /**
     * Renames within the same directory and always appends ".pdf"; an existing target is never
     * overwritten. Returns whether the file was renamed.
     */
    public static boolean renameFile(Context context, File from, String newName) {
        // The target stays in the source's directory, so "/docs/a.pdf" renamed to "b" becomes
        // "/docs/b.pdf".
        File to = new File(from.getParent() + "/" + newName + ".pdf");
        if (to.exists()) {
            Toast.makeText(context, context.getString(R.string.toast_file_exists), Toast.LENGTH_SHORT).show();
        } else if (from.renameTo(to)) {
            Toast.makeText(context, context.getString(R.string.toast_file_rename_success), Toast.LENGTH_SHORT).show();
            return true;
        } else {
            Toast.makeText(context, context.getString(R.string.toast_file_rename_fail), Toast.LENGTH_SHORT).show();
        }
        return false;

    }

    public static void scanMediaFile(Context context, String path) {
        // On KitKat and later the file is scanned by both a broadcast and a MediaScannerConnection
        // call; the completion callback does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(path);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);

            MediaScannerConnection.scanFile(context,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        } else {
            // Older versions broadcast a media-mounted event for the storage root, then for the
            // given path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(path)));
        }
    }

}
