/*
 * Closes FilterSearchActivity with finish() and no setResult call, so a caller waiting for a
 * result gets the default canceled code, unlike ResultReturnClickListener.
 */
package app.flight.search;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.demo.FilterSearchActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final FilterSearchActivity screen;

    public CloseClickListener(FilterSearchActivity screen) {
        this.screen = screen;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.screen.finish();
    }
}
