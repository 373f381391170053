package app.transfer.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.booking.passenger.driverinfo.DriverInfoFragment;

/**
 * Reports a fixed page count and makes a passenger form for every position.
 */
public class CountedFragmentAdapter extends FragmentPagerAdapter {
    public Fragment currentFragment = null;
    public int count;

    public CountedFragmentAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.count = i;
    }

    @Override
    public Fragment getItem(int i) {
        // Every position gets a passenger form of its own; currentFragment is the one made last.
        return this.currentFragment = new DriverInfoFragment();
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return null;
    }
}
