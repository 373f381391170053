/*
 * A Runnable that sends one saved-beneficiary search for a SavedBeneficiaryDialog and switches the
 * dialog to its list view. It reads the dialog's disposables and its view model's repository, so
 * the dialog must have set both before the task runs.
 */
package app.dialog2;

import android.view.View;
import app.repository.ServiceContext;
import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.model.api.request.SearchBeneficiaryRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BeneficiarySearchTask implements Runnable {
    public final SavedBeneficiaryDialog dialog;
    public final String query;

    public BeneficiarySearchTask(SavedBeneficiaryDialog savedBeneficiaryDialog, String str) {
        this.dialog = savedBeneficiaryDialog;
        this.query = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        SavedBeneficiaryDialog savedBeneficiaryDialog = this.dialog;
        String str = this.query;
        CompositeDisposable disposables = savedBeneficiaryDialog.disposables;
        ServiceContext serviceContext = savedBeneficiaryDialog.viewModel.repository;
        // The request holds the username, the encrypted category "bank" and the encrypted query.
        // Results go to SavedBeneficiaryCallback and errors go to BeneficiaryErrorCallback.
        SearchBeneficiaryRequest searchBeneficiaryRequest = new SearchBeneficiaryRequest(AppUtils.getUsername(serviceContext.context), AppUtils.encrypt("bank"),
                AppUtils.encrypt(str));
        disposables.add(serviceContext.apiService.searchSavedBeneficiary(searchBeneficiaryRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SavedBeneficiaryCallback(savedBeneficiaryDialog), new BeneficiaryErrorCallback(savedBeneficiaryDialog)));
        // These visibility changes happen right after subscribing, before any result arrives, so
        // the list shows whatever it held until a callback changes it. run must execute on the
        // main thread because it touches views.
        this.dialog.loader.setVisibility(View.GONE);
        this.dialog.noRecordText.setVisibility(View.GONE);
        this.dialog.recyclerView.setVisibility(View.VISIBLE);
    }
}
