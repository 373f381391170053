/*
 * Builds a named group of bank beneficiaries and saves it with one request. onCreate builds the
 * injected view model and disposable container, then starts at the group-name step, or at the
 * account step when the Intent carries "group_name". Rows live in BankRecipientAdapter; accept
 * writes a bank name and code into the adapter and tags the chosen row by position. proceedButton
 * passes the adapter's filled beneficiaries to createGroup, which posts them through the view
 * model. Each onResume schedules a TimedDogXWorker whose callback calls restartToWelcomeBack at
 * most once per resume.
 */
package com.dalverix.vuvaalifestyle.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;


import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.request.SaveBankBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.util2.AppHelper;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.transfer.adapters.BankRecipientAdapter;
import app.dialog.LoadingOverlay;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CreateBankGroupActivity extends BaseActivity implements PairCallback {
    public LinearLayout groupNameLayout;
    public ConstraintLayout groupInfoLayout;
    public LoadingOverlay progressDialog;
    public Context context;
    /**
     * One entry is added in onCreate, so the list opens with one row; the adapter is built on this
     * same list.
     */
    public List<Integer> items = new ArrayList<>();

    public Button addItemButton, groupButton, proceedButton;
    public CompositeDisposable compositeDisposable;
    public BankingViewModel viewModel;
    public BankRecipientAdapter bankAdapter;
    public BankingViewModelFactory viewModelFactory;
    public EditText fundAmountEdit;
    public TextView bankNameText;
    public TextView title;

    public RecyclerView bankRecycler;
    public View bankNameView;


    /**
     * Both are set to empty strings in onCreate. fundAmount is filled when groupButton's check
     * passes, and groupName only from the "group_name" extra.
     */
    public String groupName, fundAmount;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createbankgroup);
        context = this;
        AppUtils.applySplashStyle(this);
        DaggerAppComponent.Builder builder2;
        AppComponent component2;

        builder2 = DaggerAppComponent.builder();
        builder2.contextModule = new ContextModule(this);
        component2 = builder2.build();

        ApiModule apiModule = new ApiModule("https://api.app.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) component2).createFeatureComponent(apiModule);

        viewModelFactory = featureComponent.bankingViewModelFactoryProvider.get();
        compositeDisposable = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        groupName = "";
        fundAmount = "";
        progressDialog = new LoadingOverlay(this);
        setTitle("Create group");
        items.add(1);

        groupInfoLayout = findViewById(R.id.group_info);
        title = findViewById(R.id.title);
        bankNameText = findViewById(R.id.bank_name_txt);
        proceedButton = findViewById(R.id.proceedBtn);
        addItemButton = findViewById(R.id.add_item);
        groupButton = findViewById(R.id.group_btn);
        bankRecycler = findViewById(R.id.bank_bulkrec);
        fundAmountEdit = findViewById(R.id.fund_amount);
        bankNameView = findViewById(R.id.bank_name);
        groupNameLayout = findViewById(R.id.group_name_lyt);

        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            // When the extra is present, the name step is skipped and the account step is shown at
            // once, the same switch groupButton performs.
            if (getIntent().getStringExtra("group_name") != null) {
                groupName = getIntent().getStringExtra("group_name").toString();
                groupNameLayout.setVisibility(View.GONE);
                groupInfoLayout.setVisibility(View.VISIBLE);
                AppUtils.animateSlide(this, groupInfoLayout, true);
                title.setText("Add Account");
            }
        }


        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bankAdapter is assigned after this listener is registered, but it is only read
                // on click, once onCreate has finished.
                BankRecipientAdapter adapter = bankAdapter;
                // With one item the new row number is 2, appended to the adapter's positions and
                // announced as one insert at the previous item count, 1.
                Integer item = items.size() + 1;
                int position = bankAdapter.getItemCount();
                adapter.positions.add(item);
                adapter.notifyItemRangeInserted(position, 1);
                bankRecycler.scrollToPosition(items.size() - 1);
            }
        });

        bankAdapter = new BankRecipientAdapter(items, this, compositeDisposable, viewModel);

        bankRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        bankRecycler.setAdapter(bankAdapter);
        groupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step advances only when AppUtils.isShorterThan(fundAmountEdit, 3) is false;
                // the entered text is then kept in fundAmount for proceedButton.
                if (!AppUtils.isShorterThan(fundAmountEdit, 3)) {
                    groupNameLayout.setVisibility(View.GONE);
                    groupInfoLayout.setVisibility(View.VISIBLE);
                    fundAmount = AppUtils.getText(fundAmountEdit);

                    AppUtils.animateSlide(CreateBankGroupActivity.this, groupInfoLayout, true);
                    title.setText("Add Account");
                } else {
                    Toast.makeText(context, "Field is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });


        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty fundAmount is passed as createGroup's group name; otherwise the name
                // received from the Intent is used.
                if (fundAmount != null & !fundAmount.isEmpty()) {
                    createGroup(fundAmount, bankAdapter.getFilledBeneficiaries());
                } else {
                    // groupName keeps the received value; each click decrypts it into a local.
                    String decryptedGroupName = AppUtils.decrypt(groupName);
                    createGroup(decryptedGroupName, bankAdapter.getFilledBeneficiaries());
                }
            }
        });
    }

    // secondPart holds the bank code and the row position, separated by "__-"
    @Override
    public void accept(String firstPart, String secondPart) {
        // secondPart must contain "__-", with an integer row index after it. For "X__-2" the code
        // comes from decrypting "X", and row 2 of names gets the bank name as its token.
        bankAdapter.bankName = AppUtils.decrypt(firstPart);
        bankAdapter.bankCode = AppUtils.decrypt(secondPart.substring(0, secondPart.indexOf("__-")));

        Log.i("TAG", "bankcode: " + AppUtils.decrypt(secondPart.substring(0, secondPart.indexOf("__-"))));
        Log.i("TAG", "amount: " + secondPart);
        Log.i("TAG", "where: " + secondPart.indexOf("__-"));

        String pos = secondPart.substring(secondPart.indexOf("__-") + 3);
        AppHelper.logInfo("getData: ", pos, "TAG");
        bankAdapter.names.get(Integer.parseInt(pos)).token = bankAdapter.bankName;
        // All rows are redrawn because the changed row is only known by its parsed index.
        bankAdapter.notifyDataSetChanged();
    }

    public void createGroup(final String groupName, List<SaveBankBeneficiaryRequest.BankBeneficiariesBean> beneficiariesBeans) {
        // The overlay is dismissed on every reply, after finish() on success too, and in the error
        // consumer.
        progressDialog.showOverlay();
        compositeDisposable.add(viewModel.saveBankBeneficiaries(groupName, beneficiariesBeans)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        CompleteSignUpResponse response = (CompleteSignUpResponse) o;
                        // Only this code closes the screen; any other code shows the server
                        // message and keeps the user here to retry.
                        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                            Toast.makeText(context, AppUtils.decrypt(response.getResponse_message()), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(context, AppUtils.decrypt(response.getResponse_message()), Toast.LENGTH_SHORT).show();
                        }
                        progressDialog.dismiss();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Throwable throwable = (Throwable) o;
                        progressDialog.dismiss();
                        // Errors are passed to AppUtils.handleError with this activity after the
                        // overlay is gone.
                        AppUtils.handleError(throwable, CreateBankGroupActivity.this);
                    }
                }));
    }

    /**
     * The flag is reset on every resume, and the callback sets it after its first run, so the
     * restart happens at most once until the next onResume.
     */
    public boolean timedOut;

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");

        timedOut = false;

        // The two numbers multiply to 240000, four minutes in milliseconds; the result becomes the
        // worker's timeout.
        long timeout = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");
        TimedDogXWorker.TimeoutCallback callback = new TimedDogXWorker.TimeoutCallback() {
            @Override
            public void onTimeout(boolean timedOut2) {
                if (!timedOut) {
                    AppUtils.restartToWelcomeBack(CreateBankGroupActivity.this);
                }
                timedOut = true;
            }
        };
        // The timeout and callback are static fields on the worker, so they are set before the
        // request is built and enqueued. Each resume replaces them with a callback bound to the
        // latest state.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeout;
        TimedDogXWorker.timeoutCallback = callback;
        OneTimeWorkRequest request = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);

        // A fresh one-time request is enqueued on every resume.
        WorkManager.getInstance(this).enqueue(request);
    }

    @Override
    public void onDestroy() {
        // Clearing cancels a pending createGroup subscription so its consumers do not touch a
        // destroyed screen.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
