/*
 * Opens a single-choice dialog listing the activity's cabin class options; the choice itself is
 * handled by SecondaryCabinClassSelectListener, which gets the same activity.
 */
package app.ui.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalverix.vuvaalifestyle.view.TravelActivity;

import java.util.Objects;

public final class CabinClassPickerListener implements View.OnClickListener {
    public final TravelActivity activity;

    public CabinClassPickerListener(TravelActivity travelActivity) {
        this.activity = travelActivity;
    }

    @Override
    public final void onClick(View view) {
        TravelActivity travelActivity = this.activity;
        Objects.requireNonNull(travelActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(travelActivity);
        builder.setTitle("Select Cabin Class");
        // -1 starts the dialog with no option checked, so nothing is preselected.
        builder.setSingleChoiceItems(travelActivity.cabinClassOptions, -1, new SecondaryCabinClassSelectListener(travelActivity));
        builder.create().show();
    }
}
