/*
 * Process-wide store of recently opened files. It is loaded once from a serialized list in the
 * app's files directory and rewritten in full on every add. getInstance keeps one instance per
 * application context. getRecentFiles leaves out files that no longer exist, while the saved list
 * still keeps them. The methods synchronize on the instance, so add and getRecentFiles never
 * interleave.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The recently opened files, newest first and one row per path, kept in the app's own storage
 * across restarts.
 */
public class RecentFilesStore {
    public static RecentFilesStore instance;

    public final Context context;
    public final File storeFile;
    public ArrayList<FileInfo> recentFiles = new ArrayList<>();

    public static synchronized RecentFilesStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context builds a fresh store from that context's files
        // directory.
        if (instance == null || instance.context != appContext) {
            instance = new RecentFilesStore(appContext);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public RecentFilesStore(Context context) {
        this.context = context;
        storeFile = new File(context.getFilesDir(), "recent_files");
        // A missing file leaves the list empty. An unreadable one is logged, and the list also
        // stays empty.
        if (storeFile.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(storeFile))) {
                recentFiles = (ArrayList<FileInfo>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                Log.e("RecentFilesStore", "load: ", e);
            }
        }
    }

    /**
     * Puts the file at the head of the list, drops an older row of the same path and saves.
     */
    public synchronized void add(FileInfo fileInfo) {
        // Removing through the iterator avoids ConcurrentModificationException. Every older row
        // with the same path goes, so adding a, b, a gives [a, b].
        for (Iterator<FileInfo> iterator = recentFiles.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getPath().equals(fileInfo.getPath())) {
                iterator.remove();
            }
        }
        recentFiles.add(0, fileInfo);
        // Saves after every add. A failed write is only logged, so memory and disk can differ
        // until the next successful add.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(storeFile))) {
            out.writeObject(recentFiles);
        } catch (IOException e) {
            Log.e("RecentFilesStore", "save: ", e);
        }
    }

    /**
     * The kept rows whose file is still there; one deleted or renamed since is left out.
     */
    public synchronized ArrayList<FileInfo> getRecentFiles() {
        // Returns a new list, so callers cannot reorder the stored one; the FileInfo objects
        // themselves are shared.
        ArrayList<FileInfo> files = new ArrayList<>();
        for (FileInfo fileInfo : recentFiles) {
            if (fileInfo.getFile().exists()) {
                files.add(fileInfo);
            }
        }
        return files;
    }
}
