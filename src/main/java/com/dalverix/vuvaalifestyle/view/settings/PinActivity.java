/*
 * Asks the user to re-enter their login password before opening PaymentActivity. The typed text is
 * compared with the stored password after AppUtils.decrypt. On a match, the set, id and services
 * extras this screen received are passed on, together with the typed text and an auth type of pin.
 * Empty or mismatched input shows an error FeedbackDialog instead.
 */
package com.dalverix.vuvaalifestyle.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.view.payment.PaymentActivity;

import app.animation.AnimationUtils;

import app.dialog.FeedbackDialog;
import app.settings.listeners.PinBackListener;
import app.util.AppUtils;

public class PinActivity extends AppCompatActivity {
    /**
     * This is a boxed Boolean, so it stays null until onCreate assigns false just before the
     * toggle listener is attached. Flipping it while null would throw on unboxing.
     */
    public Boolean passwordVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        AppUtils.applySplashStyle(this);


        EditText passwordEdit = findViewById(R.id.password_edit);

        findViewById(R.id.toolbar).setOnClickListener(new PinBackListener(this));
        // The form is only wired up when running under the expected application id
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")) {
            findViewById(R.id.procced).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Emptiness is checked first, so an empty entry gets its own message rather
                    // than Invalid Password.
                    if (AppUtils.getText(passwordEdit).isEmpty()) {
                        new FeedbackDialog(PinActivity.this).setFeedback("Error",
                                "kindly enter your login password",
                                false,
                                2, "");

                    } else if (AppUtils.getText(passwordEdit).equals(AppUtils.decrypt(AppUtils.getPassword(PinActivity.this)))) {
                        Intent intent = new Intent(PinActivity.this, PaymentActivity.class);
                        // The set flag defaults to false when the launching intent did not carry
                        // it.
                        intent.putExtra("set", getIntent().getBooleanExtra("set", false));
                        intent.putExtra("key", AppUtils.getText(passwordEdit));
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("auth_type", "pin");
                        intent.putExtra("services", getIntent().getStringExtra("services"));
                        startActivity(intent);

                        // This activity is not finished here, so it stays on the back stack behind
                        // PaymentActivity.
                        AnimationUtils.animateActivityTransition(PinActivity.this);

                    } else {

                        new FeedbackDialog(PinActivity.this).setFeedback("Error",
                                "Invalid Password",
                                false,
                                2, "");
                    }
                }
            });

            ImageView togglePasswordView = findViewById(R.id.togglepassword);

            passwordVisible = false;
            togglePasswordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    passwordVisible = !passwordVisible;
                    // The first tap passes true, and each later tap alternates the value.
                    AppUtils.togglePasswordVisibility(passwordVisible, passwordEdit, togglePasswordView);
                }
            });
        }
    }
}
