/*
 * Dialog button handler that calls initElectricity on BuyPowerFragment with "otp" first, followed
 * by the fragment's provider, meterType, phone, token, email and meterFields as they stand at
 * click time; the button index is ignored.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dalverix.vuvaalifestyle.view.fragment.BuyPowerFragment;

public class BuyPowerOtpListener implements DialogInterface.OnClickListener {
    public final BuyPowerFragment fragment;

    public BuyPowerOtpListener(BuyPowerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.initElectricity("otp", fragment.provider, fragment.meterType, fragment.phone, fragment.token, fragment.email, fragment.meterFields);

    }
}
