/*
 * Runs a bank bulk transfer in steps: an editable list of recipient rows, then a summary of the
 * valid recipients, then a payment panel where the user chooses OTP, PIN or PIN setup. The stage
 * field drives the proceed button, and the back button returns to stage 1. accept receives a
 * chosen bank for one row. submitTransfer totals the decrypted row amounts, starts the transfer
 * through BankingViewModel and sends the returned transaction id to OTP sending, PinActivity or
 * PaymentAuthenticationActivity. onResume arms a shared idle timeout, and onDestroy clears pending
 * requests.
 */
package com.dalverix.vuvaalifestyle.view;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.BeginBankBulkTransfer;
import com.dalverix.vuvaalifestyle.model.api.response.BeginBankRespond;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;
import com.dalverix.vuvaalifestyle.view.payment.PaymentAuthenticationActivity;
import com.dalverix.vuvaalifestyle.view.settings.PinActivity;

import app.animation.AnimationUtils;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.dialog.LoadingOverlay;
import app.transfer.adapters.BankBulkRecipientAdapter;
import app.transfer.adapters.BulkRecipientAdapter2;
import app.ui.handlers.BulkTransferAuthHandler;
import app.ui.handlers.BulkTransferErrorHandler;
import app.ui.handlers.BulkTransferStatusRunnable;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BulkTransferBankActivity extends BaseActivity implements PairCallback {

    public RecyclerView bankBulkRecycler, bankBulkDetailsRecycler;
    public BankBulkRecipientAdapter bulkAdapter;
    /**
     * Seeded with one entry in onCreate and passed to BankBulkRecipientAdapter; its size numbers
     * newly added rows and sets the scroll target.
     */
    public List<Integer> selectedItems = new ArrayList<>();
    public Button addItemButton, proceedButton, continueButton, backVuvaaButton;
    public TextView titleText;
    public TextView setupPinText;
    public ConstraintLayout paymentLayout, bankBulkRecLayout;
    /**
     * Holds 1 while recipients are edited and 2 once the summary is shown; a proceed tap in stage
     * 2 reveals the payment panel without changing the stage.
     */
    public int stage;
    public Context context = this;
    public BankingViewModelFactory apiService;
    public CompositeDisposable disposables;

    /**
     * Reset on each onResume; the timeout callback restarts the app only while this is false.
     */
    public boolean timedOut;
    public LoadingOverlay loadingOverlay;
    public BankingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_bulktransfer);
        AppUtils.applySplashStyle(this);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH_TOKEN/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
          (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        apiService = featureComponent.bankingViewModelFactoryProvider.get();
         disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders.of(this, apiService).get(BankingViewModel.class);
        // This first entry makes selectedItems.size() equal to 1, so the first row added with the
        // add button is numbered 2.
        selectedItems.add(1);
        Log.i("TAG", "onCreate: "+selectedItems.size());
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        bankBulkRecycler = findViewById(R.id.bank_bulkrec);
         loadingOverlay = new LoadingOverlay(this);

        paymentLayout = findViewById(R.id.payment_lyt);
        bankBulkRecLayout = findViewById(R.id.bank_bulkrec_lyt);
        titleText = findViewById(R.id.title);
        setupPinText = findViewById(R.id.setupPin);
        bankBulkRecLayout = findViewById(R.id.bank_bulkrec_lyt);
        backVuvaaButton = findViewById(R.id.back_vuvva_bulk);
        stage = 1;
        continueButton = findViewById(R.id.trans_details_contiue_btn);
        // When getIsPinSet returns "1", the OTP consent dialog opens; any other value submits
        // straight away with type "pin".
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "onClick: ");
                if (AppUtils.getIsPinSet(context).equals("1")){
                    showOtpDialog();
                }else{
                    submitTransfer("pin");
                }
            }
        });
        findViewById(R.id.cancel_btn_sumary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setupPinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTransfer("set");
            }
        });
        // Returns from the summary to stage 1 by hiding the summary list and showing the row
        // editor and the add button again; the payment panel is left as it is.
        backVuvaaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleText.setText("Instant Bulk Transfer");
                stage = 1;
                bankBulkDetailsRecycler.setVisibility(View.GONE);
                bankBulkRecLayout.setVisibility(View.VISIBLE);
                backVuvaaButton.setVisibility(View.GONE);
                addItemButton.setVisibility(View.VISIBLE);
            }
        });
        proceedButton = findViewById(R.id.btn_procced);
        bankBulkDetailsRecycler = findViewById(R.id.bankBulkDetailsRec);
        // These listeners use addItemButton and bulkAdapter, which are assigned further down in
        // onCreate; this works because no click can arrive until onCreate has returned.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "onClick: " + stage);
                // Both stages need at least one valid recipient from the adapter. With none, the
                // error panel is shown and animated for 500 ms, BulkTransferStatusRunnable is
                // posted with the error views, and the device vibrates.
                if (bulkAdapter.getValidRecipients().size() > 0) {
                    if (stage == 1){
                        bankBulkDetailsRecycler.setVisibility(View.VISIBLE);
                        bankBulkRecLayout.setVisibility(View.GONE);
                        backVuvaaButton.setVisibility(View.VISIBLE);
                        addItemButton.setVisibility(View.GONE);
                        Log.i("Decrypt", "onClick: " + AppUtils.decrypt("RixDqpvv8KE="));
                        // The summary adapter is built from getValidRecipients at the moment of
                        // the tap, so edits made after going back appear only after proceeding
                        // again.
                        BulkRecipientAdapter2 bulkRecipientAdapter2 = new BulkRecipientAdapter2(bulkAdapter.getValidRecipients(), BulkTransferBankActivity.this);
                        titleText.setText("Summary");
                        bankBulkDetailsRecycler.setLayoutManager(new LinearLayoutManager(BulkTransferBankActivity.this, LinearLayoutManager.VERTICAL, false));
                        bankBulkDetailsRecycler.setAdapter(bulkRecipientAdapter2);
                        stage = 2;
                    } else if (stage == 2) {
                        proceedButton.setVisibility(View.GONE);
                        backVuvaaButton.setVisibility(View.GONE);
                        AppUtils.fadeIn(paymentLayout, BulkTransferBankActivity.this);
                        paymentLayout.setVisibility(View.VISIBLE);
                        // The setup-PIN link is visible only when getIsPinSet returns "1";
                        // INVISIBLE rather than GONE keeps its space in the layout.
                        if (AppUtils.getIsPinSet(context).equals("1")){
                            setupPinText.setVisibility(View.VISIBLE);
                        }else{
                            setupPinText.setVisibility(View.INVISIBLE);
                        }
                    }
                }else{
                    AppUtils.hideKeyboard(BulkTransferBankActivity.this);
                    TextView errText = findViewById(R.id.error_txt);
                    ConstraintLayout errLyt = findViewById(R.id.error_lyt);
                    errLyt.setVisibility(View.VISIBLE);
                    errText.setText("All fields are required");


                    AnimatorSet anim = AnimationUtils.createAttentionAnimator(errLyt);
                    anim.setDuration(500);


                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                    // The click runs on the main thread, so this Handler posts there; the runnable
                    // receives the error text and layout and runs 3200 ms later.
                    new Handler().postDelayed(new BulkTransferStatusRunnable(BulkTransferBankActivity.this, errText, errLyt), 3200);
                     AppUtils.vibrateDevice(BulkTransferBankActivity.this);
                }
            }
        });

        addItemButton = findViewById(R.id.add_item);
        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With selectedItems holding one entry, itemNumber is 2. The row is appended at
                // the adapter's current count, and only that single inserted position is reported
                // to the RecyclerView.
                Integer itemNumber = selectedItems.size() + 1;
                int insertPosition = bulkAdapter.getItemCount();
                bulkAdapter.rows.add(itemNumber);
                bulkAdapter.notifyItemRangeInserted(insertPosition, 1);
                bankBulkRecycler.scrollToPosition(selectedItems.size() - 1);
            }
        });
        // The adapter shares this activity's disposables and viewModel, so anything it adds to
        // that container is cleared along with it in onDestroy.
        bulkAdapter = new BankBulkRecipientAdapter(selectedItems, this,disposables,viewModel);
        bankBulkRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bankBulkRecycler.setAdapter(bulkAdapter);

    }

    /**
     * Called through PairCallback with an encrypted bank name in s, and in where an encrypted bank
     * code joined to a row index. The decrypted name is stored both as the adapter's bankName and
     * as that row's token, and then every row is redrawn.
     */
    @Override
    public void accept(String s, String where) {
        BankBulkRecipientAdapter adapter = bulkAdapter;
        adapter.bankName = AppUtils.decrypt(s);
        // "where" holds the bank code and the row position separated by "__-"
        int indexOf = where.indexOf("__-");
        // For "ABC__-3", indexOf is 3, the code is "ABC" and the index is substring(6) = "3". A
        // missing separator makes indexOf -1 and substring throws; an index that is not a number,
        // or is out of range, throws from parseInt or get.
        String bankCode = where.substring(0, indexOf);
        Log.i("TAG", "bankcode: " + AppUtils.decrypt(bankCode));
        adapter.bankCode = AppUtils.decrypt(bankCode);
        Log.i("TAG", "amount: " + where);
        Log.i("TAG", "where: " + indexOf);
        String position = where.substring(indexOf + 3);
        AppHelper.logInfo("getData: ", position, "TAG");
        adapter.bankItems.get(Integer.parseInt(position)).token = adapter.bankName;
        adapter.notifyDataSetChanged();
    }


    /**
     * type chooses what follows a successful start: "otp", "set" or "pin". Any other value
     * dismisses the overlay and does nothing more.
     */
    public void submitTransfer(String type){
        String amount = "";
        loadingOverlay.showWithMessage("");
        double total = 0.0;
        // Amounts are decrypted and added as doubles, and amount is rewritten after each parse
        // that succeeds, so it stays "" when the list is empty or no amount parses. For rows of
        // 1500 and 250.5 the total is 1750.5 and amount becomes "1750.5"; toPlainString turns a
        // total of 1.0E7 into "10000000" instead of scientific notation.
        for (BeginBankBulkTransfer.BulkRecipientsBean bean : (ArrayList<BeginBankBulkTransfer.BulkRecipientsBean>) (ArrayList) bulkAdapter.getValidRecipients()) {
            try {
                total += Double.parseDouble(AppUtils.decrypt(bean.getTransfer_amount()));
                amount = BigDecimal.valueOf(total).toPlainString();
            } catch (Exception e) {
                // amounts that cannot be parsed are left out of the total
            }
        }
        // The "nip" channel, the summed amount and the same valid-recipient list are sent to
        // beginBankBulkTransfer; the subscription is added to disposables so that onDestroy can
        // cancel it.
        disposables.add(viewModel.beginBankBulkTransfer("nip",amount,bulkAdapter.getValidRecipients())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new Consumer<BeginBankRespond>() {
              @Override
              public void accept(BeginBankRespond beginBankRespond) throws Exception {
                  Log.i("TAG", "accept: BeginBankRespond"+AppUtils.decrypt(beginBankRespond.getResponse_message()));
                  // The response is acted on only when the running package name equals this
                  // literal; otherwise neither branch runs and the overlay stays shown.
                  if (getPackageName().equals("com.dalverix.vuvaalifestyle")){
                      // The response code is compared in its encoded form against a fixed value. A
                      // match goes on with the transaction id; any other code dismisses the
                      // overlay and shows the response message through showSuccessMessage.
                      if(beginBankRespond.getResponse_code().equals("u5Czt7wY7Vw=")){
                          loadingOverlay.dismiss();
                          if (type.equals("otp")){
                              String transactionId = beginBankRespond.getData().getTransaction_id();
                              loadingOverlay.showWithMessage("Sending OTP");
                              // The OTP request reuses the transaction id from the start step, and
                              // the auth handler receives that same id along with this activity.
                              disposables.add(viewModel.sendTransactionAuthToken(transactionId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new BulkTransferAuthHandler(BulkTransferBankActivity.this, transactionId),
                                  new BulkTransferErrorHandler(BulkTransferBankActivity.this)
                                ));
                          }else if (type.equals("set")){
                              // PinActivity receives set=true, the transaction id and the
                              // "transfer" service tag; the "pin" branch sends the same id and tag
                              // to PaymentAuthenticationActivity with auth_type "pin".
                              Intent intent = new Intent(context, PinActivity.class);
                              intent.putExtra("set",true);
                              intent.putExtra("id",beginBankRespond.getData().getTransaction_id());
                              intent.putExtra("services","transfer");
                              startActivity(intent);
                              AnimationUtils.animateActivityTransition(context);
                          }else if (type.equals("pin")){
                              Intent intent = new Intent(context, PaymentAuthenticationActivity.class);
                              intent.putExtra("id",beginBankRespond.getData().getTransaction_id());
                              intent.putExtra("services","transfer");
                              intent.putExtra("auth_type","pin");
                              startActivity(intent);
                              AnimationUtils.animateActivityTransition(context);
                          }
                      }else {
                          loadingOverlay.dismiss();
                          AppUtils.showSuccessMessage(BulkTransferBankActivity.this, beginBankRespond.getResponse_message());
                      }
                  }


              }
          }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  // Any error in the stream, including an exception thrown from the success
                  // consumer, hides the overlay and shows a generic error.
                  loadingOverlay.dismiss();
                  AppUtils.showGenericError(BulkTransferBankActivity.this);
              }
          }));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        timedOut = false;
        // 4 * 60 = 240 seconds is passed with the 1000L factor; the result and the callback go
        // into TimedDogXWorker's static fields before a new request is enqueued, replacing the
        // values from whichever screen set them before.
        int timeoutInSeconds = 4 * 60;
        long timeoutInMillis = AppHelper.logPairsAndMultiply(timeoutInSeconds,1000L, "TimeoutBuilder", "MILLISECONDS","TimeoutBuilder", "SECONDS","TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean isRunning) {
                // Only the first firing after a resume restarts to WelcomeBack; later firings just
                // set the flag again.
                if (!timedOut){
                    AppUtils.restartToWelcomeBack(BulkTransferBankActivity.this);
                }

                timedOut = true;

            }
        };
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutInMillis;
        TimedDogXWorker.timeoutCallback = callback;
        WorkManagerImpl.getInstance(this)
          .enqueue((WorkRequest) AppHelper.buildFor(TimedDogXWorker.class));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This disposes any pending begin or OTP request when the screen closes.
        if (disposables != null && !disposables.isDisposed()) disposables.clear();
    }

    /**
     * Confirming submits with type "otp"; Cancel only closes the dialog and leaves the payment
     * panel as it was.
     */
    public void showOtpDialog(){
        new AlertDialog.Builder(this).setTitle("")
          .setMessage("By continuing you agree to pay any extra charge applicable to OTP service. Are you sure you want to use  OTP?")
          .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  submitTransfer("otp");
              }
          }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }
}
