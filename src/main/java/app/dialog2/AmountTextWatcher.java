package app.dialog2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalverix.vuvaalifestyle.view.fragment.TransferFragment;

/**
 * Watches an amount field of the transfer form. The form reads the amount only when it moves to
 * the summary, so typing changes nothing else.
 */
public class AmountTextWatcher implements TextWatcher {
    public final TransferFragment fragment;
    public final EditText amountEdit;

    public AmountTextWatcher(TransferFragment fragment, EditText amountEdit) {
        this.fragment = fragment;
        this.amountEdit = amountEdit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
