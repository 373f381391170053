/*
 * Finishes profile completion: it decrypts six profile fields from the response, passes them to
 * the view model, opens the dashboard, stores the profile state as "Complete" and closes the
 * profile screen.
 */
package app.ui.handlers;

import android.content.Intent;

import com.dalverix.vuvaalifestyle.model.api.response.CompleteProfileResponse;
import com.dalverix.vuvaalifestyle.view.CompleteProfileActivity;
import com.dalverix.vuvaalifestyle.view.DashboardDefaultActivity;

import app.util.AppUtils;

public class CompleteProfileRunnable implements Runnable {
    public final CompleteProfileActivity.ResponseHandler profileTask;
    public final CompleteProfileResponse response;

    public CompleteProfileRunnable(CompleteProfileActivity.ResponseHandler responseHandler, CompleteProfileResponse completeProfileResponse) {
        this.profileTask = responseHandler;
        this.response = completeProfileResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Arguments go in the order first name, last name, date of birth, address, state, gender;
        // a null data or profile object throws NullPointerException before anything is saved or
        // opened.
        this.profileTask.activity.viewModel.updateProfile(AppUtils.decrypt(this.response.getData().getProfile().getFirstname()), AppUtils.decrypt(this.response.getData().getProfile().getLastname()), AppUtils.decrypt(this.response.getData().getProfile().getDob()), AppUtils.decrypt(this.response.getData().getProfile().getAddress()), AppUtils.decrypt(this.response.getData().getProfile().getState()), AppUtils.decrypt(this.response.getData().getProfile().getGender()));
        this.profileTask.activity.startActivity(new Intent(this.profileTask.activity, DashboardDefaultActivity.class));
        AppUtils.saveProfile(this.profileTask.activity, "Complete");
        this.profileTask.activity.finish();
    }
}
