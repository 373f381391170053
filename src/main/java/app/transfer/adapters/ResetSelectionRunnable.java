/*
 * Runs after a delay to set the adapter's canReset flag back to true, ending the clearing binds.
 */
package app.transfer.adapters;

public class ResetSelectionRunnable implements Runnable {
    public final BeneficiaryBulkAdapter adapter;

    public ResetSelectionRunnable(BeneficiaryBulkAdapter beneficiaryBulkAdapter) {
        adapter = beneficiaryBulkAdapter;
    }

    @Override
    public void run() {
        adapter.canReset = true;
    }
}
