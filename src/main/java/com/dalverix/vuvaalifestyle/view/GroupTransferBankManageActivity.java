/*
 * Shows the saved bank recipients of one group and lets the user delete selected recipients or the
 * whole group. onCreate gets the view model and a CompositeDisposable from a Dagger feature
 * component, reads the group name from the launching intent, and wires the buttons and the
 * select-all checkbox to the BeneficiaryBulkAdapter. It then subscribes to
 * viewModel.saveBenefitWithId, sending results to GroupBankResponseCallback and errors to
 * GroupBankErrorCallback, each given this activity. Each deletion goes through a FeedbackDialog, a
 * loading dialog and a 2-second delayed call to delete or deleteAccounts. onResume re-arms a
 * WorkManager inactivity worker, and each Rx subscription joins disposables, which onDestroy
 * disposes.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.dalverix.vuvaalifestyle.model.api.request.DeleteGroupRequest;
import com.dalverix.vuvaalifestyle.model.api.request.DeleteSavedBenefical;
import com.dalverix.vuvaalifestyle.model.api.response.SavedBankBeneficiaryResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.repository.ServiceContext;
import app.ui.handlers.DeleteResponseHandler;
import app.ui.handlers.GroupBankDeleteCallback;
import app.ui.handlers.GroupBankErrorCallback;
import app.ui.handlers.GroupBankResponseCallback;
import app.ui.handlers.GroupTransferErrorHandler;
import app.ui.handlers.GroupTransferToastHandler;
import app.transfer.adapters.BeneficiaryBulkAdapter;
import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupTransferBankManageActivity extends BaseActivity implements PairCallback {
    /**
     * Obtained from the feature component in onCreate and handed to ViewModelProviders to build
     * the view model.
     */
    public BankingViewModelFactory viewModelFactory;
    public BankingViewModel viewModel;
    public CheckBox selectAll;
    /**
     * Mirrors the select-all checkbox; the delete-accounts button reads it to pick the stronger
     * warning that the group will also be deleted.
     */
    public boolean selectAllChecked;
    public RecyclerView recyclerView;
    public BeneficiaryBulkAdapter beneficiaryAdapter;
    /**
     * Assigned in onCreate from the feature component; each load and delete subscription made here
     * is added to it.
     */
    public CompositeDisposable disposables;
    /**
     * The adapter is built on this same list instance, which starts empty in onCreate.
     */
    public List<SavedBankBeneficiaryResponse.DataBean.BeneficiariesBean> beneficiaries;
    /**
     * Split section views; accept hides the layout and clears amount and narration.
     */
    public LinearLayout splitLayout;
    public EditText amount,narration;
    public TextView title;
    /**
     * The activity itself as a Context, used for the toast and the adapter.
     */
    public Context context = this;
    /**
     * Group identifier from the "group_name" extra; it is decrypted only for the title, and sent
     * as-is to the load and delete calls and to the create-group screen.
     */
    public String groupName;
    /**
     * Makes the timeout callback restart to the welcome-back screen at most once per resume;
     * onResume resets it to false.
     */
    public boolean timeoutShown = false;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    @Override
    public void onDestroy() {
        // Disposing stops delivery of any load or delete still in flight, so no handler runs
        // against a destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }@Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        // Each return to the foreground gets a fresh chance to trigger the timeout restart.
        timeoutShown = false;
        // Passes 4 * 60 (240) and 1000L together with label pairs; the result is stored below as
        // the worker's timeout in milliseconds.
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS", "TimeoutBuilder", "MINUTE");
        // Invoked when the worker reports a timeout; the flag is set after the first call, so
        // repeated calls restart only once.
        TimedDogXWorker.TimeoutCallback callback = timeout -> {
            if (!timeoutShown) {
                AppUtils.restartToWelcomeBack(GroupTransferBankManageActivity.this);
            }
            timeoutShown = true;
        };
        // The static timeout and callback are set before enqueueing so the worker can read them
        // when it runs; a later onResume, here or in another screen, overwrites both.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        TimedDogXWorker.timeoutCallback = callback;
        // Enqueue the work request
        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        // A new one-time request is enqueued on every resume.
        WorkManager.getInstance(this).enqueue(workRequest);
    }
    @Override
   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_bank_beneficiary_delete);
        AppUtils.applySplashStyle(this);

       // Build the dependency graph for this screen
       DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
       builder.contextModule = new ContextModule(this);
       AppComponent appComponent = builder.build();
       // The app component, built with a ContextModule for this activity, creates a feature
       // component for this ApiModule; casting to the generated implementation exposes its
       // providers directly.
       ApiModule apiModule = new ApiModule("https://api.example/YOUR_API_PATH/v1/");
       DaggerAppComponent.FeatureComponentImpl deleteBeneficiaryFeature =
               (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
       viewModelFactory = deleteBeneficiaryFeature.bankingViewModelFactoryProvider.get();
       disposables = deleteBeneficiaryFeature.compositeDisposableProvider.get();
       // ViewModelProviders scopes the view model to this activity, so a configuration change gets
       // the same instance back.
       viewModel = ViewModelProviders.of(this, viewModelFactory).get(BankingViewModel.class);

       recyclerView = findViewById(R.id.bulk_bank_benefit);
       TextView delete = findViewById(R.id.title);
       RecyclerView bankBulkDetails = findViewById(R.id.bankBulkDetailsRec);
       ConstraintLayout select = findViewById(R.id.select_splite);
       LinearLayout splitte = findViewById(R.id.splite_lyt);
       EditText narration = findViewById(R.id.narration_splite);
       CheckBox selectAll = findViewById(R.id.select_all);
       EditText amount = findViewById(R.id.amount_splite);
       Button close = findViewById(R.id.back_bank_bulk);
       Button splite = findViewById(R.id.splite_btn);
       Button btnProcced = findViewById(R.id.btn_procced);
       // A new screen starts with no bulk selection, matching the unchecked checkbox.
       selectAllChecked = false;

       this.selectAll = selectAll;
       this.amount = amount;
       this.narration = narration;
       splitLayout = splitte;
       title = delete;


       String packageName = getPackageName();
       // The group name is read only under this package name; the launching intent must then carry
       // a "group_name" extra, since toString is called on it.
       if (packageName.equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = getIntent();
           groupName = intent.getStringExtra("group_name").toString();
       }
       View newGroup = findViewById(R.id.create_new_group);
       // Opens CreateBankGroupActivity for the same group behind the same package check, and plays
       // the transition animation after startActivity.
       newGroup.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String packageName = getPackageName();
               if (packageName.equals("com.dalverix.vuvaalifestyle")) {
                   Intent intent = new Intent(GroupTransferBankManageActivity.this, CreateBankGroupActivity.class);
                   intent.putExtra("group_name", groupName);
                   startActivity(intent);
                   AnimationUtils.animateActivityTransition(GroupTransferBankManageActivity.this);
               }
           }
       });
       AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);

       // Sets both adapter flags together and calls notifyDataSetChanged so every visible row
       // rebinds; the adapter is created later in onCreate, which works because this fires only on
       // later check changes.
       selectAll.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
             if (isChecked){
                 beneficiaryAdapter.selectAll=beneficiaryAdapter.canReset=true;
                 beneficiaryAdapter.notifyDataSetChanged();
                 selectAllChecked = true;
             }else {
                 beneficiaryAdapter.selectAll=beneficiaryAdapter.canReset=false;
                 beneficiaryAdapter.notifyDataSetChanged();
                 selectAllChecked = false;
             }
           }
       });

       View deleteGroup = findViewById(R.id.delete_group);
       // In the group-delete dialog the view button is relabelled "Cancel" and only dismisses,
       // while the close listener starts the deletion.
       deleteGroup.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               FeedbackDialog deleteDelete = new FeedbackDialog(GroupTransferBankManageActivity.this);
               deleteDelete.setFeedback("You won't be able to revert it.","Are you sure you want to delete this Group?",false,2, "Delete");
               deleteDelete.viewButton.setVisibility(View.VISIBLE);
               deleteDelete.viewButton.setText("Cancel");
               deleteDelete.closeListener = new FeedbackDialog.CloseClickListener() {
                   @Override
                   public void onCloseClicked(FeedbackDialog dialog) {
                       beneficiaryAdapter.getSelectedBeneficiaries();
                       // Shows a loading dialog, then posts delete(groupName) 2000 ms later on a
                       // Handler bound to the current (main) thread's looper.
                       AppUtils.showLoadingDialog(GroupTransferBankManageActivity.this, 5, "Please wait");
                       // Send the request after a short delay
                       android.os.Handler handler = new android.os.Handler();
                       handler.postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               delete(groupName);
                           }
                       }, 2000);
                   }
               };
               deleteDelete.viewListener = new FeedbackDialog.ViewClickListener() {
                   @Override
                   public void onViewClicked(FeedbackDialog dialog) {
                       dialog.dialog.dismiss();
                   }
               };
           }
       });


       Button deleteAccount = findViewById(R.id.deleteAccount);
       deleteAccount.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // With nothing selected only a toast appears; otherwise the confirmation text
               // depends on selectAllChecked, so with select-all checked the user is warned that
               // the group goes too.
               if (beneficiaryAdapter.getSelectedBeneficiaries().size() > 0){
                   String title = "";
                   if (selectAllChecked){
                       title = "Are you sure you want to delete all recipients? This will also delete the group";
                   }else {
                       title = "Are you sure you want to delete the recipient(s)?";
                   }
                   showConfirmDialog(title,"You won't be able to revert it");
               } else {
                   Toast.makeText(context,"Kindly select an account",Toast.LENGTH_SHORT).show();
               }
           }
       });

       // The adapter starts over an empty list, and the load below is what supplies the rows.
       beneficiaries = new ArrayList<>();

       // The decrypted name gets its first character uppercased for the title, e.g. "family"
       // becomes "Family"; substring(0, 1) needs at least one character.
       String groupId1 = AppUtils.decrypt(groupName);
       String cap1 = groupId1.substring(0, 1).toUpperCase() + groupId1.substring(1);
       title.setText(cap1);
        beneficiaryAdapter = new BeneficiaryBulkAdapter(beneficiaries,context);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1,false));
        recyclerView.setAdapter(beneficiaryAdapter);

        String groupId = groupName;
        // The group id is sent undecrypted. The request subscribes on the io scheduler and
        // delivers on the main thread, so the handlers may touch views.
        disposables.add(viewModel.saveBenefitWithId(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new GroupBankResponseCallback(this), new GroupBankErrorCallback(this)));
    }

    /**
     * Builds a DeleteGroupRequest from the user token (read via the repository's context) and a
     * one-element list holding the group id, then calls deleteSavedBeneficiaryGroups; success goes
     * to GroupBankDeleteCallback and errors to GroupTransferErrorHandler.
     */
    private void delete(String groupId) {
        ArrayList<DeleteGroupRequest.BeneficiaryGroupsBean> beneficiaries = new ArrayList<>();
        DeleteGroupRequest.BeneficiaryGroupsBean bankBeneficiary = new DeleteGroupRequest.BeneficiaryGroupsBean(groupId);
        beneficiaries.add(bankBeneficiary);
        ServiceContext repository = viewModel.repository;
        DeleteGroupRequest request = new DeleteGroupRequest(AppUtils.getUserToken(repository.context), beneficiaries);
       disposables.add(repository.apiService.deleteSavedBeneficiaryGroups(request)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribeOn(Schedulers.io())
               .subscribe(new GroupBankDeleteCallback(this), new GroupTransferErrorHandler(this)));

    }
    /**
     * Sends the adapter's selection and the user token to deleteMultipleSavedBeneficiary; success
     * goes to DeleteResponseHandler and errors to GroupTransferToastHandler.
     */
    private void deleteAccounts(List selected) {
        ServiceContext repository = viewModel.repository;
        DeleteSavedBenefical benefical = new DeleteSavedBenefical(AppUtils.getUserToken(repository.context), selected);
        disposables.add(repository.apiService.deleteMultipleSavedBeneficiary(benefical)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DeleteResponseHandler(this), new GroupTransferToastHandler(this)));
    }

    /**
     * text becomes setFeedback's second argument and subText its first, the same order as the
     * group-delete dialog, where the question is second.
     */
    public void showConfirmDialog(String text,String subText) {
        FeedbackDialog deleteDelete = new FeedbackDialog(GroupTransferBankManageActivity.this);
        deleteDelete.setFeedback(subText,text,false,2, "Delete");
        deleteDelete.viewButton.setVisibility(View.VISIBLE);
        deleteDelete.viewButton.setText("Cancel");
        deleteDelete.closeListener = new FeedbackDialog.CloseClickListener() {
            @Override
            public void onCloseClicked(FeedbackDialog dialog) {
                // The selection is captured when Delete is tapped, before the 2-second delay, so
                // that exact list is sent even if checks change while waiting.
                List selected = beneficiaryAdapter.getSelectedBeneficiaries();
                AppUtils.showLoadingDialog(GroupTransferBankManageActivity.this, 5, "Please wait");
                // Send the request after a short delay
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteAccounts(selected);
                    }
                }, 2000);

            }
        };
        deleteDelete.viewListener = new FeedbackDialog.ViewClickListener() {
            @Override
            public void onViewClicked(FeedbackDialog dialog) {
                dialog.dialog.dismiss();
            }
        };
    }

    @Override
    public void accept(String firstNextAction, String ss) {
        Objects.requireNonNull(beneficiaryAdapter);
        Log.i("TAG", "setGeneral: " + ss);
        splitLayout.setVisibility(View.GONE);
        amount.setText(null);
        narration.setText(null);
    }
}
