/*
 * Click handler that navigates from home to the fund screen through the inner_host_nav controller,
 * using the host adapter's context.
 */
package app.transfer.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.navigation.Navigation;

import com.dalverix.vuvaalifestyle.R;

public final class NavigateToFundListener implements
        View.OnClickListener
{
    public final BalanceAdapter host;

    @Override
    public final void onClick(View view) {
        Context context = this.host.context;
        // The context must be an Activity containing that nav host; otherwise the cast or the
        // controller lookup throws.
        Navigation.findNavController((Activity) context, R.id.inner_host_nav).navigate(R.id.action_home_to_fund, null, null);


    }

    public NavigateToFundListener(BalanceAdapter host) {
        this.host = host;
    }
}
