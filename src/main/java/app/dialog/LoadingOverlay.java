/*
 * Shows a blocking, non-cancelable overlay with a pulsing logo while work runs, and removes it on
 * request. Each showOverlay call creates a fresh Dialog and stores it in dialog, so dismiss closes
 * only the most recent one. showWithMessage calls showOverlay and then sets the title text.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;

public class LoadingOverlay {

  public Context context;
  /**
   * Null until an overlay is shown.
   */
  public Dialog dialog;

  public LoadingOverlay(Activity activity){
    context = activity;
  }

  public LoadingOverlay showWithMessage(String message){
    showOverlay();
    TextView title = (TextView)dialog.findViewById(R.id.title);
    TextView summary = (TextView)dialog.findViewById(R.id.summary);
    title.setText(message);
    // The summary view is made visible only for a non-empty message; an empty one keeps the
    // layout's own visibility.
    if (!message.isEmpty()){
      summary.setVisibility(View.VISIBLE);
    }
    return this;
  }

  public void showOverlay() {
    View view = View.inflate(context, R.layout.overlay, null);
    dialog = new Dialog(context, R.style.TranslucentDialog);
    dialog.setCancelable(false);
    dialog.setContentView(view);
    ImageView imageView = (ImageView)dialog.findViewById(R.id.logo);
    final AnimatorSet animatorSet = new AnimatorSet();
    // Each pass scales from 1 to 1.2 and back over 1500 ms; REVERSE with INFINITE repeats it until
    // cancelled.
    ObjectAnimator animatorX= ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f, 1f);
    ObjectAnimator animatorY= ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f, 1f);
    animatorX.setRepeatMode(ObjectAnimator.REVERSE);
    animatorX.setRepeatCount(ObjectAnimator.INFINITE);
    animatorY.setRepeatMode(ObjectAnimator.REVERSE);
    animatorY.setRepeatCount(ObjectAnimator.INFINITE);
    animatorSet.play(animatorX).with(animatorY);
    animatorSet.setDuration(1500).start();
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface d) {
        // Stops the endless animation once the overlay is gone.
        animatorSet.cancel();
      }
    });
    dialog.show();
  }

  public void dismiss() {
    // Does nothing if no overlay was ever shown.
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
