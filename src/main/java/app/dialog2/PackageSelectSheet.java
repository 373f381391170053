/*
 * Shows a half-height bottom sheet listing either bundle categories or the packages of one
 * category, chosen by dropType. initLists creates the lists, and dropType, categoryName and the
 * lists must then be set before the view is created. onViewCreated builds a BundleCategoryAdapter
 * with a CategoryCallback for "drop_category", or a PackageAdapter with a PackageSelectionHandler
 * over getMatchingPackages for "drop_package". onAttach keeps the host context as a PairCallback.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.transfer.adapters.BundleCategoryAdapter;
import app.transfer.adapters.PackageAdapter;
import app.util.PairCallback;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class PackageSelectSheet extends BottomSheetDialogFragment {

    public RecyclerView packageRecycler;
    public ImageView cancelButton;
    /**
     * Any value other than the two handled strings leaves the recycler with no adapter; null
     * throws NullPointerException in onViewCreated.
     */
    public String dropType;
    public BundleCategoryAdapter categoryAdapter;
    public PackageAdapter packageAdapter;

    public String categoryName;
    public PairCallback host;
    public static final int DEFAULT_STATE = 0;
    public List<DataServiceResponse.DataBean.BundleCategoriesBean> bundleCategories;
    public List<DataServiceResponse.DataBean.BundlePackagesBean> bundlePackages;
    /**
     * Output buffer reused by getMatchingPackages; its contents change on every call.
     */
    public List<DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean> categoryPackages;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        packageRecycler = view.findViewById(R.id.package_recycler);
        cancelButton=view.findViewById(R.id.cancel_btn);

        if(dropType.equals("drop_category")) {

            categoryAdapter = new BundleCategoryAdapter(new CategoryCallback(this), getContext(), bundleCategories);
            // toString() here needs bundleCategories to be non-null, so initLists or an assignment
            // must come first.
            Log.i("TAG", "drop_category:" + bundleCategories.toString());
            packageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            packageRecycler.setAdapter(categoryAdapter);
        }else if(dropType.equals("drop_package")) {

            // getMatchingPackages runs twice: the log call clears and refills the list object
            // passed to the adapter, with the same result while bundlePackages and categoryName
            // stay unchanged.
            packageAdapter = new PackageAdapter(new PackageSelectionHandler(this), getContext(), getMatchingPackages());

            Log.i("TAG", "drop_package:"+getMatchingPackages().size());
            packageRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            packageRecycler.setAdapter(packageAdapter);
        }

        // Cancel only dismisses; nothing is reported to the host.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageSelectSheet.this.dismiss();
            }
        });
    }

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
                // Half the display height in integer math: 1999 pixels gives 1999 * 50 / 100 =
                // 999.
                int maxHeight = height * 50 / 100;
                layoutParams.height = maxHeight;
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }
    /**
     * Replaces all three lists with new empty ones; call it before filling them, since
     * onViewCreated and getMatchingPackages read them.
     */
    public void initLists(){
        categoryPackages = new ArrayList<>();
        bundlePackages = new ArrayList<>();
        bundleCategories = new ArrayList<>();
    }

    /**
     * Collects the packages of every bundle whose category name equals categoryName, in list
     * order. With bundles A, B, A and categoryName A, the result is the first A's packages
     * followed by the second A's; no match gives an empty list.
     */
    public List<DataServiceResponse.DataBean.BundlePackagesBean.CategoryPackagesBean> getMatchingPackages(){
        // Clearing first keeps the results of an earlier call from mixing into this one.
        categoryPackages.clear();

        for(DataServiceResponse.DataBean.BundlePackagesBean bean:bundlePackages){
            // The comparison is case-sensitive, and a null categoryName matches no non-null name.
            if(bean.getCategory_name().equals(categoryName)){
                Log.i("TAG", "getBundlePackagesBeans: "+bean.getCategory_name());
                 categoryPackages.addAll(bean.getCategory_packages());
            }
        }

       return categoryPackages;
    }

    /**
     * The object returned by getContext() must implement PairCallback, or this throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // dropType and the lists are not saved, so the sheet is kept whole when the system
        // rebuilds its screen (a rotation, say).
        setRetainInstance(true);

            host = (PairCallback)getContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.drop_down, container, false);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listener of the category rows: BundleCategoryClickListener reports the tapped category
     * through this sheet.
     */
    public static class CategoryCallback implements BundleCategoryAdapter.SelectionListener {
        public final PackageSelectSheet sheet;

        public CategoryCallback(PackageSelectSheet sheet) {
            this.sheet = sheet;
        }
    }
}
