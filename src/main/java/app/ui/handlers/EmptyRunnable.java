/*
 * Runs with no effect; ProfileListHandler posts it after a 300 ms delay.
 */
package app.ui.handlers;

public class EmptyRunnable implements Runnable {
    public EmptyRunnable(ProfileListHandler profileListHandler) {
    }

    @Override // java.lang.Runnable
    public void run() {
    }
}
