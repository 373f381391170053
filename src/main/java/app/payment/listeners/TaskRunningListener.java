package app.payment.listeners;

import android.util.Log;

public class TaskRunningListener implements f.j.a.a.i.d_2 {

    public TaskRunningListener(SmsRetrieverReceiver context) {
    }


    @Override
    public void c(Object o) {
        Log.d("A", "Task Running");
    }
}
