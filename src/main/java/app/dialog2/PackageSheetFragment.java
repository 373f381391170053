/*
 * Bottom sheet that lists SmartCardResponse products and reports the chosen one to the host. When
 * shown it takes 85% of the screen height and opens expanded. onAttach binds the host as a
 * PairCallback. onViewCreated builds a SmartCardProductAdapter over productList; a selection
 * passes the display name and amount to that callback and then closes the sheet.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.adapters.SmartCardProductAdapter;
import app.util.PairCallback;
import app.util2.AppHelper;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.SmartCardResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PackageSheetFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onAttach; because the instance is retained, it is taken again from the new host
     * on each attach.
     */
    public PairCallback paymentCallback;
    public ImageView cancelButton;
    public RecyclerView packageRecycler;
    public SmartCardProductAdapter packageAdapter;
    /**
     * Must hold the products before onViewCreated runs, because the adapter receives this
     * reference then; assigning a new list later does not reach the adapter.
     */
    public List<SmartCardResponse.DataBean.ProductListBean> productList;
    public List<SmartCardResponse.DataBean.ProductListBean> productCache;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs on every show, so the size and expanded state are applied again whenever the dialog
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
                // With a 2000 px screen: 2000 * 85 = 170000, then / 100 = 1700 px; the division
                // truncates, so 1999 px gives 1699.
                int desiredHeight = (int) (deviceHeight * 85 / 100);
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
        // productList is not saved, so the sheet is kept whole when the system rebuilds its screen
        // (a rotation, say).
        setRetainInstance(true);
        // The object getContext() returns must implement PairCallback, otherwise this cast throws.
        this.paymentCallback = (PairCallback) getContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must provide package_recycler and cancel_btn, which onViewCreated
        // looks up.
        View view = inflater.inflate(R.layout.overlay_lyt, container, false);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        packageRecycler = view.findViewById(R.id.package_recycler);
        new ArrayList<>();
        this.cancelButton = view.findViewById(R.id.cancel_btn);


        // FragmentBackClickListener receives this sheet, so the cancel click is handled there
        // rather than by a dismiss() call here.
        this.cancelButton.setOnClickListener(new FragmentBackClickListener(PackageSheetFragment.this));


        // productList is assigned by the opener (CableFragment) after show(), before this runs
        packageAdapter = new SmartCardProductAdapter(getContext(), productList, new SmartCardProductAdapter.ProductSelectListener() {
            @Override
            public void onProductSelected(String displayName, String productAmount) {
                // The host relays the pick to the cable screen: name shown, amount sent as stored.
                paymentCallback.accept(displayName, productAmount);
                // dismiss() follows the callback, so the host has the product before the sheet
                // closes.
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 = vertical orientation
        linearLayoutManager.setOrientation(1);
        packageRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is attached after the layout manager, so the list is laid out vertically
        // from its first pass.
        packageRecycler.setAdapter(packageAdapter);


    }


}
