/*
 * Runs a money-transfer screen with two modes, one sending to another wallet by recipient username
 * and one sending to a bank account by bank, account number and verified account name. Each mode
 * moves through steps held in an int: stepIndex for the bank mode and transferStep for the wallet
 * mode. The proceed buttons check the input at each step and end on a summary, where a continue
 * button either asks about OTP in a dialog or calls beginTransfer or beginVuvaaTransfer directly,
 * and the replies go to separate consumer classes that receive the fragment. Text watchers check a
 * 10-character account number and an email-like username through BankingViewModel, and switches
 * save beneficiaries. Every RxJava subscription goes into the shared compositeDisposable, and
 * onResume installs static hooks on DashboardDefaultActivity that fill the form from outside. The
 * order matters: onAttach sets messenger, then onViewCreated builds the view model and finds the
 * views before any listener or hook can use them.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import app.animation.AnimationUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.dalverix.vuvaalifestyle.model.api.request.BeginTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.request.BeginVuvaaToVuvaaTransferRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.response.SendTransactionAuthTokenResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyBankAccountResponse;
import com.dalverix.vuvaalifestyle.model.api.response.VerifyVuvaaResponse;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.meltator.autoformatedittext.AutoFormatEditText;
import com.suke.widget.SwitchButton;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.LoadingOverlay;
import app.dialog2.AmountTextWatcher;
import app.dialog2.BankBeneficiaryErrorConsumer;
import app.dialog2.BankBeneficiarySavedConsumer;
import app.dialog2.BankSelectionSheet;
import app.dialog2.BeneficiarySearchSheet;
import app.dialog2.SavedBeneficiaryDialog;
import app.dialog2.TransferAcceptConsumer;
import app.dialog2.TransferBackListener;
import app.dialog2.TransferErrorConsumer;
import app.dialog2.TransferFailureConsumer;
import app.dialog2.TransferResponseConsumer;
import app.dialog2.VuvaaBeneficiaryErrorConsumer;
import app.dialog2.VuvaaBeneficiarySavedConsumer;
import app.util.AppUtils;
import app.util.DataCallback;
import app.util.EventCallback;
import app.util.PairConsumer;
import app.util.SessionMarker;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;
import app.util2.AppHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Most state is held in public fields, because the static begin methods and the helper classes
 * that are handed this fragment read it from outside the instance.
 */
public class TransferFragment extends Fragment {
    /**
     * Static, so it is shared by every instance. The three hooks set in onResume write it, and the
     * bank beneficiary switch reads it when it builds a save request.
     */
    public static String selectedBankName;
    /**
     * Taken from the Dagger feature component in onViewCreated and null before that, which is why
     * onStop checks it for null; all network calls on this screen are added to it.
     */
    public CompositeDisposable compositeDisposable;
    /**
     * Comes from the host activity in onAttach; every validation and error message on this screen
     * is shown through onOpen on it.
     */
    public EventCallback messenger;

    public ConstraintLayout vuvaaToVuvaaLayout, vuvaaToBankLayout, hideForSavedBenefitLayout;
    /**
     * Flipped by each tap on saveBeneficiaryLayout and copied into beneficiarySaved at once, so
     * both flags change together on that path.
     */
    public Boolean saveBeneficiaryChecked = Boolean.FALSE;
    public BankingViewModelFactory viewModelFactory;
    public EditText accountNumberEdit, accountNameEdit, senderNameEdit, vuvaaNameEdit, recipientUsernameEdit;
    public TextView amountVuvaaText, statusVuvaaText, transIdVuvaaText, nameVuvaaText, usernameVerifyText;
    public AutoFormatEditText amountEdit, vuvaaAmountEdit;


    public TextView setupPinVuvaaText, setupPinSummaryText, tokenText;
    public View backIcon, bankNameView, bankNameRow;

    public ConstraintLayout amountOtherLayout, accountInfoLayout, accountVuvaaLayout, summaryLayout, summaryVuvaaLayout;
    public ProgressBar saveBeneficiaryProgress, saveVuvaaBeneficiaryProgress, usernameLoader;
    public LinearLayout saveBeneficiaryLayout, saveVuvaaBeneficiaryLayout;
    public Button continueVuvaaButton, cancelVuvaaButton, cancelButton, transferButton, continueButton;
    /**
     * Bank-mode step: 0 means nothing is shown yet, 1 the account details, 2 the amount and 3 the
     * summary. The delayed runnable in onViewCreated sets it to 1 about 200 ms after the view is
     * created.
     */
    public int stepIndex = 0;

    /**
     * Once true, later taps on the wallet tab skip the delayed slide-in of the account layout; it
     * is set when that runnable runs and also by forwardData.
     */
    public boolean vuvaaSwitchShown;
    public TextView savedBankVuvaaText, savedBankAccText, transIdText, transactionAmountText, statusText, clearBeneficiaryText, fullNameText, bankNameText, leftTokenText;
    public Button transferToVuvaaButton;

    /**
     * Holds the decrypted name from the last username check that succeeded and stays null until
     * then; the wallet summary shows it and the wallet beneficiary request uses it.
     */
    public String recipientAccountName, selectedBankCode;

    public BankingViewModel transferViewModel;
    public LoadingOverlay loadingDialog;
    public TextView vuvaaAccountSwitch, bankAccountSwitch;


    /**
     * Decides what a tap on the bank row opens: the saved-beneficiary dialog when true, the bank
     * selection sheet when false. The save toggle sets it and the clear link resets it.
     */
    public boolean beneficiarySaved;
    public static String sharedBankText;
    /**
     * A new sheet is created for each tap on the bank row while beneficiarySaved is false; the
     * field keeps only the most recent one.
     */
    public BankSelectionSheet bottomDialog;
    /**
     * Wallet-mode step: 0 nothing shown, 1 username and amount entry, 2 summary. The wallet
     * proceed button acts only at step 1.
     */
    public int transferStep = 0;
    public SwitchButton saveBeneficiarySwitch, saveVuvaaBeneficiarySwitch;


