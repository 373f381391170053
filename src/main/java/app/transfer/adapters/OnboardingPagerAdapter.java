/*
 * Supplies the four pages of an onboarding pager, each an inflated layout with an image and a
 * caption chosen by position. instantiateItem adds the page view to the container and returns that
 * same view as the page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package app.transfer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.dalverix.vuvaalifestyle.R;

public class OnboardingPagerAdapter extends PagerAdapter {
    /**
     * The boolean argument is not stored and has no effect on the pages.
     */
    public OnboardingPagerAdapter(boolean z) {
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_child, null);
        TextView textView = constraintLayout.findViewById(R.id.pager_txt);
        ImageView imageView = constraintLayout.findViewById(R.id.pager_img);
        // Positions 0 to 3 each pick their own drawable and caption; since getCount is 4, no other
        // position is requested.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        imageView.setImageResource(R.drawable.l_four);
                        textView.setText("Small donations make BIG difference.");
                    }
                } else {
                    imageView.setImageResource(R.drawable.l_three);
                    textView.setText("Have travel plans? Book a flight with ease.");
                }
            } else {
                imageView.setImageResource(R.drawable.l_two);
                textView.setText("More value with zentro energy.");
            }
        } else {
            imageView.setImageResource(R.drawable.l_one);
            textView.setText("Secured and cheaper transactions.");
        }
        viewGroup.addView(constraintLayout);
        return constraintLayout;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // The key is the view that instantiateItem added, so removing it detaches exactly that
        // page.
        viewGroup.removeView((ConstraintLayout) obj);
    }
}
