/*
 * Opens the state-selection bottom sheet from the edit-profile screen.
 */
package app.ui.handlers;

import android.view.View;

import app.dialog2.StateSelectionSheet;
import com.dalverix.vuvaalifestyle.view.EditProfileActivity;

import java.util.Objects;

public final class StateDialogClickListener implements View.OnClickListener {
  public final EditProfileActivity activity;
  @Override
  public final void onClick(View view) {
    EditProfileActivity editProfileActivity = this.activity;
    Objects.requireNonNull(editProfileActivity);
    // A new sheet is created on every tap and added under the tag "stateDialogFragment" through
    // the activity's support fragment manager.
    new StateSelectionSheet().show(editProfileActivity.getSupportFragmentManager(), "stateDialogFragment");
  }

  public StateDialogClickListener(EditProfileActivity editProfileActivity) {
    this.activity = editProfileActivity;
  }
}
