/*
 * Shows a bottom sheet at 58% of the screen height for entering a wallet funding amount. When its
 * view is created, it builds a Dagger component and takes a BankingViewModelFactory and a
 * CompositeDisposable from it. It then gets a BankingViewModel scoped to this fragment, creates a
 * LoadingOverlay, and hands the sheet and its root view to the click listeners. showError shows a
 * timed message banner inside a given parent view, and onDestroyView clears the disposables.
 */
package app.dialog2;

import app.animation.AnimationUtils;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import app.dialog.LoadingOverlay;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.ApiModule;
import app.di.module.ContextModule;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import app.viewmodel.BankingViewModelFactory;

import com.dalverix.vuvaalifestyle.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import io.reactivex.disposables.CompositeDisposable;

public class FundWalletSheet extends BottomSheetDialogFragment {
    public EditText fundAmountEdit;
    public Button changePasswordButton;
    public ImageView cancelButton;
    public BankingViewModel viewModel;
    public BankingViewModelFactory dataSource;
    public CompositeDisposable disposables;
    public LoadingOverlay progressDialog;
    public static final int DEFAULT_STATE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AppCompatDialog newDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = newDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                // Integer math on the display height: 2000 pixels gives 2000 * 58 / 100 = 1160
                // pixels of sheet.
                int maxHeight = height * 58 / 100;
                layoutParams.height = maxHeight;
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fundwalletsheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        fundAmountEdit = view.findViewById(R.id.fund_amount);
        changePasswordButton = view.findViewById(R.id.change_passord_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);

        // A fresh component is built each time the view is created, with the hosting activity as
        // its context.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(getActivity());
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH_KEY/v1/");
        // The cast to FeatureComponentImpl gives access to its provider fields; any other
        // component implementation throws ClassCastException.
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) appComponent.createFeatureComponent(apiModule);
        dataSource = featureComponent.bankingViewModelFactoryProvider.get();
        disposables = featureComponent.compositeDisposableProvider.get();

        // Scoped to this fragment, so a view recreated while the fragment lives gets the same
        // BankingViewModel, and dataSource is only used when none exists yet.
        viewModel=ViewModelProviders.of(this, dataSource).get(BankingViewModel.class);
        progressDialog=new LoadingOverlay(getActivity());

        // The fund button's listener also receives the root view, the kind of parent in which
        // showError looks for error_txt and error_lyt.
        changePasswordButton.setOnClickListener(new WalletFundClickListener(this,view));
        cancelButton.setOnClickListener(new SubmitClickListener(this));

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes every held subscription when the view goes, so none of them acts on
        // views that no longer exist, and it leaves the container reusable.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroyView();
    }

    /**
     * parent must contain error_txt and error_lyt, and msg must be non-null; the banner shows at
     * once and hides itself after 3.2 seconds.
     */
    public void showError(View parent, String msg) {
        AppUtils.hideKeyboard(getActivity());
        TextView textView = parent.findViewById(R.id.error_txt);
        ConstraintLayout errorLayout = parent.findViewById(R.id.error_lyt);
        Log.i("TAG", "showErrorMessage:" + msg);
        // messages prefixed with "Su" are shown as success, without the prefix
        boolean isSucess=msg.startsWith("Su");
        errorLayout.setVisibility(View.VISIBLE);
        if(isSucess){
            errorLayout.setBackgroundColor(getResources().getColor(R.color.sucess));
            // Strips the two prefix characters, so "SuSaved" becomes "Saved".
            msg=msg.substring(2);
        }
        textView.setText(msg);

        getActivity();
        AnimatorSet errorAnimation = AnimationUtils.createAttentionAnimator(errorLayout);
        // The 700 ms attention animation ends well before the 3200 ms reset below.
        errorAnimation.setDuration(700);
        errorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        errorAnimation.start();

        // A no-argument Handler binds to the calling thread's Looper, so showError must run on a
        // Looper thread such as the main one.
        new Handler().postDelayed(() -> {
            // The try block guards the reset, since by then the fragment may be detached and
            // getResources() throws IllegalStateException.
            try {
                textView.setText(" ");
                errorLayout.setVisibility(View.GONE);
                // Resets the background to red, so a later message without the prefix, which
                // leaves the background unchanged, shows red after a success.
                errorLayout.setBackgroundColor(getResources().getColor(R.color.red));
            }catch (Exception e){
                e.printStackTrace();
            }
        }, 3200);
    }

}
