/*
 * Click handler for one option card that forwards the option's id to the adapter's listener. The
 * listener is read at click time, so replacing adapter.listener affects taps from then on.
 */
package app.insure.adapter;

import android.view.View;

import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;

public class OptionClickListener implements View.OnClickListener {
    public final OptionAdapter adapter;
    public final ProductFieldResponse.DataBean.SelectOptionsBean option;

    public OptionClickListener(OptionAdapter adapter, ProductFieldResponse.DataBean.SelectOptionsBean option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOptionSelect(option.getOption_id());

    }
}
