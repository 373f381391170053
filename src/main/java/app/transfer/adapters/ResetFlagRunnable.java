/*
 * Sets the adapter's resetAllowed flag back to true when run, ending BulkBeneficiaryAdapter2's
 * reset-on-bind mode.
 */
package app.transfer.adapters;

public class ResetFlagRunnable implements Runnable {

    public final BulkBeneficiaryAdapter2 adapter;

    public ResetFlagRunnable(BulkBeneficiaryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.resetAllowed = true;
    }
}
