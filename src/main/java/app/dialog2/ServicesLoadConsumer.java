package app.dialog2;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.transfer.adapters.ServiceAdapter;
import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.fragment.AllServicesFragment;

import java.util.List;

/**
 * Fills the all-services list and binds it to the recycler view.
 */
public final class ServicesLoadConsumer implements k.a.q.c_2 {
    public final AllServicesFragment fragment;

    public ServicesLoadConsumer(AllServicesFragment allServicesFragment) {
        this.fragment = allServicesFragment;
    }

    @Override
    public void d(Object obj) {
        AllServicesFragment allServicesFragment = this.fragment;
        List list = (List) obj;
        // The service status flag is saved before the list is used.
        AppUtils.saveServiceStatus(allServicesFragment.o(), Boolean.TRUE);
        // addAll appends, so repeated deliveries add duplicates.
        allServicesFragment.servicesList.addAll(list);
        allServicesFragment.shimmerLayout.e();
        allServicesFragment.shimmerLayout.setVisibility(8);
        // This shares the same list object rather than copying it, so a change to one list shows
        // in the other.
        allServicesFragment.filteredServices = allServicesFragment.servicesList;
        allServicesFragment.adapter = new ServiceAdapter(allServicesFragment.filteredServices, allServicesFragment.activityListener, allServicesFragment.o());
        allServicesFragment.serviceRecyclerView.setVisibility(0);
        allServicesFragment.o();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        allServicesFragment.serviceRecyclerView.setLayoutManager(linearLayoutManager);
        allServicesFragment.shimmerLayout.e();
        allServicesFragment.shimmerLayout.setVisibility(8);
        allServicesFragment.serviceRecyclerView.setAdapter(allServicesFragment.adapter);
        allServicesFragment.scrollView.smoothScrollBy(0, 0);
        allServicesFragment.adapter.a_4.b();
    }
}
