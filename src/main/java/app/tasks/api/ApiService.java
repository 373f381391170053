package app.tasks.api;

import com.dalverix.vuvaalifestyle.model.api.request.AirlineRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.BeginDataPurchaseRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeginPinConfigurationRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeginTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaToVuvaaTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeneficiaryGroupRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BuyAirtimeRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BuyCableRequest;
import com.dalverix.vuvaalifestyle.model.api.request.ChangePasswordLoginRequest;
import com.dalverix.vuvaalifestyle.model.api.request.CompletePinRequest;
import com.dalverix.vuvaalifestyle.model.api.request.CompleteSignUpRequestt;
import com.dalverix.vuvaalifestyle.model.api.request.ConfirmDeviceSwitchREQUEST;
import com.dalverix.vuvaalifestyle.model.api.request.DataServiceRequest;
import com.dalverix.vuvaalifestyle.model.api.request.DeleteGroupRequest;
import com.dalverix.vuvaalifestyle.model.api.request.DeleteSavedBenefical;
import com.dalverix.vuvaalifestyle.model.api.request.EditProfileRequest;
import com.dalverix.vuvaalifestyle.model.api.request.FundWalletRequest;
import com.dalverix.vuvaalifestyle.model.api.request.GetChatRestoreIdRequest;
import com.dalverix.vuvaalifestyle.model.api.request.GetWalletBallenceRequest;
import com.dalverix.vuvaalifestyle.model.api.request.IntialElectricityRequest;
import com.dalverix.vuvaalifestyle.model.api.request.LoginRequest;
import com.dalverix.vuvaalifestyle.model.api.request.MerchantsWithProductsRequest;
import com.dalverix.vuvaalifestyle.model.api.request.PayWithVuvaaRequest_;
import com.dalverix.vuvaalifestyle.model.api.request.ReciptRequest;
import com.dalverix.vuvaalifestyle.model.api.request.ReferralCountRequest;
import com.dalverix.vuvaalifestyle.model.api.request.RegisterRequest;
import com.dalverix.vuvaalifestyle.model.api.request.ResetPasswordRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBenefitRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SearchBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SendTransactionAuthTokenRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SetRestoreIdRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SmartCardDetailsRequest;
import com.dalverix.vuvaalifestyle.model.api.request.TransactionHistoryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyBVNRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyBankAccountRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyMeterNumberRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyPhoneRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyVuvaaRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VuvaaBenefitRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VuvaaTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.response.AirlineResponse;
import com.dalverix.vuvaalifestyle.model.api.response.BeginBankRespond;
import com.dalverix.vuvaalifestyle.model.api.response.BeginDeviceSwitchResponse;
import com.dalverix.vuvaalifestyle.model.api.response.BeginPinResponse;
import com.dalverix.vuvaalifestyle.model.api.response.BeginTransferResponse;
import com.dalverix.vuvaalifestyle.model.api.response.BeginVuvaaBulkTransferResponse;
import com.dalverix.vuvaalifestyle.model.api.response.BuyCableResponse;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteProfileResponse;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;
import com.dalverix.vuvaalifestyle.model.api.response.DeleteResponse;
import com.dalverix.vuvaalifestyle.model.api.response.FundWalletResponse;
import com.dalverix.vuvaalifestyle.model.api.response.GetChatRestoreIdResponse;
import com.dalverix.vuvaalifestyle.model.api.response.GetGroupResponse;
import com.dalverix.vuvaalifestyle.model.api.response.GetSecurityQuestionsResponse;
import com.dalverix.vuvaalifestyle.model.api.response.GetWalletBalanceResonse;
import com.dalverix.vuvaalifestyle.model.api.response.IntialElectricityResponse;
import com.dalverix.vuvaalifestyle.model.api.response.LegalResponse;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.model.api.response.MerchantsWithProductsResponse;
import com.dalverix.vuvaalifestyle.model.api.response.PayWithVuvaaResponse;
import com.dalverix.vuvaalifestyle.model.api.response.ReciptResponse;
import com.dalverix.vuvaalifestyle.model.api.response.ReferralCountResponse;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SetRestoreIdResponse;
import com.dalverix.vuvaalifestyle.model.api.response.SmartCardResponse;
import com.dalverix.vuvaalifestyle.model.api.response.TransactionHistoryResponse;
import com.dalverix.vuvaalifestyle.model.api.response.TransactionRepeatResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyBVNResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyBankAccountResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyMeterNumberResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyPhoneResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyVuvaaResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VuvaaAccountResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.BeginPurchaseRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.ProviderProductRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ProviderProductResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.ServiceMerchantResponse;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateFormRequest;
import com.dalverix.vuvaalifestyle.view.insure.model.ValidateResponse;

