/*
 * Success listener for starting SMS user consent; it only writes a debug log and does not keep the
 * receiver it is given.
 */
package app.payment.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public class TaskRunningListener implements OnSuccessListener {

    public TaskRunningListener(SmsRetrieverReceiver context) {
    }


    @Override
    public void onSuccess(Object o) {
        Log.d("A", "Task Running");
    }
}
