/*
 * Fills the receipt screen from a receipt response. On the fixed response code it writes decrypted
 * record fields into the activity's views, keeps several still-encrypted values in activity fields
 * for later use, styles the status badge and adds extras chosen by activity.services. On any other
 * code it shows the decrypted response message in an error dialog. The loading dialog is dismissed
 * on both paths. On the success path, getData() and getRecord() must be non-null.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.adapters.ReceiptDetailsAdapter;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.ReciptResponse;
import com.dalverix.vuvaalifestyle.view.ReceiptActivity;
import com.google.gson.Gson;
import io.reactivex.functions.Consumer;

public class ReceiptResponseHandler implements Consumer<ReciptResponse> {
    public final ReceiptActivity activity;
    public ReceiptResponseHandler(ReceiptActivity activity) { this.activity = activity; }
    @Override public void accept(ReciptResponse receiptResponse) {
        if (receiptResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            activity.statusVal.setVisibility(View.VISIBLE);
            // The download button appears only when a receipt URL is present: the decrypted URL is
            // stored in pdfUrl for the download, and the share icon is hidden instead.
            if (receiptResponse.getData().getRecord().getReceipt_url() !=null){
                activity.pdfUrl=AppUtils.decrypt(receiptResponse.getData().getRecord().getReceipt_url());
                activity.downloadPdfButton.setVisibility(View.VISIBLE);
                activity.shareIcon.setVisibility(View.GONE);
            }
            activity.transactionAmountVal.setText(AppUtils.formatNaira(AppUtils.decrypt(receiptResponse.getData().getRecord().getAmount())));
            // amount, date, narration, method, transactionId and charges are stored encrypted, as
            // received, while the views get decrypted text; setDecryptedText decrypts the created
            // value only for the date view.
            activity.amount=(receiptResponse.getData().getRecord().getAmount());
            AppUtils.dismissLoadingDialog();
            // Only a decrypted status equal to successful, ignoring case, gets the green badge;
            // every other value gets the failed badge with red text.
            if (AppUtils.decrypt(receiptResponse.getData().getRecord().getStatus())
                    .equalsIgnoreCase("successful")) {
                activity.statusVal.setBackground(activity.getResources().getDrawable(R.drawable.history_bg));
                activity.statusVal.setTextColor(activity.getResources().getColor(R.color.green));
            } else {
                Log.i("TAG", "status: " + receiptResponse.getData().getRecord().getStatus());
                activity.statusVal.setBackground(activity.getResources().getDrawable(R.drawable.history_bg_failed));
                activity.statusVal.setTextColor(activity.getResources().getColor(R.color.red));
            }

            // The label shows the decrypted status wording, capitalized, not a fixed string.
            activity.statusVal.setText(AppUtils.capitalize(AppUtils.decrypt(receiptResponse.getData().getRecord().getStatus())));
            AppUtils.setDecryptedText(activity.transactionDateVal,receiptResponse.getData().getRecord().getCreated());
            activity.date=receiptResponse.getData().getRecord().getCreated();
            activity.narration=receiptResponse.getData().getRecord().getNarration();
            activity.
                    method=receiptResponse.getData().getRecord().getPayment_mode();
            activity.transactionId=receiptResponse.getData().getRecord().getTransaction_id();
            activity.summaryVal.setText("Narration: " +AppUtils.decrypt(receiptResponse.getData().getRecord().getNarration()));
            activity.paymentMethodVal.setText
                    ("Payment Method : " +AppUtils.decrypt(receiptResponse.getData().getRecord().getPayment_mode()));
            activity.transIdVal.setText(AppUtils.decrypt(receiptResponse.getData().getRecord().getTransaction_id()));
            activity.charges=(receiptResponse.getData().getRecord().getCharges());
            // Charges are compared as text, so only the exact string 0.00 hides the charges and
            // payment-method views; a value such as 0 or 0.0 would still be shown, as Charges: 0.
            if (AppUtils.decrypt(receiptResponse.getData().getRecord().getCharges()).equals("0.00")) {
                AppUtils.dismissLoadingDialog();
                activity.chargesVal.setVisibility(View.GONE);
                activity.paymentMethodView.setVisibility(View.GONE);

            } else {
                activity.chargesVal.setText("Charges: " +
                        AppUtils.decrypt(receiptResponse.getData().getRecord().getCharges()));
            }
            if ("travel".equals(activity.services)){
                // For travel receipts entry 3 is read only when the list has at least four
                // entries. The PNR line appears only when that entry's title is exactly
                // "PNR".
                if (receiptResponse.getData().getRecord_more().size() > 3
                        && AppUtils.decrypt(receiptResponse.getData().getRecord_more().get(3).getTitle()).contentEquals("PNR")){
                    activity.passengerPnr.setText(AppUtils.decrypt(receiptResponse.getData().getRecord_more().get(3).getTitle())
                            + ": " + AppUtils.decrypt(receiptResponse.getData().getRecord_more().get(3).getContent()));
                    activity.passengerPnr.setVisibility(View.VISIBLE);
                }
            }
            // The extra record list is serialized into the activity's more field whatever the
            // service type.
            Gson gson=new Gson();
            // The extra records are kept as JSON text in more, so anything that reads that field
            // back has to parse it with the same structure.
            activity.more=gson.toJson(receiptResponse.getData().getRecord_more());
            Log.i("TAG", "accept: "+activity.more);

         // Power and airtime receipts list every extra record vertically through
         // ReceiptDetailsAdapter; for other services powerLayout is left as it was.
         if ("power".equals(activity.services) || "airtime".equals(activity.services)){
             activity.powerLayout.setVisibility(View.VISIBLE);
             ReceiptDetailsAdapter receiptDetailsAdapter=new ReceiptDetailsAdapter(receiptResponse.getData().getRecord_more(),activity);
             LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
             linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
             activity.powerRecycler.setLayoutManager(linearLayoutManager);
             activity.powerRecycler.setAdapter(receiptDetailsAdapter);
             AppUtils.dismissLoadingDialog();
         }
            Log.i("TAG", "accept: charghes"+AppUtils.decrypt(receiptResponse.getData().getRecord().getCharges()));

        } else {
            // The loading dialog is dismissed before the error is shown; the same AppUtils dialog
            // helper is reused, with the decrypted response message and the title Error.
            AppUtils.dismissLoadingDialog();
            AppUtils.showLoadingDialogWithTitle(activity, 1,
                    AppUtils.decrypt(receiptResponse.getResponse_message()), "Error");
            Log.i("TAG", "accept: err0r"+AppUtils.decrypt(receiptResponse.getResponse_message()));
        }

    }

}