import app.flight.search.FilterState;
import app.flight.search.FlightResponseModels;
import app.flight.search.SearchRequest;
import app.flight.search.SearchResponse;

import k.a.b_2;
import k.a.i_2;

import s.g0.k_2;
import s.g0.o_2;

/**
 * Every method pairs one o_2 string with at most one s.g0.a argument and a b_2 return, except the
 * single i_2 variant. The strings keep their own spelling and case, which often differs from the
 * method name, so the name and the string have to be edited separately.
 */
public interface ApiService
{
    //api services
    //wallet to bank transfer
    @o_2("beginVuvaatoBankTransfer")
    b_2<BeginTransferResponse> beginVuvaaToBankTransfer(
            @s.g0.a BeginTransferRequest beginTransferRequest
    );

    /**
     * resetPassword, saveBankBeneficiary, completeTransactionPinConfiguration and
     * saveVuvaaBeneficiary all return CompleteSignUpResponse. A change to that class affects all
     * four.
     */
    @o_2("resetPassword")
    b_2<CompleteSignUpResponse> resetPassword(
            @s.g0.a ResetPasswordRequest resetPasswordRequest
    );


    /**
     * initiateDataPurchase, buyAirtime, initiateElectricityPayment and initiateInsurancePurchase
     * all return IntialElectricityResponse. A field added there appears for all four.
     */
    @o_2("initiateDataPurchase")
    b_2<IntialElectricityResponse> initiateDataPurchase(
            @s.g0.a BeginDataPurchaseRequest beginDataPurchaseRequest
    );

    @o_2("buyAirtime")
    b_2<IntialElectricityResponse> buyAirtime(
            @s.g0.a BuyAirtimeRequest buyAirtimeRequest
    );

    @o_2("verifyElectricityMeterNo")
    b_2<VerifyMeterNumberResponse> verifyElectricityMeterNo(
            @s.g0.a VerifyMeterNumberRequest verifyMeterNumberRequest
    );


    @o_2("setUserChatRestore")
    b_2<SetRestoreIdResponse> setUserChatRestore(
            @s.g0.a SetRestoreIdRequest setRestoreIdRequest
    );

    @o_2("getTransactionHistory")
    b_2<TransactionHistoryResponse> getTransactionHistory(
            @s.g0.a TransactionHistoryRequest transactionHistoryRequest
    );

    @o_2("getBeneficiaryGroup")
    b_2<GetGroupResponse> getBeneficiaryGroup(
            @s.g0.a BeneficiaryGroupRequest beneficiaryGroupRequest
    );

    @o_2("saveBankBeneficiary")
    b_2<CompleteSignUpResponse> saveBankBeneficiary(
            @s.g0.a SaveBankBeneficiaryRequest saveBankBeneficiaryRequest
    );

    /**
     * The string spells "PIN" in capitals while the method says Pin. The same holds for
     * beginTransactionPINConfiguration.
     */
    @o_2("completeTransactionPINConfiguration")
    b_2<CompleteSignUpResponse> completeTransactionPinConfiguration(
            @s.g0.a CompletePinRequest completePinRequest
    );

