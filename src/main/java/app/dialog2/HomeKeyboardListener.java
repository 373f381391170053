/*
 * Pair callback for HomeDefaultFragment that reloads the services only when the first value equals
 * "keyboard". The second value is ignored, and a null first value throws.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import app.util.PairConsumer;

public final class HomeKeyboardListener implements PairConsumer {
    public final HomeDefaultFragment fragment;

    public HomeKeyboardListener(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPair(String x, String y) {
        if (x.equals("keyboard")) {
            fragment.loadServices();
        }
    }
}
