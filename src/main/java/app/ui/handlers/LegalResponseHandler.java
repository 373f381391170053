/*
 * Stores the privacy and terms content from the legal-documents response.
 */
package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.response.LegalResponse;
import com.dalverix.vuvaalifestyle.view.LandingActivity;
import io.reactivex.functions.Consumer;

public class LegalResponseHandler implements Consumer<LegalResponse> {
    public final LandingActivity activity;

    public LegalResponseHandler(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LegalResponse response) {
        // Only a matching encrypted code saves anything. Any other code leaves the stored values
        // untouched and shows nothing.
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            AppUtils.saveTermsAndPolicy(activity, response.getData().getPrivacy(), response.getData().getTerms());
        }
    }
}