    /**
     * The string "configureBVN" keeps its capitals; the method name configureBvn does not.
     */
    @o_2("configureBVN")
    b_2<VerifyBVNResponse> configureBvn(
            @s.g0.a VerifyBVNRequest verifyBVNRequest
    );

    /**
     * Takes the same LoginRequest as login, and confirmDeviceSwitch returns the same LoginResponse
     * as login. Changes to either class touch both flows.
     */
    @o_2("beginDeviceSwitch")
    b_2<BeginDeviceSwitchResponse> beginDeviceSwitch(
            @s.g0.a LoginRequest loginRequest
    );

    @o_2("confirmDeviceSwitch")
    b_2<LoginResponse> confirmDeviceSwitch(
            @s.g0.a ConfirmDeviceSwitchREQUEST confirmDeviceSwitchREQUEST
    );

    @o_2("beginBulkTransferToBank")
    b_2<BeginBankRespond> beginBulkTransferToBank(
            @s.g0.a BeginBankBulkTransfer beginBankBulkTransfer
    );

    @o_2("saveVuvaaBeneficiary")
    b_2<CompleteSignUpResponse> saveVuvaaBeneficiary(
            @s.g0.a SaveVuvaaBeneficiaryRequest saveVuvaaBeneficiaryRequest
    );

    @o_2("initiateElectricityPayment")
    b_2<IntialElectricityResponse> initiateElectricityPayment(
            @s.g0.a IntialElectricityRequest intialElectricityRequest
    );

    /**
     * Shares DeleteResponse with deleteSavedBeneficiaryGroups.
     */
    @o_2("deleteMultipleSavedBeneficiary")
    b_2<DeleteResponse> deleteMultipleSavedBeneficiary(
            @s.g0.a DeleteSavedBenefical deleteSavedBenefical
    );

    /**
     * Has no body argument; getLegalData is the only other such method. Returns the same
     * MerchantsWithProductsResponse as getAllServiceMerchantsWithProducts.
     */
    @o_2("getDataServiceProviders")
    b_2<MerchantsWithProductsResponse> getDataServiceProviders();

    /**
     * Returns the same SavedBankBeneficiaryResponse as getSavedBankBeneficiary.
     */
    @o_2("searchSavedBeneficiary")
    b_2<SavedBankBeneficiaryResponse> searchSavedBeneficiary(
            @s.g0.a SearchBeneficiaryRequest searchBeneficiaryRequest
    );

    /**
     * The body is a FlightResponseModels even though the parameter is named filterState. The
     * result type is FilterState.
     */
    @o_2("initiateBookFlightTransaction")
    b_2<FilterState> initiateBookFlightTransaction(
            @s.g0.a FlightResponseModels filterState
    );

    @o_2("initiateInsurancePurchase")
    b_2<IntialElectricityResponse> initiateInsurancePurchase(
            @s.g0.a BeginPurchaseRequest beginPurchaseRequest
    );

    /**
     * The strings use a lowercase "to" (beginVuvaatoVuvaaTransfer, beginVuvaatoBankTransfer),
     * while the method names capitalise it.
     */
    @o_2("beginVuvaatoVuvaaTransfer")
    b_2<BeginTransferResponse> beginVuvaaToVuvaaTransfer(
            @s.g0.a BeginVuvaaToVuvaaTransferRequest beginVuvaaToVuvaaTransferRequest
    );

    /**
     * getVuvaaWallet and getSecurityQuestion take the same GetWalletBallenceRequest, so its fields
     * feed both calls.
     */
    @o_2("getVuvaaWallet")
    b_2<GetWalletBalanceResonse> getVuvaaWallet(
            @s.g0.a GetWalletBallenceRequest getWalletBallenceRequest
    );

    @o_2("getSavedBankBeneficiary")
    b_2<SavedBankBeneficiaryResponse> getSavedBankBeneficiary(
            @s.g0.a SaveBenefitRequest saveBenefitRequest
    );

