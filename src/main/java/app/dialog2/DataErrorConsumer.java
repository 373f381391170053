/*
 * Error handler for the OTP request that OtpDialogClickListener starts from DataFragment.
 */
package app.dialog2;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;
import io.reactivex.functions.Consumer;

/**
 * Calls progressDialog.dismiss() and shows the generic error, whatever the throwable holds.
 */
public class DataErrorConsumer implements Consumer<Throwable> {
    public final DataFragment fragment;

    public DataErrorConsumer(DataFragment dataFragment) {
        this.fragment = dataFragment;
    }

    @Override
    public void accept(Throwable th) {
        // This is the progress dialog shown with "Sending OTP" before the request, so dismissing
        // it first ends the wait before the error appears.
        this.fragment.progressDialog.dismiss();
        AppUtils.showGenericError(this.fragment.getActivity());
    }
}
