/*
 * Opens an OptionSheetDialog with the options of one FormFieldAdapter2 field. It sets the suffix
 * "--_personal" and the row position, so the host activity receives the option id with that
 * suffix.
 */
package app.insure.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalverix.vuvaalifestyle.view.insure.model.ProductFieldResponse;

public class PersonalSheetClickListener implements View.OnClickListener {
    public final FormFieldAdapter2 adapter;
    public final ProductFieldResponse.DataBean dataBean;
    public final int position;

    public PersonalSheetClickListener(FormFieldAdapter2 adapter, ProductFieldResponse.DataBean dataBean, int position) {
        this.adapter = adapter;
        this.dataBean=dataBean;
        this.position=position;

    }


    @Override
    public void onClick(View v) {
        OptionSheetDialog bottomSheetFragment = new OptionSheetDialog();
        bottomSheetFragment.selectOptions = dataBean.getSelect_options();
        bottomSheetFragment.position = position;
        bottomSheetFragment.tagSuffix = "--_personal";
        // The adapter's context must be a FragmentActivity for this cast. The sheet uses the tag
        // groupBottomSheet, the same tag SelectSheetClickListener uses.
        bottomSheetFragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(),
              "groupBottomSheet");
    }
}
