/*
 * Click listener for the male option. It stores male in the activity's gender field and passes
 * that same value to updateGenderSelection in one expression.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.EditProfileActivity;

public final class EditProfileMaleClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileMaleClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateGenderSelection(activity.gender = "male");
    }
}
