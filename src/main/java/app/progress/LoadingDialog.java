package app.progress;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's blocking dialog, a SweetAlert dialog of the alert type given (1 error, 2 success, 5 a
 * wait with the progress wheel). The message is its heading and the title the text under it.
 */
public class LoadingDialog extends SweetAlertDialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public void setMessage(String message) {
        setTitleText(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        setContentText(String.valueOf(title));
    }
}
