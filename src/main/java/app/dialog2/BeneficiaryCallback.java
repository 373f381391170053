/*
 * Applies a saved-beneficiary response to a BeneficiarySearchSheet. When the code matches the
 * success string and beneficiaries exist, it fills the sheet's two lists, shows the recycler, and
 * wires up its layout manager and adapter. Every other outcome hides the loader and shows the
 * no-record text.
 */
package app.dialog2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.model.api.response.SavedVuvaaBeneficayResponse;

import io.reactivex.functions.Consumer;

public class BeneficiaryCallback implements Consumer<SavedVuvaaBeneficayResponse> {

    /**
     * The sheet's loader, noRecordText, recycler and lists are written directly, so they must be
     * non-null before accept runs, or a NullPointerException follows.
     */
    public final BeneficiarySearchSheet fragment;

    public BeneficiaryCallback(BeneficiarySearchSheet fragment){
        this.fragment = fragment;
    }

    /**
     * The result must be the saved-beneficiary response type, or the cast throws
     * ClassCastException. Any code but success hides the loader and shows the no-record text.
     */
    @Override
    public void accept(SavedVuvaaBeneficayResponse response) {
        if (response.getResponse_code().equals("u5Czt7wY7Vw=")) {

            if (response.getData().getBeneficiaries().size() > 0) {
                fragment.loader.setVisibility(View.GONE);
                fragment.noRecordText.setVisibility(View.GONE);
                fragment.recycler.setVisibility(View.VISIBLE);

                    // Entries are appended, not replaced, so a second successful response adds
                    // them again to both lists.
                    fragment.beneficiaries.addAll(response.getData().getBeneficiaries());
                    fragment.allBeneficiaries.addAll(response.getData().getBeneficiaries());

                    // The layout manager and adapter are set on each successful response, after
                    // the lists are filled.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    fragment.recycler.setLayoutManager(layoutManager);
                    fragment.recycler.setAdapter(fragment.adapter);
                } else {
                    fragment.loader.setVisibility(View.GONE);
                    fragment.noRecordText.setVisibility(View.VISIBLE);
                }
            }else if(response.getResponse_code().equals("MyfTfzXjtZw=")){
                fragment.loader.setVisibility(View.GONE);
                fragment.noRecordText.setVisibility(View.VISIBLE);
                }
            else {
                fragment.loader.setVisibility(View.GONE);
                fragment.noRecordText.setVisibility(View.VISIBLE);
            }

    }
}
