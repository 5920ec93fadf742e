// Stand-in for the shared-theme colour set of Simple Mobile Tools commons (com.simplemobiletools,
// not served by Maven Central), under the name the app's code gives it. Written from its one
// caller app/theme/ThemeApplier.kt, which stores these five colours.
package app.model;

public class ThemeColors {
    private final int textColor;
    private final int backgroundColor;
    private final int primaryColor;
    private final int accentColor;
    private final int iconColor;

    public ThemeColors(int textColor, int backgroundColor, int primaryColor, int accentColor, int iconColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.iconColor = iconColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getIconColor() {
        return iconColor;
    }
}
