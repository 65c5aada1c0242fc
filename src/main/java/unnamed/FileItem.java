/*
 * Plain mutable holder for one folder entry. Its type decides whether a row shows childCount or
 * lastModified.
 */
package unnamed;

/**
 * One entry of a storage folder as ChooseFileActivity lists it: a subfolder or a file.
 */
public class FileItem {
    public enum Type {DIR, FILE}

    public String name;
    public String path;
    public String size;
    public long lastModified;
    /**
     * Meaningful only for DIR entries.
     */
    public int childCount;
    public Type type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
