/*
 * A shared click listener whose onClick does nothing, used through the single INSTANCE.
 */
package app.transfer.adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
