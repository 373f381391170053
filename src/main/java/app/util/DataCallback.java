package app.util;

/**
 * Receives the eleven values of a repeated transaction that the dashboard forwards to the open
 * service screen (DashboardDefaultActivity.dataListener).
 */
public interface DataCallback {
    void forwardData(String a, String b, String c, String d, String e, String f, String g, String h,
                     String i, String j, String k);
}
