package app.dialog2;

import app.transfer.adapters.PackageAdapter;

/**
 * Listener of the package rows: PackageClickListener reports the tapped package through this
 * sheet.
 */
public class PackageSelectionHandler implements PackageAdapter.PackageSelectListener {
    public final PackageSelectSheet sheet;

    public PackageSelectionHandler(PackageSelectSheet sheet) {
        this.sheet = sheet;
    }
}
