package app.dialog2;

import io.reactivex.functions.Consumer;

/**
 * The sheet argument is not stored, and accept discards whatever it receives.
 */
public class ErrorCallback implements Consumer {
    public ErrorCallback(BeneficiarySearchSheet beneficiarySearchSheet) {
    }

    @Override
    public void accept(Object error) {

    }
}
