package app.dialog2;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.EditProfileActivity;
import com.dalverix.vuvaalifestyle.view.fragment.MyProfileFragment;

/**
 * Builds an explicit intent for EditProfileActivity, using the context from getContext(), and passes
 * it to startActivity.
 */
public final class MyProfileEditListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public MyProfileEditListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MyProfileFragment profileFragment = this.fragment;
        Intent intent = new Intent(profileFragment.getContext(), EditProfileActivity.class);
        profileFragment.startActivity(intent);
    }
}
