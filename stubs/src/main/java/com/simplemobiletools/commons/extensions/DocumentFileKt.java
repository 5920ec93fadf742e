// Stand-in for the storage-access helpers of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), written from the app's caller (getUriForPath and
// getInternalStoragePath in app/log/AppUtilsKt.kt; the path checks in
// com/bumptech/glide/ThemeUtils.kt). It knows the primary shared storage and the stored SD card path:
// no path needs the documents UI (Android/data, SD card, OTG), so every path is a plain file.
package com.simplemobiletools.commons.extensions;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.documentfile.provider.DocumentFile;

import com.simplemobiletools.commons.helpers.BaseConfig;

import java.io.File;

public final class DocumentFileKt {
    private DocumentFileKt() {
    }

    /** The primary shared storage root, for example /storage/emulated/0. */
    public static String getDefaultInternalStoragePath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean isPathOnSd(Context context, String path) {
        String sdCardPath = new BaseConfig(context).getSdCardPath();
        return !sdCardPath.isEmpty() && path.startsWith(sdCardPath);
    }

    /** No OTG device is known here. */
    public static boolean isPathOnOtg(Context context, String path) {
        return false;
    }

    public static boolean isSpecialStoragePath(Context context, String path) {
        return false;
    }

    public static boolean hasSpecialStorageAccess(Context context, String path) {
        return false;
    }

    public static Uri getSpecialStorageUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }

    public static boolean isDocumentFilePath(Context context, String path) {
        return false;
    }

    public static DocumentFile getDocumentFile(Context context, String path) {
        return DocumentFile.fromFile(new File(path));
    }
}
