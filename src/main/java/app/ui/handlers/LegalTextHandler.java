/*
 * Stores privacy and terms text from a legal response through AppUtils.saveTermsAndPolicy, but
 * only when the response code equals the fixed code string; other codes are dropped silently.
 */
package app.ui.handlers;

import com.dalverix.vuvaalifestyle.model.api.response.LegalResponse;
import com.dalverix.vuvaalifestyle.view.TermsAndPolicyActivity;

import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class LegalTextHandler implements Consumer<LegalResponse> {
    public final TermsAndPolicyActivity activity;

    public LegalTextHandler(TermsAndPolicyActivity termsAndPolicyActivity) {
        this.activity = termsAndPolicyActivity;
    }

    @Override
    public void accept(LegalResponse legalResponse) {
        if (legalResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // Privacy is passed before terms, and data must be non-null on this path.
            AppUtils.saveTermsAndPolicy(this.activity, legalResponse.getData().getPrivacy(), legalResponse.getData().getTerms());
        }
    }
}
