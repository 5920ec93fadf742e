// Stand-in for an internal AppLovin SDK class (com.applovin:applovin-sdk, not served by Maven
// Central), written from its one caller, app/background/ClickListener.java mode 1, a click on an
// AppLovin view. Nothing in the app makes one, so the click does nothing here.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.k_2;

public class y1_2 {
    public static void U(y1_2 target, Activity activity, k_2 sdk, View view) {
    }
}
