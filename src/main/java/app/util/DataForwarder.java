package app.util;

/**
 * The dashboard's relay for a repeated transaction: takes the eleven values from the home screen
 * and passes them on to the service screen it opened (DashboardDefaultActivity.dataListener).
 */
public interface DataForwarder {
    void forwardData(String a, String b, String c, String d, String e, String f, String g, String h,
                     String i, String j, String k);
}
