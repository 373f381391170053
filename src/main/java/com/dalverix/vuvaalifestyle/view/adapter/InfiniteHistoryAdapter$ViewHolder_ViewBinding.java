/*
 * Finds the required history_lyt ConstraintLayout in the source view and checks that the target is
 * non-null, then ends by throwing, so the constructor never returns normally. unbind throws
 * IllegalStateException on every call.
 */
package com.dalverix.vuvaalifestyle.view.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverix.vuvaalifestyle.R;

import java.util.Objects;

public class InfiniteHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InfiniteHistoryAdapter$ViewHolder_ViewBinding(InfiniteHistoryAdapter$ViewHolder target, View source) {
    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view has another
    // type, naming the field in its message.
    ConstraintLayout layout = Utils.findRequiredViewAsType(source, R.id.history_lyt, "field 'history_lyt'", ConstraintLayout.class);
    // The holder has no field to store the bound view in
    Objects.requireNonNull(target);
    throw null;
  }

  public void unbind() {
    throw new IllegalStateException("Method not implemented!");
  }
}
