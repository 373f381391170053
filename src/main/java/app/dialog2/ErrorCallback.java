package app.dialog2;

import k.a.q.c_2;

/**
 * The sheet argument is not stored, and d discards whatever it receives.
 */
public class ErrorCallback implements c_2 {
    public ErrorCallback(BeneficiarySearchSheet beneficiarySearchSheet) {
    }

    @Override
    public void d(Object error) {

    }
}
