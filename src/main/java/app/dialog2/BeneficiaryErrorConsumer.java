/*
 * Error path for the same dialog: for any throwable it hides the loader and the list and shows the
 * no-record text.
 */
package app.dialog2;

import android.view.View;
import io.reactivex.functions.Consumer;

public class BeneficiaryErrorConsumer implements Consumer<Throwable> {
    public final SavedBeneficiaryDialog dialog;

    public BeneficiaryErrorConsumer(SavedBeneficiaryDialog savedBeneficiaryDialog) {
        this.dialog = savedBeneficiaryDialog;
    }

    @Override
    public void accept(Throwable th) {
        this.dialog.loader.setVisibility(View.GONE);
        this.dialog.noRecordText.setVisibility(View.VISIBLE);
        // Hiding the list keeps earlier rows off screen next to the no-record text.
        this.dialog.recyclerView.setVisibility(View.GONE);
    }
}
