// Stand-in for an internal AppLovin SDK class (com.applovin:applovin-sdk, not served by Maven
// Central), passed through by app/background/ClickListener.java mode 1. Only its type is used.
package com.applovin.impl.sdk;

public class k_2 {
}
