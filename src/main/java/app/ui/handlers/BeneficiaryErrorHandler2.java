/*
 * Error consumer for the beneficiary list load. For any throwable it hides the loader and the
 * package list and shows the no-record text, and it does not inspect or log the error.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.BeneficallyActivity;
import io.reactivex.functions.Consumer;

public class BeneficiaryErrorHandler2 implements Consumer<Throwable> {
    public final BeneficallyActivity activity;

    public BeneficiaryErrorHandler2(BeneficallyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.loader.setVisibility(View.GONE);
        activity.noRecordText.setVisibility(View.VISIBLE);
        activity.packageRecycler.setVisibility(View.GONE);
    }
}
