/*
 * Handles the saved-beneficiary response for the beneficiary screen. It either shows the no-record
 * text or fills the activity's beneficiary list and attaches the activity's adapter to its
 * vertical recycler.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.view.BeneficallyActivity;
import io.reactivex.functions.Consumer;

public class BeneficiaryLoadedHandler implements Consumer<SavedBankBeneficiaryResponse> {
    public final BeneficallyActivity activity;

    public BeneficiaryLoadedHandler(BeneficallyActivity beneficallyActivity) {
        activity = beneficallyActivity;
    }

    @Override
    public void accept(SavedBankBeneficiaryResponse response) {
        // The code is compared in its encrypted form. Because of short-circuiting, getData() is
        // read only when the code matches, and a matching code with zero beneficiaries still takes
        // the empty path.
        if (!response.getResponse_code().equals("u5Czt7wY7Vw=") || response.getData().getBeneficiaries().size() <= 0) {
            activity.loader.setVisibility(View.GONE);
            activity.noRecordText.setVisibility(View.VISIBLE);
            return;
        }
        // The server message is decrypted only for the log line.
        Log.i("TAG", AppHelper.newBuilder("accept: ").append(AppUtils.decrypt(response.getResponse_message())).toString());
        activity.packageRecycler.setVisibility(View.VISIBLE);
        // Beneficiaries are appended to the list the adapter reads; the list is not cleared here.
        activity.bankBeneficiaries.addAll(response.getData().getBeneficiaries());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // 1 is LinearLayoutManager.VERTICAL, so rows stack top to bottom.
        linearLayoutManager.setOrientation(1);
        activity.packageRecycler.setLayoutManager(linearLayoutManager);
        activity.loader.setVisibility(View.GONE);
        activity.noRecordText.setVisibility(View.GONE);
        activity.bankLayout.setVisibility(View.VISIBLE);
        BeneficallyActivity beneficallyActivity = activity;
        // The adapter is attached after the list has been filled, so the first layout already
        // shows the loaded rows.
        beneficallyActivity.packageRecycler.setAdapter(beneficallyActivity.beneficiaryAdapter);
        Log.i("TAG", "accept: " + activity.bankBeneficiaries);
    }
}
