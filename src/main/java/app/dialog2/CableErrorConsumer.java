/*
 * Error handler for a CableFragment request: it closes the progress dialog and shows the app's
 * generic error, without logging the throwable.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.CableFragment;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class CableErrorConsumer implements Consumer {
    public final CableFragment fragment;

    public CableErrorConsumer(CableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        fragment.progressDialog.dismiss();
        AppUtils.showGenericError(fragment.getActivity());
    }
}
