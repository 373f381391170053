/*
 * Bottom sheet of payment choices for the host activity. When shown it is resized to 75% of the
 * screen height and expanded. onAttach binds the host as a PairCallback, and onViewCreated
 * attaches one click handler per choice. The wallet choice sends "wallet" with a wallet label. The
 * card, bank and QR choices all send the same "onepay" pair, so the host cannot tell those five
 * apart.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PairCallback;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of payment options. Every option calls paymentCallback.accept with a method and a
 * second value, then calls dismiss().
 */
public class PaymentSheetFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach before the views exist, so every handler added in onViewCreated can use it.
     */
    public PairCallback paymentCallback;
    public ImageView cancelButton;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs on every show, so the height and expanded state are reapplied each time the dialog
        // appears.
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
                // A 2000 px screen gives 2000 * 75 / 100 = 1500 px; integer division drops any
                // fraction, so 1999 px gives 1499.
                int desiredHeight = (int) (deviceHeight * 75 / 100);
                mLayoutParams.height = desiredHeight;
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
        // The object getContext() returns must implement PairCallback; the cast throws otherwise, and every
        // option below relies on this field.
        this.paymentCallback = (PairCallback) getContext();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The paymentsheet layout must contain cancel_btn, the wallet view and the five option
        // ids; otherwise the lookups in onViewCreated return null and setting their listeners
        // throws.
        View view = inflater.inflate(R.layout.paymentsheet, container, false);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.cancelButton = view.findViewById(R.id.cancel_btn);


        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the sheet without reporting any choice to the host.
                dismiss();
            }
        });
        TextView vuvaa = view.findViewById(R.id.vuvaa_wallet);
        vuvaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second value is a label that ends with the same marker string that the other
                // choices send on its own.
                paymentCallback.accept("wallet", "Example Wallet p_Vuvaa");
                // In every handler dismiss() follows accept, so the host receives the choice
                // before the sheet closes.
                dismiss();
            }
        });

        // paymentOption is reused for each lookup; each handler is its own object, so reassigning
        // the variable does not change handlers already set.
        View paymentOption = view.findViewById(R.id.visa_card);
        paymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentCallback.accept("onepay", "p_Vuvaa");
                dismiss();
            }
        });

        paymentOption = view.findViewById(R.id.verve);
        paymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentCallback.accept("onepay", "p_Vuvaa");
                dismiss();
            }
        });


        paymentOption = view.findViewById(R.id.master_card);
        paymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentCallback.accept("onepay", "p_Vuvaa");
                dismiss();
            }
        });


        paymentOption = view.findViewById(R.id.internet_bank);
        paymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentCallback.accept("onepay", "p_Vuvaa");
                dismiss();
            }
        });


        paymentOption = view.findViewById(R.id.qr_bank);
        paymentOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR choice sends exactly what the card and bank choices send.
                paymentCallback.accept("onepay", "p_Vuvaa");
                dismiss();
            }
        });

    }

}
