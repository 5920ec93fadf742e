/*
 * Holds one shared AdFetcher instance, created once when the class initializes.
 */
package ads;

public abstract class AdConstants {
    public static final AdFetcher defaults = new AdFetcher();
}
