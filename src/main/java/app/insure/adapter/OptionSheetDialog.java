/*
 * Bottom sheet that lists a select field's options and reports the chosen one to its host. Callers
 * create it, set selectOptions, position and tagSuffix directly, then show it, and onAttach takes
 * the host context as a PairCallback. On a tap, the callback receives the option id joined with
 * tagSuffix and the row position as a string, and the sheet closes. When shown, the sheet is sized
 * to half the screen height and expanded.
 */
package app.insure.adapter;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.PairCallback;
import app.util2.AppHelper;

import java.util.List;

public class OptionSheetDialog extends BottomSheetDialogFragment {
    public OptionAdapter adapter;
    public ImageView cancelButton;
    /**
     * Must be set before the view is created, because OptionAdapter reads it for its count and
     * rows.
     */
    public List<ProductFieldResponse.DataBean.SelectOptionsBean> selectOptions;
    public PairCallback listener;
    public RecyclerView recycler;
    /**
     * Appended to the option id so the receiver can tell which caller opened the sheet.
     */
    public String tagSuffix;
    /**
     * Position of the field row in the caller's adapter, reported back as a string.
     */
    public int position;

    public OptionSheetDialog() {
        super();
        // The fields above are not saved, so the sheet is kept whole when the system rebuilds its
        // screen (a rotation, say).
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching throws ClassCastException if the result of getContext() does not implement
        // PairCallback.
        listener = (PairCallback) getContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for the BottomSheetDialogFragment
        return inflater.inflate(R.layout.drop_down, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The ids package_recycler and cancel_btn must exist in drop_down, or the calls below
        // fail.
        recycler = view.findViewById(R.id.package_recycler);
        cancelButton = view.findViewById(R.id.cancel_btn);

          adapter = new OptionAdapter(
                new OptionAdapter.OptionSelectListener() {
                    @Override
                    public void onOptionSelect(String code) {
                        Log.i("TAG", "productseleted: "+code+tagSuffix);
                        // Example: option id "7", suffix "--_personal" and position 2 give
                        // accept("7--_personal", "2").
                        listener.accept(code+tagSuffix,String.valueOf(position));
                        // The sheet closes right after the listener returns, which brings the form
                        // back.
                        dismiss();
                    }
                }, getContext(),selectOptions);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling the listener.
                dismiss();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Sizing runs in the show listener, when the dialog's design_bottom_sheet container can be
        // found and its layout params changed.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                final DisplayMetrics displayMetrics = new DisplayMetrics();
                // The cast requires the host context to be an Activity.
                AppHelper.loadDisplayMetrics((Activity) getContext(), displayMetrics);
                final int screenHeight = displayMetrics.heightPixels;

                // The sheet takes half of the screen height
                int height = screenHeight * 50 / 100;
                // For a 2000-pixel screen, 2000 * 50 / 100 = 1000 pixels. Multiplying first keeps
                // integer division from dropping the fraction.
                layoutParams.height = height;
                bottomSheet.setLayoutParams(layoutParams);

                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully at the set
                // height instead of peeking.
                behavior.setState(3);
            }
        });

        return dialog;
    }
}
