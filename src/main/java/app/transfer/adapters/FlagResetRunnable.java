/*
 * Posted by BulkBeneficiaryAdapter after a clear-all pass; running it sets the adapter's idle flag
 * to true, which ends further clearing.
 */
package app.transfer.adapters;

public class FlagResetRunnable implements Runnable{
    public final BulkBeneficiaryAdapter adapter;

    public FlagResetRunnable(BulkBeneficiaryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.idle = true;
    }
}
