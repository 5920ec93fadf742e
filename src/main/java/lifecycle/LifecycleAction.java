/*
 * Deferred lifecycle step: a stage number for ordering, and apply to perform it.
 */
package lifecycle;

public interface LifecycleAction {
    int getStage();
    void apply();
}
