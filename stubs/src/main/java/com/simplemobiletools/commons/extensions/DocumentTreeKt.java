// Stand-in for the document-tree (SD card / OTG) helpers of Simple Mobile Tools commons
// (com.simplemobiletools, not served by Maven Central), written from the app's caller
// (getUriForPath in app/log/AppUtilsKt.kt). No document tree is ever granted here: the tree URI is
// empty, so it matches no persisted permission.
package com.simplemobiletools.commons.extensions;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class DocumentTreeKt {
    private DocumentTreeKt() {
    }

    public static Uri getTreeUri(Context context, String path) {
        return Uri.EMPTY;
    }

    public static boolean isTreeAccessGranted(Context context, String path) {
        return false;
    }

    public static Uri getTreeFileUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
