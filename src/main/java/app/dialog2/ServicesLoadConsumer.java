/*
 * Fills AllServicesFragment's service list from a loaded List and records the services status as
 * true. It then swaps the shimmer for the list view and attaches a new ServiceAdapter.
 */
package app.dialog2;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.transfer.adapters.ServiceAdapter;
import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.fragment.AllServicesFragment;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class ServicesLoadConsumer implements Consumer<List> {
    public final AllServicesFragment fragment;

    public ServicesLoadConsumer(AllServicesFragment allServicesFragment) {
        this.fragment = allServicesFragment;
    }

    @Override
    public void accept(List obj) {
        AllServicesFragment allServicesFragment = this.fragment;
        List list = (List) obj;
        AppUtils.saveServiceStatus(allServicesFragment.getContext(), Boolean.TRUE);
        // Items are appended to servicesList, so a second delivery adds them again: 3 existing
        // items plus 5 loaded gives 8.
        allServicesFragment.servicesList.addAll(list);
        allServicesFragment.shimmerLayout.stopShimmer();
        allServicesFragment.shimmerLayout.setVisibility(View.GONE);
        // filteredServices now refers to the same list object as servicesList, so a change made
        // through one shows in the other until it is reassigned.
        allServicesFragment.filteredServices = allServicesFragment.servicesList;
        // A new adapter is built on every call and attached below, replacing any earlier one.
        allServicesFragment.adapter = new ServiceAdapter(allServicesFragment.filteredServices, allServicesFragment.activityListener, allServicesFragment.getContext());
        allServicesFragment.serviceRecyclerView.setVisibility(View.VISIBLE);
        allServicesFragment.getContext();
        // Orientation 1 is vertical, and false keeps the items in normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(allServicesFragment.getContext(), 1, false);
        allServicesFragment.serviceRecyclerView.setLayoutManager(linearLayoutManager);
        allServicesFragment.shimmerLayout.stopShimmer();
        allServicesFragment.shimmerLayout.setVisibility(View.GONE);
        allServicesFragment.serviceRecyclerView.setAdapter(allServicesFragment.adapter);
        allServicesFragment.scrollView.smoothScrollBy(0, 0);
        allServicesFragment.adapter.notifyDataSetChanged();
    }
}
