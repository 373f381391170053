/*
 * Fills in and submits a device-switch OTP taken from an incoming SMS. register registers the
 * inner smsReceiver for the SMS Retriever broadcast and starts the Play services user-consent
 * flow. On a retrieved message, that receiver shows the consent screen. The outer onReceive parses
 * raw SMS messages and passes the code to OtpActivity through the static callback.
 */
package app.payment.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.util.Log;

import com.dalverix.vuvaalifestyle.view.OtpActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

public class SmsRetrieverReceiver extends BroadcastReceiver {

    // Shows the SMS user consent dialog once the retriever delivers a message
    public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A null context cannot start the consent screen, so the broadcast is dropped.
            if(context == null) {
                return;
            }
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                final Bundle extras = intent.getExtras();
                final Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                // Status code 0 means success
                if (status.getStatusCode() == 0) {
                    Intent messageIntent = extras.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                    // The result comes back to the activity's onActivityResult under request code
                    // 2; context must be an Activity or the cast throws.
                    try {
                        // Start activity to show consent dialog to user
                        ((Activity) context).startActivityForResult(messageIntent, 2);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public interface SmsCallback {
    }

    /**
     * Static, so every instance shares it; it must hold an OtpActivity.OtpSmsCallback before a
     * message arrives, because onReceive casts it to that type.
     */
    public static SmsCallback callback;

    public Context context;

    public void register(Context context) {
        this.context = context;
        if (this.context != null) {
            // Intent Filter
            IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // Register the BroadcastReceiver
            this.context.registerReceiver(smsReceiver, smsFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

            // A null sender lets consent be offered for a message from any sender.
            SmsRetriever.getClient(this.context).startSmsUserConsent(null).addOnSuccessListener(new TaskRunningListener(this));
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage smsMessage: Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String messageBody = smsMessage.getMessageBody();

            Log.i("TAG",  "onReceive: getEmailFrom" + smsMessage.getEmailFrom());

            Log.i("TAG", "onReceive: getOriginatingAddress" + smsMessage.getOriginatingAddress());
            // A body without ": ", a null sender, or an unset or mismatched callback throws inside
            // this block; the exception is only logged and the message skipped.
            try {
                // Filter messages from unintended senders
                if (smsMessage.getOriginatingAddress().contains("VUVAA")) {
                    // Extract the OTP code
                    String oTPCode = messageBody.split(": ")[1];
                    // Keeps the text up to the first space. Example: "Your code is: 482913 valid"
                    // splits to "482913 valid" and is cut to "482913", which is entered and
                    // submitted.
                    String trimmed = oTPCode.indexOf(" ") < 0 ? oTPCode : oTPCode.substring(0, oTPCode.indexOf(" "));
                    String code = trimmed.trim();
                    OtpActivity.OtpSmsCallback otpCallback = (OtpActivity.OtpSmsCallback) callback;
                    // Codes of three characters or fewer are ignored.
                    if (code.length() > 3) {
                        otpCallback.activity.otpEditText.setText(code.trim());
                        OtpActivity activity = otpCallback.activity;
                        activity.confirmDeviceSwitch(activity.username, activity.password, activity.userId, activity.key, code.trim());
                    }
                }
            } catch (Exception e) {
                Log.e("TAG", "onReceive: could not handle OTP message", e);
            }

        }
    }
}
