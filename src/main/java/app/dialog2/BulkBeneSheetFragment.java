package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.AppUtils;
import app.util.PairCallback;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import f.j.a.b.h.d_2;
import f.j.a.b.h.e_2;

/**
 * Bottom sheet that collects an amount and a narration and returns both to the host through
 * PairCallback.
 */
public class BulkBeneSheetFragment extends e_2 {

    public static final int DEFAULT_VALUE = 0;
    public PairCallback paymentCallback;
    public ImageView cancelButton;
    public EditText amountField, narrationField;
    public Button submitButton;

    @Override
    public Dialog I0(Bundle savedInstanceState) {

        Dialog dialog = super.I0(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                d_2 d = (d_2) dialog;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.H(bottomSheet);

                //Set height
                ViewGroup.LayoutParams mLayoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Whatever o() returns must be an Activity, otherwise this cast throws
                // ClassCastException.
                AppHelper.loadDisplayMetrics((Activity) o(), displayMetrics);
                int deviceHeight = displayMetrics.heightPixels;
                // 75% of the display height, for example 2000 px becomes 1500 px, with integer
                // truncation.
                int desiredHeight = (int) (deviceHeight * 75 / 100);
                mLayoutParams.height = desiredHeight;
                bottomSheet.setLayoutParams(mLayoutParams);

                // 3 = expanded state
                behavior.N(3);
            }
        });
        return dialog;
    }


    @Override
    public void O(Context context) {
        super.O(context);
        // The object o() returns must implement PairCallback, otherwise this cast throws.
        this.paymentCallback = (PairCallback) o();

    }

    @Override
    public View U(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splite_all_sheet, container, false);

        return view;
    }

    @Override
    public void j0() {
        super.j0();
    }


    @Override
    public void k0(View view, Bundle savedInstanceState) {
        submitButton = view.findViewById(R.id.change_passord_btn);
        amountField = view.findViewById(R.id.amount_bulk_bene);
        narrationField = view.findViewById(R.id.narration_bulk_bene);
        this.cancelButton = view.findViewById(R.id.cancel_btn);


        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                G0();
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either field fails the isShorterThan check with 2, nothing is sent and G0 is
                // not called.
                if (AppUtils.isShorterThan(amountField, 2) || AppUtils.isShorterThan(narrationField, 2)) {
                    Toast.makeText(k(), "Field is require", Toast.LENGTH_SHORT).show();
                } else {
                    // Both values are passed as raw text; the amount is not parsed or
                    // range-checked here.
                    paymentCallback.accept(AppUtils.getText(amountField), AppUtils.getText(narrationField));
                    // accept runs before G0, so the host receives the values first.
                    G0();
                }

            }
        });

    }

}
