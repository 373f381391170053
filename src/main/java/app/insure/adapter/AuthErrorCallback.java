/*
 * RxJava error consumer for the insurance form. It never looks at the Throwable, so every failure,
 * of any kind, ends the same way on the form activity.
 */
package app.insure.adapter;

import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;

/**
 * Any failure runs loadingHelper.dismiss() first, then shows the generic error.
 */
public class AuthErrorCallback implements Consumer<Throwable> {
    public final InsuranceFormActivity activity;

    public AuthErrorCallback(InsuranceFormActivity activity) {
        this.activity= activity;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.loadingHelper.dismiss();
        AppUtils.showGenericError(activity);
    }
}
