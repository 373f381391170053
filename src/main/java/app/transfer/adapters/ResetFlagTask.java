/*
 * Runnable posted by BulkTransferAdapter that sets its enabled flag back to true when run.
 */
package app.transfer.adapters;

public class ResetFlagTask implements  Runnable {
    public final BulkTransferAdapter adapter;

    public ResetFlagTask(BulkTransferAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void run() {
        adapter.enabled = true;
    }
}
