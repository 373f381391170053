package com.dalverix.vuvaalifestyle.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalverix.vuvaalifestyle.R;

import d.b.a;

public class TransactionHistoryActivity_ViewBinding implements Unbinder {
    public TransactionHistoryActivity_ViewBinding(TransactionHistoryActivity transactionHistoryActivity, View view) {
        transactionHistoryActivity.start_date = a.a(view, R.id.start_date_val, "field 'start_date'", TextView.class);
        transactionHistoryActivity.cancel = a.a(view, R.id.cancel_filter, "field 'cancel'", TextView.class);
        transactionHistoryActivity.recyclerViewHistory = a.a(view, R.id.history_rec, "field 'recyclerViewHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
