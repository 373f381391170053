/*
 * Reports a failed saved-beneficiary request by handing the Throwable and the dialog's activity to
 * AppUtils.handleError.
 */
package app.dialog2;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class BeneficiaryErrorCallback implements Consumer<Throwable> {

    public final SavedBeneficiaryDialog fragment;

    public BeneficiaryErrorCallback(SavedBeneficiaryDialog fragment){
        this.fragment = fragment;
    }
    @Override
    public void accept(Throwable throwable) {
        // getActivity is read only when the error arrives, so the activity passed is whichever one
        // is attached at that moment.
        AppUtils.handleError(throwable, fragment.getActivity());
    }
}
