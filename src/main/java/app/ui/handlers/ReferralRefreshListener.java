/*
 * Swipe-to-refresh listener for the referral screen. Each refresh builds a ReferralCountRequest
 * from the stored username and asks the repository API for the customer referral count. The result
 * goes to ReferralCountResponseHandler, which stops the spinner and updates the count, and
 * failures go to ReferralErrorHandler.
 */
package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.repository.ServiceContext;
import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.model.api.request.ReferralCountRequest;
import com.dalverix.vuvaalifestyle.view.ReferralActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ReferralRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ReferralActivity activity;

    public ReferralRefreshListener(ReferralActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        String username = AppUtils.getUsername(this.activity);
        CompositeDisposable disposables = this.activity.disposables;
        ServiceContext repository = this.activity.referralViewModel.repository;
        ReferralCountRequest request = new ReferralCountRequest(username);

        ReferralCountResponseHandler consumer1 = new ReferralCountResponseHandler(this.activity);
        ReferralErrorHandler consumer2 = new ReferralErrorHandler(this.activity);

        // Results are observed on the main thread because the response handler updates views. The
        // request is subscribed on the IO scheduler, and the disposable is kept in the activity's
        // disposables.
        disposables.add(repository.apiService.getCustomerReferrals(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(consumer1, consumer2));
    }
}
