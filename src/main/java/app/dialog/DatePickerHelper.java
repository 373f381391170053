/*
 * Shows a non-cancelable date dialog and hands the chosen date, as a string, to the hosting
 * activity through ValueCallback. show builds the dialog, seeds the picker with today's date and
 * runs the change listener once, so selectedDate and formattedDate are filled before any tap; each
 * later change rewrites both. OK delivers one of the two strings, chosen by useFormattedDate, then
 * dismisses. Cancel dismisses without calling back.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import com.dalverix.vuvaalifestyle.R;

import app.util.ValueCallback;

import java.util.Calendar;

public class DatePickerHelper {
  public Context context;
  public ValueCallback callback;
  public String selectedDate;
  public String formattedDate;
  /**
   * Null when the one-argument constructor is used, which the OK handler treats like false.
   */
  public Boolean useFormattedDate;

  public DatePickerHelper(Activity activity){
    this.context = activity;
    // The activity must implement ValueCallback, otherwise this cast throws ClassCastException.
    callback = (ValueCallback)activity;
  }

  public DatePickerHelper(Activity activity, Boolean useFormattedDate){
    this.context = activity;
    this.useFormattedDate = useFormattedDate;
    callback = (ValueCallback)activity;
  }

  public void show() {
    final Dialog dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(false);
    dialog.setContentView(R.layout.dialog);
    DatePicker picker = (DatePicker)dialog.findViewById(R.id.date_picker);
    dialog.findViewById(R.id.ok_).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Both strings hold the date shown in the picker, starting at today's date.
        if (useFormattedDate != null && useFormattedDate){
          callback.onValue(formattedDate);
        } else {
          callback.onValue(selectedDate);
        }
        dialog.dismiss();
      }
    });

    dialog.findViewById(R.id.cancel_).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    int year = calendar.get(Calendar.YEAR);
    // Calendar months are zero-based, so this is one less than the calendar month.
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);

    DatePicker.OnDateChangedListener listener = new DatePicker.OnDateChangedListener() {
      @Override
      public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Converts the zero-based month to the range 1 to 12 before formatting.
        int month_fy= monthOfYear + 1;
        // Unpadded year-day-month; for month index 2 and day 5 it reads year-5-3.
        selectedDate = year+"-"+dayOfMonth+"-"+month_fy;
        // The four branches zero-pad month and day separately to give year-MM-DD; the same input
        // gives year-03-05.
        if(month_fy>9 && dayOfMonth>9)
          formattedDate = year+"-"+month_fy+"-"+dayOfMonth;
        else if (month_fy<=9 && dayOfMonth<=9)
          formattedDate = year+"-"+"0"+month_fy+"-0"+dayOfMonth;
        else if (month_fy<=9 && dayOfMonth>9)
          formattedDate = year+"-"+"0"+month_fy+"-"+dayOfMonth;
        else if(month_fy>9 && dayOfMonth<=9)
          formattedDate = year+"-"+month_fy+"-"+"0"+dayOfMonth;
      }
    };
    picker.init(year, month, day, listener);
    // Running the listener directly fills both strings for the starting date, so pressing OK
    // without touching the picker does not hand null to the callback.
    listener.onDateChanged(picker, year, month, day);
    dialog.show();
  }
}
