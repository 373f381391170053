package app.util;

/**
 * Marks the dashboard that hosts the service fragments (DashboardDefaultActivity.callbackHost).
 */
public interface CallbackHost {
}
