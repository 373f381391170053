/*
 * Submits the edit-profile form. On click it reads the names, address, date of birth, selected
 * state and gender from the activity, then shows the picker helper's overlay. It builds an
 * EditProfileRequest in which each field goes through AppUtils.encrypt, and sends it through the
 * profile view model's repository API. EditProfileUpdateHandler receives the plain values, and the
 * subscription is kept in the activity's disposables.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import app.repository.ServiceContext;
import app.util.AppUtils;
import app.util2.AppHelper;
import com.dalverix.vuvaalifestyle.model.api.request.EditProfileRequest;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class EditProfileSubmitClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileSubmitClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        AppHelper.logAppended(new StringBuilder().append("onClick: gender"), this.activity.gender, "TAG");
        // The form is sent when at least one of first name, last name or address is non-empty. If
        // all three are empty the click does nothing, and date of birth is not part of this check.
        if (!AppUtils.getText(this.activity.firstNameEdit).isEmpty() || !AppUtils.getText(this.activity.lastNameEdit).isEmpty() || !AppUtils.getText(this.activity.residentialAddressEdit).isEmpty()) {
            Log.i("TAG", "onClick:state " + AppUtils.decrypt(this.activity.selectedState));
            String password = AppUtils.getDecryptedPassword(this.activity);
            String firstName = AppUtils.getText(this.activity.firstNameEdit);
            String lastName = AppUtils.getText(this.activity.lastNameEdit);
            String address = AppUtils.getText(this.activity.residentialAddressEdit);
            // selectedState is decrypted here, then encrypted again for the request, while the
            // plain value goes to the update handler.
            String state = AppUtils.decrypt(this.activity.selectedState);
            String dob = AppUtils.getText(this.activity.dobEdit);
            String gender = this.activity.gender;

            activity.pickerHelper.showOverlay();

            CompositeDisposable disposables = activity.disposables;
            ServiceContext repository = activity.profileViewModel.repository;

            EditProfileRequest request = new EditProfileRequest(AppUtils.getUsername(repository.context), AppUtils.encrypt(password), AppUtils.encrypt(firstName),
                    AppUtils.encrypt(lastName), AppUtils.encrypt(address), AppUtils.encrypt(state), AppUtils.encrypt(dob),
                    AppUtils.encrypt(gender));

            // observeOn delivers the result to the handlers on the main thread, and subscribeOn
            // runs the request on the IO scheduler.
            disposables.add(repository.apiService.updateProfile(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new EditProfileUpdateHandler(activity, gender, firstName,
                            lastName, dob, address, state), new EditProfileErrorHandler(activity)));

        }
    }
}
