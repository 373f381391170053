package app.viewmodel;

import android.util.Log;

import c.p.x;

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
import app.repository.SaveLoginDataTask;
import app.repository.ServiceContext;
import app.repository.UpdateLocationTask;
import app.repository.UpdateProfileTask;
import app.util.AppUtils;

import java.util.List;

import k.a.b_2;

public class BankingViewModel extends x {
    public ServiceContext repository;

    public BankingViewModel(ServiceContext repository) {
        this.repository = repository;
    }

    public b_2<BeginBankRespond> beginBankBulkTransfer(String account_number, String account_pin, List<BeginBankBulkTransfer.BulkRecipientsBean> list) {
        ServiceContext repository = this.repository;
        BeginBankBulkTransfer transfer = new BeginBankBulkTransfer(AppUtils.getUserId(repository.context),
                AppUtils.getUserToken(repository.context), AppUtils.encrypt(account_number), AppUtils.encrypt(account_pin), list);
        return repository.apiService.beginBankBulkTransfer(transfer);
    }

    public b_2<BeginDeviceSwitchResponse> beginDeviceSwitch(String username, String password, String deviceId) {
        ServiceContext repository = this.repository;
        LoginRequest request = new LoginRequest(AppUtils.encrypt(username), AppUtils.encrypt(password), AppUtils.encrypt(deviceId));
        return repository.apiService.beginDeviceSwitch(request);
    }

    public b_2<BeginVuvaaBulkTransferResponse> beginVuvaaBulkTransfer(String account_number, List<BeginVuvaaBulkTransfer.BulkRecipientsBean> vuvaaBeneficiaries) {
        ServiceContext repository = this.repository;
        BeginVuvaaBulkTransfer transfer = new BeginVuvaaBulkTransfer(AppUtils.getUserId(repository.context),
                AppUtils.getUserToken(repository.context), AppUtils.encrypt(account_number), vuvaaBeneficiaries);
        return repository.apiService.beginVuvaaBulkTransfer(transfer);
    }

    public void refresh() {
        ServiceContext repository = this.repository;
        repository.executor.execute(new RefreshTask(repository));
    }

    public void clearCache() {
        ServiceContext repository = this.repository;
        repository.executor.execute(new ClearCacheTask(repository));
    }

    public b_2<VerifyBankAccountResponse> verifyBankAccount(String accountNumber, String bankCode) {
        ServiceContext repository = this.repository;
        VerifyBankAccountRequest request = new VerifyBankAccountRequest(AppUtils.encrypt(bankCode), AppUtils.encrypt(accountNumber));
        return repository.apiService.verifyBankAccount(request);
    }

    public b_2<GetGroupResponse> getBeneficiaryGroup(String type) {
        ServiceContext repository = this.repository;
        BeneficiaryGroupRequest request = new BeneficiaryGroupRequest(AppUtils.getUserId(repository.context), AppUtils.encrypt(type));
        return repository.apiService.getBeneficiaryGroup(request);
    }

    public b_2<GetChatRestoreIdResponse> getChatRestoreId(String question) {
        ServiceContext repository = this.repository;
        GetChatRestoreIdRequest request = new GetChatRestoreIdRequest(AppUtils.encrypt(question));
        return repository.apiService.getChatRestoreId(request);
    }

    public b_2<MerchantsWithProductsResponse> getMerchantsWithProducts(String product_type) {
        ServiceContext repository = this.repository;
        MerchantsWithProductsRequest request = new MerchantsWithProductsRequest(product_type);
        return repository.apiService.getMerchantsWithProducts(request);
    }

