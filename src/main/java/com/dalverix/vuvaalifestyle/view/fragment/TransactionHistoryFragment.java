package com.dalverix.vuvaalifestyle.view.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the three views TransactionHistoryFragment_ViewBinding fills; nothing in the app shows
 * this fragment (the history screen is TransactionHistoryActivity).
 */
public class TransactionHistoryFragment extends Fragment {
    public TextView start_date;
    public TextView cancel;
    public RecyclerView recyclerViewHistory;
}
