/*
 * Handles the form validation response. On the expected response code it hides the personal and
 * details sections and shows a summary list built from the response. It also stores the package
 * amount and returned form fields for the later beginPurchase call, hides the top navigation, sets
 * the title and shows a feedback dialog. On any other code it shows the server's message.
 */
package app.insure.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.InsuranceFormActivity;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateResponse;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;

import io.reactivex.functions.Consumer;

public class ValidateResponseCallback implements Consumer<ValidateResponse> {
    public final InsuranceFormActivity activity;

    public ValidateResponseCallback(InsuranceFormActivity activity) {
        this.activity= activity;
    }

    @Override
    public void accept(ValidateResponse validateResponse) {
        if (validateResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            activity.personalLayout.setVisibility(View.GONE);
            activity.detailsLayout.setVisibility(View.GONE);
            activity.insuranceDetailsLayout.setVisibility(View.VISIBLE);
            SummaryDetailAdapter insuranceDetailAdapter = new SummaryDetailAdapter(validateResponse.getData().getSummary(), activity);
            activity.insuranceDetailsRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            activity.insuranceDetailsRecycler.setAdapter(insuranceDetailAdapter);
            // extraDetails and formFields are the values OtpConfirmListener later passes to
            // beginPurchase.
            activity.extraDetails = validateResponse.getData().getPackage_amount();
            // addAll appends to the existing list, so fields from earlier successful responses
            // stay in it.
            activity.formFields.addAll(validateResponse.getData().getForm_fields());
            activity.findViewById(R.id.top_navigation).setVisibility(View.GONE);
            activity.titleView.setText("Summary");
            FeedbackDialog feedbackDialog = new FeedbackDialog(activity);
            feedbackDialog.setFeedback("", validateResponse.getResponse_message(), true, 1, "");
        } else {
            AppUtils.showSuccessMessage(activity, validateResponse.getResponse_message());
        }
        // Runs after either branch, so the loading helper closes whether or not validation passed.
        activity.loadingHelper.dismiss();
    }
}
