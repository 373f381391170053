package app.dialog2;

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

import androidx.constraintlayout.widget.ConstraintLayout;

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

/**
 * Bottom sheet for entering an amount to fund the wallet. It builds its own view model and
 * disposables each time its view is created.
 */
public class FundWalletSheet extends f.j.a.b.h.e_2 {
    public EditText fundAmountEdit;
    public Button changePasswordButton;
    public ImageView cancelButton;
    public BankingViewModel viewModel;
    public BankingViewModelFactory dataSource;
    public k.a.o.b_2 disposables;
    public LoadingOverlay progressDialog;
    public static final int DEFAULT_STATE = 0;

    /**
     * Sizes the sheet to 58% of the screen height and opens it expanded. For example, 2000 px
     * gives 1160 px.
     */
    @Override
    public Dialog I0(Bundle savedInstanceState) {
        Dialog dialog = super.I0(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                c.b.c.r_2 newDialog = (f.j.a.b.h.d_2) dialog;
                FrameLayout bottomSheet = newDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.H(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) o()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int maxHeight = height * 58 / 100;
                layoutParams.height = maxHeight;
                bottomSheet.setLayoutParams(layoutParams);
                behavior.N(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public void O(Context context) {
        super.O(context);
    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fundwalletsheet, container, false);
    }

    @Override
    public void k0(View view, Bundle savedInstanceState) {
        fundAmountEdit = view.findViewById(R.id.fund_amount);
        changePasswordButton = view.findViewById(R.id.change_passord_btn);
        cancelButton = view.findViewById(R.id.cancel_btn);

        // A new component graph is built on every view creation, so dataSource and disposables are
        // fresh for each view.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.contextModule = new ContextModule(k());
        AppComponent appComponent = builder.build();
        ApiModule apiModule = new ApiModule("https://api.example/API_PATH_KEY/v1/");
        DaggerAppComponent.FeatureComponentImpl featureComponent =
                (DaggerAppComponent.FeatureComponentImpl) appComponent.createFeatureComponent(apiModule);
        dataSource = featureComponent.viewModelFactoryProvider.get();
        disposables = featureComponent.disposablesProvider.get();

        viewModel=c.h.b.e_2.M(this, dataSource).a(BankingViewModel.class);
        progressDialog=new LoadingOverlay(k());

        changePasswordButton.setOnClickListener(new WalletFundClickListener(this,view));
        cancelButton.setOnClickListener(new SubmitClickListener(this));

    }


    @Override
    public void j0() {
        super.j0();
    }

    /**
     * parent must contain error_txt and error_lyt. Handler() binds to the calling thread's Looper,
     * so this must be called on a thread that has one.
     */
    public void showError(View parent, String msg) {
        AppUtils.hideKeyboard(k());
        TextView textView = parent.findViewById(R.id.error_txt);
        ConstraintLayout errorLayout = parent.findViewById(R.id.error_lyt);
        Log.i("TAG", "showErrorMessage:" + msg);
        // messages prefixed with "Su" are shown as success, without the prefix
        boolean isSucess=msg.startsWith("Su");
        errorLayout.setVisibility(View.VISIBLE);
        if(isSucess){
            errorLayout.setBackgroundColor(C().getColor(R.color.sucess));
            // Drops the two-character prefix. For example, "SuSaved" is shown as "Saved".
            msg=msg.substring(2);
        }
        textView.setText(msg);

        k();
        AnimatorSet errorAnimation = f.j.a.c.a.a.e_2.c(errorLayout);
        errorAnimation.setDuration(700);
        errorAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        errorAnimation.start();

        // Hides the banner 3200 ms after it appears, well after the 700 ms animation ends. It also
        // restores the red background that a success message may have replaced. Any exception here
        // is printed and swallowed.
        new Handler().postDelayed(() -> {
            try {
                textView.setText(" ");
                errorLayout.setVisibility(View.GONE);
                errorLayout.setBackgroundColor(C().getColor(R.color.red));
            }catch (Exception e){
                e.printStackTrace();
            }
        }, 3200);
    }

}
