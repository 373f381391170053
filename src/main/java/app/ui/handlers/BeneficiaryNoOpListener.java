/*
 * Shared, stateless beneficiary-selection listener that discards all four selected values.
 */
package app.ui.handlers;

import app.transfer.adapters.SavedBeneficiaryAdapter2;
import com.dalverix.vuvaalifestyle.view.BeneficallyActivity;

public final class BeneficiaryNoOpListener implements SavedBeneficiaryAdapter2.BeneficiarySelectionListener {
    /**
     * One shared instance is enough because the class keeps no state; use INSTANCE rather than
     * creating new objects.
     */
    public static final BeneficiaryNoOpListener INSTANCE = new BeneficiaryNoOpListener();

    @Override public void onBeneficiarySelected(String first, String second, String third, String fourth) {
        // The selection is ignored.
        int x = BeneficallyActivity.DEFAULT_TAB;
    }
}
