/*
 * Singleton subclass of BaseSensorManager, created eagerly as INSTANCE when the class loads.
 */
package app.singleton;

public final class DefaultInstance extends BaseSensorManager {
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
