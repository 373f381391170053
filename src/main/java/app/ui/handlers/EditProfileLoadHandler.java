/*
 * Fills the profile-edit screen from a stored LoginPayload. It sets the avatar initials from the
 * first and last names, hands each payload field to its edit box through
 * AppUtils.setEncryptedText, and keeps the state value as the selected state. It then maps the
 * gender code to a gender and its selection.
 */
package app.ui.handlers;

import android.util.Log;

import app.data.local.LoginPayload;
import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import io.reactivex.functions.Consumer;

public class EditProfileLoadHandler implements  Consumer {
	private final EditProfileActivity activity;

	public EditProfileLoadHandler(EditProfileActivity editProfileActivity) {
		this.activity = editProfileActivity;
	}

	@Override
	public void accept(Object obj) {
		LoginPayload loginPayload = (LoginPayload) obj;
		// Only this AppUtils.decrypt result is compared below; the log line prints the raw payload
		// gender instead.
		String str = AppUtils.decrypt(loginPayload.gender);

		this.activity.userImageText.setText(AppUtils.initials(AppUtils.decrypt(loginPayload.firstname), AppUtils.decrypt(loginPayload.lastname)));

		AppUtils.setEncryptedText(this.activity.firstNameEdit, loginPayload.firstname);
		AppUtils.setEncryptedText(this.activity.lastNameEdit, loginPayload.lastname);
		AppUtils.setEncryptedText(this.activity.residentialAddressEdit, loginPayload.address);
		AppUtils.setEncryptedText(this.activity.dobEdit, loginPayload.dob);
		AppUtils.setEncryptedText(this.activity.residentialStateEdit, loginPayload.state);
		EditProfileActivity profileEditActivity = this.activity;
		// selectedState keeps the payload value as stored, the same value setEncryptedText
		// received, not a decrypt result.
		profileEditActivity.selectedState = loginPayload.state;
		Log.i("TAG", AppHelper.newBuilder("accept: dob").append(loginPayload.gender).toString());
		// Only "0" and "1" change anything: "0" gives female and "1" gives male. Any other value,
		// for example "2", leaves both gender and the selection untouched.
		if (str.equals("0")) {
			this.activity.gender = "female";
			this.activity.updateGenderSelection("female");
		} else if (str.equals("1")) {
			this.activity.updateGenderSelection("male");
			this.activity.gender = "male";
		}
		AppHelper.logAppended(AppHelper.newBuilder("acceptaa: "), loginPayload.address, "TAG");
	}
}
