/*
 * Bottom sheet that collects an amount and a narration and hands both to the host. onCreateDialog
 * sizes the sheet each time it is shown. onAttach takes the host as a PairCallback. onViewCreated
 * wires the cancel and submit buttons, and submit passes both texts to the callback only when both
 * fields pass the length check, then closes the sheet.
 */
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BulkBeneSheetFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onViewCreated, so it is in place
     * before either button can be clicked.
     */
    public PairCallback paymentCallback;
    public ImageView cancelButton;
    /**
     * Looked up in onViewCreated and read only when submit is clicked.
     */
    public EditText amountField, narrationField;
    public Button submitButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs on every show of the dialog, so the height and expanded state are applied again
        // each time.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                //Set height
                ViewGroup.LayoutParams mLayoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Whatever getContext() returns must be an Activity, otherwise this cast throws
                // ClassCastException.
                AppHelper.loadDisplayMetrics((Activity) getContext(), displayMetrics);
                int deviceHeight = displayMetrics.heightPixels;
                // Integer math: a 2000 px screen gives 2000 * 75 = 150000, then / 100 = 1500 px;
                // 1999 px gives 1499 because the division truncates.
                int desiredHeight = (int) (deviceHeight * 75 / 100);
                mLayoutParams.height = desiredHeight;
                // The changed params are set back on the sheet so that the new height takes
                // effect.
                bottomSheet.setLayoutParams(mLayoutParams);

                // 3 = expanded state
                behavior.setState(3);
            }
        });
        return dialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The object getContext() returns must implement PairCallback, otherwise this cast throws.
        this.paymentCallback = (PairCallback) getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up in onViewCreated; otherwise those lookups
        // return null and setting their click listeners throws.
        View view = inflater.inflate(R.layout.splite_all_sheet, container, false);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        submitButton = view.findViewById(R.id.change_passord_btn);
        amountField = view.findViewById(R.id.amount_bulk_bene);
        narrationField = view.findViewById(R.id.narration_bulk_bene);
        this.cancelButton = view.findViewById(R.id.cancel_btn);


        // Cancel closes the sheet without calling the callback.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either field fails the isShorterThan check with 2, nothing is sent and dismiss() is
                // not called.
                if (AppUtils.isShorterThan(amountField, 2) || AppUtils.isShorterThan(narrationField, 2)) {
                    Toast.makeText(getActivity(), "Field is require", Toast.LENGTH_SHORT).show();
                } else {
                    // AppUtils.getText supplies each field's text, with the amount first and the
                    // narration second.
                    paymentCallback.accept(AppUtils.getText(amountField), AppUtils.getText(narrationField));
                    // accept runs before dismiss(), so the host receives the values first.
                    dismiss();
                }

            }
        });

    }

}
