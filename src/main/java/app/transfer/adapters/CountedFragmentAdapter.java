package app.transfer.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Reports a fixed page count but returns the same currentFragment for every position.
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
        // Every position yields this one field, which is null until it is assigned.
        return this.currentFragment;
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
