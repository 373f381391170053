/*
 * Shows a translucent result dialog whose icon, title, button text and colours follow a status
 * code, and routes its two buttons to optional listeners. setFeedback inflates the layout, wires
 * both buttons to this object's onClick, shows the dialog and then fills in the content. It
 * returns this so callers can chain it and set closeListener or viewListener afterwards, since the
 * listeners are read only when a button is tapped. Without a close listener the close button just
 * dismisses; without a view listener the view button does nothing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;

import app.util.AppUtils;

public class FeedbackDialog implements View.OnClickListener {

  public Context context;
  public Dialog dialog;
  /**
   * Set by setFeedback; null before it is called.
   */
  public TextView viewButton;
  public CloseClickListener closeListener;
  public ViewClickListener viewListener;

  public interface CloseClickListener {
    void onCloseClicked(FeedbackDialog dialog);
  }

  public interface ViewClickListener {
    void onViewClicked(FeedbackDialog dialog);
  }

  public FeedbackDialog(Activity activity) {
    dialog = new Dialog(activity, R.style.Translucent);
    context = (Context) activity;
  }

  /**
   * Status 1 shows success, 2 shows an error with red button text, and 3 shows info with a
   * vibration; any other value skips the switch and keeps the layout's defaults. An empty title or
   * buttonText is replaced by a default for the chosen status, while a null one throws on isEmpty.
   * When isDecrypted is true the message goes through AppUtils.decrypt before display.
   */
  public FeedbackDialog setFeedback(String title, String message, boolean isDecrypted, int status, String buttonText) {
    View view = View.inflate(context, R.layout.feedback, null);

    dialog.setCancelable(true);
    dialog.setContentView(view);

    TextView closeButton = (TextView)dialog.findViewById(R.id.close);
    viewButton = (TextView)dialog.findViewById(R.id.view);
    closeButton.setOnClickListener(this);
    viewButton.setOnClickListener(this);

    // The dialog is shown before texts and icons are set; the views already exist from
    // setContentView, so filling them afterwards still updates the visible dialog.
    dialog.show();

    ImageView imageView = (ImageView)dialog.findViewById(R.id.status);
    // This is the same view as closeButton; each status case sets its label, and for errors also
    // its colour.
    TextView textView = (TextView)dialog.findViewById(R.id.close);
    // Shifting by one lets case 0 handle status 1.
    switch (status - 1) {
      case 0: {
        if (title.isEmpty()){
          title = "Successful";
        }
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        imageView.setBackground(context.getDrawable(R.drawable.history_bg));
        imageView.setImageResource(R.drawable.ic_check_black_24dp);
        if (buttonText.isEmpty()){
          buttonText = "Done";
        }
        textView.setText(buttonText);
      }
      break;
      case 1: {
        if (title.isEmpty()){
          title = "Something went wrong";
        }
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        imageView.setBackground(context.getDrawable(R.drawable.error));
        imageView.setImageResource(R.drawable.ic_report_problem_black_24dp);
        if (buttonText.isEmpty()){
          buttonText = "Cancel";
        }
        textView.setText(buttonText);
        textView.setTextColor(context.getResources().getColor(R.color.red));
      }
      break;
      case 2: {
        // Only the info status vibrates.
        AppUtils.vibrateDevice(context);
        if (title.isEmpty()){
          title = "Successful";
        }
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        imageView.setBackground(context.getDrawable(R.drawable.info));
        imageView.setImageResource(R.drawable.ic_baseline_info_white);
        if (buttonText.isEmpty()){
          buttonText = "Ok";
        }
        textView.setText(buttonText);
      }
      break;
    }
    if(isDecrypted)
      ((TextView)dialog.findViewById(R.id.summary)).setText(AppUtils.decrypt(message));
    else
      ((TextView)dialog.findViewById(R.id.summary)).setText(message);
    return this;
  }

  @Override
  public void onClick(View view) {
    // A close listener takes over dismissal entirely, so it must dismiss the dialog itself if the
    // dialog is to close.
    if (view.getId() == R.id.close) {
      if (closeListener != null) {
        closeListener.onCloseClicked(this);
      } else {
        dialog.dismiss();
      }
    } else if (view.getId() == R.id.view) {
      if (viewListener != null) {
        viewListener.onViewClicked(this);
      }
    }
  }
}
