/*
 * Opens VerifyBVNActivity from the profile screen, with "from" set to "profile".
 */
package app.dialog2;

import android.content.Intent;
import android.view.View;

import com.dalverix.vuvaalifestyle.view.VerifyBVNActivity;
import com.dalverix.vuvaalifestyle.view.fragment.MyProfileFragment;

public final class VerifyBvnClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public VerifyBvnClickListener(MyProfileFragment myProfileFragment) {
        this.fragment = myProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MyProfileFragment myProfileFragment = this.fragment;
        // The click opens the screen only when the context's package name equals the fixed value;
        // otherwise it does nothing. getContext() must be non-null, so the fragment must be
        // attached.
        if (myProfileFragment.getContext().getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            Intent intent = new Intent(myProfileFragment.getContext(), VerifyBVNActivity.class);
            intent.putExtra("from", "profile");
            myProfileFragment.startActivity(intent);
        }
    }
}
