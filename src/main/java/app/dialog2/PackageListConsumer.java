/*
 * Receives a loaded list for StateSelectionSheet and appends it to both filteredStates and states.
 * It then attaches a vertical LinearLayoutManager and the sheet's adapter to packageRecycler.
 */
package app.dialog2;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import io.reactivex.functions.Consumer;

public class PackageListConsumer implements Consumer<List> {
    public final StateSelectionSheet packageFragment;

    public PackageListConsumer(StateSelectionSheet packageFragment) {
        this.packageFragment = packageFragment;

    }

    @Override
    public void accept(List products) {
        // Items are appended, not replaced, so a second call adds the same entries again to both
        // lists.
        packageFragment.filteredStates.addAll(products);
        packageFragment.states.addAll(products);

        Log.i("TAG", "accept: " + packageFragment.filteredStates);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(packageFragment.getContext());
        // 1 = vertical orientation
        linearLayoutManager.setOrientation(1);
        packageFragment.packageRecycler.setLayoutManager(linearLayoutManager);
        packageFragment.packageRecycler.setAdapter(packageFragment.adapter);
    }
}
