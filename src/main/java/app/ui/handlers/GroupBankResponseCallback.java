/*
 * Appends the bank beneficiaries from a list reply to the group bank manage activity's list and
 * refreshes its adapter. Unlike the bulk transfer handler, it touches no layouts. A reply with any
 * other code changes nothing beyond the two log lines.
 */
package app.ui.handlers;

import android.util.Log;

import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.view.GroupTransferBankManageActivity;

import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public class GroupBankResponseCallback implements Consumer<SavedBankBeneficiaryResponse> {
   public final GroupTransferBankManageActivity activity;

   public GroupBankResponseCallback(GroupTransferBankManageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(SavedBankBeneficiaryResponse response) {
      // getData() may be null, so the count is only logged when data is present.
      Log.i("TAG", "Size : " + (response.getData() != null ? response.getData().getTotal_count() : null));
      Log.i("TAG", "Size Array: " + activity.beneficiaries.toString());
      if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
         // Entries are appended, never replaced, so each reply adds to whatever the list already
         // holds.
         activity.beneficiaries.addAll(response.getData().getBeneficiaries());
         AppHelper.logListSize(activity.beneficiaries, new StringBuilder().append("Size Array: "), "TAG");
         // refresh the beneficiary list
         activity.beneficiaryAdapter.notifyDataSetChanged();
      }
   }
}
