/*
 * Declares the remote HTTP calls as a Retrofit interface: Retrofit generates the implementation,
 * turns each method into a POST to its relative path against the configured base URL, and
 * serializes the Body argument with the registered converter. Calling a method sends nothing; the
 * request goes out when the returned stream is subscribed, and each new subscription sends it
 * again. Many calls share request and response types, so a change to one of those classes alters
 * every call listed with it. A non-2xx reply reaches the subscriber as an error rather than as a
 * response value.
 */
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

import app.flight.search.FlightResponseModels;
import app.flight.search.SearchRequest;
import app.flight.search.SearchResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every method pairs one POST string with at most one Body argument and a Flowable return, except
 * the single Observable variant. The strings keep their own spelling and case, which often differs from the
 * method name, so the name and the string have to be edited separately.
 */
public interface ApiService
{
    //api services
    //wallet to bank transfer
    @POST("beginVuvaatoBankTransfer")
    Flowable<BeginTransferResponse> beginVuvaaToBankTransfer(
            @Body BeginTransferRequest beginTransferRequest
    );

    /**
     * Shares CompleteSignUpResponse with the two save-beneficiary calls and PIN completion, so a
     * field added to that class appears in all four replies.
     */
    @POST("resetPassword")
    Flowable<CompleteSignUpResponse> resetPassword(
            @Body ResetPasswordRequest resetPasswordRequest
    );


    /**
     * Five purchase starts decode into IntialElectricityResponse: this one, airtime, electricity,
     * flight booking and insurance; only their request types differ.
     */
    @POST("initiateDataPurchase")
    Flowable<IntialElectricityResponse> initiateDataPurchase(
            @Body BeginDataPurchaseRequest beginDataPurchaseRequest
    );

    /**
     * This path has no initiate prefix, yet it returns the same reply type as the initiate calls.
     */
    @POST("buyAirtime")
    Flowable<IntialElectricityResponse> buyAirtime(
            @Body BuyAirtimeRequest buyAirtimeRequest
    );

    /**
     * Meter verification has its own response type, separate from the payment reply used by
     * initiateElectricityPayment.
     */
    @POST("verifyElectricityMeterNo")
    Flowable<VerifyMeterNumberResponse> verifyElectricityMeterNo(
            @Body VerifyMeterNumberRequest verifyMeterNumberRequest
    );


    /**
     * Pairs with getUserChatRestore at the end of the interface; the two path strings differ only
     * in the set and get prefix.
     */
    @POST("setUserChatRestore")
    Flowable<SetRestoreIdResponse> setUserChatRestore(
            @Body SetRestoreIdRequest setRestoreIdRequest
    );

    /**
     * TransactionHistoryRequest is also the body of getRepeatableTransaction, so both endpoints
     * receive the same fields.
     */
    @POST("getTransactionHistory")
    Flowable<TransactionHistoryResponse> getTransactionHistory(
            @Body TransactionHistoryRequest transactionHistoryRequest
    );

    /**
     * Returns GetGroupResponse; the matching group delete is deleteSavedBeneficiaryGroups, which
     * takes DeleteGroupRequest.
     */
    @POST("getBeneficiaryGroup")
    Flowable<GetGroupResponse> getBeneficiaryGroup(
            @Body BeneficiaryGroupRequest beneficiaryGroupRequest
    );

    /**
     * The bank and wallet save calls use distinct request types but decode into the same
     * CompleteSignUpResponse.
     */
    @POST("saveBankBeneficiary")
    Flowable<CompleteSignUpResponse> saveBankBeneficiary(
            @Body SaveBankBeneficiaryRequest saveBankBeneficiaryRequest
    );

    /**
     * The path spells PIN in capitals while the method name uses Pin, as does the begin call
     * further down.
     */
    @POST("completeTransactionPINConfiguration")
    Flowable<CompleteSignUpResponse> completeTransactionPinConfiguration(
            @Body CompletePinRequest completePinRequest
    );

    /**
     * The path keeps BVN in capitals while the method name is configureBvn; body and reply are the
     * VerifyBVN types despite the configure path.
     */
    @POST("configureBVN")
    Flowable<VerifyBVNResponse> configureBvn(
            @Body VerifyBVNRequest verifyBVNRequest
    );

    /**
     * Sends the same LoginRequest body as login, but decodes a BeginDeviceSwitchResponse instead
     * of a LoginResponse.
     */
    @POST("beginDeviceSwitch")
    Flowable<BeginDeviceSwitchResponse> beginDeviceSwitch(
            @Body LoginRequest loginRequest
    );

