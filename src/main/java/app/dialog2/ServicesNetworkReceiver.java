/*
 * Shows AllServicesFragment's no-record layout for one flag combination; every other combination
 * only logs.
 */
package app.dialog2;

import android.util.Log;
import android.view.View;

import app.util.FlagCallback;

import com.dalverix.vuvaalifestyle.view.fragment.AllServicesFragment;

import java.util.Objects;

public final class ServicesNetworkReceiver implements FlagCallback {
    public final AllServicesFragment fragment;

    public ServicesNetworkReceiver(AllServicesFragment allServicesFragment) {
        this.fragment = allServicesFragment;
    }

    @Override // app.util.FlagCallback
    public void onFlags(boolean z, boolean z2, boolean z3) {
        AllServicesFragment allServicesFragment = this.fragment;
        Objects.requireNonNull(allServicesFragment);
        Log.i("MyHomeFragment", "networkReceiver HOME: " + z + z3 + z2);
        // Only (false, false, true) matches. (false, true, true), or any call with the first flag
        // true, changes nothing. The log prints z, z3 and z2 in that order.
        if (!z && !z2 && z3) {
            allServicesFragment.noRecordLayout.setVisibility(View.VISIBLE);
            this.fragment.noRecordLayout.setVisibility(View.VISIBLE);
        }
    }
}
