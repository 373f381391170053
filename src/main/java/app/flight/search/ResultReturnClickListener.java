/*
 * On click, returns from FilterSearchActivity to its caller with RESULT_OK (-1) and an empty
 * Intent. This happens only when the calling activity's package matches the fixed package name;
 * otherwise the click does nothing.
 */
package app.flight.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.FilterSearchActivity;

public final class ResultReturnClickListener implements View.OnClickListener {
    public final FilterSearchActivity screen;

    public ResultReturnClickListener(FilterSearchActivity screen) {
        this.screen = screen;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.screen;
        if (activity.getCallingActivity().getPackageName().contentEquals("com.dalverix.vuvaalifestyle")) {
            activity.setResult(-1, new Intent());
            activity.finish();
        }
    }
}
