/*
 * Callback contract for an integer state change and a completion signal.
 */
package app.state;

public interface StateListener {

    void onStateChanged(int state);

    void onFinished();
}
