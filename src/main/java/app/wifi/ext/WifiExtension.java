/*
 * ExtensionBase subclass that declares no members of its own.
 */
package app.wifi.ext;

import app.extension.ExtensionBase;

public final class WifiExtension extends ExtensionBase {
}
