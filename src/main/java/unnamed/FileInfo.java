/*
 * Serializable record of a PDF, built from a path by fromPath and passed around in recent-file
 * lists and intent extras. The size is kept as text and parsed back by getDetail, so it must stay
 * a decimal number.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * A PDF file as the lists show it: path, name without ".pdf", size as the decimal text of its
 * byte count, when it was last modified and last opened, and where it was opened from.
 */
public class FileInfo implements Serializable {
    public static final int DEFAULT_SOURCE = 1;

    public String path;
    public String name;
    public String size;
    public long lastModified;
    public long lastOpened;
    public int source;

    public static FileInfo fromPath(String path) {
        File file = new File(path);
        FileInfo fileInfo = new FileInfo();
        fileInfo.setPath(path);
        String name = file.getName();
        // Strips only a lowercase ".pdf": "a.pdf" becomes "a", while "UPPER.PDF" keeps its full
        // name.
        fileInfo.setName(name.endsWith(".pdf") ? name.substring(0, name.length() - 4) : name);
        // File.length() and lastModified() give 0 for a missing file, so fromPath does not fail on
        // a bad path.
        fileInfo.setSize("" + file.length());
        fileInfo.setLastModified(file.lastModified());
        return fileInfo;
    }

    public File getFile() {
        return new File(path);
    }

    /**
     * The size in bytes, kilobytes or megabytes, as a row shows it.
     */
    public String getDetail() {
        // Throws NumberFormatException when size was never set or is not numeric.
        long bytes = Long.parseLong(size);
        // For example, 500 gives "500 B", 1500 gives 1500/1024 = 1.46 and so "1.5 KB", and 2097152
        // gives "2.0 MB". String.format uses the default locale, so the decimal point may be a
        // comma.
        if (bytes < 1024) {
            return bytes + " B";
        } else if (bytes < 1024 * 1024) {
            return String.format("%.1f KB", bytes / 1024f);
        }
        return String.format("%.1f MB", bytes / (1024f * 1024f));
    }

    public long getDate() {
        return lastModified;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastOpened(long lastOpened) {
        this.lastOpened = lastOpened;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
