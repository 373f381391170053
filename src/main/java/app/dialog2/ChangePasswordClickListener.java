/*
 * Opens the change-password screen from the profile fragment when the view is clicked.
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.ChangePasswordActivity;
import com.dalverix.vuvaalifestyle.view.fragment.MyProfileFragment;

import java.util.Objects;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public ChangePasswordClickListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MyProfileFragment myProfileFragment = this.fragment;
        // A null fragment fails here with NullPointerException. The fragment must be attached,
        // because startActivity throws IllegalStateException on a detached fragment.
        Objects.requireNonNull(myProfileFragment);
        myProfileFragment.startActivity(new Intent(myProfileFragment.getContext(), ChangePasswordActivity.class));
    }
}
