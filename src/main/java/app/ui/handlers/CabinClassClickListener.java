package app.ui.handlers;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.Objects;

public final class CabinClassClickListener implements View.OnClickListener {
  public final TravelActivity activity;
  @Override
  public final void onClick(View view) {
    TravelActivity travelActivity = this.activity;
    Objects.requireNonNull(travelActivity);
    // Builds a dialog over cabinClassOptions. A chosen index is handled by
    // CabinClassSelectListener, which writes that label into classInput.
    c.b.c.g_2.a alertDialogBuilder = new c.b.c.g_2.a(travelActivity);
    alertDialogBuilder.a.d = "Select Cabin Class";
    alertDialogBuilder.b(travelActivity.cabinClassOptions, -1, new CabinClassSelectListener(travelActivity));
    alertDialogBuilder.a().show();
  }

  public CabinClassClickListener(TravelActivity travelActivity) {
    this.activity = travelActivity;
  }
}