    /**
     * Static, so it reads everything from the fragment it is given rather than from this. pinType
     * is passed on to TransferAcceptConsumer: the callers in this class pass "pin", "otp" or
     * "set". The overlay shown first is not dismissed here, and what happens after the reply is
     * left to the two consumers.
     */
    public static void beginTransfer(TransferFragment fragment, String pinType) {
        fragment.loadingDialog.showWithMessage("");
        // Thousands separators are removed before encryption, so "1,250.50" is sent as "1250.50".
        String amount = AppUtils.getText(fragment.amountEdit).replaceAll(",", "");
        CompositeDisposable disposables = fragment.compositeDisposable;
        BankingViewModel transViewModel = fragment.transferViewModel;
        String accountNumber = AppUtils.getText(fragment.accountNumberEdit);
        String accountName = AppUtils.getText(fragment.accountNameEdit);
        // Comes from a bank pick, a saved beneficiary or a forwarded transaction; onViewCreated
        // starts it as an empty string.
        String bankCode = fragment.selectedBankCode;
        String senderName = AppUtils.getText(fragment.senderNameEdit);

        // Every user-entered value is encrypted one by one. The same AppUtils.getUsername value
        // fills two parameters, the channel literal "nip" is encrypted too, and the final fixed
        // string is passed through without encryption.
        BeginTransferRequest request = new BeginTransferRequest(AppUtils.encrypt(bankCode), AppUtils.encrypt(accountNumber),
                AppUtils.encrypt(accountName), AppUtils.encrypt(senderName),
                AppUtils.getUsername(transViewModel.repository.context), AppUtils.getUsername(transViewModel.repository.context),
                AppUtils.encrypt("nip"), AppUtils.encrypt(amount), "KdRPfYT1HPs=");
        // The subscription goes into compositeDisposable, the same holder onStop calls clear() on.
        disposables.add(transViewModel.repository.apiService.beginVuvaaToBankTransfer(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe
                        (new TransferAcceptConsumer(fragment, pinType), new TransferErrorConsumer(fragment))
        );
    }

    /**
     * The wallet-to-wallet counterpart of beginTransfer. It reads only the recipient username and
     * the wallet amount field, and sends the reply to TransferResponseConsumer or, on error, to
     * TransferFailureConsumer.
     */
    public static void beginVuvaaTransfer(TransferFragment fragment, String pinType) {
        fragment.loadingDialog.showWithMessage("");
        // Commas are removed just as in beginTransfer, so "2,000" becomes "2000" before
        // encryption.
        String vuvaaAmount = AppUtils.getText(fragment.vuvaaAmountEdit).replaceAll(",", "");
        CompositeDisposable dispsoables = fragment.compositeDisposable;
        BankingViewModel transViewModel = fragment.transferViewModel;
        String recipientUsername = AppUtils.getText(fragment.recipientUsernameEdit);

        // The sender's username comes from AppUtils.getUsername and goes into two parameters
        // without a further encrypt call; the recipient and amount are encrypted here, and the
        // fixed final string is sent as it is.
        BeginVuvaaToVuvaaTransferRequest body = new BeginVuvaaToVuvaaTransferRequest(
                AppUtils.getUsername(transViewModel.repository.context), AppUtils.encrypt(recipientUsername),
                AppUtils.encrypt(vuvaaAmount), AppUtils.getUsername(transViewModel.repository.context), "KdRPfYT1HPs=");
        // subscribeOn(Schedulers.io()) runs the request off the main thread wherever it sits in
        // the chain, and observeOn(mainThread) delivers the consumers on the UI thread so they can
        // touch views.
        dispsoables.add(transViewModel.repository.apiService.beginVuvaaToVuvaaTransfer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TransferResponseConsumer(fragment, pinType), new TransferFailureConsumer(fragment)
                )
        );
    }


    /**
     * Asks the server for an auth token for the given transaction id. On the expected response
     * code it opens PaymentAuthenticationActivity for that transaction; on any other code it
     * dismisses the overlay and shows the server's message. transactionId is final because the
     * anonymous consumer below captures it.
     */
    public void sendOtp(final String transactionId) {
        // The overlay stays up on the success path, because that path starts another activity
        // instead of dismissing it.
        loadingDialog.showWithMessage("Sending OTP");
        compositeDisposable.add(transferViewModel.sendTransactionAuthToken(
                transactionId).observeOn(
                AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<SendTransactionAuthTokenResponse>() {
                    @Override
                    public void accept(SendTransactionAuthTokenResponse sendTransactionAuthToken) {
                        // The reply is handled only when the running package name equals this
                        // literal; under any other package name neither branch below runs.
                        if (getContext().getPackageName().equals("com.dalverix.vuvaalifestyle"))
                            if (sendTransactionAuthToken.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                Intent intent = new Intent(getActivity(), PaymentAuthenticationActivity.class);
                                intent.putExtra("id", transactionId);
                                // The value stored under "token_digits" is whatever
                                // AppHelper.putVerificationExtras returns. It is given the same
                                // intent, the key "auth_type" with the value "otp", the response
                                // and the key "verification_key".
                                intent.putExtra("token_digits",
                                        AppHelper.putVerificationExtras(intent, "auth_type", "otp", sendTransactionAuthToken, "verification_key"));
                                // "services" tells the authentication screen which flow it is
                                // confirming; this screen always passes "transfer".
                                intent.putExtra("services", "transfer");
                                startActivity(intent);
                                // Called after startActivity so the transition applies to the
                                // activity that was just started.
                                AnimationUtils.animateActivityTransition(getActivity());
                            } else {
                                loadingDialog.dismiss();
                                // The response message is shown as it arrives, without
                                // AppUtils.decrypt, unlike the messages in the verification
                                // callbacks.
                                AppUtils.showSuccessMessage(getActivity(), sendTransactionAuthToken.getResponse_message());
                            }
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object value) {
                        // The error consumer takes Object rather than Throwable, and every failure
                        // ends in the same generic error after the overlay is dismissed.
                        loadingDialog.dismiss();
                        AppUtils.showGenericError(getActivity());
                    }
                }));
    }

