package app.tasks.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;


import com.dalverix.vuvaalifestyle.TestBackend;
import com.dalverix.vuvaalifestyle.model.api.request.GetWalletBallenceRequest;
import com.dalverix.vuvaalifestyle.model.api.request.VerifyPhoneRequest;
import com.dalverix.vuvaalifestyle.model.api.response.LoginResponse;
import com.dalverix.vuvaalifestyle.model.api.response.RegisterResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.component.DaggerAppComponent;
import app.util.AppUtils;
import app.viewmodel.BankingViewModel;
import stub.backend.BackendServer;

/**
 * The app's ApiService, as DaggerAppComponent builds it, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceBackendTest {

    private static final String SUCCESS = "u5Czt7wY7Vw=";

    @Test
    public void signUpVerifyLogInAndReadTheBalance() {
        BackendServer server = TestBackend.start();
        DaggerAppComponent.FeatureComponentImpl feature = TestBackend.feature();
        BankingViewModel viewModel = feature.bankingViewModelFactory().create(BankingViewModel.class);
        ApiService api = feature.apiServiceProvider.get();

        RegisterResponse signUp = viewModel.register("ada@example.com", "Secret123", "Ada", "Obi", "08031112222", "").blockingFirst();
        assertEquals("202", AppUtils.decrypt(signUp.getResponse_code()));
        String otp = server.lastOtp("08031112222");
        VerifyPhoneRequest verify = new VerifyPhoneRequest(AppUtils.encrypt("ada@example.com"), AppUtils.encrypt("Secret123"),
                AppUtils.encrypt("Ada"), AppUtils.encrypt("Obi"), AppUtils.encrypt("08031112222"), AppUtils.encrypt(""),
                AppUtils.encrypt(otp), signUp.getData().getVerification_key());
        assertEquals(SUCCESS, api.verifyAccountPhoneSignup(verify).blockingFirst().getResponseCode());

        LoginResponse login = viewModel.login("ada@example.com", "Secret123", "device-1").blockingFirst();
        assertEquals(SUCCESS, login.getResponse_code());
        String balance = api.getVuvaaWallet(new GetWalletBallenceRequest(AppUtils.encrypt("ada@example.com")))
                .blockingFirst().getData().getWallet_balance();
        assertEquals(Double.parseDouble(AppUtils.decrypt(login.getData().getWallet_balance())),
                Double.parseDouble(AppUtils.decrypt(balance)), 0.001);

        LoginResponse refused = viewModel.login("ada@example.com", "Wrong999", "device-1").blockingFirst();
        assertNotEquals(SUCCESS, refused.getResponse_code());
    }
}
