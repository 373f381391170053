/*
 * Applies a data bundle service reply to DataFragment. On the success code it closes the group
 * sheet if it is added and replaces categories and packages with the reply's lists. It stores the
 * processing code as channelCode and reveals the category dropdown with a one-second enter
 * animation. Both outcomes end the shimmer and make the merchant list selectable again. A failure
 * shows the decrypted server message.
 */
package app.dialog2;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.dalverix.vuvaalifestyle.model.api.response.DataServiceResponse;
import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

import app.animation.AnimationUtils;
import app.util.AppUtils;
import io.reactivex.functions.Consumer;

public class DataServiceConsumer implements Consumer {
    public final DataFragment fragment;

    public DataServiceConsumer(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        DataServiceResponse packageResponse = (DataServiceResponse) o;
        if (packageResponse.getResponse_code().equals("u5Czt7wY7Vw=")) {
            // isAdded keeps a sheet that is not shown from being dismissed.
            // dismissAllowingStateLoss avoids the state-loss exception if the reply lands after
            // the fragment's state was saved.
            if (fragment.groupSheet.isAdded()) fragment.groupSheet.dismissAllowingStateLoss();
            // Clearing first makes each successful reply replace the earlier lists instead of
            // adding to them.
            fragment.packages.clear();
            fragment.categories.clear();
            fragment.channelCode = packageResponse.getData().getProcessing_code();
            fragment.categories.addAll(packageResponse.getData().getBundle_categories());
            fragment.packages.addAll(packageResponse.getData().getBundle_packages());
            fragment.serviceShimmer.setVisibility(View.GONE);
            fragment.serviceShimmer.stopShimmer();
            fragment.categoryDrop.setVisibility(View.VISIBLE);
            fragment.merchantAdapter.selectable = true;
            fragment.merchantAdapter.notifyDataSetChanged();
            fragment.getContext();
            AnimatorSet set = AnimationUtils.createEnterAnimation(fragment.categoryDrop);
            // The 1000 ms duration and accelerate-decelerate interpolator override whatever
            // AnimationUtils.createEnterAnimation set.
            set.setDuration(1000L);
            set.setInterpolator(new AccelerateDecelerateInterpolator());
            set.start();
        } else {
            fragment.serviceShimmer.setVisibility(View.GONE);
            fragment.serviceShimmer.stopShimmer();
            fragment.merchantAdapter.selectable = true;
            fragment.merchantAdapter.notifyDataSetChanged();
            fragment.messenger.onOpen(AppUtils.decrypt(packageResponse.getResponse_message()));
        }
    }
}
