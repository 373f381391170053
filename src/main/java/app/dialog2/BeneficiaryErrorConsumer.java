package app.dialog2;

import io.reactivex.functions.Consumer;

/**
 * Whatever the throwable, this hides the loader and the list and shows the no-record text.
 */
public class BeneficiaryErrorConsumer implements Consumer<Throwable> {
    public final SavedBeneficiaryDialog dialog;

    public BeneficiaryErrorConsumer(SavedBeneficiaryDialog savedBeneficiaryDialog) {
        this.dialog = savedBeneficiaryDialog;
    }

    @Override
    public void accept(Throwable obj) {
        Throwable th = (Throwable) obj;
        this.dialog.loader.setVisibility(8);
        this.dialog.noRecordText.setVisibility(0);
        this.dialog.recyclerView.setVisibility(8);
    }
}