    /**
     * Decodes into LoginResponse, the same type login returns, so this reply has the same shape as
     * a login reply.
     */
    @POST("confirmDeviceSwitch")
    Flowable<LoginResponse> confirmDeviceSwitch(
            @Body ConfirmDeviceSwitchREQUEST confirmDeviceSwitchREQUEST
    );

    /**
     * The bank bulk start decodes into BeginBankRespond, while the wallet bulk start near the end
     * has its own response type.
     */
    @POST("beginBulkTransferToBank")
    Flowable<BeginBankRespond> beginBulkTransferToBank(
            @Body BeginBankBulkTransfer beginBankBulkTransfer
    );

    /**
     * Sibling of saveBankBeneficiary with its own request type but the same CompleteSignUpResponse
     * reply.
     */
    @POST("saveVuvaaBeneficiary")
    Flowable<CompleteSignUpResponse> saveVuvaaBeneficiary(
            @Body SaveVuvaaBeneficiaryRequest saveVuvaaBeneficiaryRequest
    );

    /**
     * Request and response class names are spelled Intial, not Initial, while the path string uses
     * initiate.
     */
    @POST("initiateElectricityPayment")
    Flowable<IntialElectricityResponse> initiateElectricityPayment(
            @Body IntialElectricityRequest intialElectricityRequest
    );

    /**
     * Shares DeleteResponse with deleteSavedBeneficiaryGroups; this one takes
     * DeleteSavedBenefical, the other DeleteGroupRequest.
     */
    @POST("deleteMultipleSavedBeneficiary")
    Flowable<DeleteResponse> deleteMultipleSavedBeneficiary(
            @Body DeleteSavedBenefical deleteSavedBenefical
    );

    /**
     * No Body parameter, so Retrofit sends the POST with an empty request body; the reply type is
     * the one getAllServiceMerchantsWithProducts also decodes.
     */
    @POST("getDataServiceProviders")
    Flowable<MerchantsWithProductsResponse> getDataServiceProviders();

    /**
     * Search and plain listing of saved bank beneficiaries both decode into
     * SavedBankBeneficiaryResponse, though their request types differ.
     */
    @POST("searchSavedBeneficiary")
    Flowable<SavedBankBeneficiaryResponse> searchSavedBeneficiary(
            @Body SearchBeneficiaryRequest searchBeneficiaryRequest
    );

    /**
     * The body is a FlightResponseModels even though the parameter is named filterState. The
     * reply is the one the other purchases get, with the booking's transaction id.
     */
    @POST("initiateBookFlightTransaction")
    Flowable<IntialElectricityResponse> initiateBookFlightTransaction(
            @Body FlightResponseModels filterState
    );

    /**
     * The body type comes from the insure model package, unlike most request types here, but the
     * reply is the shared purchase response.
     */
    @POST("initiateInsurancePurchase")
    Flowable<IntialElectricityResponse> initiateInsurancePurchase(
            @Body BeginPurchaseRequest beginPurchaseRequest
    );

    /**
     * Second user of BeginTransferResponse alongside the bank transfer at the top; this path also
     * writes to in lower case where the method name uses To.
     */
    @POST("beginVuvaatoVuvaaTransfer")
    Flowable<BeginTransferResponse> beginVuvaaToVuvaaTransfer(
            @Body BeginVuvaaToVuvaaTransferRequest beginVuvaaToVuvaaTransferRequest
    );

    /**
     * GetWalletBallenceRequest is also the body of getSecurityQuestion; the request class keeps
     * the Ballence spelling and the response class the Resonse spelling.
     */
    @POST("getVuvaaWallet")
    Flowable<GetWalletBalanceResonse> getVuvaaWallet(
            @Body GetWalletBallenceRequest getWalletBallenceRequest
    );

    /**
     * Request type is SaveBenefitRequest, a different class from the SaveBankBeneficiaryRequest
     * used by saveBankBeneficiary; the two names are easy to confuse.
     */
    @POST("getSavedBankBeneficiary")
    Flowable<SavedBankBeneficiaryResponse> getSavedBankBeneficiary(
            @Body SaveBenefitRequest saveBenefitRequest
    );

    /**
     * Reuses the wallet-balance request body, so any field that body carries is also sent here.
     */
    @POST("getSecurityQuestion")
    Flowable<GetSecurityQuestionsResponse> getSecurityQuestion(
            @Body GetWalletBallenceRequest getWalletBallenceRequest
    );

    /**
     * The request class is CompleteSignUpRequestt with a doubled t; the reply is
     * CompleteProfileResponse, not the CompleteSignUpResponse used elsewhere.
     */
    @POST("completeSignup")
    Flowable<CompleteProfileResponse> completeSignup(
            @Body CompleteSignUpRequestt completeSignUpRequestt
    );

