/*
 * Shows a bottom sheet at nine tenths of the screen height where the user picks a start and end
 * date and may type a transaction id, then hands everything to the host activity as a
 * RecordCallback. The date fields open pickers through StartDateClickListener and
 * EndDateClickListener, which write the chosen day, month and year back into this sheet's public
 * fields. Submit refuses only when both dates and the id are empty; otherwise it reports the
 * values and dismisses.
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

import androidx.appcompat.app.AppCompatDialog;

import app.util.AppUtils;
import app.util.EventCallback;
import app.util.RecordCallback;

import com.dalverix.vuvaalifestyle.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Calendar;

/**
 * Bottom sheet that collects a date range and a transaction id and passes them to
 * listener.onRecord.
 */
public class FilterSheet extends BottomSheetDialogFragment {

    public RecordCallback listener;
    public EventCallback transactionListener;
    /**
     * Filled by the date-set listeners with a one-based month; a date never picked stays at 0 in
     * all three fields.
     */
    public int startDay,startMonth,startYear;
    public int endDay,endMonth,endYear;
    /**
     * Initial picker position, set to today's date when the view is created; pickerMonth is
     * zero-based, as Calendar and DatePickerDialog use it.
     */
    public int pickerYear,pickerMonth,pickerDay;
    public View startView,endView;
    public static final int DEFAULT_STATE = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // On show, the sheet frame is set to 90% of the display height and expanded; for a
        // 2000-pixel display, 2000 * 90 / 100 gives 1800 pixels.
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
                // Multiplying before dividing keeps integer precision: 1999 * 90 / 100 is 1799,
                // where 1999 / 100 * 90 would be 1710.
                int maxHeight = height * 90 / 100;
                layoutParams.height = maxHeight;
                bottomSheet.setLayoutParams(layoutParams);
                // The expanded state opens the sheet at the full height set above rather than a
                // partial peek.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    /**
     * The object returned by getActivity() must implement both RecordCallback and EventCallback, or the
     * casts throw ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

            listener = (RecordCallback) getActivity();
            transactionListener = (EventCallback) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.filter, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        EditText startDateEdit=view.findViewById(R.id.start_date_edit);
        EditText endDateEdit=view.findViewById(R.id.end_date_edit);
        EditText transidEdit=view.findViewById(R.id.trans_id_edit);
        startView=view.findViewById(R.id.start_view);
        endView=view.findViewById(R.id.end_view);
        Button submitButton =view.findViewById(R.id.filter_btn);
        ImageView cancelButton=view.findViewById(R.id.cancel_btn);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterSheet.this.dismiss();
            }
        });


        Calendar calendar = Calendar.getInstance();
         pickerYear = calendar.get(Calendar.YEAR);
         pickerMonth = calendar.get(Calendar.MONTH);
         pickerDay = calendar.get(Calendar.DAY_OF_MONTH);


        startView.setOnClickListener(new StartDateClickListener(this,startDateEdit));
        endView.setOnClickListener(new EndDateClickListener(this,endDateEdit));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks submit only when both date fields and the id are empty; one date alone,
                // or only an id, passes.
                if(AppUtils.isShorterThan(startDateEdit,1)&&AppUtils.isShorterThan(endDateEdit,1)
                &&AppUtils.getText(transidEdit).isEmpty()){
                    Toast.makeText(getActivity(), "Please select a range or enter transaction id", Toast.LENGTH_SHORT).show();
                }else {
                    // Unpicked dates reach onRecord as their field text with day, month and year
                    // 0; an id alone, for example, sends 0, 0, 0 for both dates.
                    listener.onRecord(AppUtils.getText(startDateEdit),startDay,startMonth,startYear,
                            AppUtils.getText(endDateEdit),endDay,endMonth,endYear,
                            AppUtils.getText(transidEdit));

                    FilterSheet.this.dismiss();
                }

            }
        });

    }
}
