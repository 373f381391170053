/*
 * Takes banner items for the home screen and appends them to the fragment's sliders. It then binds
 * a new BannerPagerAdapter to the pager, with horizontal scrolling, infinite looping and auto
 * scroll.
 */
package app.dialog2;

import com.dalverix.vuvaalifestyle.view.fragment.HomeDefaultFragment;
import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import app.transfer.adapters.BannerPagerAdapter;
import io.reactivex.functions.Consumer;

public final class HomeBannerConsumer implements Consumer {
    public final HomeDefaultFragment fragment;

    public HomeBannerConsumer(HomeDefaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        HomeDefaultFragment fragment = HomeBannerConsumer.this.fragment;
        List dataBeans = (List) o;
        // Items are appended, so a second delivery shows the earlier banners again alongside the
        // new ones.
        fragment.sliders.addAll(dataBeans);
        fragment.ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        BannerPagerAdapter adapter = new BannerPagerAdapter(false, fragment.sliders, fragment.getContext(), fragment.activityCallback);
        fragment.ultraViewPager.setAdapter(adapter);
        fragment.ultraViewPager.setInfiniteLoop(true);
        // UltraViewPager takes this interval in milliseconds, so the banners advance every two
        // seconds.
        fragment.ultraViewPager.setAutoScroll(2000);
    }
}