    /**
     * Each call replaces the three static hooks on DashboardDefaultActivity with closures over
     * this instance, so the most recent fragment to run onResume is the one that receives bank picks and
     * forwarded transactions.
     */
    @Override
    public void onResume() {
        super.onResume();


        // Receives a bank name and code, both encrypted, and decrypts them into the display,
        // selectedBankCode and the static selectedBankName. It then unlocks the account number
        // field, focuses it and forces the soft keyboard up.
        DashboardDefaultActivity.sessionStore = new PairConsumer() {
            @Override
            public void onPair(String bankName, String bankCode) {
                // The literal name "keyboard" is a signal that this hook ignores; any other name
                // is treated as a real bank pick.
                if (!bankName.equals("keyboard")) {
                    bankNameText.setText(AppUtils.decrypt(bankName));
                    selectedBankCode = AppUtils.decrypt(bankCode);
                    selectedBankName = AppUtils.decrypt(bankName);
                    accountNumberEdit.setEnabled(true);
                    accountNumberEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // SHOW_FORCED keeps the keyboard up even though the focus came from code and
                    // not from a touch.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    //if user select bank or saved bank the account name and account number field should be emptied so as to get a fresh update
                    amountEdit.setText("");
                    accountNameEdit.setText("");
                    // Clearing the number last leaves it at length 0, so the account number
                    // watcher starts no lookup for the newly picked bank.
                    accountNumberEdit.setText("");
                }
            }
        };


        // Replaced on each onResume. The two branches tell a wallet beneficiary from a bank
        // beneficiary only by whether the bank code is empty.
        DashboardDefaultActivity.transferListener = new Callback() {
            @Override
            public void onDetails(String bankName, String accountNo, String accountName, String bankCode) {
                // A saved wallet beneficiary comes with an empty bank code: its username goes to
                // the recipient field, whose watcher verifies it again.
                if (bankCode.isEmpty()) {
                    recipientUsernameEdit.setText(AppUtils.decrypt(bankName));
                } else {
                    // The name is filled before the number, so the number watcher skips the lookup.
                    selectedBankCode = AppUtils.decrypt(bankCode);
                    selectedBankName = AppUtils.decrypt(bankName);
                    bankNameText.setText(selectedBankName);
                    accountNameEdit.setText(AppUtils.decrypt(accountName));
                    accountNumberEdit.setText(AppUtils.decrypt(accountNo));
                    // The bank beneficiary is already saved, so the clear link is shown and the
                    // save row is hidden.
                    clearBeneficiaryText.setVisibility(View.VISIBLE);
                    saveBeneficiaryLayout.setVisibility(View.GONE);
                }
            }
        };

        // Fills the form from a transaction's fields, all given encrypted. A non-empty
        // vuvaaUsername picks wallet mode and anything else picks bank mode. The id, date,
        // description, status and reference are received but not used here.
        DashboardDefaultActivity.dataListener = new DataCallback() {
            @Override
            public void forwardData
                    (String transactionId, String transactionDate, String description, String amountText,
                     String transactionStatus, String reference, String bankCode, String vuvaaUsername,
                     String accountNumberText, String accountNameText, String bankName
                    ) {

                // null and "" both fall to the bank branch, because isEmpty is checked only after
                // the null check.
                if (vuvaaUsername != null && !vuvaaUsername.isEmpty()) {
                    // The bank save switch is made INVISIBLE rather than GONE, so it keeps its
                    // space in the layout.
                    saveBeneficiarySwitch.setVisibility(View.INVISIBLE);
                    vuvaaToBankLayout.setVisibility(View.GONE);
                    vuvaaToVuvaaLayout.setVisibility(View.VISIBLE);

                    // These steps match the delayed runnable in the wallet tab's click listener,
                    // but run at once with no 200 ms delay.
                    accountVuvaaLayout.setVisibility(View.VISIBLE);
                    summaryVuvaaLayout.setVisibility(View.GONE);

                    AppUtils.animateSlide(getActivity(), accountVuvaaLayout, true);
                    // Setting transferStep to 1 lets the wallet proceed button validate straight
                    // away, and setting vuvaaSwitchShown stops a later tab tap from sliding the
                    // account layout in again.
                    transferStep = 1;
                    vuvaaSwitchShown = true;
                    vuvaaToBankLayout.setVisibility(View.GONE);

                    // Styles the tabs the same way the wallet tab's click listener does, marking
                    // the wallet tab as the selected one.
                    vuvaaAccountSwitch.setBackground(getActivity().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.background_service_two));
                    vuvaaAccountSwitch.setTextColor(getResources().getColor(com.dalverix.vuvaalifestyle.R.color.white));
                    bankAccountSwitch.setBackgroundColor(getResources().getColor(com.dalverix.vuvaalifestyle.R.color.float_transparent));

                    // ContextCompat.getColor is used from API 23 (M) on; below that the deprecated
                    // Resources.getColor without a theme is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        bankAccountSwitch.setTextColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.black));

                    } else {
                        //noinspection deprecation
                        bankAccountSwitch.setTextColor(getResources().getColor(com.dalverix.vuvaalifestyle.R.color.black));
                    }
                    // Setting the recipient text fires the username watcher, which checks the name
                    // with the server again if the text looks like an email.
                    recipientUsernameEdit.setText(AppUtils.decrypt(vuvaaUsername));
                    // The amount goes through AmountTextWatcher, which was attached to this field
                    // in onViewCreated.
                    vuvaaAmountEdit.setText(AppUtils.decrypt(amountText));

                } else {

                    // Bank branch: the code is set before the number, so the account number
                    // watcher has a code to use when the number arrives.
                    Log.i("TAG", "data: " + AppUtils.decrypt(bankCode));
                    selectedBankCode = AppUtils.decrypt(bankCode);
                    selectedBankName = AppUtils.decrypt(bankName);
                    amountEdit.setText(AppUtils.decrypt(amountText));
                    // The name is filled before the number. When the decrypted name is not empty,
                    // a 10-character number starts no lookup; when it is empty, the watcher checks
                    // the account with the server.
                    accountNameEdit.setText(AppUtils.decrypt(accountNameText));
                    accountNumberEdit.setText(AppUtils.decrypt(accountNumberText));
                    bankNameText.setText(AppUtils.decrypt(bankName));

                }

            }
        };
    }

    /**
     * clear() is called only while compositeDisposable.isDisposed() is false, so repeated calls do
     * nothing extra.
     */
    @Override
    public void onStop() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // clear() disposes the current subscriptions but keeps the container usable, so calls
            // added after the fragment restarts still run; dispose() would make every later add
            // dispose itself at once.
            compositeDisposable.clear();
        }
        super.onStop();
    }


    /**
     * The dependencies are built first because every listener set up below uses transferViewModel
     * and compositeDisposable. Next come the view lookups, then the listeners, then the delayed
     * first step.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The dashboard's tab bar is static on the activity; this screen hides it as soon as its
        // view exists.
        DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
        // build the feature component and take the injected dependencies from it
        AppComponent component = DaggerAppComponent.builder()
                .contextModule(new ContextModule(getActivity()))
                .build();
        // The component is cast to its generated implementation so the provider fields can be read
        // directly; ApiModule receives the base URL for the API service.
        DaggerAppComponent.FeatureComponentImpl fragmentComponent = (DaggerAppComponent.FeatureComponentImpl) component
                .createFeatureComponent(new ApiModule("https://payments.example/API_PATH_PLACEHOLDER/v1/"));
        viewModelFactory = fragmentComponent.bankingViewModelFactoryProvider.get();
        compositeDisposable = fragmentComponent.compositeDisposableProvider.get();
        // ViewModelProviders.of(this, …) scopes the view model to this fragment, and the injected
        // factory supplies its constructor arguments.
        transferViewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);


        // Changes the background of the host activity's window, not of this fragment's view.
        getActivity().getWindow().setBackgroundDrawable(getResources().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.bg_spash_second));
        vuvaaSwitchShown = false;
        // An empty string, not null, is the "no bank chosen" state that the bank check on the
        // proceed button and the account number watcher test for.
        selectedBankCode = "";
        loadingDialog = new LoadingOverlay(getActivity());
        bankNameRow = view.findViewById(com.dalverix.vuvaalifestyle.R.id.bank_name);
        savedBankVuvaaText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.saved_bank_vuvaa);
        saveVuvaaBeneficiaryProgress = view.findViewById(com.dalverix.vuvaalifestyle.R.id.saveBeneficialProgressVuvaa);
        continueButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_details_contiue_btn);
        continueVuvaaButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_details_contiue_btn_vuvaa);
        cancelVuvaaButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cancel_vuvaa);
        setupPinVuvaaText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.setupPinVuvaa);
        accountNameEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.account_name_edit);
        usernameLoader = view.findViewById(com.dalverix.vuvaalifestyle.R.id.loader_);
        transIdText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_id_details_val);
        usernameVerifyText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.v_u_one);
        // The label's original colours are saved before any change, so a later successful check
        // can undo the red set by a failed one.
        final ColorStateList usernameVerifyColors = usernameVerifyText.getTextColors();
        transactionAmountText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transaction_amount_val);
        statusText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.status_val);
        cancelButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.cancel_vuvaa_);
        saveBeneficiaryProgress = view.findViewById(com.dalverix.vuvaalifestyle.R.id.saveBeneficialProgress);
        saveBeneficiaryLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.save_beneficiary_lyt);
        saveVuvaaBeneficiaryLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.save_beneficiary_lyt_vuvaa);
        transIdVuvaaText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.trans_id_details_val_vuvaa);
        amountVuvaaText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transaction_amount_val_vuvaa);
        statusVuvaaText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.status_val_vuvaa);


        // When the device is online, a pin flag of "1" opens the OTP confirmation dialog for a
        // bank transfer, and any other value starts the transfer at once with pinType "pin".
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkConnected(getContext())) {
                    AppUtils.showError(getActivity(), getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                } else {
                    if ((AppUtils.getIsPinSet(getActivity()).equals("1"))) {
                        showOtpDialog(true);
                    } else {
                        beginTransfer(TransferFragment.this, "pin");
                    }
                }
            }
        });

        // The same choice as the bank continue button, but showOtpDialog(false) and
        // beginVuvaaTransfer route the request to the wallet endpoint.
        continueVuvaaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkConnected(getContext())) {
                    AppUtils.showError(getActivity(), getResources().getString(com.dalverix.vuvaalifestyle.R.string.internet));
                } else {
                    if ((AppUtils.getIsPinSet(getActivity()).equals("1"))) {
                        showOtpDialog(false);
                    } else {
                        beginVuvaaTransfer(TransferFragment.this, "pin");
                    }
                }
            }
        });

        // Both cancel buttons go through the activity's back handling and not through
        // TransferBackListener.
        cancelVuvaaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        accountVuvaaLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.account_lyt_vuvaa);
        summaryVuvaaLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_lyt_vuvaa);
        setupPinSummaryText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.setupPin);
        // The "Setup PIN" link starts the transfer straight away with pinType "set", with no
        // network check and no OTP dialog.
        setupPinSummaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginTransfer(TransferFragment.this, "set");
            }
        });
        setupPinVuvaaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beginVuvaaTransfer(TransferFragment.this, "set");

            }
        });
        vuvaaNameEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.name_vuvaa_edit);
        nameVuvaaText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.name_vuvaa);

        hideForSavedBenefitLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.hide_for_saved_benefit);
        transferButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transfer_btn_procced);
        clearBeneficiaryText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.clearBenefit);
        accountNumberEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.account_number_edit);
        amountEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transfer_amount_edit_new);
        leftTokenText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.lefttoken);
        beneficiarySaved = false;
        saveBeneficiarySwitch = view.findViewById(com.dalverix.vuvaalifestyle.R.id.save_beneficiary);
        vuvaaToBankLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.vuvaaToBankLyt);
        vuvaaToVuvaaLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.vuvaaToVuvaaLyt);
        vuvaaAccountSwitch = view.findViewById(com.dalverix.vuvaalifestyle.R.id.vuvaa_account_switch);
        bankAccountSwitch = view.findViewById(com.dalverix.vuvaalifestyle.R.id.bankaccount);
        saveVuvaaBeneficiarySwitch = view.findViewById(com.dalverix.vuvaalifestyle.R.id.savedbeneficiay_vuvaa);
        savedBankAccText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.saved_bank_acc);
        tokenText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.token_txt);
        fullNameText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.fullName);
        transferToVuvaaButton = view.findViewById(com.dalverix.vuvaalifestyle.R.id.transfertovuvaa_btn);
        tokenText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.token_txt);
        senderNameEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.name_sender_edit);
        recipientUsernameEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.recipent_username_edit);
        accountInfoLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.account_information_lyt);
        summaryLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.summary_lyt);
        amountOtherLayout = view.findViewById(com.dalverix.vuvaalifestyle.R.id.amount_other_lyt);
        vuvaaAmountEdit = view.findViewById(com.dalverix.vuvaalifestyle.R.id.amount_vuvaa_edit);
        bankNameText = view.findViewById(com.dalverix.vuvaalifestyle.R.id.bank_name_txt);
        backIcon = view.findViewById(com.dalverix.vuvaalifestyle.R.id.back_ic);
        List<String> names = new ArrayList<>();
        // Example: with the switch off, a tap sets both flags to true and turns the switch on,
        // which fires the switch listener and sends the save request. A second tap sets both flags
        // to false and turns the switch off, which sends nothing.
        saveBeneficiaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBeneficiaryChecked = !saveBeneficiaryChecked;
                beneficiarySaved = saveBeneficiaryChecked;
                saveBeneficiarySwitch.toggle();
            }
        });

        // Only toggles the switch; its change listener does the rest. No flag is kept for the
        // wallet mode.
        saveVuvaaBeneficiaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVuvaaBeneficiarySwitch.toggle();
            }
        });

        // Acts only when the switch turns on. It builds a list with one beneficiary, locks the
        // transfer button and the switch, and shows progress. Unlocking after the reply is left to
        // BankBeneficiarySavedConsumer and BankBeneficiaryErrorConsumer.
        saveBeneficiarySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchView, boolean isChecked) {
                if (isChecked) {
                    // selectedBankName is static and is written by the bank-pick hook in onResume, so it
                    // holds the last bank picked by any instance.
                    SaveBankBeneficiaryRequest.BankBeneficiariesBean bankBeneficiariesBean = new SaveBankBeneficiaryRequest.BankBeneficiariesBean(
                            AppUtils.encrypt(selectedBankCode), AppUtils.encrypt(selectedBankName),
                            AppUtils.encrypt(AppUtils.getText(accountNameEdit)), AppUtils.encrypt(AppUtils.getText(accountNumberEdit)));
                    ArrayList<SaveBankBeneficiaryRequest.BankBeneficiariesBean> beneficiariesBeans = new ArrayList<>();
                    beneficiariesBeans.add(bankBeneficiariesBean);
                    // Locking the transfer button stops the flow from moving on, and locking the
                    // switch stops a second save, while the request is running.
                    transferButton.setEnabled(false);
                    saveBeneficiarySwitch.setEnabled(false);
                    saveBeneficiaryProgress.setVisibility(View.VISIBLE);
                    // "DEFAULT" is passed as the first argument with the list of beneficiaries.
                    compositeDisposable.add(transferViewModel.saveBankBeneficiaries("DEFAULT", beneficiariesBeans)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new BankBeneficiarySavedConsumer(TransferFragment.this), new BankBeneficiaryErrorConsumer(TransferFragment.this)));

                }
            }
        });

        saveVuvaaBeneficiarySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton switchView, boolean isChecked) {
                // save the recipient as a beneficiary when switched on
                if (isChecked) {
                    // Pairs the typed username with recipientAccountName from the last successful
                    // check; if no check has succeeded yet, that name is still null.
                    SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean vuvaaBeneficiariesBean = new SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean(
                            AppUtils.encrypt(AppUtils.getText(recipientUsernameEdit)), AppUtils.encrypt(recipientAccountName));
                    ArrayList<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> beneficiaryBeans = new ArrayList<>();
                    beneficiaryBeans.add(vuvaaBeneficiariesBean);

                    transferToVuvaaButton.setEnabled(false);
                    saveVuvaaBeneficiarySwitch.setEnabled(false);
                    saveVuvaaBeneficiaryProgress.setVisibility(View.VISIBLE);
                    // Mirrors the bank save: the wallet proceed button and the switch stay locked
                    // until one of the two wallet beneficiary consumers handles the reply.
                    compositeDisposable.add(transferViewModel.saveVuvaaBeneficiaries("DEFAULT", beneficiaryBeans)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe(new VuvaaBeneficiarySavedConsumer(TransferFragment.this), new VuvaaBeneficiaryErrorConsumer(TransferFragment.this)));

                }
            }

        });

        // Each amount field gets its own AmountTextWatcher, which is given the fragment and the
        // field it watches.
        amountEdit.addTextChangedListener(new AmountTextWatcher(this, amountEdit));
        vuvaaAmountEdit.addTextChangedListener(new AmountTextWatcher(this, vuvaaAmountEdit));

        //set account info layout to visible
        Handler handler = new Handler();
        // About 200 ms after creation the account details step is shown and stepIndex becomes 1.
        // The amount layout is made INVISIBLE rather than GONE, so it keeps its space until the
        // step moves on.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                accountInfoLayout.setVisibility(View.VISIBLE);
                amountOtherLayout.setVisibility(View.INVISIBLE);

                AppUtils.animateSlide(getActivity(), accountInfoLayout, false);
                stepIndex = 1;

            }
        }, 200);

        // Checks the recipient with the server whenever the text looks like an email address; all
        // three callbacks run on the main thread.
        recipientUsernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() > 5 && editable.toString().contains("@")) {
                    String textentered = editable.toString();
                    int indexpoint = textentered.indexOf("@");
                    // The substring keeps the "@" itself and runs to the end of the text.
                    String textemail = textentered.substring(indexpoint, textentered.length());

                    if (textemail.contains(".com") || textemail.contains(".ng") || textemail.contains(".co.uk")) {

                        usernameLoader.setVisibility(View.VISIBLE);
                        usernameVerifyText.setVisibility(View.GONE);
                        if (AppUtils.isNetworkConnected(getContext())) {
                            // textentered is effectively final, so the anonymous consumer captures
                            // it and compares it with the field's text when the reply arrives.
                            compositeDisposable.add(transferViewModel.verifyVuvaa(textentered).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<VerifyVuvaaResponse>() {
                                        @Override
                                        public void accept(VerifyVuvaaResponse response) {
                                            // A reply for text the user has since changed is dropped.
                                            if (!textentered.equals(recipientUsernameEdit.getText().toString())) {
                                                usernameLoader.setVisibility(View.GONE);
                                                return;
                                            }
                                            // On success the decrypted account name is shown in
                                            // the label's original colours, kept in
                                            // recipientAccountName and the save row is offered.
                                            if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                                usernameLoader.setVisibility(View.GONE);
                                                usernameVerifyText.setVisibility(View.VISIBLE);
                                                usernameVerifyText.setVisibility(View.VISIBLE);
                                                usernameVerifyText.setText(AppUtils.decrypt(response.getData().getAccount_name()));
                                                usernameVerifyText.setTextColor(usernameVerifyColors);
                                                recipientAccountName = AppUtils.decrypt(response.getData().getAccount_name());
                                                saveVuvaaBeneficiaryLayout.setVisibility(View.VISIBLE);

                                            } else {
                                                // Clearing the field runs this watcher again with
                                                // empty text, which fails the length test and sends
                                                // nothing.
                                                usernameVerifyText.setText("");
                                                recipientUsernameEdit.setText("");
                                                usernameLoader.setVisibility(View.GONE);
                                                usernameVerifyText.setVisibility(View.VISIBLE);
                                                usernameVerifyText.setText("Invaild Username");
                                                usernameVerifyText.setTextColor(Color.RED);
                                                saveVuvaaBeneficiaryLayout.setVisibility(View.GONE);
                                                Log.i("TAG", "accept: " + AppUtils.decrypt(response.getResponse_message()));
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            // On a network error the field is cleared, so the user
                                            // has to type the username again before the next
                                            // check.
                                            usernameLoader.setVisibility(View.GONE);
                                            recipientUsernameEdit.setText("");
                                            messenger.onOpen("Kindly verify recipient username");
                                            Log.i("TAG", "accept: " + throwable);

                                        }
                                    }
                            ));
                        } else {
                            // Offline, the field is cleared and the internet message is shown,
                            // with no request sent.
                            recipientUsernameEdit.setText("");
                            messenger.onOpen(getString(com.dalverix.vuvaalifestyle.R.string.internet));

                        }
                    }
                }
            }
        });

        // Clears the picked beneficiary: the name is emptied before the number, so the number
        // watcher sees an empty field and starts no lookup. beneficiarySaved goes back to false,
        // so the bank row opens the bank selection sheet again.
        clearBeneficiaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beneficiarySaved = false;
                clearBeneficiaryText.setVisibility(View.GONE);
                accountNameEdit.setText("");
                accountNumberEdit.setText("");
                bankNameText.setText("");
                saveBeneficiaryLayout.setVisibility(View.VISIBLE);
                saveBeneficiarySwitch.setVisibility(View.VISIBLE);
                fullNameText.setText("Select a Bank");
                saveBeneficiarySwitch.setVisibility(View.VISIBLE);
            }
        });

        // Step 0 does nothing and step 2 is not handled, so once the summary is shown this button
        // has no effect until transferStep changes.
        transferToVuvaaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(getActivity());
                if (transferStep == 0) {
                } else if (transferStep == 1) {
                    try {
                        // Example: "1,000" contains "," and parses as 1000.0, which is at least
                        // 50, so it passes; "49.99" fails with "Amount is too low"; "" or "abc"
                        // throws NumberFormatException and gives "Please enter amount". A whole
                        // number above int range, such as "99999999999", also throws and gives the
                        // same message.
                        String amt = vuvaaAmountEdit.getText().toString().trim();
                        // The username must pass AppUtils.isShorterThan with a limit of 3 before
                        // the amount is checked at all.
                        if (AppUtils.isShorterThan(recipientUsernameEdit, 3)) {
                            messenger.onOpen("Please enter examplepay username");
                        } else if ((amt.contains(".") || amt.contains(",")) && Double.parseDouble(amt.replaceAll(",", "")) >= 50) {
                            // When the pin flag is "1", the summary shows a "Setup PIN" link that
                            // starts the transfer with pinType "set".
                            if ((AppUtils.getIsPinSet(getActivity()).equals("1"))) {
                                setupPinVuvaaText.setVisibility(View.VISIBLE);
                                setupPinVuvaaText.setText("Setup PIN");
                            } else {
                                setupPinVuvaaText.setVisibility(View.GONE);
                            }

                            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
                            accountVuvaaLayout.setVisibility(View.GONE);
                            summaryVuvaaLayout.setVisibility(View.VISIBLE);

                            AppUtils.animateSlide(getActivity(), summaryVuvaaLayout, true);
                            transferStep = 2;
                            transferToVuvaaButton.setVisibility(View.GONE);

                            // On the wallet summary, transIdVuvaaText holds the username,
                            // amountVuvaaText the verified name and statusVuvaaText the formatted
                            // amount.
                            transIdVuvaaText.setText(AppUtils.getText(recipientUsernameEdit));
                            amountVuvaaText.setText(recipientAccountName);
                            // formatNaira gets the amount as typed, commas included.
                            statusVuvaaText.setText(AppUtils.formatNaira(AppUtils.getText(vuvaaAmountEdit)));
                        } else if (!amt.contains(".") && !amt.contains(",") && Integer.valueOf(amt) > 49) {
                            if ((AppUtils.getIsPinSet(getActivity()).equals("1"))) {
                                setupPinVuvaaText.setVisibility(View.VISIBLE);
                                setupPinVuvaaText.setText("Setup PIN");

                            } else {
                                setupPinVuvaaText.setVisibility(View.GONE);
                            }
                            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);

                            Log.i("TAG", "onClick: ");
                            accountVuvaaLayout.setVisibility(View.GONE);
                            summaryVuvaaLayout.setVisibility(View.VISIBLE);
                            AppUtils.animateSlide(getActivity(), summaryVuvaaLayout, true);
                            transferStep = 2;
                            transferToVuvaaButton.setVisibility(View.GONE);

                            transIdVuvaaText.setText(AppUtils.getText(recipientUsernameEdit));
                            amountVuvaaText.setText(recipientAccountName);
                            statusVuvaaText.setText(AppUtils.formatNaira(AppUtils.getText(vuvaaAmountEdit)));
                        } else {
                            messenger.onOpen("Amount is too low");
                        }
                    } catch (Exception e) {
                        // Any exception in this step, including a parse failure, is reported as a
                        // missing amount.
                        messenger.onOpen("Please enter amount");
                        Log.i("TAG", "except:Exception " + e.getMessage());
                    }
                }
            }
        });

        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stepIndex 0 means the user tapped before the 200 ms runnable ran; the account
                // step is then shown here. Step 3 falls through every branch, so the button does
                // nothing on the summary.
                AppUtils.hideKeyboard(getActivity());
                if (stepIndex == 0) {
                    //show account lyt 1 on this button click
                    accountInfoLayout.setVisibility(View.VISIBLE);
                    AppUtils.animateSlide(getActivity(), accountInfoLayout, true);
                    stepIndex = 1;
                } else if (stepIndex == 1) {
                    //if the step is 1 and the account no and account name are not complete
                    if (!AppUtils.isShorterThan(accountNumberEdit, 9) && !AppUtils.isShorterThan(accountNameEdit, 5)) {
                        // Reached when the number passes the check with a limit of 9 and the name
                        // the check with a limit of 5. A verified or beneficiary-filled account
                        // moves on to the amount step.
                        accountInfoLayout.setVisibility(View.GONE);
                        amountOtherLayout.setVisibility(View.VISIBLE);
                        AppUtils.animateSlide(getActivity(), amountOtherLayout, true);
                        stepIndex = 2;
                    } else if (selectedBankCode != null && selectedBankCode.isEmpty()) {
                        // An empty bank code means no bank was picked. A null code skips this
                        // branch and falls to the number check. If a bank is set and the number
                        // passes but the name is short, no branch runs and the step stays.
                        AppUtils.vibrateDevice(getActivity());
                        messenger.onOpen("Please select Bank");
                    } else if (AppUtils.isShorterThan(accountNumberEdit, 9)) {
                        AppUtils.vibrateDevice(getActivity());
                        messenger.onOpen("Please enter account number");
                    }

                } else if (stepIndex == 2) {
                    try {
                        // The same two-path rule as the wallet step: with "." or "," the amount
                        // parses as a double and must be at least 50; otherwise it parses as an
                        // int and must be above 49. Both paths accept 50 as the lowest amount.
                        String amt = amountEdit.getText().toString().trim();
                        //if amount is decimal append set pin pin to top
                        if ((amt.contains(".") || amt.contains(",")) && Double.parseDouble(amt.replaceAll(",", "")) >= 50) {
                            if ((AppUtils.getIsPinSet(getActivity()).equals("1"))) {
                                setupPinSummaryText.setVisibility(View.VISIBLE);
                                setupPinSummaryText.setText("Setup PIN");

                            } else {
                                setupPinSummaryText.setVisibility(View.GONE);
                            }
                            accountInfoLayout.setVisibility(View.GONE);
                            amountOtherLayout.setVisibility(View.GONE);
                            summaryLayout.setVisibility(View.VISIBLE);
                            // On the bank summary, transIdText shows the bank name,
                            // transactionAmountText the account name and number, and statusText
                            // the formatted amount.
                            transIdText.setText(bankNameText.getText().toString());
                            transactionAmountText.setText(AppUtils.getText(accountNameEdit) + " -" + AppUtils.getText(accountNumberEdit));
                            statusText.setText(AppUtils.formatNaira(AppUtils.getText(amountEdit)));
                            AppUtils.animateSlide(getActivity(), summaryLayout, false);
                            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
                            // Hiding the proceed button leaves continueButton and cancelButton on
                            // the summary as the way forward.
                            transferButton.setVisibility(View.GONE);
                            stepIndex = 3;
                        } else if (!amt.contains(".") && !amt.contains(",") && Integer.valueOf(amt) > 49) {
                            accountInfoLayout.setVisibility(View.GONE);
                            amountOtherLayout.setVisibility(View.GONE);
                            summaryLayout.setVisibility(View.VISIBLE);
                            transferButton.setVisibility(View.GONE);
                            transIdText.setText(bankNameText.getText().toString());
                            transactionAmountText.setText(AppUtils.getText(accountNameEdit) + " - " + AppUtils.getText(accountNumberEdit));
                            statusText.setText(AppUtils.formatNaira(AppUtils.getText(amountEdit)));
                            AppUtils.animateSlide(getActivity(), summaryLayout, false);
                            DashboardDefaultActivity.bubbleTabBar.setVisibility(View.GONE);
                            stepIndex = 3;

                            if ((AppUtils.getIsPinSet(getActivity()).equals("1"))) {
                                setupPinSummaryText.setVisibility(View.VISIBLE);
                                setupPinSummaryText.setText("Setup PIN");

                            } else {
                                setupPinSummaryText.setVisibility(View.GONE);
                            }
                        } else {
                            // Reached for amounts below 50, such as "49" or "12.5".
                            messenger.onOpen("Amount is too low");
                        }
                    } catch (Exception e) {
                        // Parse failures land here; Integer.valueOf("") throws on an empty field,
                        // for example.
                        messenger.onOpen("Please enter transfer amount");
                        Log.i("TAG", "except:Exception " + e.getMessage());
                    }
                }
            }
        });
        // Back handling is given to TransferBackListener, which receives the fragment.
        backIcon.setOnClickListener(new TransferBackListener(this));
        // Opens the saved bank beneficiaries and hides the amount layout. The pick comes back
        // through the static transferListener set in onResume.
        savedBankAccText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SavedBeneficiaryDialog().show(getActivity().getSupportFragmentManager(), "beneficalDialogFragment");
                amountOtherLayout.setVisibility(View.GONE);

            }
        });

        // Wallet beneficiaries are picked in BeneficiarySearchSheet, and the pick arrives in
        // onDetails with an empty bank code.
        savedBankVuvaaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeneficiarySearchSheet sheet = new BeneficiarySearchSheet();
                sheet.show(getActivity().getSupportFragmentManager(), "beneficalDialogFragment");
            }
        });

        // Once a beneficiary save has been toggled on, tapping the bank row reopens the saved list
        // instead of the full bank list.
        bankNameRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beneficiarySaved){
                    new SavedBeneficiaryDialog().show(getActivity().getSupportFragmentManager(), "beneficalDialogFragment");
                }else {
                    bottomDialog = new BankSelectionSheet();
                    bottomDialog.show(getActivity().getSupportFragmentManager(), "SlideUpBottomDialogFragment");
                }


            }
        });



        // The screen opens in bank mode, so only the bank tab is styled as selected here.
        bankAccountSwitch.setBackground(getActivity().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.background_service_two));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bankAccountSwitch.setTextColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.white));
        } else {
            bankAccountSwitch.setTextColor(getResources().getColor(com.dalverix.vuvaalifestyle.R.color.white));
        }


        // Switching to bank mode swaps the visible layouts and the tab styles only; stepIndex,
        // transferStep and the entered values stay as they were.
        bankAccountSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vuvaaToVuvaaLayout.setVisibility(View.GONE);
                vuvaaToBankLayout.setVisibility(View.VISIBLE);
                vuvaaAccountSwitch.setBackgroundColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.white));
                vuvaaAccountSwitch.setTextColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.black));
                bankAccountSwitch.setBackground(getActivity().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.background_service_two));
                bankAccountSwitch.setTextColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.white));
            }
        });

        vuvaaAccountSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vuvaaSwitchShown becomes true only inside the runnable, so the account layout
                // slides in on the first tap and not on later ones.
                if (!vuvaaSwitchShown) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            accountVuvaaLayout.setVisibility(View.VISIBLE);
                            summaryVuvaaLayout.setVisibility(View.GONE);
                            AppUtils.animateSlide(getActivity(), accountVuvaaLayout, true);
                            transferStep = 1;
                            vuvaaSwitchShown = true;
                        }
                    }, 200);
                }
                vuvaaToVuvaaLayout.setVisibility(View.VISIBLE);
                vuvaaToBankLayout.setVisibility(View.GONE);
                vuvaaAccountSwitch.setBackground(getActivity().getDrawable(com.dalverix.vuvaalifestyle.R.drawable.background_service_two));
                vuvaaAccountSwitch.setTextColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.white));
                bankAccountSwitch.setBackgroundColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.float_transparent));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bankAccountSwitch.setTextColor(ContextCompat.getColor(getActivity(), com.dalverix.vuvaalifestyle.R.color.black));
                } else {
                    bankAccountSwitch.setTextColor(getResources().getColor(com.dalverix.vuvaalifestyle.R.color.black));
                }

            }
        });

        // A bank lookup runs only when the number is exactly 10 characters, a bank code is set and
        // the account name is empty. Typing the tenth digit starts it; an eleventh character, or a
        // name already filled from a beneficiary, does not.
        accountNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (editable.length() == 10) {
                    if (selectedBankCode != null && !selectedBankCode.isEmpty()) {
                        if (AppUtils.getText(accountNameEdit).isEmpty()) {
                            Log.i("TAG", "afterTextChanged: " + selectedBankCode);

                            // The transfer button stays locked until one of the callbacks below
                            // unlocks it, whatever the reply.
                            transferButton.setEnabled(false);

                            // The keyboard is hidden so the loader and the result are not covered.
                            AppUtils.hideKeyboard(getActivity());
                            // view is the onViewCreated parameter captured by the closure; the loader is
                            // looked up on each use.
                            view.findViewById(com.dalverix.vuvaalifestyle.R.id.loader).setVisibility(View.VISIBLE);

                            // The bank code and number go to verifyBankAccount as plain values,
                            // without AppUtils.encrypt.
                            compositeDisposable.add(transferViewModel.verifyBankAccount(selectedBankCode, accountNumberEdit.getText().toString()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<VerifyBankAccountResponse>() {
                                @Override
                                public void accept(VerifyBankAccountResponse verifyBankAccountResponse) {

                                    // A success code with an empty account name counts as invalid:
                                    // the number is cleared, which gives length 0 so no new lookup
                                    // starts, and the save row is hidden.
                                    if (verifyBankAccountResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
                                        if (verifyBankAccountResponse.getData().getAccount_name().isEmpty()) {
                                            transferButton.setEnabled(true);
                                            accountNumberEdit.setEnabled(true);
                                            accountNumberEdit.setText("");
                                            accountNameEdit.setEnabled(false);
                                            view.findViewById(com.dalverix.vuvaalifestyle.R.id.loader).setVisibility(View.GONE);
                                            AppUtils.vibrateDevice(getActivity());
                                            messenger.onOpen("Invalid Account Details");
                                            saveBeneficiaryLayout.setVisibility(View.GONE);
                                        } else {
                                            // A verified name fills the name field, and both
                                            // fields are locked so the verified pair cannot be
                                            // changed; the user can only clear them through the
                                            // beneficiary clear link or a new bank pick.
                                            transferButton.setEnabled(true);
                                            view.findViewById(com.dalverix.vuvaalifestyle.R.id.loader).setVisibility(View.GONE);
                                            accountNameEdit.setText(AppUtils.decrypt(verifyBankAccountResponse.getData().getAccount_name()));
                                            accountNameEdit.setEnabled(false);
                                            accountNumberEdit.setEnabled(false);
                                            saveBeneficiaryLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Any other response code shows the server's decrypted
                                        // message and resets the number for re-entry.
                                        transferButton.setEnabled(true);
                                        accountNumberEdit.setEnabled(true);
                                        accountNumberEdit.setText("");
                                        accountNameEdit.setEnabled(false);
                                        view.findViewById(com.dalverix.vuvaalifestyle.R.id.loader).setVisibility(View.GONE);
                                        saveBeneficiaryLayout.setVisibility(View.GONE);
                                        messenger.onOpen(AppUtils.decrypt(verifyBankAccountResponse.getResponse_message()));
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // On a network error the same reset is done as for a rejected
                                    // account, with a generic message and a vibration.
                                    transferButton.setEnabled(true);
                                    accountNumberEdit.setEnabled(true);
                                    accountNumberEdit.setText("");
                                    accountNameEdit.setEnabled(false);
                                    AppUtils.vibrateDevice(getActivity());
                                    messenger.onOpen("Something went wrong");
                                    view.findViewById(com.dalverix.vuvaalifestyle.R.id.loader).setVisibility(View.GONE);
                                    Log.i("TAG", "accept: " + throwable);
                                    saveBeneficiaryLayout.setVisibility(View.GONE);
                                }
                            }));
                        }
                    }
                }
            }
        });
        // Looks up the same view id as bankNameRow and stores it in a second field.
        bankNameView = view.findViewById(com.dalverix.vuvaalifestyle.R.id.bank_name);
    }


    /**
     * Asks the user to accept OTP charges. "Yes" starts the bank transfer when bankTransfer is
     * true and the wallet transfer when it is false, both with pinType "otp"; "Cancel" only closes
     * the dialog.
     */
    public void showOtpDialog(final Boolean bankTransfer) {
        new AlertDialog.Builder(getActivity()).setTitle("")
                .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (bankTransfer)
                            beginTransfer(TransferFragment.this, "otp");
                        else beginVuvaaTransfer(TransferFragment.this, "otp");
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The host from getActivity() must implement EventCallback or the cast throws ClassCastException. Every
     * validation message goes through messenger, so it must be set before any listener fires.
     */
    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        this.messenger = (EventCallback) getActivity();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.dalverix.vuvaalifestyle.R.layout.fund_transfer, container, false);
    }

    /**
     * Receives a beneficiary picked in SavedBeneficiaryDialog or BeneficiarySearchSheet, relayed by
     * DashboardDefaultActivity.onDetails; the values arrive as stored (encrypted).
     */
    public interface Callback extends SessionMarker {
        void onDetails(String bankName, String accountNo, String accountName, String bankCode);
    }

}
