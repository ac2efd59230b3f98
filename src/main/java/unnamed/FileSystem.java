/*
 * Provides file access through factory-built subclasses. create builds a fresh instance with a
 * path, while openFile lazily builds one shared instance on first use and opens streams through
 * it. Subclasses supply stream opening and id-keyed byte reads, writes and entry checks.
 */
package unnamed;

import java.io.InputStream;

public abstract class FileSystem {
    static FileSystem instance;
    protected String path;

    /**
     * Each call builds a new instance, separate from the shared one that openFile uses.
     */
    public static FileSystem create(String path) {
        FileSystem fs = Factory.createFileSystem();
        fs.setPath(path);
        return fs;
    }

    public static InputStream openFile(String path) {
        if (instance == null) {
            instance = Factory.createFileSystem();
        }
        return instance.openStream(path);
    }

    private void setPath(String path) {
        this.path = path;
    }

    public abstract InputStream openStream(String name);

    public abstract void writeBytes(int id, byte[] data);

    public abstract boolean isReadable();

    public abstract boolean hasEntry(int id);

    /**
     * Existence is judged by whether entry id 0 is present.
     */
    public boolean exists() {
        return hasEntry(0);
    }

    public abstract byte[] readBytes(int id);
}
