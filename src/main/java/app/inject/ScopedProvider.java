/*
 * Caches the value of a LazyProvider. The first get call builds the value under a lock, and later
 * calls return the stored value. Double-checked locking on volatile fields, with the UNINITIALIZED
 * sentinel, lets later reads skip the lock, and the factory reference is dropped after a
 * successful build.
 */
package app.inject;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {

  /**
   * The sentinel is distinct from any value a factory can return, so a null result is also stored
   * and not rebuilt.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile LazyProvider factory;
  public volatile Object instance;

  public static Provider of(LazyProvider factory) {
    if ((Object) factory instanceof ScopedProvider) {
      // Re-scoping unnecessary
      return factory;
    }

    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.instance = UNINITIALIZED;
    scopedProvider.factory = factory;
    return scopedProvider;
  }

  @Override
  public Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // A factory that calls back into get on the same thread re-enters the lock and stores a
          // value. The outer call then accepts it only if it is the same object. If the factory
          // throws, instance stays unset and the next call retries.
          result = factory.get();
          Object oldInstance = instance;
          if (oldInstance != UNINITIALIZED && oldInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + oldInstance
                    + " & "
                    + result
                    + ". This is likely "
                    + "due to a circular dependency.");
          }
          instance = result;
          factory = null;
        }
      }
    }
    return result;
  }
}
