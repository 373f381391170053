package app.dialog2;

import app.util.AppUtils;

import com.dalverix.vuvaalifestyle.view.fragment.DataFragment;

/**
 * Calls progressDialog.b() and shows the generic error, whatever the throwable holds.
 */
public class DataErrorConsumer implements k.a.q.c_2 {
    public final DataFragment fragment;

    public DataErrorConsumer(DataFragment dataFragment) {
        this.fragment = dataFragment;
    }

    @Override
    public void d(Object obj) {
        Throwable th = (Throwable) obj;
        this.fragment.progressDialog.b();
        AppUtils.showGenericError(this.fragment.k());
    }
}
