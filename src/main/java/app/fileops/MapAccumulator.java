/*
 * Takes one directory's count and a flag from a counting step, records the count in an ordered
 * map, and calls countDirs again. Directories are thus counted one after another, each step
 * starting the next through the activity.
 */
package app.fileops;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model.FileItem;

public final class MapAccumulator implements app.callbacks.Callback2 {
    public final app.callbacks.Callback1 callback;
    public final LinkedHashMap countsMap;
    public final ArrayList dirs;
    public final String dirsDetectedType;
    public final FileItem f;
    public final int i;
    public final BaseFileManagerActivity activity;

    public MapAccumulator(LinkedHashMap linkedHashMap, BaseFileManagerActivity baseFileManagerActivity, ArrayList arrayList, String str, app.callbacks.Callback1 callback1, FileItem fileItem, int i) {
        this.countsMap = linkedHashMap;
        this.activity = baseFileManagerActivity;
        this.dirs = arrayList;
        this.dirsDetectedType = str;
        this.callback = callback1;
        this.f = fileItem;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer count = (Integer) obj;
        count.intValue();
        // When the flag is true, all earlier entries are dropped and a single entry with the empty
        // key holds the count; the index becomes dirs.size(), one past the last directory.
        if (((Boolean) obj2).booleanValue()) {
            LinkedHashMap linkedHashMap = this.countsMap;
            linkedHashMap.clear();
            linkedHashMap.put("", count);
            this.activity.countDirs(this.dirs, this.dirsDetectedType, this.dirs.size(), linkedHashMap, this.callback);
        } else {
            this.countsMap.put(this.f.getPath(), count);
            // Example: with i = 2 the next call passes index 3, the fourth directory in dirs.
            this.activity.countDirs(this.dirs, this.dirsDetectedType, this.i + 1, this.countsMap, this.callback);
        }
        return kotlin.Unit.INSTANCE;
    }
}