    public b_2<SavedBankBeneficiaryResponse> saveBenefit() {
        ServiceContext repository = this.repository;
        SaveBenefitRequest request = new SaveBenefitRequest(AppUtils.getUserId(repository.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=");
        return repository.apiService.getSavedBankBeneficiaries(request);
    }

    public b_2<SavedBankBeneficiaryResponse> saveBenefitWithId(String benefitId) {
        ServiceContext repository = this.repository;
        SaveBenefitRequest request = new SaveBenefitRequest(AppUtils.getUserId(repository.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=", benefitId);
        return repository.apiService.getSavedBankBeneficiaries(request);
    }

    public b_2<SavedVuvaaBeneficayResponse> saveVuvaaBenefit(String account_number) {
        ServiceContext repository = this.repository;
        VuvaaBenefitRequest request = new VuvaaBenefitRequest(AppUtils.getUserId(repository.context), "d0PDlGzmHmc=", "KdRPfYT1HPs=", account_number);
        return repository.apiService.getSavedVuvaaBeneficiaries(request);
    }

    public b_2 <List<LoginResponse.DataBean.Services>> getServices() {
        return repository.serviceDao.getServices();
    }

    public b_2 <LoginResponse> login(String username, String password, String device) {
        ServiceContext repository = this.repository;
        LoginRequest request = new LoginRequest(AppUtils.encrypt(username), AppUtils.encrypt(password), AppUtils.encrypt(device));
        return repository.apiService.login(request);
    }

    public b_2 <RegisterResponse> register(String firstname, String lastname, String email, String phone, String password, String bvn) {
        ServiceContext repository = this.repository;
        RegisterRequest request = new RegisterRequest(AppUtils.encrypt(firstname), AppUtils.encrypt(lastname), AppUtils.encrypt(email),
                AppUtils.encrypt(phone), AppUtils.encrypt(password), AppUtils.encrypt(bvn));
        return repository.apiService.register(request);
    }

    public b_2<CompleteSignUpResponse> saveBankBeneficiaries(String accountPin, List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> mBankBeneficiaries) {
        ServiceContext repository = this.repository;
        SaveBankBeneficiaryRequest request = new SaveBankBeneficiaryRequest(AppUtils.getUserId(repository.context), AppUtils.encrypt(accountPin), mBankBeneficiaries);
        return repository.apiService.saveBankBeneficiaries(request);
    }

    public b_2<CompleteSignUpResponse> saveVuvaaBeneficiaries(String account_number, List<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> list) {
        ServiceContext repository = this.repository;
        SaveVuvaaBeneficiaryRequest request = new SaveVuvaaBeneficiaryRequest(AppUtils.getUserId(repository.context), AppUtils.encrypt(account_number), list);
        return repository.apiService.saveVuvaaBeneficiaries(request);
    }

    public b_2<SendTransactionAuthTokenResponse> sendTransactionAuthToken(String token) {
        ServiceContext repository = this.repository;
        SendTransactionAuthTokenRequest request = new SendTransactionAuthTokenRequest(token, AppUtils.getUserId(repository.context));
        return repository.apiService.sendTransactionAuthToken(request);
    }

    public b_2<TransactionHistoryResponse> getTransactionHistory(String recepient, String stardate, String endate,
                                                          String reference, String transactionId) {
        ServiceContext repository = this.repository;
        TransactionHistoryRequest request;
        String logMessage;
        // Without a transaction id the request covers a date range
        if (transactionId.isEmpty()) {
            request = new TransactionHistoryRequest(AppUtils.getUserId(repository.context), AppUtils.encrypt(recepient),
                    AppUtils.encrypt(stardate), AppUtils.getUserId(repository.context), AppUtils.encrypt(endate), AppUtils.encrypt(reference));
            logMessage = "getTransactionHistoryResponse: " + request.getEnd_date();
        } else {
            String encryptedId = AppUtils.encrypt(transactionId);
            request = new TransactionHistoryRequest(AppUtils.getUserId(repository.context), AppUtils.encrypt(recepient),
                    AppUtils.encrypt(stardate), AppUtils.getUserId(repository.context), AppUtils.encrypt(endate), AppUtils.encrypt(reference), encryptedId);
            logMessage = "getTransactionHistoryResponse: not empy id" + request.getTransaction_id();
        }
        Log.d("TAG", logMessage);
        return repository.apiService.getTransactionHistory(request);
    }

    public void saveLoginData(String username, String password, String deviceId, String email, String firstName,
                              String lastName, String phone, String dob, String bvn, String address, String latitude,
                              String longitude, List<LoginResponse.DataBean.StatesBean> states, List<LoginResponse.DataBean.BanksBean> banks,
                              List<LoginResponse.DataBean.QuestionsBean> questions, List<LoginResponse.DataBean.Services> services,
                              List<LoginResponse.DataBean.BankTransferPreferencesBean> bankTransferPreferences, List<LoginResponse.DataBean.SlidersBean> sliders) {
        ServiceContext repository = this.repository;
        LoginPayload payload = new LoginPayload();
        payload.deviceId = deviceId;
        payload.address = address;
        payload.email = email;
        payload.username = username;
        payload.password = password;
        payload.dob = dob;
        payload.firstName = firstName;
        payload.lastName = lastName;
        payload.phone = phone;
        payload.bvn = bvn;
        payload.latitude = latitude;
        payload.longitude = longitude;
        repository.executor.execute(new SaveLoginDataTask(repository, payload, states, banks, questions, services,
                bankTransferPreferences, sliders));
    }

    public void updateLocation(String latitude, String longitude) {
        ServiceContext repository = this.repository;
        LoginPayload payload = new LoginPayload();
        payload.latitude = latitude;
        payload.longitude = longitude;
        repository.executor.execute(new UpdateLocationTask(repository, payload));
    }

    // Only non-empty values are encrypted and sent
    public void updateProfile(String firstName, String lastName, String address, String username, String bvn, String dob) {
        ServiceContext repository = this.repository;
        LoginPayload payload = new LoginPayload();
        if (!firstName.isEmpty()) {
            payload.firstName = AppUtils.encrypt(firstName);
        }
        if (!lastName.isEmpty()) {
            payload.lastName = AppUtils.encrypt(lastName);
        }
        if (!address.isEmpty()) {
            payload.address = AppUtils.encrypt(address);
        }
        if (!username.isEmpty()) {
            payload.username = AppUtils.encrypt(username);
        }
        if (!bvn.isEmpty()) {
            payload.bvn = AppUtils.encrypt(bvn);
        }
        if (!dob.isEmpty()) {
            payload.dob = AppUtils.encrypt(dob);
        }
        repository.executor.execute(new UpdateProfileTask(repository, payload));
    }

    public b_2<VerifyVuvaaResponse> verifyVuvaa(String account_number) {
        ServiceContext repository = this.repository;
        VerifyVuvaaRequest request = new VerifyVuvaaRequest(AppUtils.encrypt(account_number));
        return repository.apiService.verifyVuvaa(request);
    }
}
