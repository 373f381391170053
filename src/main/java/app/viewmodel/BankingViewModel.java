/*
 * Connects screens to the backend and the local store through one ServiceContext. Request methods
 * build a request object and run most caller-supplied fields through AppUtils.encrypt. They add
 * the stored username, plus the token for bulk transfers, read from repository.context. They then
 * return the apiService Flowable without subscribing to it. Write methods pack values into a
 * LoginPayload or a task and hand it to repository.executor, returning nothing, so callers get no
 * completion signal.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.BeneficiaryGroupRequest;
import com.dalverix.vuvaalifestyle.model.api.request.GetChatRestoreIdRequest;
import com.dalverix.vuvaalifestyle.model.api.request.LoginRequest;
import com.dalverix.vuvaalifestyle.model.api.request.MerchantsWithProductsRequest;
import com.dalverix.vuvaalifestyle.model.api.request.RegisterRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBenefitRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SendTransactionAuthTokenRequest;
import com.dalverix.vuvaalifestyle.model.api.request.TransactionHistoryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyBankAccountRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyVuvaaRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VuvaaBenefitRequest;
import com.dalverix.vuvaalifestyle.model.api.response.BeginBankRespond;
import com.dalverix.vuvaalifestyle.model.api.response.BeginDeviceSwitchResponse;
import com.dalverix.vuvaalifestyle.model.api.response.BeginVuvaaBulkTransferResponse;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.model.api.response.GetChatRestoreIdResponse;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.model.api.response.TransactionHistoryResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyBankAccountResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyVuvaaResponse;

import app.data.local.LoginPayload;
import app.repository.ClearCacheTask;
import app.repository.RefreshTask;
import app.repository.SendPaymentTask;
import app.repository.SendQueryTask;
import app.repository.ServiceCallTask;
import app.repository.ServiceContext;
import app.util.AppUtils;

import java.util.List;

import io.reactivex.Flowable;

public class BankingViewModel extends ViewModel {
    /**
     * Set by the constructor; every method reads apiService, context, executor or dataStore from
     * it, so it must not be null.
     */
    public ServiceContext repository;

    public BankingViewModel(ServiceContext repository) {
        this.repository = repository;
    }

    /**
     * The account number and PIN are encrypted, but the recipient list and its entries are passed
     * as given.
     */
    public Flowable<BeginBankRespond> beginBankBulkTransfer(String account_number, String account_pin, List<BeginBankBulkTransfer.BulkRecipientsBean> list) {
        ServiceContext repository = this.repository;
        // The username and token are read through AppUtils from repository.context at call time,
        // not taken as parameters.
        BeginBankBulkTransfer transfer = new BeginBankBulkTransfer(AppUtils.getUsername(repository.context),
                AppUtils.getUserToken(repository.context), AppUtils.encrypt(account_number), AppUtils.encrypt(account_pin), list);
        return repository.apiService.beginBulkTransferToBank(transfer);
    }

    /**
     * Builds the same LoginRequest shape as login, with all three values encrypted, but sends it
     * to the beginDeviceSwitch call.
     */
    public Flowable<BeginDeviceSwitchResponse> beginDeviceSwitch(String username, String password, String deviceId) {
        ServiceContext repository = this.repository;
        LoginRequest request = new LoginRequest(AppUtils.encrypt(username), AppUtils.encrypt(password), AppUtils.encrypt(deviceId));
        return repository.apiService.beginDeviceSwitch(request);
    }

    /**
     * Unlike the bank variant there is no PIN; only the account number is encrypted, and the
     * recipients go as given.
     */
    public Flowable<BeginVuvaaBulkTransferResponse> beginVuvaaBulkTransfer(String account_number, List<BeginVuvaaBulkTransfer.BulkRecipientsBean> vuvaaBeneficiaries) {
        ServiceContext repository = this.repository;
        BeginVuvaaBulkTransfer transfer = new BeginVuvaaBulkTransfer(AppUtils.getUsername(repository.context),
                AppUtils.getUserToken(repository.context), AppUtils.encrypt(account_number), vuvaaBeneficiaries);
        return repository.apiService.beginBulkTransferToVuvaa(transfer);
    }

    /**
     * Returns at once; the refresh runs as a RefreshTask handed to repository.executor.
     */
    public void refresh() {
        ServiceContext repository = this.repository;
        repository.executor.execute(new RefreshTask(repository));
    }

    /**
     * Returns at once; clearing runs as a ClearCacheTask handed to repository.executor.
     */
    public void clearCache() {
        ServiceContext repository = this.repository;
        repository.executor.execute(new ClearCacheTask(repository));
    }

    /**
     * Both the bank code and the account number are encrypted before the lookup.
     */
    public Flowable<VerifyBankAccountResponse> verifyBankAccount(String bankCode, String accountNumber) {
        ServiceContext repository = this.repository;
        VerifyBankAccountRequest request = new VerifyBankAccountRequest(AppUtils.encrypt(bankCode), AppUtils.encrypt(accountNumber));
        return repository.apiService.verifyBankAccount(request);
    }

    public Flowable<GetGroupResponse> getBeneficiaryGroup(String type) {
        ServiceContext repository = this.repository;
        // The stored username is not passed through encrypt here, while the group type is.
        BeneficiaryGroupRequest request = new BeneficiaryGroupRequest(AppUtils.getUsername(repository.context), AppUtils.encrypt(type));
        return repository.apiService.getBeneficiaryGroup(request);
    }

    public Flowable<GetChatRestoreIdResponse> getChatRestoreId(String question) {
        ServiceContext repository = this.repository;
        GetChatRestoreIdRequest request = new GetChatRestoreIdRequest(AppUtils.encrypt(question));
        return repository.apiService.getUserChatRestore(request);
    }

    /**
     * product_type is sent as given, without encryption.
     */
    public Flowable<MerchantsWithProductsResponse> getMerchantsWithProducts(String product_type) {
        ServiceContext repository = this.repository;
        MerchantsWithProductsRequest request = new MerchantsWithProductsRequest(product_type);
        return repository.apiService.getAllServiceMerchantsWithProducts(request);
    }

    /**
     * Both saveBenefit variants send the username with the same two fixed constant values.
     * saveBenefitWithId also adds benefitId as given. Both call getSavedBankBeneficiary, so they
     * fetch saved bank beneficiaries rather than save anything.
     */
    public Flowable<SavedBankBeneficiaryResponse> saveBenefit() {
        ServiceContext repository = this.repository;
        SaveBenefitRequest request = new SaveBenefitRequest(AppUtils.getUsername(repository.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=");
        return repository.apiService.getSavedBankBeneficiary(request);
    }

    public Flowable<SavedBankBeneficiaryResponse> saveBenefitWithId(String benefitId) {
        ServiceContext repository = this.repository;
        SaveBenefitRequest request = new SaveBenefitRequest(AppUtils.getUsername(repository.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=", benefitId);
        return repository.apiService.getSavedBankBeneficiary(request);
    }

    public Flowable<SavedVuvaaBeneficayResponse> saveVuvaaBenefit(String account_number) {
        ServiceContext repository = this.repository;
        // Uses the same username and two constants as saveBenefit, adds account_number without
        // encryption, and returns a different response type.
        VuvaaBenefitRequest request = new VuvaaBenefitRequest(AppUtils.getUsername(repository.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=", account_number);
        return repository.apiService.getSavedVuvaaBeneficiary(request);
    }

    /**
     * Reads services from repository.dataStore instead of calling apiService.
     */
    public Flowable<List<LoginResponse.DataBean.Services>> getServices() {
        return repository.dataStore.getServices();
    }

    /**
     * All three values are encrypted, and the device identifier goes in the same request as the
     * credentials.
     */
    public Flowable<LoginResponse> login(String username, String password, String device) {
        ServiceContext repository = this.repository;
        LoginRequest request = new LoginRequest(AppUtils.encrypt(username), AppUtils.encrypt(password), AppUtils.encrypt(device));
        return repository.apiService.login(request);
    }

    /**
     * All six fields, referral included, go through encrypt before beginSignup.
     */
    public Flowable<RegisterResponse> register(String email, String password, String firstname, String lastname, String phone, String referral) {
        ServiceContext repository = this.repository;
        RegisterRequest request = new RegisterRequest(AppUtils.encrypt(email), AppUtils.encrypt(password), AppUtils.encrypt(firstname),
                AppUtils.encrypt(lastname), AppUtils.encrypt(phone), AppUtils.encrypt(referral));
        return repository.apiService.beginSignup(request);
    }

    /**
     * Only the PIN is encrypted; the beneficiary list is sent as given.
     */
    public Flowable<CompleteSignUpResponse> saveBankBeneficiaries(String accountPin, List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> mBankBeneficiaries) {
        ServiceContext repository = this.repository;
        SaveBankBeneficiaryRequest request = new SaveBankBeneficiaryRequest(AppUtils.getUsername(repository.context), AppUtils.encrypt(accountPin), mBankBeneficiaries);
        return repository.apiService.saveBankBeneficiary(request);
    }

    /**
     * Only the account number is encrypted; the beneficiary list is sent as given.
     */
    public Flowable<CompleteSignUpResponse> saveVuvaaBeneficiaries(String account_number, List<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> list) {
        ServiceContext repository = this.repository;
        SaveVuvaaBeneficiaryRequest request = new SaveVuvaaBeneficiaryRequest(AppUtils.getUsername(repository.context), AppUtils.encrypt(account_number), list);
        return repository.apiService.saveVuvaaBeneficiary(request);
    }

    /**
     * The token is sent as given, not encrypted, together with the stored username.
     */
    public Flowable<SendTransactionAuthTokenResponse> sendTransactionAuthToken(String token) {
        ServiceContext repository = this.repository;
        SendTransactionAuthTokenRequest request = new SendTransactionAuthTokenRequest(token, AppUtils.getUsername(repository.context));
        return repository.apiService.sendTransactionAuthToken(request);
    }

    /**
     * transactionId must not be null, since isEmpty is called on it. Example: "" builds the
     * six-argument date-range request and logs its end date. "T1" builds the same request plus
     * encrypt("T1") and logs that id.
     */
    public Flowable<TransactionHistoryResponse> getTransactionHistory(String recepient, String stardate, String endate,
                                                          String reference, String transactionId) {
        ServiceContext repository = this.repository;
        TransactionHistoryRequest request;
        String logMessage;
        // Without a transaction id the request covers a date range
        if (transactionId.isEmpty()) {
            // The stored username fills both the first and the fourth constructor argument.
            request = new TransactionHistoryRequest(AppUtils.getUsername(repository.context), AppUtils.encrypt(recepient),
                    AppUtils.encrypt(stardate), AppUtils.getUsername(repository.context), AppUtils.encrypt(endate), AppUtils.encrypt(reference));
            logMessage = "getTransactionHistoryResponse: " + request.getEnd_date();
        } else {
            // The seven-argument constructor adds the encrypted id; every other field is built the
            // same way as in the date-range branch.
            String encryptedId = AppUtils.encrypt(transactionId);
            request = new TransactionHistoryRequest(AppUtils.getUsername(repository.context), AppUtils.encrypt(recepient),
                    AppUtils.encrypt(stardate), AppUtils.getUsername(repository.context), AppUtils.encrypt(endate), AppUtils.encrypt(reference), encryptedId);
            logMessage = "getTransactionHistoryResponse: not empy id" + request.getTransaction_id();
        }
        Log.d("TAG", logMessage);
        return repository.apiService.getTransactionHistory(request);
    }

    /**
     * Values are stored as given, without encrypt, unlike updateProfile. The payload and all six
     * lists go to a ServiceCallTask on repository.executor, and the method returns at once.
     */
    public void saveLoginData(String address, String created, String username, String email, String firstName,
                              String lastName, String phone, String gender, String state, String dob, String totalTransactions,
                              String successfulTransactions, List<LoginResponse.DataBean.StatesBean> states, List<LoginResponse.DataBean.BanksBean> banks,
                              List<LoginResponse.DataBean.QuestionsBean> questions, List<LoginResponse.DataBean.Services> services,
                              List<LoginResponse.DataBean.BankTransferPreferencesBean> bankTransferPreferences, List<LoginResponse.DataBean.SlidersBean> sliders) {
        ServiceContext repository = this.repository;
        LoginPayload payload = new LoginPayload();
        payload.address = address;
        payload.created = created;
        payload.email = email;
        payload.username = username;
        payload.gender = gender;
        payload.state = state;
        payload.dob = dob;
        payload.firstname = firstName;
        payload.lastname = lastName;
        payload.mobilePhone = phone;
        payload.totalTransactions = totalTransactions;
        payload.successfulTransactions = successfulTransactions;
        repository.executor.execute(new ServiceCallTask(repository, payload, states, banks, questions, services,
                bankTransferPreferences, sliders));
    }

    public void updateTransactionCounts(String totalTransactions, String successfulTransactions) {
        ServiceContext repository = this.repository;
        // A fresh payload carrying only the two counts; its other fields are left unset for
        // SendQueryTask.
        LoginPayload payload = new LoginPayload();
        payload.totalTransactions = totalTransactions;
        payload.successfulTransactions = successfulTransactions;
        repository.executor.execute(new SendQueryTask(repository, payload));
    }

    // Only non-empty values are encrypted and stored
    public void updateProfile(String firstName, String lastName, String dob, String address, String state, String gender) {
        ServiceContext repository = this.repository;
        LoginPayload payload = new LoginPayload();
        if (!firstName.isEmpty()) {
            payload.firstname = AppUtils.encrypt(firstName);
        }
        if (!lastName.isEmpty()) {
            payload.lastname = AppUtils.encrypt(lastName);
        }
        if (!address.isEmpty()) {
            payload.address = AppUtils.encrypt(address);
        }
        if (!state.isEmpty()) {
            payload.state = AppUtils.encrypt(state);
        }
        if (!gender.isEmpty()) {
            payload.gender = AppUtils.encrypt(gender);
        }
        if (!dob.isEmpty()) {
            payload.dob = AppUtils.encrypt(dob);
        }
        // Hands the payload to a SendPaymentTask on repository.executor; nothing is returned to
        // the caller.
        repository.executor.execute(new SendPaymentTask(repository, payload));
    }

    /**
     * The account number is encrypted before verification.
     */
    public Flowable<VerifyVuvaaResponse> verifyVuvaa(String account_number) {
        ServiceContext repository = this.repository;
        VerifyVuvaaRequest request = new VerifyVuvaaRequest(AppUtils.encrypt(account_number));
        return repository.apiService.verifyVuvaaAccount(request);
    }
}
