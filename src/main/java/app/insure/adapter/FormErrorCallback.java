/*
 * RxJava error consumer for the insurance form that ignores the Throwable. It shows the generic
 * error first and only then closes the activity's loading helper.
 */
package app.insure.adapter;

import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;

import app.util.AppUtils;

import io.reactivex.functions.Consumer;

public class FormErrorCallback implements Consumer<Throwable> {
    public final InsuranceFormActivity activity;

    public FormErrorCallback(InsuranceFormActivity activity) {
        this.activity= activity;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtils.showGenericError(activity);
        activity.loadingHelper.dismiss();
    }
}
