/*
 * Confirms a successful registration and leads only to LoginActivity, either through
 * gotoLoginPage, whose View parameter fits an XML onClick handler, or through Back, which opens
 * the login screen instead of returning.
 */
package com.dalverix.vuvaalifestyle.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalverix.vuvaalifestyle.R;

import app.util.AppUtils;

public class RegisterSuccessActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceBuilder)
    {
        super.onCreate(savedInstanceBuilder);
        setContentView(R.layout.activity_register_success);
    }

    public void gotoLoginPage(View view)
    {
        AppUtils.openActivity(this, LoginActivity.class);
    }

    @Override
    public void onBackPressed()
    {
        AppUtils.openActivity(this, LoginActivity.class);
    }
}
