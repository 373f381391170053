/*
 * Builds the screen where a user names a group, lists recipient accounts, and sends both through
 * BankingViewModel.saveVuvaaBeneficiaries. onCreate wires the dependency graph, view model and
 * views. The group button, or an incoming "group_name" extra, moves the screen from the name step
 * to the account step. The proceed button then calls createGroup with the chosen name and the
 * adapter's valid beneficiaries. The shared CompositeDisposable holds the save request until
 * onDestroy clears it, and onResume arms the TimedDogXWorker inactivity watchdog that sends the
 * user to the welcome-back flow.
 */
package com.dalverix.vuvaalifestyle.view;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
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
import com.dalverix.vuvaalifestyle.model.api.request.SaveVuvaaBeneficiaryRequest;
import com.dalverix.vuvaalifestyle.model.api.response.CompleteSignUpResponse;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.ui.handlers.ErrorMessageRunnable;
import app.transfer.adapters.VuvaaRecipientAdapter;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.PairCallback;
import app.util2.AppHelper;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateVuvaaGroupActivity extends BaseActivity implements PairCallback {
    /**
     * Guard read by the watchdog callback so the restart runs at most once per resume; onResume
     * sets it back to false.
     */
    public boolean timedOut;
    public Button proceedButton, addItemButton, groupButton;
    public RecyclerView bankRecycler;
    public BankingViewModel viewModel;
    public BankingViewModelFactory repository;
    public CompositeDisposable disposables;
    public TextView titleText, bankNameText;
    public EditText fundAmountEdit;
    public View bankNameView;
    public VuvaaRecipientAdapter adapter;
    /**
     * groupName comes from the "group_name" intent extra and fundAmount from the text accepted by
     * the group button; the proceed button sends fundAmount when it is set and otherwise falls
     * back to groupName.
     */
    public String groupName, fundAmount;
    /**
     * Row list handed to VuvaaRecipientAdapter; onCreate seeds it with the value 1 before the
     * adapter is built from it.
     */
    public List<Integer> itemIndexes = new ArrayList<>();
    public LinearLayout groupNameLayout;
    public ConstraintLayout groupInfoLayout;
    public Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createvuvaagroup);
        AppUtils.applySplashStyle(this);
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(this);
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://backend.example/API_PATH_KEY/v1/");
        // The view model factory and the disposable container both come from this feature
        // component, so the factory must be read before ViewModelProviders uses it.
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) ((DaggerAppComponent) appComponent).createFeatureComponent(apiModule);
        repository = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();
        viewModel = ViewModelProviders
                .of(this, repository)
                .get(BankingViewModel.class);
        groupName ="";
        fundAmount ="";
        setTitle("Create group");
        itemIndexes.add(1);
        AppUtils.bindCloseButton(findViewById(R.id.back_btn), this);
        groupInfoLayout = findViewById(R.id.group_info);
        titleText = findViewById(R.id.title);
        bankNameText = findViewById(R.id.bank_name_txt);
        proceedButton = findViewById(R.id.proceedBtn);
        addItemButton = findViewById(R.id.add_item);
        groupButton = findViewById(R.id.group_btn);
        bankRecycler = findViewById(R.id.bank_bulkrec);
        fundAmountEdit = findViewById(R.id.fund_amount);
        bankNameView = findViewById(R.id.bank_name);
        groupNameLayout = findViewById(R.id.group_name_lyt);
       // The extra is honoured only when running under this package name; then the name step is
       // skipped and the account step slides in, just as after the group button.
       if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            if (getIntent().getStringExtra("group_name") != null) {
                groupName = getIntent().getStringExtra("group_name").toString();

                groupNameLayout.setVisibility(View.GONE);
                groupInfoLayout.setVisibility(View.VISIBLE);
                AppUtils.animateSlide(context, groupInfoLayout, true);
                titleText.setText("Add Account");

            }
        }

        // The lambda reads the adapter field at click time, so the assignment further down in
        // onCreate is in place before any tap. The new row value is itemIndexes.size() plus one,
        // so with one row the next value is 2. The insert is announced at the old item count so
        // only the new row is bound, and then the recycler scrolls to itemIndexes.size() - 1.
        addItemButton.setOnClickListener(v -> {
            //add an empty item to add list
            VuvaaRecipientAdapter recipientAdapter = adapter;
            Integer newItem = itemIndexes.size() + 1;
            int position = adapter.getItemCount();
            recipientAdapter.rows.add(newItem);
            recipientAdapter.notifyItemRangeInserted(position, 1);
            bankRecycler.scrollToPosition(itemIndexes.size() - 1);
              });
        adapter = new VuvaaRecipientAdapter(itemIndexes, this, disposables, viewModel);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        bankRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        bankRecycler.setAdapter(adapter);

       groupButton.setOnClickListener(v -> {
            // Input that AppUtils.isShorterThan reports as under 3 characters gets the "Field is
            // empty" toast, so a two-letter entry is rejected too. Accepted text is stored in
            // fundAmount and the screen switches to the account step.
            if (!AppUtils.isShorterThan(fundAmountEdit, 3)) {
                groupNameLayout.setVisibility(View.GONE);
                groupInfoLayout.setVisibility(View.VISIBLE);
                AppUtils.animateSlide(context, groupInfoLayout, true);
                titleText.setText("Add Account");

                fundAmount = AppUtils.getText(fundAmountEdit);

            } else {
                Toast.makeText(context, "Field is empty", Toast.LENGTH_SHORT).show();
            }
            });


        proceedButton.setOnClickListener(v -> {
            // When fundAmount is empty, the name comes from the intent extra and is passed through
            // AppUtils.decrypt; otherwise fundAmount itself is sent. For example, typing "Family"
            // and tapping the group button sends "Family", while opening with the extra and typing
            // nothing sends the decrypted extra.
            String decodedGroupName = groupName;
            if (!(fundAmount != null & !fundAmount.isEmpty())){
                decodedGroupName = AppUtils.decrypt(groupName);
            }
            createGroup( (fundAmount == null | fundAmount.isEmpty()) ? decodedGroupName : fundAmount, adapter.getValidBeneficiaries());
        });
    }
    /**
     * Runs the save on the io scheduler and handles the response on the main thread; the
     * subscription sits in disposables, so onDestroy drops it.
     */
    public void createGroup(String groupName, List<SaveVuvaaBeneficiaryRequest.VuvaaBeneficiariesBean> beneficiaries) {
        disposables.add(viewModel.saveVuvaaBeneficiaries(groupName, beneficiaries)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    CompleteSignUpResponse response = (CompleteSignUpResponse) o;
                    // Only this fixed response code counts as success, which shows the message and
                    // closes the screen. Any other code shows the message and leaves the form open
                    // for another try.
                    if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
                        Toast.makeText(context, AppUtils.decrypt(response.getResponse_message()), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {

                        Toast.makeText(context, AppUtils.decrypt(response.getResponse_message()), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    // On a failed request, the inline error banner is shown with a 500 ms
                    // attention animation, and after 3200 ms ErrorMessageRunnable receives the
                    // banner views. The loading dialog is dismissed here as well.
                    AppUtils.hideKeyboard(CreateVuvaaGroupActivity.this);
                    TextView errorTxt = findViewById(R.id.error_txt);
                    ConstraintLayout errorLayout = findViewById(R.id.error_lyt);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorTxt.setText("Something went wrong.");
                    AnimatorSet animatorSet = AnimationUtils.createAttentionAnimator(errorLayout);
                    animatorSet.setDuration(500);
                    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSet.start();
                    Handler handler = new Handler();
                    handler.postDelayed(new ErrorMessageRunnable(CreateVuvaaGroupActivity.this, errorTxt, errorLayout), 3200);
                    AppUtils.dismissLoadingDialog();
                }));
    }

    @Override
    public void accept(String s, String s1) {
        // Throws NullPointerException if called before onCreate has built the adapter.
        Objects.requireNonNull(adapter);
        AppUtils.decrypt(s);
        AppUtils.decrypt(s1);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("TAG", "onResume: ");
        timedOut = false;

        // The watchdog timeout is built from 4 * 60 and 1000L. It is written to a static field, so
        // whichever screen resumes last sets the value the worker uses.
        long timeoutMillis = AppHelper.logPairsAndMultiply(4 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");

        // schedule the inactivity timeout check
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeoutMillis;
        // The static callback holds only a weak reference, so it does not keep a destroyed screen
        // alive; if the screen is gone, the timeout is ignored.
        WeakReference<CreateVuvaaGroupActivity> activityRef = new WeakReference<>(this);
        TimedDogXWorker.timeoutCallback = timeout -> {
            CreateVuvaaGroupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // timedOut turns any later firing into a no-op until onResume resets it.
            if (!activity.timedOut) {
                AppUtils.restartToWelcomeBack(activity);
            }
            activity.timedOut = true;
        };
        // A new one-time request is enqueued on every resume.
        OneTimeWorkRequest request = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager
                .getInstance(CreateVuvaaGroupActivity.this)
                .enqueue(request);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes any pending save so its callbacks never touch a destroyed screen.
        disposables.clear();
        super.onDestroy();
    }

}
