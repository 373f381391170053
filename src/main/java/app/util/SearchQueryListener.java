package app.util;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.l_2 {

    public final k.a.u.a action;

    public SearchQueryListener(k.a.u.a action) {
        this.action = action;
    }

}
