/*
 * A BaseViewHolder subclass built with a null item view, whose refresh does nothing.
 */
package com.dalverix.vuvaalifestyle.view.adapter;

import app.beneficiary.scroll.BaseViewHolder;

public class InfiniteHistoryAdapter$ViewHolder extends BaseViewHolder {

    protected InfiniteHistoryAdapter$ViewHolder() {
        super(null);
    }

    @Override
    public void refresh() {
    }
}
