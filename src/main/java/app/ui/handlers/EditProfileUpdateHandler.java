/*
 * Handles the server reply to a profile update, using the values the user submitted, which the
 * constructor captures. On the expected code it shows a success FeedbackDialog and writes those
 * values through profileViewModel.updateProfile. If either name is non-empty, it also stores both
 * names, passed through AppUtils.encrypt, in the MY_PREFS_NAME preferences. Any other code logs
 * the decrypted message and shows an error dialog.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.dialog.FeedbackDialog;
import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import io.reactivex.functions.Consumer;

public class EditProfileUpdateHandler implements Consumer {
	private final EditProfileActivity activity;

	private final String firstName;

	private final String lastName;

	private final String phone;

	private final String dob;

	private final String address;
	private final String gender;

	public EditProfileUpdateHandler(EditProfileActivity editProfileActivity, String gender, String firstName, String lastName, String dob, String phone, String address) {
		this.activity = editProfileActivity;
		this.gender = gender;
		this.firstName = firstName;
		this.lastName = lastName;
		this.dob = dob;
		this.phone = phone;
		this.address = address;
	}

	@Override
	public void accept(Object obj) {
		RegisterResponse response = (RegisterResponse) obj;
		// pickerHelper is dismissed before either branch runs.
		this.activity.pickerHelper.dismiss();
		if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {
			FeedbackDialog feedbackDialog = new FeedbackDialog(this.activity);
			feedbackDialog.setFeedback("Update Success", AppUtils.decrypt(response.getResponse_message()), false, 1, "");
			// Gender is passed on as a code. Exactly "male" becomes "1"; every other value,
			// including "female", becomes "0".
			if (this.gender.equals("male")) {
				this.activity.profileViewModel.updateProfile(this.firstName, this.lastName, this.dob, this.phone, this.address, "1");
			} else {
				this.activity.profileViewModel.updateProfile(this.firstName, this.lastName, this.dob, this.phone, this.address, "0");
			}
			// Both names are written as soon as one is non-empty. For example, first name "Ada"
			// with an empty last name still replaces the stored last name.
			if (!this.firstName.isEmpty() || !this.lastName.isEmpty()) {
				Context context = this.activity;
				String encrypt = AppUtils.encrypt(this.firstName);
				String encrypt2 = AppUtils.encrypt(this.lastName);
				// Mode 0 is Context.MODE_PRIVATE. apply() writes to disk asynchronously, but reads
				// through these preferences see the new values at once.
				SharedPreferences.Editor edit = context.getSharedPreferences("MY_PREFS_NAME", 0).edit();
				edit.putString("firstname", encrypt);
				edit.putString("lastname", encrypt2);
				edit.apply();
			}
		} else {
			Log.i("EditProfileActivityTAG", AppHelper.newBuilder("accept: ").append(AppUtils.decrypt(response.getResponse_message())).toString());
			this.activity.pickerHelper.dismiss();
			new FeedbackDialog(this.activity).setFeedback("Error", AppUtils.decrypt(response.getResponse_message()), false, 2, "");
		}
	}
}
