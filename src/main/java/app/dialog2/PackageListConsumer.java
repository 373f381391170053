package app.dialog2;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import k.a.q.c_2;

/**
 * Fills the state lists of StateSelectionSheet and attaches its recycler.
 */
public class PackageListConsumer implements c_2 {
    public final StateSelectionSheet packageFragment;

    public PackageListConsumer(StateSelectionSheet packageFragment) {
        this.packageFragment = packageFragment;

    }

    @Override
    public void d(Object o) {
        List products = (List) o;
        // Items are appended, not replaced, so a second delivery duplicates every entry in both
        // lists.
        packageFragment.filteredStates.addAll(products);
        packageFragment.states.addAll(products);

        Log.i("TAG", "accept: " + packageFragment.filteredStates);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(packageFragment.o());
        // 1 = vertical orientation
        linearLayoutManager.B1(1);
        packageFragment.packageRecycler.setLayoutManager(linearLayoutManager);
        // The layout manager is recreated and the adapter reattached on every delivery.
        packageFragment.packageRecycler.setAdapter(packageFragment.adapter);
    }
}
