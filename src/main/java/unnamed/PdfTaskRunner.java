/*
 * Gives static entry points for exporting a file, by id, into a target directory, plus the
 * storage, work and callback interfaces that the export task is built around. Each call hands its
 * arguments and an optional listener to a new PdfExportTask.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class PdfTaskRunner {
    public static void exportFile(Context context, String id, String toDir) {
        exportFile(context, id, toDir, null);
    }

    public static void exportFile(Context context, String id, String toDir, final CompletionListener listener) {
        // A new task per call, so separate exports share no task object here.
        PdfExportTask exportTask = new PdfExportTask();
        exportTask.export(context, id, toDir, listener);
    }

    public interface WorkRunner {
        public void run(Context context, String[] fileIds, String toDir, File toSubDir, PdfExportTask task);
    }

    public interface FileStore {
        public String[] getFiles();

        public String getName(String fileId);

        public void delete(String fileId);

        public void markDeleted(String fileId);

        public String resolve(String id);
    }

    public static interface CompletionListener {
        public void onSuccess();

        public void onError(Throwable t);
    }

    public static interface StringCallback {
        public void onResult(String s);
    }
}
