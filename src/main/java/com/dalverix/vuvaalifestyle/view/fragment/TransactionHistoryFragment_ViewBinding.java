/*
 * Binds three views of a TransactionHistoryFragment using ButterKnife. The constructor looks up
 * each id in the source view and assigns the result to the target's field. If a view is missing or
 * of the wrong type, the lookup fails with an exception that names the field. unbind sets the
 * three fields back to null.
 */
package com.dalverix.vuvaalifestyle.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.vuvaalifestyle.R;

public class TransactionHistoryFragment_ViewBinding implements Unbinder {
    private TransactionHistoryFragment target;

    public TransactionHistoryFragment_ViewBinding(TransactionHistoryFragment target, View source) {
        this.target = target;
        target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date_val, "field 'start_date'", TextView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel_filter, "field 'cancel'", TextView.class);
        target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.history_rec, "field 'recyclerViewHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TransactionHistoryFragment target = this.target;
        // Returning when target is null makes any later unbind call do nothing.
        if (target == null) return;
        this.target = null;
        target.start_date = null;
        target.cancel = null;
        target.recyclerViewHistory = null;
    }
}
