/*
 * Marks the profile being edited as female and refreshes the gender controls.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.EditProfileActivity;

public final class FemaleGenderClickListener implements View.OnClickListener {
  public final EditProfileActivity activity;
  @Override
  public final void onClick(View view) {
    EditProfileActivity editProfileActivity = this.activity;
    // The field is set before the visual update, so the activity's state already matches what is
    // shown.
    editProfileActivity.gender = "female";
    editProfileActivity.updateGenderSelection("female");
  }

  public FemaleGenderClickListener(EditProfileActivity editProfileActivity) {
    this.activity = editProfileActivity;
  }
}
