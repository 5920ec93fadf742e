// Stand-in for SharedThemeReceiver of Simple Mobile Tools commons (com.simplemobiletools, not
// served by Maven Central), written from its one caller app/theme/ThemeApplier.kt, which hands it
// the request id, the new icon colour and the context once the received colours are stored.
package com.simplemobiletools.commons.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SharedThemeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static void a(SharedThemeReceiver receiver, int requestId, int iconColor, Context context) {
    }
}
