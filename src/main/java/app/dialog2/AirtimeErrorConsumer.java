/*
 * Error handler for an AirtimeFragment stream. It stops and hides the service shimmer, shows the
 * title and the reload button, and reports the fixed unable_error string through the messenger. It
 * then logs the throwable under the TAG tag.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.fragment.AirtimeFragment;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class AirtimeErrorConsumer implements Consumer {
    public final AirtimeFragment fragment;

    public AirtimeErrorConsumer(AirtimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        fragment.serviceShimmer.stopShimmer();
        fragment.serviceShimmer.setVisibility(View.GONE);
        fragment.airtimeTitleView.setVisibility(View.VISIBLE);
        fragment.reloadButton.setVisibility(View.VISIBLE);
        fragment.messenger.onOpen(fragment.getString(R.string.unable_error));
        AppHelper.logThrowable(throwable,
                new StringBuilder().append(
                        "accept: "), "TAG");
    }
}