    @o_2("getSecurityQuestion")
    b_2<GetSecurityQuestionsResponse> getSecurityQuestion(
            @s.g0.a GetWalletBallenceRequest getWalletBallenceRequest
    );

    /**
     * Sends CompleteSignUpRequestt, spelled with a double t, and returns CompleteProfileResponse
     * rather than CompleteSignUpResponse.
     */
    @o_2("completeSignup")
    b_2<CompleteProfileResponse> completeSignup(
            @s.g0.a CompleteSignUpRequestt completeSignUpRequestt
    );

    @o_2("verifyAccountPhoneSignup")
    b_2<VerifyPhoneResponse> verifyAccountPhoneSignup(
            @s.g0.a VerifyPhoneRequest verifyPhoneRequest
    );

    /**
     * Shares MerchantsWithProductsRequest with getServiceMerchants, but the two return different
     * types.
     */
    @o_2("getAllServiceMerchantsWithProducts")
    b_2<MerchantsWithProductsResponse> getAllServiceMerchantsWithProducts(
            @s.g0.a MerchantsWithProductsRequest merchantsWithProductsRequest
    );

    @o_2("getSavedVuvaaBeneficiary")
    b_2<SavedVuvaaBeneficayResponse> getSavedVuvaaBeneficiary(
            @s.g0.a VuvaaBenefitRequest vuvaaBenefitRequest
    );

    /**
     * Uses the same string as getTravelFlightAirportList below. This one returns i_2 instead of
     * b_2, and its parameter is named getWalletBallenceRequest although it is a SearchRequest. If
     * the string changes, both must change together.
     */
    @o_2("getTravelFlightAirportList")
    i_2<SearchResponse> getTravelFlightAirportListResponse(
            @s.g0.a SearchRequest getWalletBallenceRequest
    );

    @o_2("getServiceMerchants")
    b_2<ServiceMerchantResponse> getServiceMerchants(
            @s.g0.a MerchantsWithProductsRequest merchantsWithProductsRequest
    );

    @o_2("getTravelFlightAirlines")
    b_2<AirlineResponse> getTravelFlightAirlines(
            @s.g0.a AirlineRequest airlineRequest
    );

    @o_2("validateInsurancePurchaseFields")
    b_2<ValidateResponse> validateInsurancePurchaseFields(
            @s.g0.a ValidateFormRequest validateFormRequest
    );

    /**
     * The only method with a k_2 string, "Content-Type: application/json", and the only o_2 string
     * containing a slash. The generic_collections/ prefix is part of the string.
     */
    @k_2("Content-Type: application/json")
    @o_2("generic_collections/getMonnifyAcct")
    b_2<VuvaaAccountResponse> getMonnifyAccount(
            @s.g0.a VuvaaTransferRequest vuvaaTransferRequest
    );

    @o_2("verifyBankAccount")
    b_2<VerifyBankAccountResponse> verifyBankAccount(
            @s.g0.a VerifyBankAccountRequest verifyBankAccountRequest
    );

    @o_2("deleteSavedBeneficiaryGroups")
    b_2<DeleteResponse> deleteSavedBeneficiaryGroups(
            @s.g0.a DeleteGroupRequest deleteGroupRequest
    );

    @o_2("beginTransactionPINConfiguration")
    b_2<BeginPinResponse> beginTransactionPinConfiguration(
            @s.g0.a BeginPinConfigurationRequest beginPinConfigurationRequest
    );


    @o_2("getInsuranceProviderProducts")
    b_2<ProviderProductResponse> getInsuranceProviderProducts(
            @s.g0.a ProviderProductRequest productRequest
    );

    @o_2("vuvaaWalletTopup")
    b_2<FundWalletResponse> vuvaaWalletTopup(
            @s.g0.a FundWalletRequest fundWalletRequest
    );

