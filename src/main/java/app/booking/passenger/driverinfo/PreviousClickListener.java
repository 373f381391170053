/*
 * Steps back one passenger tab by decrementing the static resumeCount and scrolling the ViewPager
 * to that page. It holds no fields, so one shared INSTANCE is enough.
 */
package app.booking.passenger.driverinfo;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.PassengerDetailsActivity;
import com.dalverix.vuvaalifestyle.view.TravelActivity;

public final class PreviousClickListener implements View.OnClickListener {

    public final static PreviousClickListener INSTANCE = new PreviousClickListener();

    @Override
    public final void onClick(View v) {
        int i = DriverInfoFragment.DEFAULT_INDEX;
        TravelActivity.resumeCount--;
        PassengerDetailsActivity.viewPager.setCurrentItem(TravelActivity.resumeCount, true);
    }

}
