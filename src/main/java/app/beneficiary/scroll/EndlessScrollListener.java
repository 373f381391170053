/*
 * Scroll listener that asks its subclass to load more rows once a linear list has been scrolled to
 * its end. On each scroll event it reads counts from the layout manager it was given and checks
 * them against isLastPage and isLoading. Only then does it call loadMore, so the subclass must
 * flip isLoading while a load runs to avoid repeat calls.
 */
package app.beneficiary.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
        // shown, which the firstVisibleItem >= 0 test rules out. With 12 items, first visible 8
        // and 4 visible, 8 + 4 >= 12 triggers a load.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // load more once the end is reached and at least 10 items are present
        if (!isLastPage() && !isLoading() && (visibleItemCount + firstVisibleItem >= totalItemCount
                && firstVisibleItem >= 0) && totalItemCount >= 10) {
            loadMore();
        }
    }

    public abstract boolean isLoading();
    public abstract boolean isLastPage();

    public abstract void loadMore();

}
