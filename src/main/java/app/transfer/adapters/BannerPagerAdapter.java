/*
 * Pages through slider banners from a login response in a ViewPager. instantiateItem inflates one
 * layout per page and loads into it, with Glide, the image URL returned by AppUtils.decrypt. It
 * then adds the layout to the container and returns that same layout as the page key.
 * isViewFromObject matches pages by identity with that key, and destroyItem removes the layout
 * again.
 */
package app.transfer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.bumptech.glide.Glide;

import java.util.List;

import app.util.AppUtils;
import app.util.EventCallback;

public class BannerPagerAdapter extends PagerAdapter {
    public List<LoginResponse.DataBean.SlidersBean> banners;
    public Context context;
    public BannerListener listener;
    public EventCallback listenerHandler;

    public interface BannerListener{

    }
    public BannerPagerAdapter(boolean adNetwork, List<LoginResponse.DataBean.SlidersBean> banner, Context context, EventCallback listenerHandler){
        this.banners = banner;
        this.context = context;
        this.listener = listener;
        this.listenerHandler = listenerHandler;
    }

    @Override
    public int getCount() {
        // The page count follows the list size directly, so the list must not change without
        // notifyDataSetChanged being called.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.layout_pager_home, null);
        final TextView txt = layout.findViewById(R.id.pager_txt);
        ImageView img = layout.findViewById(R.id.pager_img);

        final String image = AppUtils.decrypt(banners.get(position).getImage());
        Glide.with(context).load(image).into(img);

        img.setOnClickListener(v -> {
        });

        // The page must be added to the container here; ViewPager does not add the returned object
        // itself.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast relies on the key being the ConstraintLayout returned by instantiateItem.
        container.removeView((ConstraintLayout) object);
    }}
