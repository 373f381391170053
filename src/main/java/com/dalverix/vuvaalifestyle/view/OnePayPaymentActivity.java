/*
 * Hosts a card payment page in a web view. The URL and order details come from intent extras, are
 * HTML-unescaped and loaded only when the app runs under its own package name. Back asks for
 * confirmation, and "Yes" is handled by PaymentFinishListener. Each onResume arms a ten-minute
 * timeout through TimedDogXWorker's static settings; when it fires the first time, it opens
 * WelcomeBackActivity and finishes. When a page whose path ends in "pay/return" starts loading,
 * OnePayReceiptRunnable is posted to take over.
 */
package com.dalverix.vuvaalifestyle.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.timeddog.TimedDogXWorker;

import app.ui.handlers.DialogDismissListener;
import app.ui.handlers.OnePayReceiptRunnable;
import app.ui.handlers.PaymentFinishListener;
import app.util.BaseActivity;
import app.util2.AppHelper;

import im.delight.android.webview.AdvancedWebView;

import org.apache.commons.lang3.StringEscapeUtils;

public class OnePayPaymentActivity extends BaseActivity implements AdvancedWebView.Listener {

    public AdvancedWebView webView;
    /**
     * Unescaped in onCreate; it is set to "" when both the url and id extras are empty.
     */
    public String orderId;
    /**
     * The raw "services" extra; it is not unescaped.
     */
    public String services;
    /**
     * Guard that lets the timeout callback act only once per resume; onResume resets it to false.
     */
    public boolean timedOut;
    /**
     * Kept so onDestroy can pass the same callback to TimedDogXWorker.release.
     */
    private TimedDogXWorker.TimeoutCallback timedDogCallback;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage("Are you sure you want to cancel the transaction?");
        builder.setPositiveButton("Yes", new PaymentFinishListener(this));
        builder.setNegativeButton("Cancel", DialogDismissListener.INSTANCE);
        builder.create().show();

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onepay_payment);

        Log.d("OnePayActivityTAG", "onCreate: "+getApplication().getPackageName());

        // Reading the extras, finding the web view and loading the page all happen only under this
        // package name.
        if (getPackageName().equals("com.dalverix.vuvaalifestyle")){
            String url  = getIntent().getStringExtra("url");
            orderId = getIntent().getStringExtra("id");
            services = getIntent().getStringExtra("services");

            // Both values become "" only when both extras are empty or null. If just one is
            // missing it stays null, and unescapeHtml4 returns null for null.
            if(TextUtils.isEmpty(url) && TextUtils.isEmpty(orderId)){
                orderId = "";
                url = "";
            }

            // Turns HTML entities back into characters, for example "&amp;" into "&", so an
            // escaped query string loads as a real one.
            String onepayUrl   = StringEscapeUtils.unescapeHtml4(url);
            orderId = StringEscapeUtils.unescapeHtml4(orderId);

            webView = findViewById(R.id.webview);
            // attach this activity as the web view's listener
            webView.setListener(this, this);
            // The listener is attached before loadUrl so onPageStarted also sees the first page.
            webView.loadUrl(onepayUrl);
            webView.setThirdPartyCookiesEnabled(false);

        }





    }

    @Override
    public void onDestroy() {
        // The web view is detached from its parent and its children removed before destroy;
        // failures in either step are swallowed so destroy and the release still run.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception ignored) {
        }
        try {
            webView.removeAllViews();
        } catch (Exception ignored) {
        }
        webView.destroy();
        TimedDogXWorker.release(timedDogCallback);
        super.onDestroy();
    }



    @SuppressLint("NewApi")
    @Override
    public void onResume() {

        super.onResume();
        webView.onResume();
        // Reset on every resume so the timer enqueued below can trigger the callback once more.
        timedOut = false;
        // The arguments are 10 * 60 = 600 seconds and 1000 ms per second; the returned value
        // becomes the timeout in milliseconds.
        long timeOutValue = AppHelper.logPairsAndMultiply(10 * 60, 1000L, "TimeoutBuilder", "MILLISECONDS", "TimeoutBuilder", "SECONDS",
                "TimeoutBuilder", "MINUTE");

        TimedDogXWorker.TimeoutCallback callback = timeout -> {

            // Only the first call after a resume opens WelcomeBackActivity and finishes this
            // screen; later calls just keep timedOut true.
            if (!timedOut) {
                this.startActivity(new Intent(OnePayPaymentActivity.this, WelcomeBackActivity.class));
                finish();
            }
            timedOut = true;
        };

        // The timeout and callback are static fields on the worker, so they are set before the
        // request is enqueued, and the most recent resume's values are the ones in place.
        TimedDogXWorker.TimeoutConfig.timeoutMillis = timeOutValue;
        TimedDogXWorker.timeoutCallback = callback;
        timedDogCallback = callback;

        // Every resume enqueues another one-time request; none is cancelled in this class.
        OneTimeWorkRequest timedDogRequest = (OneTimeWorkRequest) AppHelper.buildFor(TimedDogXWorker.class);
        WorkManager.getInstance(this).enqueue(timedDogRequest);

    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        // The web view is paused before super.onPause, the reverse of onResume's order.
        webView.onPause();
        super.onPause();
    }


    /**
     * The card page returns to <base>pay/return once it is paid or cancelled; the receipt then
     * takes over from this screen.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // String.valueOf turns a null path into "null", which never matches. The query is not part
        // of the path, so ".../x/pay/return?s=1" has the path "/x/pay/return" and matches. Posting
        // through a Handler runs the receipt step after this callback returns.
        if (String.valueOf(Uri.parse(url).getPath()).endsWith("pay/return")) {
            new Handler().post(new OnePayReceiptRunnable(this));
        }
    }

}
