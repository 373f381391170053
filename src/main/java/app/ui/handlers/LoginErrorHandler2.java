package app.ui.handlers;

import app.util.AppUtils;
import com.dalverix.vuvaalifestyle.view.LoginActivity;
import k.a.n.a.AndroidSchedulers;
import k.a.o.CompositeDisposable;
import k.a.q.Consumer;
import k.a.t.Schedulers;

public class LoginErrorHandler2 implements Consumer<Throwable> {
    public final LoginActivity activity;
    public final String loginId;

    public LoginErrorHandler2(LoginActivity activity, String loginId) {
        this.activity = activity;
        this.loginId = loginId;
    }

    @Override
    public void accept(Throwable throwable) {
        activity.progressDialog.b();
        // Only s.j_2 errors try the chat restore-id lookup; any other error ends after the step
        // above.
        if (throwable instanceof s.j_2) {

            CompositeDisposable disposables = activity.disposables;
            k.a.b_2 restoreIdRequest = activity.viewModel.getChatRestoreId(AppUtils.getText(activity.usernameInput))
                    .b(AndroidSchedulers.a()).f(Schedulers.c);
            String loginId = this.loginId;

            // Both handlers receive the original login error together with this handler.
            disposables.c(restoreIdRequest.c(new LoginChatRestoreHandler(this, throwable, loginId),
                    new LoginRestoreErrorHandler(this, throwable)));

        }
    }

}
