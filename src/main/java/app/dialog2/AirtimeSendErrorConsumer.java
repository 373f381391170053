/*
 * Error handler for an AirtimeFragment request: it closes the progress dialog and shows the app's
 * generic error, without logging the throwable.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class AirtimeSendErrorConsumer implements Consumer {
    public final AirtimeFragment fragment;

    public AirtimeSendErrorConsumer(AirtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        fragment.progressDialog.dismiss();
        AppUtils.showGenericError(fragment.getActivity());
    }
}
