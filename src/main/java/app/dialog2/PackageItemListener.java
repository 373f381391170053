/*
 * StateSelectListener that only keeps a reference to its StateSelectionSheet; it declares no
 * members beyond that field and its constructor.
 */
package app.dialog2;

import app.transfer.adapters.StateAdapter;

public final class PackageItemListener implements StateAdapter.StateSelectListener {
    public final StateSelectionSheet packageFragment;

    public PackageItemListener(StateSelectionSheet packageFragment) {
        this.packageFragment = packageFragment;

    }

}