    /**
     * The path writes Signup with a lower-case u, as completeSignup and beginSignup also do.
     */
    @POST("verifyAccountPhoneSignup")
    Flowable<VerifyPhoneResponse> verifyAccountPhoneSignup(
            @Body VerifyPhoneRequest verifyPhoneRequest
    );

    /**
     * Same request type as getServiceMerchants but a different reply: this call decodes
     * MerchantsWithProductsResponse, that one ServiceMerchantResponse.
     */
    @POST("getAllServiceMerchantsWithProducts")
    Flowable<MerchantsWithProductsResponse> getAllServiceMerchantsWithProducts(
            @Body MerchantsWithProductsRequest merchantsWithProductsRequest
    );

    /**
     * Its response class name is spelled Beneficay; the bank counterpart is
     * getSavedBankBeneficiary.
     */
    @POST("getSavedVuvaaBeneficiary")
    Flowable<SavedVuvaaBeneficayResponse> getSavedVuvaaBeneficiary(
            @Body VuvaaBenefitRequest vuvaaBenefitRequest
    );

    /**
     * Uses the same string as getTravelFlightAirportList below. This one returns Observable instead of
     * Flowable, and its parameter is named getWalletBallenceRequest although it is a SearchRequest. If
     * the string changes, both must change together.
     */
    @POST("getTravelFlightAirportList")
    Observable<SearchResponse> getTravelFlightAirportListResponse(
            @Body SearchRequest getWalletBallenceRequest
    );

    /**
     * The response type comes from the insure model package, while the request is the shared
     * merchants request.
     */
    @POST("getServiceMerchants")
    Flowable<ServiceMerchantResponse> getServiceMerchants(
            @Body MerchantsWithProductsRequest merchantsWithProductsRequest
    );

    /**
     * AirlineRequest body and AirlineResponse reply; no other method uses either type.
     */
    @POST("getTravelFlightAirlines")
    Flowable<AirlineResponse> getTravelFlightAirlines(
            @Body AirlineRequest airlineRequest
    );

    /**
     * The validation reply is ValidateResponse from the insure model package, and the body is
     * ValidateFormRequest.
     */
    @POST("validateInsurancePurchaseFields")
    Flowable<ValidateResponse> validateInsurancePurchaseFields(
            @Body ValidateFormRequest validateFormRequest
    );

    /**
     * The only method with a Headers string, "Content-Type: application/json", and the only POST string
     * containing a slash. The generic_collections/ prefix is part of the string.
     */
    @Headers("Content-Type: application/json")
    @POST("generic_collections/getMonnifyAcct")
    Flowable<VuvaaAccountResponse> getMonnifyAccount(
            @Body VuvaaTransferRequest vuvaaTransferRequest
    );

    /**
     * No other method uses this request type or this response type.
     */
    @POST("verifyBankAccount")
    Flowable<VerifyBankAccountResponse> verifyBankAccount(
            @Body VerifyBankAccountRequest verifyBankAccountRequest
    );

    /**
     * Takes DeleteGroupRequest; its reply type is shared with deleteMultipleSavedBeneficiary, so a
     * change to DeleteResponse affects both.
     */
    @POST("deleteSavedBeneficiaryGroups")
    Flowable<DeleteResponse> deleteSavedBeneficiaryGroups(
            @Body DeleteGroupRequest deleteGroupRequest
    );

    /**
     * The path uses PIN in capitals, like the completion path; the reply type is BeginPinResponse.
     */
    @POST("beginTransactionPINConfiguration")
    Flowable<BeginPinResponse> beginTransactionPinConfiguration(
            @Body BeginPinConfigurationRequest beginPinConfigurationRequest
    );


    /**
     * Both the request and the response come from the insure model package.
     */
    @POST("getInsuranceProviderProducts")
    Flowable<ProviderProductResponse> getInsuranceProviderProducts(
            @Body ProviderProductRequest productRequest
    );

    /**
     * The top-up request is FundWalletRequest, decoded into FundWalletResponse; here the path
     * string matches the method name exactly.
     */
    @POST("vuvaaWalletTopup")
    Flowable<FundWalletResponse> vuvaaWalletTopup(
            @Body FundWalletRequest fundWalletRequest
    );

    /**
     * Unlike airtime and data, the cable purchase has its own BuyCableResponse rather than the
     * shared purchase reply.
     */
    @POST("buyCable")
    Flowable<BuyCableResponse> buyCable(
            @Body BuyCableRequest buyCableRequest
    );


