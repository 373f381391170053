package app.dialog2;

import android.view.View;

public final class FragmentBackClickListener implements View.OnClickListener {
    public final PackageSheetFragment fragment;

    public FragmentBackClickListener(PackageSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Any click calls dismiss() on the fragment, and the clicked view is ignored.
        fragment.dismiss();
    }
}
