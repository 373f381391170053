/*
 * Forwards every SearchView text change and every submit to an RxJava PublishSubject, so
 * subscribers get each query string as it is typed or submitted.
 */
package app.util;

import androidx.appcompat.widget.SearchView;

import io.reactivex.subjects.PublishSubject;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final PublishSubject<String> action;

    public SearchQueryListener(PublishSubject<String> action) {
        this.action = action;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        action.onNext(query);
        // Returning true marks the event as handled, which stops the SearchView's default submit
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        action.onNext(newText);
        return true;
    }

}
