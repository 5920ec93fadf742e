// Stand-in for the file entry model of Simple Mobile Tools commons (com.simplemobiletools, not
// served by Maven Central), written from the app's caller (toFileItems in app/log/AppUtilsKt.kt),
// which reads its path, name, size and modification time.
package com.simplemobiletools.commons.models;

public class FileDirItem {
    private final String path;
    private final String name;
    private final long size;
    private final long modified;

    public FileDirItem(String path, String name, long size, long modified) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.modified = modified;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public long getModified() {
        return modified;
    }
}
