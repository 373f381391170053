/*
 * Opens an OptionSheetDialog with the options of one FormFieldAdapter field. It sets the suffix
 * "--_about" and the row position, so the host activity receives the option id with that suffix.
 */
package app.insure.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;

public class SelectSheetClickListener implements View.OnClickListener {
    public final FormFieldAdapter adapter;
    public final ProductFieldResponse.DataBean dataBean;
    public final int position;

    public SelectSheetClickListener(FormFieldAdapter adapter, ProductFieldResponse.DataBean dataBean, int position) {
        this.adapter = adapter;
        this.dataBean=dataBean;
        this.position=position;
    }


    @Override
    public void onClick(View v) {
        OptionSheetDialog bottomSheetFragment = new OptionSheetDialog();
        // The field's own options list is handed over by reference and read when the sheet builds
        // its view. The cast below requires a FragmentActivity context.
        bottomSheetFragment.selectOptions = dataBean.getSelect_options();
        bottomSheetFragment.position = position;
        bottomSheetFragment.tagSuffix = "--_about";
        bottomSheetFragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(),
              "groupBottomSheet");
    }
}