    /**
     * The request and response types mirror the path string, and no other method shares them.
     */
    @POST("sendTransactionAuthToken")
    Flowable<SendTransactionAuthTokenResponse> sendTransactionAuthToken(
            @Body SendTransactionAuthTokenRequest sendTransactionAuthTokenRequest
    );

    /**
     * The request class name ends with an underscore, which must be kept wherever the type is
     * referenced.
     */
    @POST("payWithVuvaa")
    Flowable<PayWithVuvaaResponse> payWithVuvaa(
            @Body PayWithVuvaaRequest_ payWithVuvaaRequest
    );

    /**
     * The path says referrals while both types are named ReferralCount.
     */
    @POST("getCustomerReferrals")
    Flowable<ReferralCountResponse> getCustomerReferrals(
            @Body ReferralCountRequest referralCountRequest
    );

    /**
     * The path is viewTransaction while both types are spelled Recipt.
     */
    @POST("viewTransaction")
    Flowable<ReciptResponse> viewTransaction(
            @Body ReciptRequest reciptRequest
    );

    /**
     * The parameter is named smartCardResponse although it is the request body; Retrofit uses only
     * its type and the Body annotation.
     */
    @POST("getCableSmartCardDetails")
    Flowable<SmartCardResponse> getCableSmartCardDetails(
            @Body SmartCardDetailsRequest smartCardResponse
    );

    /**
     * Returns RegisterResponse, which changePassword and updateProfile also decode.
     */
    @POST("beginSignup")
    Flowable<RegisterResponse> beginSignup(
            @Body RegisterRequest registerRequest
    );

    /**
     * Flowable twin of getTravelFlightAirportListResponse, with the same path, body type and
     * response type.
     */
    @POST("getTravelFlightAirportList")
    Flowable<SearchResponse> getTravelFlightAirportList(
            @Body SearchRequest searchRequest
    );

    /**
     * The body is ChangePasswordLoginRequest, and the reply type is shared with signup start and
     * profile update.
     */
    @POST("changePassword")
    Flowable<RegisterResponse> changePassword(
            @Body ChangePasswordLoginRequest changePasswordLoginRequest
    );

    /**
     * Uses its own bulk response type, unlike the bank bulk start, which decodes BeginBankRespond.
     */
    @POST("beginBulkTransferToVuvaa")
    Flowable<BeginVuvaaBulkTransferResponse> beginBulkTransferToVuvaa(
        @Body BeginVuvaaBulkTransfer beginVuvaaBulkTransfer
    );

    /**
     * ProductFieldRequest and ProductFieldResponse both come from the insure model package.
     */
    @POST("getInsuranceProductFields")
    Flowable<ProductFieldResponse> getInsuranceProductFields(
            @Body ProductFieldRequest productFieldRequest
    );

    /**
     * The LoginRequest body is also sent by beginDeviceSwitch, and LoginResponse is also returned
     * by confirmDeviceSwitch.
     */
    @POST("login")
    Flowable<LoginResponse> login(
            @Body LoginRequest loginRequest
    );

    /**
     * Shares TransactionHistoryRequest with getTransactionHistory but decodes
     * TransactionRepeatResponse.
     */
    @POST("getRepeatableTransaction")
    Flowable<TransactionRepeatResponse> getRepeatableTransaction(
            @Body TransactionHistoryRequest transactionHistoryRequest
    );

    /**
     * Distinct from verifyBankAccount in both request and response types.
     */
    @POST("verifyVuvaaAccount")
    Flowable<VerifyVuvaaResponse> verifyVuvaaAccount(
            @Body VerifyVuvaaRequest verifyVuvaaRequest
    );

    /**
     * The second method with no Body parameter, alongside getDataServiceProviders, so the POST
     * goes out with an empty body.
     */
    @POST("getLegalData")
    Flowable<LegalResponse> getLegalData();

    /**
     * The third call that decodes into RegisterResponse; its body is EditProfileRequest.
     */
    @POST("updateProfile")
    Flowable<RegisterResponse> updateProfile(
            @Body EditProfileRequest editProfileRequest
    );

    /**
     * Bundles take a DataServiceRequest, while the providers call earlier takes no body at all.
     */
    @POST("getDataServiceBundles")
    Flowable<DataServiceResponse> getDataServiceBundles(
            @Body DataServiceRequest dataServiceRequest
    );

    /**
     * Counterpart path of setUserChatRestore; its request and response types differ from that
     * call's.
     */
    @POST("getUserChatRestore")
    Flowable<GetChatRestoreIdResponse> getUserChatRestore(
            @Body GetChatRestoreIdRequest getChatRestoreIdRequest
    );

}