    @o_2("buyCable")
    b_2<BuyCableResponse> buyCable(
            @s.g0.a BuyCableRequest buyCableRequest
    );


    @o_2("sendTransactionAuthToken")
    b_2<SendTransactionAuthTokenResponse> sendTransactionAuthToken(
            @s.g0.a SendTransactionAuthTokenRequest sendTransactionAuthTokenRequest
    );

    /**
     * The request type is PayWithVuvaaRequest_, with the trailing underscore as spelled.
     */
    @o_2("payWithVuvaa")
    b_2<PayWithVuvaaResponse> payWithVuvaa(
            @s.g0.a PayWithVuvaaRequest_ payWithVuvaaRequest
    );

    @o_2("getCustomerReferrals")
    b_2<ReferralCountResponse> getCustomerReferrals(
            @s.g0.a ReferralCountRequest referralCountRequest
    );

    /**
     * Uses ReciptRequest and ReciptResponse as spelled.
     */
    @o_2("viewTransaction")
    b_2<ReciptResponse> viewTransaction(
            @s.g0.a ReciptRequest reciptRequest
    );

    /**
     * The parameter is named smartCardResponse but its type is SmartCardDetailsRequest.
     */
    @o_2("getCableSmartCardDetails")
    b_2<SmartCardResponse> getCableSmartCardDetails(
            @s.g0.a SmartCardDetailsRequest smartCardResponse
    );

    /**
     * beginSignup, changePassword and updateProfile all return RegisterResponse.
     */
    @o_2("beginSignup")
    b_2<RegisterResponse> beginSignup(
            @s.g0.a RegisterRequest registerRequest
    );

    /**
     * Shares its string with getTravelFlightAirportListResponse above; only the return wrapper
     * differs.
     */
    @o_2("getTravelFlightAirportList")
    b_2<SearchResponse> getTravelFlightAirportList(
            @s.g0.a SearchRequest searchRequest
    );

    @o_2("changePassword")
    b_2<RegisterResponse> changePassword(
            @s.g0.a ChangePasswordLoginRequest changePasswordLoginRequest
    );

    @o_2("beginBulkTransferToVuvaa")
    b_2<BeginVuvaaBulkTransferResponse> beginBulkTransferToVuvaa(
        @s.g0.a BeginVuvaaBulkTransfer beginVuvaaBulkTransfer
    );

    @o_2("getInsuranceProductFields")
    b_2<ProductFieldResponse> getInsuranceProductFields(
            @s.g0.a ProductFieldRequest productFieldRequest
    );

    @o_2("login")
    b_2<LoginResponse> login(
            @s.g0.a LoginRequest loginRequest
    );

    /**
     * Takes the same TransactionHistoryRequest as getTransactionHistory but returns
     * TransactionRepeatResponse.
     */
    @o_2("getRepeatableTransaction")
    b_2<TransactionRepeatResponse> getRepeatableTransaction(
            @s.g0.a TransactionHistoryRequest transactionHistoryRequest
    );

    @o_2("verifyVuvaaAccount")
    b_2<VerifyVuvaaResponse> verifyVuvaaAccount(
            @s.g0.a VerifyVuvaaRequest verifyVuvaaRequest
    );

    /**
     * Takes no argument, like getDataServiceProviders.
     */
    @o_2("getLegalData")
    b_2<LegalResponse> getLegalData();

    @o_2("updateProfile")
    b_2<RegisterResponse> updateProfile(
            @s.g0.a EditProfileRequest editProfileRequest
    );

    @o_2("getDataServiceBundles")
    b_2<DataServiceResponse> getDataServiceBundles(
            @s.g0.a DataServiceRequest dataServiceRequest
    );

    @o_2("getUserChatRestore")
    b_2<GetChatRestoreIdResponse> getUserChatRestore(
            @s.g0.a GetChatRestoreIdRequest getChatRestoreIdRequest
    );

}
