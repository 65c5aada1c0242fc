/*
 * AsyncTask that checks the URI's path off the main thread and gives the result to the listener on
 * the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;

/**
 * Turns the URI that a document was opened with into a FileInfo, or null when it names no
 * existing file.
 */
public class PdfLoadTask extends AsyncTask<Void, Void, FileInfo> {
    public final Uri uri;
    public final OnPdfLoadedListener listener;

    public PdfLoadTask(Context context, Uri uri, OnPdfLoadedListener listener) {
        this.uri = uri;
        this.listener = listener;
    }

    @Override
    public FileInfo doInBackground(Void... voids) {
        String path = uri.getPath();
        // Only a URI whose path is an existing regular file qualifies; directories and paths with
        // no local file give null.
        if (path != null && new File(path).isFile()) {
            return FileInfo.fromPath(path);
        }
        return null;
    }

    @Override
    public void onPostExecute(FileInfo fileInfo) {
        // The listener must handle null.
        listener.onPdfLoaded(fileInfo);
    }

    public interface OnPdfLoadedListener {
        void onPdfLoaded(FileInfo fileInfo);
    }
}
