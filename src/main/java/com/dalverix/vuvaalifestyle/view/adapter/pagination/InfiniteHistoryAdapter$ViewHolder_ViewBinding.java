/*
 * Fills each @BindView field of the pagination adapter's ViewHolder by finding its id in the
 * inflated row view. ButterKnife.bind, called in the holder's constructor, locates this class by
 * the holder's binary name plus "_ViewBinding". So all six views are set before the holder's bind
 * method runs.
 */
package com.dalverix.vuvaalifestyle.view.adapter.pagination;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.vuvaalifestyle.R;

public class InfiniteHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InfiniteHistoryAdapter$ViewHolder_ViewBinding(InfiniteHistoryAdapter.ViewHolder target, View source) {
    target.history_lyt = Utils.findRequiredViewAsType(source, R.id.history_lyt, "field 'history_lyt'", ConstraintLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // The field is spelled naration, but it is bound from the R.id.narration view.
    target.naration = Utils.findRequiredViewAsType(source, R.id.narration, "field 'naration'", TextView.class);
    target.item_txt_service = Utils.findRequiredViewAsType(source, R.id.item_txt_service, "field 'item_txt_service'", TextView.class);
    target.item_ic = Utils.findRequiredViewAsType(source, R.id.item_ic, "field 'item_ic'", ImageView.class);
  }

  /**
   * Throws IllegalStateException on every call, and the fields assigned above are never cleared
   * here.
   */
  public void unbind() {
    throw new IllegalStateException("Method not implemented!");
  }
}
