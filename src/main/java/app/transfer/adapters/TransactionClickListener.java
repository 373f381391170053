/*
 * Turns a tap on a past transaction into a prefilled repeat of it. The decrypted region picks the
 * service, prefs.onClose receives a matching screen name, and the adapter's callback, cast to
 * HomeDataCallback, gets the payment and profile fields through onHomeDataUpdate, with empty
 * strings in the slots the service does not use. Regions that match none of the four services are
 * ignored.
 */
package app.transfer.adapters;

import android.view.View;

import app.data.local.DataBundle;
import app.dialog2.HomeDataCallback;
import app.util.AppUtils;

public class TransactionClickListener implements View.OnClickListener {
    public final TransactionAdapter adapter;
    public final DataBundle item;

    public TransactionClickListener(TransactionAdapter transactionAdapter, DataBundle dataBundle) {
        this.adapter = transactionAdapter;
        this.item = dataBundle;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String billerCode;
        String customerId;
        String productCode;
        String amount;
        String phoneNumber;
        String smartCardNumber;
        String accountNumber;
        String bankCode;
        String recipientName;
        String reference;
        String narration;
        HomeDataCallback homeDataCallback;
        // Checks run in order with contains, so a region holding both "Electricity" and "Transfer"
        // is treated only as electricity.
        if (AppUtils.decrypt(this.item.profile.region).contains("Electricity")) {
            this.adapter.prefs.onClose("Buy Electricity");
            TransactionAdapter.TransactionCallback callback = this.adapter.callback;
            billerCode = this.item.payment.merchantId;
            customerId = this.item.payment.productId;
            productCode = this.item.payment.phoneNumber;
            amount = this.item.profile.url;
            // The meter number travels in the fifth, phone-number slot of the final call, and the
            // smart card slot stays empty.
            phoneNumber = this.item.payment.meterNo;
            // If the callback does not implement HomeDataCallback, this cast throws
            // ClassCastException.
            homeDataCallback = (HomeDataCallback) callback;
            smartCardNumber = "";
        } else if (AppUtils.decrypt(this.item.profile.region).contains("Transfer")) {
            // A stored bank code is passed on; without one, an empty string takes its place.
            // Both transfer branches return before the shared call at the end.
            if (this.item.payment.bankCode != null) {
                this.adapter.prefs.onClose("transfer money");
                TransactionAdapter.TransactionCallback callback = this.adapter.callback;
                billerCode = this.item.payment.merchantId;
                customerId = this.item.payment.productId;
                productCode = this.item.payment.phoneNumber;
                amount = this.item.profile.url;
                // The bank code goes into the seventh argument, and walletAccount, accountNo,
                // accountName and bankName fill the next four in that order; all are forwarded as
                // stored, without decryption.
                accountNumber = this.item.payment.bankCode;
                bankCode = this.item.payment.walletAccount;
                recipientName = this.item.payment.accountNo;
                reference = this.item.payment.accountName;
                narration = this.item.payment.bankName;
                homeDataCallback = (HomeDataCallback) callback;
                // Slots five and six, which the electricity and cable branches fill, stay empty
                // for transfers.
                homeDataCallback.onHomeDataUpdate(billerCode, customerId, productCode, amount, "", "", accountNumber, bankCode, recipientName, reference, narration);
                return;
            }
            this.adapter.prefs.onClose("transfer money");
            TransactionAdapter.TransactionCallback callback = this.adapter.callback;
            billerCode = this.item.payment.merchantId;
            customerId = this.item.payment.productId;
            productCode = this.item.payment.phoneNumber;
            amount = this.item.profile.url;
            bankCode = this.item.payment.walletAccount;
            recipientName = this.item.payment.accountNo;
            reference = this.item.payment.accountName;
            narration = this.item.payment.bankName;
            homeDataCallback = (HomeDataCallback) callback;
            homeDataCallback.onHomeDataUpdate(billerCode, customerId, productCode, amount, "", "", "", bankCode, recipientName, reference, narration);
            return;
        } else if (AppUtils.decrypt(this.item.profile.region).contains("Airtime")) {
            this.adapter.prefs.onClose("Buy Airtime");
            TransactionAdapter.TransactionCallback callback = this.adapter.callback;
            billerCode = this.item.payment.merchantId;
            customerId = this.item.payment.productId;
            productCode = this.item.payment.phoneNumber;
            amount = this.item.profile.url;
            homeDataCallback = (HomeDataCallback) callback;
            // Airtime forwards only the four leading fields, so both number slots go out empty.
            phoneNumber = "";
            smartCardNumber = "";
        } else if (AppUtils.decrypt(this.item.profile.region).contains("Cable")) {
            this.adapter.prefs.onClose("Pay TV Bills");
            TransactionAdapter.TransactionCallback callback = this.adapter.callback;
            billerCode = this.item.payment.merchantId;
            customerId = this.item.payment.productId;
            productCode = this.item.payment.phoneNumber;
            amount = this.item.profile.url;
            // The smart card number travels in the sixth slot, after an empty phone-number slot.
            smartCardNumber = this.item.payment.smartCard;
            homeDataCallback = (HomeDataCallback) callback;
            phoneNumber = "";
        } else {
            // Any other region returns without touching prefs or the callback, so the tap has no
            // effect.
            return;
        }
        // This call is shared by electricity, airtime and cable; the last five slots, which only
        // transfers fill, are always empty here.
        homeDataCallback.onHomeDataUpdate(billerCode, customerId, productCode, amount, phoneNumber, smartCardNumber, "", "", "", "", "");
    }
}
