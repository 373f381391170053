package app.dialog2;

/**
 * Whatever the throwable, this hides the loader and the list and shows the no-record text.
 */
public class BeneficiaryErrorConsumer implements k.a.q.c_2 {
    public final SavedBeneficiaryDialog dialog;

    public BeneficiaryErrorConsumer(SavedBeneficiaryDialog savedBeneficiaryDialog) {
        this.dialog = savedBeneficiaryDialog;
    }

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        this.dialog.loader.setVisibility(8);
        this.dialog.noRecordText.setVisibility(0);
        this.dialog.recyclerView.setVisibility(8);
    }
}
