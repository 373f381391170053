/*
 * Error handler for the flight-booking call on TravelSummary. It stops the loading helper, shows a
 * FeedbackDialog whose view button reads Retry, and logs the Throwable under the TravelSummaryTAG
 * tag.
 */
package app.flight.search;

import android.view.View;
import android.widget.TextView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.demo.TravelSummary;

import app.dialog.FeedbackDialog;
import app.util2.AppHelper;
import io.reactivex.functions.Consumer;

public final class BookingFailureConsumer implements Consumer<Throwable> {
    public final TravelSummary summaryScreen;

    public BookingFailureConsumer(TravelSummary summaryScreen) {
        this.summaryScreen = summaryScreen;
    }

    @Override  // io.reactivex.functions.Consumer
    public final void accept(Throwable error) {
        TravelSummary summary = summaryScreen;
        // The loading helper is dismissed on every failure, so the screen does not stay busy
        // behind the dialog.
        summary.loadingHelper.dismiss();
        FeedbackDialog feedbackDialog = new FeedbackDialog(summary);
        feedbackDialog.setFeedback("Booking Failed", "Your Flight Booking failed. Do you want to retry?", true, 2, "Quit");
        ((TextView) feedbackDialog.dialog.findViewById(R.id.summary)).setText("Your Flight Booking failed. Do you want to retry?");
        // The hidden view button is made visible and relabelled. Its tap goes to
        // FlightDetailsNavigator and the close action to FeedbackCloseNavigator, both built with
        // this screen.
        feedbackDialog.viewButton.setVisibility(View.VISIBLE);
        feedbackDialog.viewButton.setText("Retry");
        feedbackDialog.viewListener = new FlightDetailsNavigator(summary);
        feedbackDialog.closeListener = new FeedbackCloseNavigator(summary);
        AppHelper.logThrowable(error, AppHelper.newBuilder("accept: error "), "TravelSummaryTAG");
    }
}
