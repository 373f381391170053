/*
 * Sends the user from the profile to WelcomeBackActivity and closes the current activity.
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.WelcomeBackActivity;
import com.dalverix.vuvaalifestyle.view.fragment.MyProfileFragment;

import java.util.Objects;

public final class LogoutClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public LogoutClickListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MyProfileFragment myProfileFragment = this.fragment;
        Objects.requireNonNull(myProfileFragment);
        myProfileFragment.startActivity(new Intent(myProfileFragment.getActivity(), WelcomeBackActivity.class));
        // finish() after startActivity removes the current activity, so Back from the new screen
        // does not return here. getActivity() must still be non-null at this point.
        myProfileFragment.getActivity().finish();
    }
}
