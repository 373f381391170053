/*
 * Shows recent transactions on the home screen. When the delivered list has rows, it appends them
 * to recentItems and binds the existing transaction adapter with a vertical linear layout. It then
 * hides the history shimmer and the no-record view and refreshes the list.
 */
package app.dialog2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class HomeListConsumer implements Consumer {
    public final HomeDefaultFragment fragment;

    public HomeListConsumer(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        HomeDefaultFragment fragment = HomeListConsumer.this.fragment;
        List rowsBeans = (List) o;
        // An empty list changes nothing here, so the history shimmer keeps running and the
        // no-record layout keeps its current state.
        if (rowsBeans.size() > 0) {
            // Rows are appended rather than replacing recentItems, so a repeated delivery lists
            // earlier rows again.
            fragment.recentItems.addAll(rowsBeans);
            fragment.transactionsRecyclerView.setVisibility(View.VISIBLE);
            fragment.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.getContext(), LinearLayoutManager.VERTICAL, false);
            fragment.transactionsRecyclerView.setLayoutManager(linearLayoutManager);
            fragment.historyShimmerLayout.stopShimmer();
            fragment.historyShimmerLayout.setVisibility(View.GONE);
            fragment.transactionsRecyclerView.setAdapter(fragment.transactionAdapter);
            fragment.noRecordLayout.setVisibility(View.GONE);
            fragment.transactionAdapter.notifyDataSetChanged();
        }
    }
}
