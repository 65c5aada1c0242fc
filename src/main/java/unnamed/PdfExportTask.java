/*
 * Copies a file into a target folder under the same name, on the calling thread, then reports to
 * an optional listener.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file into a folder under its own name.
 */
public class PdfExportTask {
    /**
     * The listener, when given, hears onSuccess, or onError with the cause.
     */
    public void export(Context context, String path, String toDir, PdfTaskRunner.CompletionListener listener) {
        File from = new File(path);
        try (InputStream in = new FileInputStream(from);
             OutputStream out = new FileOutputStream(new File(toDir, from.getName()))) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and the greater-than-zero test stops the loop
            // there.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e);
            }
            // Returns here so a failure is never followed by a success report.
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
