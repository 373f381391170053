package app.util;

/**
 * A screen that BaseApplication's session timer can send to the welcome-back screen.
 */
public interface SessionAware {
}
