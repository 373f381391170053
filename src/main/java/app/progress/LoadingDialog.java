package app.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's blocking progress dialog: a title, a message and a spinner.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
