/*
 * Copies three views from a root view into the activity's fields by id: the start-date text, the
 * cancel-filter text and the history list. Utils.findRequiredViewAsType throws when a view is
 * missing or of another type, and because unbind does nothing, the fields keep their views.
 */
package com.dalverix.vuvaalifestyle.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.vuvaalifestyle.R;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
    public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity transactionHistoryActivity, View view) {
        transactionHistoryActivity.start_date = Utils.findRequiredViewAsType(view, R.id.start_date_val, "field 'start_date'", TextView.class);
        transactionHistoryActivity.cancel = Utils.findRequiredViewAsType(view, R.id.cancel_filter, "field 'cancel'", TextView.class);
        transactionHistoryActivity.recyclerViewHistory = Utils.findRequiredViewAsType(view, R.id.history_rec, "field 'recyclerViewHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
