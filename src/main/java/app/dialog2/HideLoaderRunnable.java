/*
 * Switches holder.fragment's provider area from loading to a message: the provider list becomes
 * invisible but keeps its space, the shimmer stops and is removed, and airtimeText shows.
 */
package app.dialog2;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.fragment.Holder;

public class HideLoaderRunnable implements Runnable {
    public final Holder holder;

    public HideLoaderRunnable(Holder holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.providerRecycler.setVisibility(View.INVISIBLE);
        holder.fragment.serviceShimmer.stopShimmer();
        holder.fragment.serviceShimmer.setVisibility(View.GONE);
        holder.fragment.airtimeText.setVisibility(View.VISIBLE);
    }
}
