/*
 * Error consumer for the profile-edit flow that only logs the throwable under the "TAG" tag with
 * an "accept: " prefix. Nothing is shown to the user.
 */
package app.ui.handlers;

import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import io.reactivex.functions.Consumer;

public class EditProfileErrorHandler2 implements Consumer {
	public EditProfileErrorHandler2(EditProfileActivity activity) {
	}

	@Override
	public void accept(Object obj) {
		Throwable throwable = (Throwable) obj;
		AppHelper.logThrowable(throwable, AppHelper.newBuilder("accept: "), "TAG");
	}
}
