/*
 * Processes the repeat-transaction list returned to the dashboard. With a matching response code,
 * each transaction is copied into a RepeatTransaction and a RepeatDetails record and handed to the
 * repository executor as one TransferPairTask. A dashboard refresh runnable is then posted; an
 * empty list posts an empty-state reset instead. Other codes have their message decrypted: No
 * Transaction Record posts an empty-state reset with refresh, and anything else posts
 * DashboardErrorRunnable. Each follow-up UI step runs through a new Handler after a 200 ms delay.
 */
package app.ui.handlers;

import android.os.Handler;
import android.util.Log;

import app.data.local.RepeatDetails;
import app.data.local.RepeatTransaction;
import app.repository.ServiceContext;
import app.repository.TransferPairTask;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import com.dalverix.vuvaalifestyle.model.api.response.TransactionRepeatResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import io.reactivex.functions.Consumer;

public class DashboardRepeatResponseHandler implements Consumer<TransactionRepeatResponse> {
    public final DashboardDefaultActivity activity;

    public DashboardRepeatResponseHandler(DashboardDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(final TransactionRepeatResponse response) {

        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
            Handler handler;
            // An empty transaction list skips storage entirely and goes straight to the
            // empty-state branch.
            if (response.getData().getTransactions().size() > 0) {
                Log.i("TAG", "accept:size " + response.getData().getTransactions().size());

                for (int i = 0; i < response.getData().getTransactions().size(); i++) {
                    TransactionRepeatResponse.DataBean.TransactionsBean transaction = response.getData().getTransactions().get(i);
                    Log.i("TAG", "accept: " + response.getData().getTransactions().get(i).getAmount());

                    BankingViewModel viewModel = activity.viewModel;
                    String service_id = transaction.getService_id();
                    String transaction_date = transaction.getTransaction_date();
                    String transaction_id = transaction.getTransaction_id();
                    String service_title = transaction.getService_title();
                    String recipient = transaction.getRecipient();
                    String amount = transaction.getAmount();
                    String account_name = transaction.getRepeat_details().getAccount_name();
                    String account_no = transaction.getRepeat_details().getAccount_no();
                    String transfer_type = transaction.getRepeat_details().getTransfer_type();
                    String sender_narration = transaction.getRepeat_details().getSender_narration();
                    String bank_code = transaction.getRepeat_details().getBank_code();
                    String bank_name = transaction.getRepeat_details().getBank_name();
                    String merchant_id = transaction.getRepeat_details().getMerchant_id();
                    String product_id = transaction.getRepeat_details().getProduct_id();
                    String meter_no = transaction.getRepeat_details().getMeter_no();
                    String phone_number = transaction.getRepeat_details().getPhone_number();
                    String smart_card = transaction.getRepeat_details().getSmart_card();
                    String vuvaa_account = transaction.getRepeat_details().getVuvaa_account();

                    ServiceContext repository = viewModel.repository;
                    // Stored records use this mapping: url holds the amount, title the service id,
                    // message the recipient, region the service title, code the transaction id and
                    // subtitle the transaction date. Code that reads RepeatTransaction must follow
                    // this mapping.
                    RepeatTransaction repeatTransaction = new RepeatTransaction();
                    repeatTransaction.url = amount;
                    repeatTransaction.title = service_id;
                    repeatTransaction.message = recipient;
                    repeatTransaction.region = service_title;
                    repeatTransaction.code = transaction_id;
                    repeatTransaction.subtitle = transaction_date;
                    // Each transaction gets its own RepeatDetails, filled from its
                    // getRepeat_details() values and passed together with its RepeatTransaction to
                    // a single TransferPairTask.
                    RepeatDetails repeatDetails = new RepeatDetails();
                    repeatDetails.accountName = account_name;
                    repeatDetails.accountNo = account_no;
                    repeatDetails.transferType = transfer_type;
                    repeatDetails.senderNarration = sender_narration;
                    repeatDetails.bankCode = bank_code;
                    repeatDetails.bankName = bank_name;
                    repeatDetails.merchantId = merchant_id;
                    repeatDetails.productId = product_id;
                    repeatDetails.meterNo = meter_no;
                    repeatDetails.phoneNumber = phone_number;
                    repeatDetails.smartCard = smart_card;
                    repeatDetails.walletAccount = vuvaa_account;
                    // Stores the transaction and its repeat details off the main thread
                    repository.executor.execute(new TransferPairTask(repository, repeatTransaction, repeatDetails));
                }

                // The refresh is posted once after the loop, 200 ms later, and nothing here waits
                // for the queued store tasks to finish first. Example: 3 transactions queue 3
                // tasks and then one refresh.
                handler = new Handler();
                handler.postDelayed(new DashboardRefreshRunnable(this), 200);
            } else {

                // A matching code with zero transactions posts the empty-state reset instead of a
                // refresh.
                handler = new Handler();
                handler.postDelayed(new ResetEmptyStateRunnable(this), 200);
            }
        } else {
            // The response message is compared only after decryption, against the exact text No
            // Transaction Record.
            if (AppUtils.decrypt(response.getResponse_message()).equals("No Transaction Record")) {


                Handler handler = new Handler();
                handler.postDelayed(new ResetEmptyStateRefreshRunnable(this), 200);

            } else {

                // Any other failure message leads, after 200 ms, to pendingTag being set to error
                // and onNetworkChanged(false, true, false) through DashboardErrorRunnable.
                Handler handler = new Handler();
                handler.postDelayed(new DashboardErrorRunnable(this), 200);

            }
            Log.i("TAG", "accept: errr" + AppUtils.decrypt(response.getResponse_message()));

        }
    }
}
