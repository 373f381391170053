/*
 * Takes the home service list and records a true service status through AppUtils. It appends the
 * services to the fragment's list, hides the loading shimmer and shows the services in a
 * four-column vertical grid with a new HomeServicesAdapter.
 */
package app.dialog2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import java.util.List;

import app.transfer.adapters.HomeServicesAdapter;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public final class HomeGridConsumer implements Consumer {
    public final HomeDefaultFragment fragment;

    public HomeGridConsumer(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        HomeDefaultFragment fragment = HomeGridConsumer.this.fragment;
        List dataBeans = (List) o;
        AppUtils.saveServiceStatus(fragment.getContext(), Boolean.TRUE);
        fragment.services.addAll(dataBeans);
        fragment.shimmerLayout.stopShimmer();
        fragment.shimmerLayout.setVisibility(View.GONE);
        // servicesCache becomes the same list object as services, not a copy, so the adapter sees
        // any later change made through either field.
        fragment.servicesCache = fragment.services;
        fragment.servicesAdapter = new HomeServicesAdapter(fragment.servicesCache, fragment.activityCallback, fragment.getContext());
        fragment.serviceListing.setVisibility(View.VISIBLE);
        // Each row holds four items; for example, 10 services fill two full rows and leave 2 on a
        // third.
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), 4, RecyclerView.VERTICAL, false);
        fragment.serviceListing.setLayoutManager(layoutManager);
        fragment.shimmerLayout.stopShimmer();
        fragment.shimmerLayout.setVisibility(View.GONE);
        fragment.serviceListing.setAdapter(fragment.servicesAdapter);
        fragment.servicesAdapter.notifyDataSetChanged();
    }
}
