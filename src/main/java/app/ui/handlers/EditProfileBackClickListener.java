/*
 * Click listener for the edit-profile back button; it finishes the activity directly rather than
 * going through onBackPressed.
 */
package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.EditProfileActivity;

public final class EditProfileBackClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileBackClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();

    }
}
